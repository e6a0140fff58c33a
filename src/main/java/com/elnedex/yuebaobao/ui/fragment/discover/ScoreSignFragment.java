/*
 * Shows the daily sign-in card: balance, consecutive-day count, a week strip and the sign button.
 * The presenter is created and asked for task data in initView, initData draws the balance and
 * button state from the cached login, and showData then applies the server's isSignIn, day count
 * and week data. Tapping the button calls requestSignIn, and showSignInResult updates the cached
 * login, the views and the week strip, then posts EventSignState. EventScoreState from the task
 * list fragment redraws the balance.
 */
package com.elnedex.yuebaobao.ui.fragment.discover;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventScoreState;
import com.elnedex.yuebaobao.eventbus.EventSignState;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.presenter.ScoreTaskPresenter;
import com.elnedex.yuebaobao.presenter.order.ScoreTaskView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ScoreSignDayView;
import com.elnedex.yuebaobao.ui.widget.dialog.SignRoleDialog;
import com.elnedex.yuebaobao.ui.widget.pop.SignSuccessPopWindow;
import com.elnedex.yuebaobao.util.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 积分签到
 */

public class ScoreSignFragment extends BaseFragment implements ScoreTaskView, ScoreSignDayView.OnScoreSignListener {
    @Bind(R.id.btn_sign)
    Button mBtnSign;
    @Bind(R.id.tv_score_sign_continue_day)
    TextView mTvScoreSignContinueDay;
    @Bind(R.id.layout_score_sign_continue_day)
    LinearLayout mLayoutScoreSignContinueDay;
    @Bind(R.id.tv_score_balance)
    RichTextView mTvScoreBalance;
    @Bind(R.id.ss_dv)
    ScoreSignDayView mSsDv;

    private ScoreTaskPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_score_sign, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        presenter = new ScoreTaskPresenter();
        presenter.attachView(this);
        // The request is sent as soon as the views are bound, and its result comes back through
        // showData.
        presenter.requestScoreTask();
    }

    @Override
    protected void initData() {
        mTvScoreBalance.setText("当前积分  " + AppSession.getLogin().score);
        // The range 0 to 4 spans the four-character label at the start of the text.
        mTvScoreBalance.setColorRange(0, 4, R.color.input_hint_color);

        //设置我的积分的按钮状态
        renderSignState(AppSession.getLogin().signInStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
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
        return getActivity();
    }

    @Override
    public void showData(RespScoreTask task) {
        // mBtnSign is checked because unbind nulls the bound views, and a response arriving after
        // onDestroyView would otherwise reach null fields.
        if (task != null && mBtnSign != null) {
            //设置签到按钮状态
            if (TextUtils.equals(task.isSignIn, "1")) {
                mBtnSign.setEnabled(false);
            } else {
                mBtnSign.setEnabled(true);
            }
            renderSignState(task.isSignIn);
            mSsDv.setData(task);
            mSsDv.setOnScoreSignListener(this);
            //连续签到天数显示
            mTvScoreSignContinueDay.setText(task.signInDays+"");
        }
    }

    @Override
    public void showSignInResult(RespDoSignIn task) {
        if (task != null && mBtnSign != null) {
            // 7天签到满，显示7天领奖的弹框
            if (task.signInDay == 7) {
                showSignSuccessPopup(task, 1);
            } else {
                showSignSuccessPopup(task, 0);
            }

            mBtnSign.setEnabled(false);

            // signInScore replaces the cached score outright instead of being added to it;
            // signInStatus "1" is the same value renderSignState and showData treat as signed in.
            AppSession.getLogin().score = task.signInScore;
            AppSession.getLogin().signInStatus = "1";

            //签到之后按钮的状态要设置一下
            renderSignState(AppSession.getLogin().signInStatus);

            //签到之后刷新当前积分
            mTvScoreBalance.setText("当前积分  " + AppSession.getLogin().score);

            //连续签到天数显示
            mTvScoreSignContinueDay.setText(task.signInDay+"");

            // 星期点亮根据签到的天数点亮对应的背景
            mSsDv.selectSign(task.signInDay);

            // 通知签到状态变化
            EventBus.getDefault().post(new EventSignState());
        }
    }

    /**
     * Maps the sign flag onto the button: "1" disables it and labels it as signed, while any other
     * value, null included, enables it with the sign label. It uses mBtnSign without a null check,
     * so it must run while the views are bound.
     */
    private void renderSignState(String isSignIn) {
        if (TextUtils.equals(isSignIn, "1")) {
            mBtnSign.setEnabled(false);
            mBtnSign.setText("已签到");

        } else {
            mBtnSign.setEnabled(true);
            mBtnSign.setText("签到");

        }
    }

    @Override
    public void showTaskReward(RespTaskReward reward) {

    }


    /**
     * 签到成功后的提示框
     */
    private void showSignSuccessPopup(RespDoSignIn doSignIn, int sign7ItemType) {
        // sign7ItemType is the variant chosen in showSignInResult; the popup is centered on
        // rootView from BaseFragment.
        SignSuccessPopWindow mPopwindo = new SignSuccessPopWindow(getActivity(), sign7ItemType, doSignIn);
        // 背景设为透明
        mPopwindo.getBackground().setAlpha(0);
        mPopwindo.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.btn_sign, R.id.layout_sign_role})
    public void onViewClicked(View view) {
        // Both ids are wired by the view binder: btn_sign sends the sign-in request, whose result
        // returns through showSignInResult, and layout_sign_role opens the rules dialog.
        switch (view.getId()) {
            case R.id.btn_sign:
                //积分任务页面 签到按钮的埋点
                EventTracker.track(getActivity(), "TaskCenterSignSignClick");

                //签到
                presenter.requestSignIn();
                break;
            case R.id.layout_sign_role:
                //签到规则按钮埋点
                EventTracker.track(getActivity(), "TaskCenterSignInRulesClick");

                showSignRoleDialog();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventScoreState event) {
        // Posted by ScoreMissionFragment after a task reward; only the balance text is redrawn,
        // read from the cached login.
        if (event != null) {
            // 刷新我的积分
            mTvScoreBalance.setText("当前积分  " + AppSession.getLogin().score);
        }
    }

    private void showSignRoleDialog() {
        new SignRoleDialog(getActivity()).show();
    }
}
