/*
 * Keeps one drawable, along with its side and size, in fields. applyImage pushes these to
 * TextView's compound drawables each time any of them changes, placing the image on exactly one
 * side and clearing the other three. The constructor walks the context wrappers to find the
 * hosting activity, and it adopts the first compound drawable set by the layout as the image.
 * setSpanColor is separate: it rebuilds the text with a colour span.
 */
package com.elnedex.yuebaobao.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图文混排的 TextView: one image drawn beside the text as a compound drawable. Positions are 1 left,
 * 2 top, 3 right, 4 bottom; the default is the side already holding a drawable in the layout
 * (android:drawableLeft etc.), else left.
 */
public class ImageTextView extends TextView {
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_TOP = 2;
    public static final int POSITION_RIGHT = 3;
    public static final int POSITION_BOTTOM = 4;

    /**
     * The activity this view lives in, or null when its context is not an activity.
     */
    protected Activity activity;
    private Drawable image;
    private int imagePosition = POSITION_LEFT;
    private int imageWidth;
    private int imageHeight;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context base = context;
        // Wrappers can nest, so the loop unwraps them until it reaches an Activity or a context
        // that is not a wrapper.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        activity = base instanceof Activity ? (Activity) base : null;
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
        // index+1 matches POSITION_*; for example, a drawableRight at index 2 gives position 3.
        // Only the first one found is kept, and any others stay on screen until applyImage
        // replaces them.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                image = drawables[i];
                imagePosition = i + 1;
                break;
            }
        }
    }

    /**
     * Ids that are not resource ids (0, or 1 as PersonIdView passes for a hidden badge) clear the
     * image.
     */
    public void setImage(int resId) {
        // An id's top byte is its package id, so shifting by 24 tests for it; any value below
        // 0x01000000 becomes a null image.
        setImage((resId >>> 24) == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImage(Bitmap bitmap) {
        // Building the drawable with getResources sets its density from the screen's.
        setImage(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setImage(Drawable drawable) {
        image = drawable;
        applyImage();
    }

    public void setImagePosition(int position) {
        imagePosition = position;
        applyImage();
    }

    /**
     * Size in pixels; 0 keeps the drawable's own size.
     */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        applyImage();
    }

    /**
     * Gap in pixels between the image and the text.
     */
    public void setImageMargin(int margin) {
        setCompoundDrawablePadding(margin);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the current text.
     */
    public void setSpanColor(int start, int end, int color) {
        // Rebuilds from getText(), so spans already on the text are carried over; start and end
        // index the current text, and setSpan throws when they fall outside it.
        SpannableString text = new SpannableString(getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private void applyImage() {
        if (image != null) {
            // A size of 0 or less falls back to the intrinsic size; for example, setImageSize(48,
            // 0) on a 24x24 drawable gives bounds of 48x24.
            int w = imageWidth > 0 ? imageWidth : image.getIntrinsicWidth();
            int h = imageHeight > 0 ? imageHeight : image.getIntrinsicHeight();
            // setCompoundDrawables uses the bounds as they are, so the bounds have to be set
            // before that call.
            image.setBounds(0, 0, w, h);
        }
        // A position outside 1 to 4 matches no side, so all four are set to null and the image is
        // hidden.
        setCompoundDrawables(imagePosition == POSITION_LEFT ? image : null,
                imagePosition == POSITION_TOP ? image : null,
                imagePosition == POSITION_RIGHT ? image : null,
                imagePosition == POSITION_BOTTOM ? image : null);
    }
}
