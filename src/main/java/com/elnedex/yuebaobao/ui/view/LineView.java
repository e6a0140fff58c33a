/*
 * Inflates view_line into itself and keeps references to its child views in protected fields, so
 * subclasses can hide or fill them. The constructor reads the row's label, value and icon from the
 * styled attributes, and the setters replace them one at a time afterwards. The icon is made
 * visible only when a source is given, either in the layout or through setSrc.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 设置行: icon, label, value text, unread dot and arrow in one row. The label and icon come from
 * android:text and android:src in the layout, the value from lineValue.
 */
public class LineView extends LinearLayout {
    protected ImageView iconView;
    protected TextView textView;
    protected TextView statusView;
    protected TextView valueView;
    protected View unreadDot;
    protected ImageView arrowView;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ViewUtils.dipToPx(context, 50));
        int padding = ViewUtils.dipToPx(context, 15);
        setPadding(padding, 0, padding, 0);
        // Inflating with this as the root adds the layout's children to this row, so the
        // findViewById calls below can find them and must come after it.
        inflate(context, R.layout.view_line, this);
        iconView = (ImageView) findViewById(R.id.view_line_icon);
        textView = (TextView) findViewById(R.id.view_line_text);
        statusView = (TextView) findViewById(R.id.view_line_status);
        valueView = (TextView) findViewById(R.id.view_line_value);
        unreadDot = findViewById(R.id.view_line_dot);
        arrowView = (ImageView) findViewById(R.id.view_line_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        // An absent attribute reads as null, which leaves that text empty.
        textView.setText(a.getText(R.styleable.LineView_android_text));
        valueView.setText(a.getText(R.styleable.LineView_lineValue));
        // 0 means the layout gave no android:src, so the icon keeps the state it has in view_line.
        int src = a.getResourceId(R.styleable.LineView_android_src, 0);
        a.recycle();
        if (src != 0) {
            setSrc(src);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    public void setSrc(int resId) {
        iconView.setImageResource(resId);
        // Making the icon visible here lets a row declared without a source show an icon later.
        iconView.setVisibility(VISIBLE);
    }

    public void setShowUnread(boolean show) {
        // GONE rather than INVISIBLE also frees the dot's space in the row.
        unreadDot.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The unread dot's visibility: View.VISIBLE (0) while it shows, View.GONE otherwise.
     */
    public int getShowUreadState() {
        return unreadDot.getVisibility();
    }
}
