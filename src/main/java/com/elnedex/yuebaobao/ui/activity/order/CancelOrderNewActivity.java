/*
 * Collects a refund request for one order and sends it through ApplyCancelOrderPresenter. The
 * cause and the explanation are chosen on separate pages that leave their text in ObjectCache, and
 * onResume reads it back. Photos come from the multi-image selector through onActivityResult and
 * are kept in the images list, with matching thumbnails in mLlImages. submit checks the cause,
 * picks the refund type, and either sends the request directly or has the presenter upload the
 * photos first. On success an order-state event is posted and the page closes.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.presenter.ApplyCancelOrderPresenter;
import com.elnedex.yuebaobao.presenter.order.CancelOrderApplyView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 申请退款 for an order in service: refund type, reason, explanation and up to three photos.
 */
public class CancelOrderNewActivity extends BaseActivity implements CancelOrderApplyView {

    /**
     * Request code that onActivityResult matches to pick out the selector's answer.
     */
    private static final int REQUEST_IMAGE = 2003;
    /**
     * Cap on photos: the selector is asked only for the free slots, onActivityResult drops any
     * extras, and the add button hides at the cap.
     */
    private static final int MAX_IMAGES = 3;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rg_refund_type)
    RadioGroup mRgRefundType;
    @Bind(R.id.tv_cause)
    TextView mTvCause;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.ll_images)
    LinearLayout mLlImages;
    @Bind(R.id.tv_add_image)
    TextView mTvAddImage;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private ApplyCancelOrderPresenter presenter;
    private String orderId;
    private String serviceId;
    /**
     * Local file paths of the chosen photos in pick order; each one has a thumbnail in mLlImages.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_cancel_order_new);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_refund);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new ApplyCancelOrderPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // serviceId is only passed on in submit; a missing extra reaches the presenter as null.
        serviceId = getIntent().getStringExtra("serviceId");
    }

    /**
     * Runs on first show and again on return from the cause or explanation page. remove clears
     * each entry so an old value is not applied twice; when nothing is cached, the text stays as
     * it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        // RefundCauseActivity and RefundExplainActivity leave what was chosen here.
        Object cause = ObjectCache.remove("refunc_case");
        if (cause != null) {
            mTvCause.setText((String) cause);
        }
        Object explain = ObjectCache.remove("refund_explain");
        if (explain != null) {
            mTvExplain.setText((String) explain);
        }
    }

    @OnClick({R.id.tv_cause, R.id.tv_explain, R.id.tv_add_image, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cause:
                // The current text goes along so that the next page can show what was chosen
                // before.
                ActivityRouter.openRefundCause(activity, mTvCause.getText().toString());
                break;
            case R.id.tv_explain:
                ActivityRouter.openRefundExplain(activity, mTvExplain.getText().toString());
                break;
            case R.id.tv_add_image:
                // Both permissions are checked before the selector opens with its camera on;
                // without them a message dialog is shown instead.
                if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Asks only for the free slots: with one photo already chosen, count is 3 - 1
                    // = 2.
                    MultiImageSelector.create().showCamera(true).count(MAX_IMAGES - images.size()).start(activity, REQUEST_IMAGE);
                } else {
                    DialogHelper.showMessageDialog(activity, getString(R.string.order_camera_permission));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String cause = mTvCause.getText().toString();
        // The cause is the only required input; the explanation and the photos may be empty.
        if (TextUtils.isEmpty(cause)) {
            ToastUtils.show(R.string.order_choose_refund_cause);
            return;
        }
        String explain = mTvExplain.getText().toString();
        // 1: the whole amount, 2: part of it.
        int refundType = mRgRefundType.getCheckedRadioButtonId() == R.id.rb_refund_part ? 2 : 1;
        // Argument order follows OrderApi.applyCancelOrder: user, order, service, refund type, then
        // the explanation, (images,) reason.
        if (images.isEmpty()) {
            // hideLoading here shows the dialog and locks the button before the request that has
            // no photos, which passes an empty string in the image position.
            hideLoading();
            presenter.applyCancelOrder(AppSession.getUserId(), orderId, serviceId, refundType, explain, "", cause);
        } else {
            // With photos, the presenter gets the paths as the last argument in place of that
            // empty string and uploads them before applying.
            presenter.uploadImagesAndApply(AppSession.getUserId(), orderId, serviceId, refundType, explain, cause, images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the list and the button as they were.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> selected = data.getParcelableArrayListExtra("select_result");
            if (selected != null) {
                for (Image image : selected) {
                    // Checks the cap again in case the selector returns more than it was asked
                    // for: with 2 chosen and 3 returned, only the first is kept.
                    if (images.size() < MAX_IMAGES) {
                        images.add(image.path);
                        addThumb(image.path);
                    }
                }
            }
            // The add button hides once 3 photos are held and comes back after a removal.
            mTvAddImage.setVisibility(images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creates a thumbnail for a file path, wired so that a tap removes that photo again.
     */
    private void addThumb(final String path) {
        final ImageView thumb = (ImageView) getLayoutInflater().inflate(R.layout.item_order_image, mLlImages, false);
        imageLoader.displayImage("file://" + path, thumb);
        // The list removal drops the first entry equal to path, so if the same file was picked
        // twice, each thumbnail removes one copy.
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap takes the photo out again.
                images.remove(path);
                mLlImages.removeView(thumb);
                // A removal always frees a slot, so the add button may show again.
                mTvAddImage.setVisibility(View.VISIBLE);
            }
        });
        // Inserts the thumbnail just before the add button so that it stays last; if tv_add_image
        // is not a child of mLlImages, the index is -1 and the thumbnail is appended at the end.
        mLlImages.addView(thumb, mLlImages.indexOfChild(mTvAddImage));
    }

    /**
     * Posts state 17 for this order so that pages showing it can update, then confirms and closes.
     */
    @Override
    public void showData(RespApplyCancelOrder data) {
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.orderState = "17";
        postEvent(event);
        ToastUtils.show(R.string.order_refund_submitted);
        finishPage();
    }

    // The presenter opens the request with hideLoading and closes it with showLoading.
    @Override
    public void hideLoading() {
        // Shows the dialog and disables submit so that a second request cannot start while one is
        // open.
        showLoadingDialog();
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void showLoading() {
        // Closes the dialog and enables submit again when the presenter finishes.
        hideLoadingDialog();
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
