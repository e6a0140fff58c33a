/*
 * Collects a report and hands it to DynamicReportPresenter. initView fills a single-choice list
 * from the report_reson array, and initData reads the dynamic id and user name from the intent.
 * onCommitClick merges the chosen reason and the typed text into one string. The presenter answers
 * through showData, which closes the page, and drives the loading dialog through showLoading and
 * hideLoading.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.presenter.DynamicReportPresenter;
import com.elnedex.yuebaobao.presenter.order.PlainContextView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * Reports a dynamic ("SHARE_DYNAMIC_ID", by "SHARE_USER_NAME"): a reason from the list and/or a
 * description are sent together as the report's content.
 */
public class DynamicReportActivity extends BaseActivity implements PlainContextView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_report_user)
    TextView mTvReportUser;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.et_input)
    EditText mEtInput;

    private DynamicReportPresenter presenter;
    /**
     * This is null when the intent lacks SHARE_DYNAMIC_ID, and it is passed to reportDynamic as it
     * is.
     */
    private String dynamicId;
    /**
     * DynamicReportPresenter calls showLoading when the request starts and again when it ends.
     */
    private boolean requesting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_dynamic_report);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_report);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // Single-choice mode is what lets getCheckedItemPosition report the one chosen reason.
        mLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.report_reson)));
    }

    @Override
    protected void initData() {
        dynamicId = getIntent().getStringExtra("SHARE_DYNAMIC_ID");
        mTvReportUser.setText(getString(R.string.disc_report_user, getIntent().getStringExtra("SHARE_USER_NAME")));
        presenter = new DynamicReportPresenter();
        presenter.setView(this);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitClick() {
        int checked = mLv.getCheckedItemPosition();
        // With nothing chosen the position is INVALID_POSITION, and the reason becomes an empty
        // string.
        String reason = checked == ListView.INVALID_POSITION ? "" : (String) mLv.getItemAtPosition(checked);
        String description = mEtInput.getText().toString().trim();
        // At least one of reason and description must be non-empty; otherwise the user gets a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(description)) {
            ToastUtils.show(R.string.disc_report_reason_empty);
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // Example: reason "A" with description "B" sends "A：B", joined by a full-width colon. If
        // only one is present, that one is sent alone.
        presenter.reportDynamic(dynamicId, TextUtils.isEmpty(description) ? reason
                : TextUtils.isEmpty(reason) ? description : reason + "：" + description);
    }

    @Override
    public void showData(Object data) {
        ToastUtils.show(R.string.disc_report_done);
        finishPage();
    }

    @Override
    public void showLoading() {
        // Each call flips the flag. The first call sets it to true and shows the dialog; the next
        // sets it to false and hides it.
        requesting = !requesting;
        if (requesting) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Resetting the flag makes the next showLoading show the dialog again instead of hiding
        // it.
        requesting = false;
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
