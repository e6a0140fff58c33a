/*
 * Every span call goes through applySpan, which copies the current text with its spans into a new
 * SpannableString, adds one span and sets the text back. The several names for the colour and size
 * calls all lead to the same two methods, so they behave alike.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose current text can be partly recoloured or resized. Ranges run from start
 * (inclusive) to end (exclusive); sizes are in dp. Spans add up, so a colour call followed by a size
 * call on the same text keeps both, until the next setText.
 */
public class RichTextView extends TextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanColor(int start, int end, int color) {
        applySpan(new ForegroundColorSpan(color), start, end);
    }

    public void setSpanColor(int start, int end, int color, int textSize) {
        // Two separate applySpan calls, so the text is set twice, once for each span.
        setSpanColor(start, end, color);
        setSpanTextSize(start, end, textSize);
    }

    public void setSpanTextSize(int start, int end, int textSize) {
        // Passing true makes AbsoluteSizeSpan read the size as dp; for example, 20 gives 40 px on
        // a 2x screen.
        applySpan(new AbsoluteSizeSpan(textSize, true), start, end);
    }

    public void setColorSpan(int start, int end, int color) { setSpanColor(start, end, color); }

    /**
     * colorRes is a colour resource id, not a colour.
     */
    public void setColorRange(int start, int end, int colorRes) {
        // The id is resolved to a colour value through the view's context before being applied.
        setSpanColor(start, end, ContextCompat.getColor(getContext(), colorRes));
    }

    public void setSizeSpan(int start, int end, int textSize) { setSpanTextSize(start, end, textSize); }

    public void setSpanSize(int start, int end, int textSize) { setSpanTextSize(start, end, textSize); }

    public void setTextSizeSpan(int start, int end, int textSize) { setSpanTextSize(start, end, textSize); }

    private void applySpan(Object span, int start, int end) {
        // Copying getText keeps earlier spans; a range beyond the current text's length makes
        // setSpan throw.
        SpannableString text = new SpannableString(getText());
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
