/*
 * Dialog that shows the sign_role string in a RichTextView, with a close image that dismisses it.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignRoleDialog extends AppCompatDialog {

    @Bind(R.id.tv_content)
    RichTextView mTvContent;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // On API 21 and later, clearing the fullscreen flag keeps the status bar. Layout-in-screen
        // and no-limits then let the window lay out over the whole screen and past its edges
        // instead of fitting inside the decorations.
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);

            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public SignRoleDialog(Context context) {
        this(context, R.style.Dialog_Fullscreen);
        initView(context);
    }

    public SignRoleDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_sign_role, null, false);
        ButterKnife.bind(this, contentView);
        // The text comes from R.string.sign_role through the given context and is set before the
        // view becomes the dialog's content.
        mTvContent.setText(context.getString(R.string.sign_role));
        setContentView(contentView);
        // The close icon dismisses the dialog; the back button does the same through
        // onBackPressed.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
