/*
 * Confirm dialog with an optional title, header image, rich content text and one or two buttons,
 * each set through setters after construction. Both constructors run initView, so the bound views
 * exist before any setter writes to them. A button tap calls the matching DialogInterface
 * listener, if one is set, then dismisses while dismissOnClick is true.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

/**
 * 带有确定取消和内容的对话框
 */
public class SimpleTextDialog extends AppCompatDialog {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_content)
    RichTextView mTvContent;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.v_divider)
    View mVDivider;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    private View contentView;

    /**
     * Null until a setter supplies one; with a null listener the tap only dismisses.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Checked after the listener runs; it starts out true.
     */
    private boolean dismissOnClick = true;

    public SimpleTextDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // On API 21 and later, the status bar is kept by clearing the fullscreen flag, and the
        // window may lay out over the full screen without limits.
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public SimpleTextDialog(Context context) {
        this(context, R.style.Dialog_Fullscreen);
        initView(context);
    }

    private void initView(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_simple_text, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (negativeListener != null) {
                    // The which argument is the view id R.id.tv_cancel, so listeners compare it
                    // against view ids.
                    negativeListener.onClick(this, R.id.tv_cancel);
                }
                if (dismissOnClick) {
                    dismiss();
                }
                break;
            case R.id.tv_sure:
                if (positiveListener != null) {
                    positiveListener.onClick(this, R.id.tv_sure);
                }
                if (dismissOnClick) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Single-button mode: sets the confirm label and listener and hides the cancel button and its
     * divider. Any negative listener already set stays in place.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        mTvSure.setText(text);
        mTvCancel.setVisibility(View.GONE);
        mVDivider.setVisibility(View.GONE);
    }

    /**
     * Empty or null labels keep the layout's text, but both listeners are replaced even when null.
     * For example, setButtons(null, "No", l, null) keeps the default confirm label and clears the
     * negative listener.
     */
    public void setButtons(String positiveBtn, String negativeBtn, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (!TextUtils.isEmpty(negativeBtn)) {
            mTvCancel.setText(negativeBtn);
        }
        if (!TextUtils.isEmpty(positiveBtn)) {
            mTvSure.setText(positiveBtn);
        }
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void setTitleText(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    /**
     * Shows the header image together with the close icon, which dismisses without calling either
     * listener.
     */
    public void setHeaderImage(int resId) {
        mIvImage.setVisibility(View.VISIBLE);
        mIvImage.setImageResource(resId);
        mIvClose.setVisibility(View.VISIBLE);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContentText(String text) {
        mTvContent.setText(text);
    }

    /**
     * Aligns the content text inside its view using the given Gravity flags.
     */
    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

}
