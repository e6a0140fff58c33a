/*
 * Draws a crop frame over its own bounds: four translucent rectangles shade everything outside a
 * centred box of borderWidth by borderHeight, and four white lines outline that box. Callers set
 * the box size with setBorderWidth and setBorderHeight. Both sizes start at 0 and only show on the
 * next draw.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/***
 * 用于修剪裁剪图片
 * 
 */
public class ClipView extends View {

    private Paint paint = new Paint();
    private float borderWidth;
    private float borderHeight;

    /**
     * Replaced by one dip in pixels in the three-argument constructor, which every constructor
     * chains to.
     */
    private int lineWidth = 2;

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lineWidth = ViewUtils.dipToPx(getContext(), 1);
    }

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float downX;
        float downY;
        float upX;
        float upY;
        paint.setColor(getResources().getColor(R.color.pop_menu_back_trans_40));
        // Centres the box. For example, a 1080 by 1920 view with an 800 by 600 box gives downX
        // 140, downY 660, upX 940 and upY 1260.
        downX = (width - borderWidth) / 2;
        downY = (height - borderHeight) / 2;
        // When the box is exactly as wide as the view, the vertical lines move in by one line
        // width instead of sitting on the view edge.
        if (downX == 0)
            downX = lineWidth;
        upX = width - downX;
        upY = (borderHeight + height) / 2;
        // 绘制阴影部分
        canvas.drawRect(0, 0, width, downY, paint);
        canvas.drawRect(0, upY, width, height, paint);
        canvas.drawRect(0, downY, downX, upY, paint);
        canvas.drawRect((borderWidth + width) / 2, downY, width, upY, paint);

        paint.setColor(0xffffffff);
        paint.setStrokeWidth(lineWidth);
        // 上边线
        canvas.drawLine(downX, downY, upX, downY, paint);
        // 下边线
        canvas.drawLine(downX, upY, upX, upY, paint);
        // 左边线
        canvas.drawLine(downX, downY, downX, upY, paint);
        // 画右边线
        canvas.drawLine(upX, downY, upX, upY, paint);
    }

    /**
     * 设置矩形裁剪框的高度
     */
    public void setBorderHeight(int height) {
        borderHeight = height;
    }

    /**
     * 设置矩形裁剪框的宽度
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
    }

}
