/*
 * Lets the user switch chat push reminders on or off and save the choice. initData shows the
 * current state from the "qchat_push_switch" intent extra, creates the presenter and only then
 * attaches the toggle listener. The title bar's extra action sends the toggle state through the
 * presenter. The presenter reports back through the ContextDataView methods here, and a successful
 * save toasts and closes the page. Switching the toggle off asks for confirmation, and cancelling
 * switches it back on.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatPush;
import com.elnedex.yuebaobao.presenter.QChatPushPresenter;
import com.elnedex.yuebaobao.presenter.order.ContextDataView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.IosLikeToggleButton;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 闪聊提醒设置
 */
public class QChatPushSettingActivity extends BaseActivity implements ContextDataView<RespQChatPush>, IosLikeToggleButton.OnCheckedChangeListener {


    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.btn_toggle)
    IosLikeToggleButton mBtnToggle;

    /**
     * Assigned in initData; saveSetting depends on it having been set.
     */
    private QChatPushPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_qchat_push_setting);
    }

    @Override
    protected void initView() {

        // Must run before mLayoutTitle is used below, or the field is still null.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                saveSetting();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

    }

    @Override
    protected void initData() {


        String status = getIntent().getStringExtra("qchat_push_switch");

        // Only the exact string "1" shows the toggle as on; a missing extra (null) or any other
        // value shows it as off.
        if (TextUtils.equals(status, "1")) {
            mBtnToggle.setChecked(true);
        } else {
            mBtnToggle.setChecked(false);
        }
        presenter = new QChatPushPresenter();
        presenter.setView(this);

        // Attached after the initial setChecked calls, so setting the starting state happens while
        // no listener exists and cannot reach onCheckedChanged.
        mBtnToggle.setOnCheckedChangeListener(this);
    }

    private void saveSetting() {
        EventTracker.track(activity, "FlashChatReminderSaveClick");
        boolean checked = mBtnToggle.isToggleOn();
        // On maps to "1" and off to "2": a toggle left on sends pushQChat("1").
        presenter.pushQChat(checked ? "1" : "2");
    }


    @Override
    public void onCheckedChanged(IosLikeToggleButton btnToggle, boolean checked) {
        // Only switching off asks for confirmation; switching on is just tracked.
        if (!checked) {
            EventTracker.track(activity, "FlashChatReminderClickOff");
            showCloseReminderDialog();
        } else {
            EventTracker.track(activity, "FlashChatReminderClickOn");
        }
    }

    private void showCloseReminderDialog() {
        Dialog dialog = DialogHelper.createTwoButtonDialog(activity, "关闭提醒，将无法收到来自用户的闪聊约单推送哦~确定关闭吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel undoes the user's switch by turning the toggle back on.
                        mBtnToggle.setChecked(true);
                        EventTracker.track(activity, "FlashChatReminderCancel");
                    }

                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm leaves the toggle off; nothing is sent until the title's extra
                        // action calls saveSetting.
                        EventTracker.track(activity, "FlashChatReminderSure");
                    }
                }
        );
        dialog.show();

    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespQChatPush data) {

        // The response content is not read; any delivered result toasts and closes the page.
        ToastUtils.show("修改成功");
        finishPage();
    }
}
