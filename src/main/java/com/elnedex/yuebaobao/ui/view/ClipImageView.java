/*
 * Holds the crop image's transform in one Matrix, which every gesture edits before passing it to
 * setImageMatrix. fitImage resets the matrix whenever the bitmap, the view size or the frame size
 * changes, but only once all three are known. Drags and pinch zooms post changes onto the matrix,
 * and keepCovered then pulls it back so that the frame stays filled. getClippedBitmap replays the
 * same matrix, offset by the frame's top-left corner, onto a new bitmap the size of the frame; the
 * frame is taken to be centred in the view.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image to crop under ClipView's centred frame. The image can be dragged with one finger and zoomed
 * with two, but always covers the frame; getClippedBitmap returns what lies inside it.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Stays 0 until setClipSize is called, and fitImage does nothing while it is 0.
     */
    private int clipWidth;
    private int clipHeight;
    /**
     * The last pointer position in view coordinates, used to turn each MOVE event into a drag
     * delta.
     */
    private float lastX;
    private float lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type makes the view draw through setImageMatrix, which is what the gestures
        // change.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * Frame size in pixels, height first; it must match the ClipView's border.
     */
    public void setClipSize(int height, int width) {
        clipHeight = height;
        clipWidth = width;
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * The part of the image inside the frame, clipWidth x clipHeight pixels.
     */
    public Bitmap getClippedBitmap() {
        Bitmap result = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts the canvas so the frame's top-left corner lands at the bitmap's origin; for
        // example, a 1080x1500 view with an 800x800 frame translates by (-140,-350).
        canvas.translate(-(getWidth() - clipWidth) / 2f, -(getHeight() - clipHeight) / 2f);
        canvas.concat(matrix);
        getDrawable().draw(canvas);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so its in-progress state is current before
        // the MOVE case checks it.
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When the lifted pointer is index 0, the finger still down is index 1, so the
                // drag resumes from that finger instead of jumping to where the lifted one was.
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && index == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress, so a zoom does not also
                // move the image; the last position is updated either way, so the next drag starts
                // from the current point.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scaling about the focus point keeps the spot between the fingers fixed on screen.
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false when there is no drawable makes the detector ignore the gesture, so
        // onScale never runs without an image.
        return getDrawable() != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Scales the image to just cover the frame and centres it.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || clipWidth == 0) {
            return;
        }
        // Taking the larger ratio makes the image cover both sides of the frame; for example, a
        // 1000x500 image in an 800x800 frame gets max(0.8, 1.6) = 1.6 and becomes 1600x800.
        float scale = Math.max(clipWidth / (float) d.getIntrinsicWidth(), clipHeight / (float) d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image in the view, which also centres it on the frame; for example,
        // 1600 wide in a 1080 wide view gives x = (1080-1600)/2 = -260.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Undoes any zoom-out or drag that would leave part of the frame uncovered.
     */
    private void keepCovered() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The frame's top-left corner in view coordinates, the same offset that getClippedBitmap
        // uses.
        float left = (getWidth() - clipWidth) / 2f;
        float top = (getHeight() - clipHeight) / 2f;
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // bounds now holds the image's rectangle on screen under the current matrix.
        matrix.mapRect(bounds);
        // A value above 1 means a side has shrunk below the frame; for example, an image 700 wide
        // under an 800 frame gives 800/700 ≈ 1.14. The zoom then grows about the frame's centre
        // and bounds are mapped again.
        float grow = Math.max(clipWidth / bounds.width(), clipHeight / bounds.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, left + clipWidth / 2f, top + clipHeight / 2f);
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(bounds);
        }
        // Once the image is at least frame-sized, at most one term on each axis is nonzero: an
        // edge pulled inside the frame is shifted back. For example, a frame left of 140 and an
        // image left of 160 give dx = -20.
        float dx = Math.min(0, left - bounds.left) + Math.max(0, left + clipWidth - bounds.right);
        float dy = Math.min(0, top - bounds.top) + Math.max(0, top + clipHeight - bounds.bottom);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
