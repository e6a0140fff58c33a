/*
 * Confirmation dialog for moving funds, whose texts depend on type: "0" gives the
 * move-to-account-balance wording and any other value the move-to-diamonds wording. It also keeps
 * a boolean preference, SHIFT_TO_HELP for type "0" and DIAMONDIN_TO_HELP otherwise, in a store
 * opened with the session's user id. The ll_is_message row toggles that preference and mIvHelp
 * shows its state. Confirming calls the callback with an empty string and dismisses; cancelling
 * only dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;

public class ShiftToHelpDialog extends AppCompatDialog {

    @Bind(R.id.iv_help)
    ImageView mIvHelp;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.ll_is_message)
    LinearLayout mLlIsMessage;
    @Bind(R.id.tv_describe)
    TextView mTvDescribe;

    private View contentView;
    private ChoiceListener<String> callback;
    PreferenceHelper preferences;
    private String type;

    public ShiftToHelpDialog(Context context, String type) {
        this(context, R.style.Dialog_Fullscreen);
        this.type = type;
        initView(context);
    }

    public ShiftToHelpDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public void setConfirmCallback(ChoiceListener<String> callback) {
        this.callback = callback;
    }

    /**
     * Inflates the layout, binds the views and installs them as content, then opens the preference
     * store before reading type.
     */
    private void initView(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_shift_to_help, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        preferences = PreferenceHelper.init(contentView.getContext(), AppSession.getUserId());

        // The flag defaults to true when it has never been saved; true shows ic_ismessage_normal
        // and false shows ic_ismessage_focus.
        if (TextUtils.equals("0", type)) {
            boolean isMessage = preferences.getBoolean("SHIFT_TO_HELP", true);
            if (isMessage) {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
            } else {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
            }
            mTvTitleName.setText("确定转入账户余额吗?");
            mTvDescribe.setText("转入账户余额后\n不可再次转出或者提现");
        } else {
            boolean isMessage = preferences.getBoolean("DIAMONDIN_TO_HELP", true);
            if (isMessage) {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
            } else {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
            }
            mTvTitleName.setText("确定转为钻石吗?");
            mTvDescribe.setText("转入钻石后\n不可再次转出或者提现");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.ll_is_message, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Reads the flag for the current type, stores its inverse and switches the icon to
            // match the new value. For example, a first tap on an unsaved flag stores false and
            // shows the focus icon, and a second tap stores true and shows the normal icon again.
            case R.id.ll_is_message:
                if (TextUtils.equals("0", type)) {
                    boolean isMessage = preferences.getBoolean("SHIFT_TO_HELP", true);
                    if (isMessage) {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
                    } else {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
                    }
                    preferences.putBoolean("SHIFT_TO_HELP", !isMessage);
                } else {
                    boolean isMessage = preferences.getBoolean("DIAMONDIN_TO_HELP", true);
                    if (isMessage) {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
                    } else {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
                    }
                    preferences.putBoolean("DIAMONDIN_TO_HELP", !isMessage);
                }
                break;
            case R.id.tv_confirm:
                // The callback carries no data, only the confirmation, and has no null check, so
                // setConfirmCallback must be called before the user can confirm.
                callback.onClick("");
                dismiss();
                break;
        }
    }


}
