/*
 * Feedback form: submit trims the text, rejects an empty result with a prompt and otherwise hands
 * it to the presenter. The presenter reports back through this BaseContextView, whose loading
 * calls map to the shared dialog. showData thanks the user and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.presenter.FeedBackPresenter;
import com.elnedex.yuebaobao.presenter.order.BaseContextView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BaseContextView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_feedback)
    EditText mEtFeedback;

    private FeedBackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new FeedBackPresenter();
        presenter.setView(this);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        String content = mEtFeedback.getText().toString().trim();
        // Text made only of spaces trims to empty and is rejected here, so the presenter never
        // receives blank feedback.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        // The trimmed text is sent; for example "  hello " goes out as "hello".
        presenter.submitFeedBack(content);
    }

    /**
     * 提交成功
     */
    @Override
    public void showData(Object data) {
        ToastUtils.show("感谢您的反馈");
        finishPage();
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
}
