/*
 * Builds a sequence of path points, each tagged with how to reach it from the previous one, in the
 * style of a drawing path. moveTo, lineTo and quadTo append points in call order. getPoints hands
 * the sequence to whatever drives the animation segment by segment.
 */
package com.elnedex.yuebaobao.animation.bezier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 贝塞尔路径
 */
public class BezierPath {
    /**
     * Order matters: each entry is interpreted relative to the entry before it, so the first point
     * is normally a moveTo that sets the origin.
     */
    private List<BezierPoint> points = new ArrayList<>();


    /**
     * 移动到指定点
     *
     * @param x 指定坐标x
     * @param y 指定坐标y
     */
    public void moveTo(float x, float y) {
        points.add(BezierPoint.moveTo(x, y));
    }

    /**
     * 从上一个点绘制到指定点
     *
     * @param x 指定坐标x
     * @param y 指定坐标y
     */
    public void lineTo(float x, float y) {
        points.add(BezierPoint.lineTo(x, y));
    }

    /**
     * 从上一个点按二次贝塞尔曲线绘制
     *
     * @param control1X 控制点1 X轴坐标
     * @param control1Y 控制点1 Y轴坐标
     * @param x         指定点x
     * @param y         指定点y
     */
    public void quadTo(float control1X, float control1Y, float x, float y) {
        points.add(BezierPoint.quadTo(control1X, control1Y, x, y));
    }

    /**
     * 获得路径
     */
    public Collection<BezierPoint> getPoints() {
        // Returns the backing list itself, not a copy, so changes made by the caller alter this
        // path.
        return points;
    }


}
