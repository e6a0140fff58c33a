/*
 * Collects a star score and some text for one order and submits them as an evaluation. initData
 * loads the order detail through the presenter, and showData fills the header and keeps the
 * detail. onClick validates the input and submits it using ids from that detail.
 * showEvaluateResult then sends out the new order state and closes the page. The intent's
 * evaluate_type decides whether the anonymous option is shown and whether the finish page opens
 * afterwards.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderPresenter;
import com.elnedex.yuebaobao.presenter.order.OrderDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 评价订单. evaluate_type "1": the buyer appraises the provider, then sees the evaluate-finish
 * page; "2": the provider rates the buyer.
 */
public class EvaluateAddActivity extends BaseActivity implements OrderDetailView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.rb_score)
    RatingBar mRbScore;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.cb_anonymous)
    CheckBox mCbAnonymous;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * initData already uses this, so it relies on initView having run first.
     */
    private OrderPresenter presenter;
    protected String orderId;
    /**
     * Compared with "1" in initData and showEvaluateResult; any other value, null included, hides
     * the anonymous box and skips the finish page.
     */
    private String evaluateType;
    /**
     * Null until showData runs; onClick ignores taps until then, because serviceId and userId come
     * from it.
     */
    private RespOrderDetail detail;
    /**
     * content and score are saved at submit time so showEvaluateResult can put them in the event
     * after the request returns.
     */
    private String content;
    private int score;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_evaluate_add);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_evaluate);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new OrderPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        evaluateType = getIntent().getStringExtra("evaluate_type");
        mCbAnonymous.setVisibility(TextUtils.equals(evaluateType, "1") ? View.VISIBLE : View.GONE);
        presenter.setOrderId(orderId);
        presenter.loadOrderDetail();
    }

    @Override
    public void showData(RespOrderDetail data) {
        detail = data;
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        mTvNickName.setText(data.nickName);
        mTvService.setText(data.serviceName);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        if (detail == null) {
            return;
        }
        // The float rating is truncated: 3.5 stars becomes 3, and 0.5 becomes 0 and is rejected as
        // no score.
        score = (int) mRbScore.getRating();
        content = mEtContent.getText().toString().trim();
        if (score == 0) {
            ToastUtils.show(R.string.order_choose_score);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.order_input_evaluate);
            return;
        }
        // Argument order follows EvaluateApi.evaluateOrder: order, content, anonymous, stars,
        // service, the other party, and the type that picks appraise or report.
        presenter.submitEvaluate(orderId, content, mCbAnonymous.isChecked() ? "1" : "0", score, detail.serviceId, detail.userId,
                evaluateType);
    }

    @Override
    public void showEvaluateResult(RespEvaluateAdd data) {
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.orderState = "6";
        event.serviceAppraise = content;
        event.appraiseScore = score;
        postEvent(event);
        ToastUtils.show(R.string.order_evaluate_success);
        if (TextUtils.equals(evaluateType, "1")) {
            openFinish(data);
        }
        finishPage();
    }

    /**
     * The page after a buyer's appraisal, with other providers of the same service.
     */
    protected void openFinish(RespEvaluateAdd data) {
        ActivityRouter.openEvaluateFinish(activity, data.serviceUserList, orderId);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
        // Disabling the button during the request keeps a second submission from going out;
        // hideLoading enables it again.
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
