/*
 * Computes a point along a path segment for an Android animator, using the formula picked by the
 * end point's segment type. evaluate is the TypeEvaluator hook the framework calls with the
 * animated fraction. It casts both values and hands them to interpolate. interpolate reads the
 * control points from the end value and the origin from the start value, and always returns a
 * plain move-type point that carries only the computed coordinates.
 */
package com.elnedex.yuebaobao.animation.bezier;

import android.animation.TypeEvaluator;

/**
 * 贝塞尔动画渲染器
 */
public class BezierEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // Both values must be BezierPoint instances, or the casts throw ClassCastException.
        return interpolate(t, (BezierPoint) startValue, (BezierPoint) endValue);
    }

    /**
     * Example for the quadratic branch: start (0,0), control (10,0), end (10,10), t=0.5 gives x =
     * 0.25*0 + 0.5*10 + 0.25*10 = 7.5 and y = 0 + 0 + 0.25*10 = 2.5.
     */
    public BezierPoint interpolate(float t, BezierPoint startValue, BezierPoint endValue) {
        float x, y;
        // The end value's type and control fields decide the curve, because a segment is described
        // by the point it ends at; the start point only supplies the origin.
        if (endValue.type == BezierPoint.TYPE_CBT) {
            // 三次贝塞尔计算
            x = startValue.pointX * ((1 - t) * (1 - t) * (1 - t))
                    + endValue.control1X * (3 * (1 - t) * (1 - t) * t)
                    + endValue.control2X * (3 * (1 - t) * t * t)
                    + endValue.pointX * (t * t * t);
            y = startValue.pointY * ((1 - t) * (1 - t) * (1 - t))
                    + endValue.control1Y * (3 * (1 - t) * (1 - t) * t)
                    + endValue.control2Y * (3 * (1 - t) * t * t)
                    + endValue.pointY * (t * t * t);

        } else if (endValue.type == BezierPoint.TYPE_QCT) {
            // 二次贝塞尔计算
            x = (1 - t) * (1 - t) * startValue.pointX
                    + 2 * t * (1 - t) * endValue.control1X
                    + t * t * endValue.pointX;
            y = (1 - t) * (1 - t) * startValue.pointY
                    + 2 * t * (1 - t) * endValue.control1Y
                    + t * t * endValue.pointY;

        } else if (endValue.type == BezierPoint.TYPE_LT) {
            //线性计算
            x = startValue.pointX + t * (endValue.pointX - startValue.pointX);
            // Linear example: start x 0, end x 100, t=0.25 gives x = 25.
            y = startValue.pointY + t * (endValue.pointY - startValue.pointY);

        } else {
            // moveTo 跳点
            x = endValue.pointX;
            // A move segment ignores t and jumps straight to the end point for every fraction.
            y = endValue.pointY;
        }
        // The result is a fresh move-type point with zero control fields, so it can be used as the
        // start value of the next segment.
        return BezierPoint.moveTo(x, y);
    }
}
