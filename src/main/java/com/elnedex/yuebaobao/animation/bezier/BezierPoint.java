/*
 * Holds one path point: its coordinates, up to two control points and a segment type code. The
 * static factories build move, line and quadratic points, and BezierEvaluator reads the type to
 * choose its formula.
 */
package com.elnedex.yuebaobao.animation.bezier;

/**
 * 贝塞尔点
 */
public class BezierPoint {
    /**
     * Type codes checked by BezierEvaluator: move jumps, line interpolates linearly, QCT uses
     * control1, and CBT uses control1 and control2.
     */
    public static final int TYPE_MT = 0;
    public static final int TYPE_LT = 1;
    public static final int TYPE_QCT = 2;
    public static final int TYPE_CBT = 3;


    public float pointX, pointY;
    public float control1X, control1Y;
    /**
     * Only the cubic branch reads these, and neither constructor sets them, so they stay 0 unless
     * assigned directly through the public field.
     */
    public float control2X, control2Y;
    public int type;

    /**
     * Leaves all control fields at 0; used for move and line points, where they are not read.
     */
    public BezierPoint(int type, float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.type = type;
    }

    public BezierPoint(float control1X, float control1Y, float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.control1X = control1X;
        this.control1Y = control1Y;
        // The type is fixed to quadratic, so this constructor cannot produce a point of any other
        // type.
        type = TYPE_QCT;
    }

    public static BezierPoint moveTo(float x, float y) {
        return new BezierPoint(TYPE_MT, x, y);
    }

    public static BezierPoint lineTo(float x, float y) {
        return new BezierPoint(TYPE_LT, x, y);
    }

    public static BezierPoint quadTo(float control1X, float control1Y, float x, float y) {
        return new BezierPoint(control1X, control1Y, x, y);
    }

}
