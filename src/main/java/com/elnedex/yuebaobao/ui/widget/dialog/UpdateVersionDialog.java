/*
 * Full-screen update prompt that shows a version label and, depending on cancelMode, a cancel
 * option. Callers set the version and mode and assign listener before showing it. onCreateView
 * inflates and binds the layout, onViewCreated applies the stored values, and button taps go to
 * the listener, which decides what happens next.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class UpdateVersionDialog extends AppCompatDialogFragment {
    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    private String version;
    /**
     * 0 隐藏取消按钮
     * 其他值 显示取消按钮
     */
    private int cancelMode;
    public OnVersionActionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        // Neither an outside touch nor the back key dismisses the dialog; closing it is left to
        // the listener's handlers.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_version, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A cancelMode of 0 hides the cancel view with GONE, and any other value shows it. The
        // label prefixes "V", so version "2.1" reads "V2.1".
        super.onViewCreated(view, savedInstanceState);
        //是否显示取消按钮
        if (cancelMode == 0) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
        }
        //设置版本
        mTvVersionCode.setText("V" + version);
    }

    /**
     * 要显示的版本号；cancelMode 0 隐藏取消按钮（强制升级）
     */
    public void setVersion(String version, int cancelMode) {
        // Both values are read only in onViewCreated, so set them before the fragment's view is
        // created; setting them later has no visible effect.
        this.version = version;
        this.cancelMode = cancelMode;
    }

    @OnClick({R.id.tv_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Neither branch dismisses the dialog itself, and listener must be assigned before a tap.
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.onCancel();
                break;
            case R.id.btn_confirm:
                listener.onConfirm();
                break;
        }
    }

    public interface OnVersionActionListener {
        void onConfirm();

        void onCancel();
    }
}
