/*
 * Shows a list of skill qualifications grouped from a server response, with the user's head image
 * and its audit badge above it and a title bar that fades in as the page scrolls. A
 * SkillAttestationPresenter loads the data and calls back through the AttestationSkillView
 * methods. showPagedData sorts each entry by applyState into two AppliedBaby header views or a
 * per-group list for the adapter. EventBus events edit the cached response, the session's head
 * image fields and the badge, then redraw. initData relies on the presenter created in initView.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventApplyState;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.presenter.SkillAttestationPresenter;
import com.elnedex.yuebaobao.presenter.order.AttestationSkillView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AttestationSkillListAdapter;
import com.elnedex.yuebaobao.ui.view.AppliedBaby;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.WaveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 技能认证列表
 */

public class AttestationSkillListActivity extends BaseActivity implements AttestationSkillView, SmartScrollView.OnScrollChangeListener {

    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.rv)
    ScrollListView mRv;
    /**
     * Created and given this view in initView; initData calls loadSkillList on it.
     */
    protected SkillAttestationPresenter presenter;
    protected AttestationSkillListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing it without being rebuilt.
     */
    private List<RespAttestationSkillList.SeviceListBean> serviceGroups = new ArrayList<>();

    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;
    @Bind(R.id.sv)
    SmartScrollView mSv;
    @Bind(R.id.bb_v)
    WaveView mBbV;
    @Bind(R.id.iv_chatroom_headimg)
    CircleImageView mIvChatRoomHeadImag;
    @Bind(R.id.ll_service_cover)
    LinearLayout mLlServiceCover;
    @Bind(R.id.tv_head_warn)
    ImageTextView mTvHeadWarn;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.tv_extra)
    TextView mTvExtra;
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    /**
     * Last response passed to showPagedData; null until the first load, and edited in place by the
     * EventApplyState handler before it is shown again.
     */
    private RespAttestationSkillList skillResponse;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque; set by
     * measureHeights.
     */
    private int scrollRange;
    /**
     * Title bar dimension plus the status bar height the placeholder applies.
     */
    private int titleBarHeight;
    @Bind(R.id.iv_audit_head_state)
    ImageView mIvAuditHeadState;
    @Bind(R.id.tv_audit_head_state)
    TextView mTvAuditHeadState;

    /**
     * Views are bound right after setContentView, because binding needs the inflated layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
    }

    /**
     * Registers with EventBus here; onDestroy unregisters, so the two must stay paired.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new SkillAttestationPresenter();
        presenter.setView(this);

        mTvLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        mTvExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a help page in a web view, with the app name added as a query parameter.
                ActivityRouter.openHtmlWebView(activity, "http://web.vendor.example/agreementAdaption/babyHelp?name=" + getString(R.string.app_name), "宝宝帮助");
            }
        });

        // setElevation exists only from API 21, so older devices use a layer drawable for the bar
        // background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLayoutTitle.setElevation(ViewUtils.dipToPx(activity, 2));
        } else {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }

        // The adapter gets the serviceGroups reference, not a copy of its items.
        adapter = new AttestationSkillListAdapter(activity, serviceGroups);
        mRv.setAdapter(adapter);

        // Wave animation runs until onDestroy stops it.
        mBbV.start();
    }

    /**
     * Also rerun by the network refresh button, which re-measures, reloads the head image and
     * requests the list again.
     */
    @Override
    protected void initData() {

        measureHeights();
        mSv.setOnScrollChangeLisener(this);

        // For modifyHeadImgStatus "2" or "3" the pending modified image is shown; any other value
        // shows the session head image.
        if (TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "2") || TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "3")) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(AppSession.getLogin().modifyHeadImg, ImageSize.SIZE_200), mIvChatRoomHeadImag, ImageOptions.getDefaultOptions());
        } else {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(AppSession.getHeadImg(), ImageSize.SIZE_200), mIvChatRoomHeadImag, ImageOptions.getDefaultOptions());
        }
        // The warning shows only while the session head image path contains "defaultHeadImage".
        if (AppSession.getHeadImg().contains("defaultHeadImage")) {
            mTvHeadWarn.setVisibility(View.VISIBLE);
        } else {
            mTvHeadWarn.setVisibility(View.GONE);
        }
        updateHeadAuditState(AppSession.getLogin().modifyHeadImgStatus);
        presenter.loadSkillList();
    }

    /**
     * Example: a screen 1080 px wide gives (int)(1080 × 0.4933) = 532; with a title bar of 200 px,
     * scrollRange is 332.
     */
    private void measureHeights() {
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.app_title_bar_height) + mVSystemHolder.applyStatusBarHeight();
        Rect rect = ViewUtils.getScreenRect((Context) activity);
        scrollRange = (int) (rect.width() * 0.4933F) - titleBarHeight;
    }

    /**
     * No-op; this screen shows loading only through the dialog in showListLoading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showListLoading() {

        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    /**
     * Stops the wave animation and unregisters, so the bus no longer delivers events to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBbV.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the error layout only when nothing has been loaded; groups already on screen stay
     * visible after a failed load.
     */
    @Override
    public void onLoadMoreEnd() {
        if (CollectionUtils.isEmpty(serviceGroups)) {
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
            mRv.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only if the error layout is showing, and then brings the list back.
     */
    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * Example: a group whose items have applyState "1", "2" and "5" sends the first to onList, the
     * second to applyList, and keeps only the third in its copy. New group beans are built, so the
     * response itself is never changed and can be shown again from skillResponse.
     */
    @Override
    public void showPagedData(RespAttestationSkillList response, boolean isAdapter) {
        hideNetworkError();

        //分组
        List<RespAttestationSkillList.SeviceListBean.ServiceListBean> onList = new ArrayList<>();
        List<RespAttestationSkillList.SeviceListBean.ServiceListBean> applyList = new ArrayList<>();
        List<RespAttestationSkillList.SeviceListBean> dataList = new ArrayList<>();
        for (RespAttestationSkillList.SeviceListBean seviceListBean : response.seviceList) {
            Iterator<RespAttestationSkillList.SeviceListBean.ServiceListBean> iterator = seviceListBean.serviceList.iterator();
            RespAttestationSkillList.SeviceListBean seviceListBean1 = new RespAttestationSkillList.SeviceListBean();
            seviceListBean1.serviceList = new ArrayList<>();
            while (iterator.hasNext()) {
                RespAttestationSkillList.SeviceListBean.ServiceListBean next = iterator.next();
                if (TextUtils.equals(next.applyState, "1")) {
                    onList.add(next);
                } else if (TextUtils.equals(next.applyState, "2") || TextUtils.equals(next.applyState, "3")) {
                    applyList.add(next);
                } else {
                    seviceListBean1.serviceList.add(next);
                }
            }
            seviceListBean1.summary = seviceListBean.summary;
            seviceListBean1.summaryImg = seviceListBean.summaryImg;
            seviceListBean1.summaryImgNew = seviceListBean.summaryImgNew;

            dataList.add(seviceListBean1);
        }

        //标题
        mLlAttestation.removeAllViews();
        if (!CollectionUtils.isEmpty(onList)) {
            AppliedBaby allBaby = new AppliedBaby(activity);
            allBaby.setData("已开通的宝宝资质", onList);
            mLlAttestation.addView(allBaby);
        }
        if (!CollectionUtils.isEmpty(applyList)) {
            AppliedBaby allBaby = new AppliedBaby(activity);
            allBaby.setData("申请的宝宝资质", applyList);
            mLlAttestation.addView(allBaby);

        }

        // A response with no groups leaves the previous list and adapter untouched.
        if (!CollectionUtils.isEmpty(response.seviceList)) {
            serviceGroups.clear();
            serviceGroups.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

        this.skillResponse = response;

        // After a 50 ms delay the scroll view is scrolled to the top and made visible, once the
        // new content has been added.
        mSv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSv.smoothScrollTo(0, 0);
                mSv.setVisibility(View.VISIBLE);
            }
        }, 50);

    }

    /**
     * Finds the first item across all groups whose serviceId matches, sets its icon and applyState
     * "3", and shows the whole response again. The labeled break leaves both loops after that
     * single match. skillResponse must already be set.
     */
    @Subscribe
    public void onEventMainThread(EventApplyState event) {
        loop:
        for (RespAttestationSkillList.SeviceListBean seviceListBean : skillResponse.seviceList) {
            Iterator<RespAttestationSkillList.SeviceListBean.ServiceListBean> iterator = seviceListBean.serviceList.iterator();
            while (iterator.hasNext()) {
                RespAttestationSkillList.SeviceListBean.ServiceListBean next = iterator.next();
                if (TextUtils.equals(next.serviceId, event.serviceId)) {
                    next.serviceIcon = event.serviceIcon;
                    next.applyState = "3";
                    showPagedData(skillResponse, true);
                    break loop;
                }
            }
        }

    }

    /**
     * Ignores every event type except HEADER. Writes the new status into the session, then stores
     * either modifyHeadImg (status "2" or "3") or headImg and shows that image.
     */
    @Subscribe
    public void onEventMainThread(EventModifyProfile event) {

        if (event.type != UserInfoField.HEADER) {
            return;
        }

        UserInfoCache.getInstance().cacheSelfInfo();

        mTvHeadWarn.setVisibility(View.GONE);
        AppSession.getLogin().modifyHeadImgStatus = event.state.modifyHeadImgStatus;
        if (TextUtils.equals(event.state.modifyHeadImgStatus, "3") || TextUtils.equals(event.state.modifyHeadImgStatus, "2")) {
            AppSession.getLogin().modifyHeadImg = event.state.modifyHeadImg;
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(event.state.modifyHeadImg, ImageSize.SIZE_200), mIvChatRoomHeadImag, ImageOptions.getDefaultOptions());
        } else {
            AppSession.getLogin().headImg = event.state.headImg;
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(event.state.headImg, ImageSize.SIZE_200), mIvChatRoomHeadImag, ImageOptions.getDefaultOptions());

        }
        updateHeadAuditState(event.state.modifyHeadImgStatus);

    }

    /**
     * Status "3" and "2" each show the badge text with their own icon; any other value, null
     * included, hides the text and uses the plain tag icon.
     */
    private void updateHeadAuditState(String modifyHeadImgStatus) {
        if (TextUtils.equals(modifyHeadImgStatus, "3")) {
            mTvAuditHeadState.setVisibility(View.VISIBLE);
            mTvAuditHeadState.setText("审核中");
            mIvAuditHeadState.setImageResource(R.mipmap.ic_modification_head_tag_un);
        } else if (TextUtils.equals(modifyHeadImgStatus, "2")) {
            mTvAuditHeadState.setVisibility(View.VISIBLE);
            mTvAuditHeadState.setText("未通过");
            mIvAuditHeadState.setImageResource(R.mipmap.ic_modification_head_tag);
        } else {
            mTvAuditHeadState.setVisibility(View.GONE);
            mIvAuditHeadState.setImageResource(R.mipmap.ic_modification_head_tag);
        }

    }

    /**
     * Handles only msgType "30" notices that carry an entity with a non-empty status. Status "2"
     * shows the modified image without changing the session, "1" also stores it as the session
     * headImg, and any other value shows oldHeadImg.
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        if (!TextUtils.equals(event.msgType, "30") || event.msgEntity == null) {
            return;
        }
        SystemNoticeMsgEntity systemNoticeMsgEntity = event.msgEntity;

        if (TextUtils.isEmpty(systemNoticeMsgEntity.modifyHeadImgStatus)) {
            return;
        }
        String url;
        if (TextUtils.equals(systemNoticeMsgEntity.modifyHeadImgStatus, "2")) {
            url = systemNoticeMsgEntity.modifyHeadImg;
        } else if (TextUtils.equals(systemNoticeMsgEntity.modifyHeadImgStatus, "1")) {
            AppSession.getLogin().headImg = systemNoticeMsgEntity.modifyHeadImg;
            url = systemNoticeMsgEntity.modifyHeadImg;
        } else {
            url = systemNoticeMsgEntity.oldHeadImg;
        }
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(url, ImageSize.SIZE_200), mIvChatRoomHeadImag);
        updateHeadAuditState(systemNoticeMsgEntity.modifyHeadImgStatus);
    }

    /**
     * The ids match the three click listeners set in the view binder. While status is "3", a head
     * image tap only shows a toast; otherwise it opens the session head image full size.
     */
    @OnClick({R.id.iv_chatroom_headimg, R.id.ll_service_cover, R.id.btn_network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service_cover:
                ActivityRouter.openHtmlWebView(activity, "http://web.vendor.example/callhtml/gohtmlnoid/service/user", "头像审核示例");
                break;
            case R.id.iv_chatroom_headimg:
                if (TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "3")) {
                    ToastUtils.show("头像审核中，审核头像需要3-5个工作日");
                    return;
                }

                ActivityRouter.openImageShow(activity, AppSession.getHeadImg(), true, "查看大图");
                break;
            case R.id.btn_network_refresh:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Example: with scrollRange 332, y = 166 gives rate 0.5 and alpha 127. At y ≤ 0 the bar is
     * transparent with white text and back icon. The first scroll below that switches to dark
     * colors once, through isOnMic. At or past the range, alpha is 255 and the colors stay as they
     * were.
     */
    @Override
    public void onScrollChanged(int x, int y) {
        //透明度从0到255之间变化，根据高度变化
        float rate = y * 1f / scrollRange;

        int alpha;
        if (y <= 0) {
            alpha = 0;
            isOnMic = true;
            mTvTitle.setTextColor(Color.WHITE);
            mTvExtra.setTextColor(getResources().getColor(R.color.white));
            mTvLeftText.setImage(R.mipmap.icon_back_arrow_white);
        } else if (y < scrollRange) {
            alpha = (int) (255 * rate);
            if (isOnMic) {
                isOnMic = false;
                mTvTitle.setTextColor(getResources().getColor(R.color.app_title_text_color));
                mTvExtra.setTextColor(getResources().getColor(R.color.app_title_text_color));
                mTvLeftText.setImage(R.mipmap.icon_back_arrow_normal);
            }
        } else {
            alpha = 255;
        }

        mLayoutTitle.getBackground().setAlpha(alpha);

    }

    /**
     * True while the title bar uses its white top-of-page style. It starts false, so the switch to
     * dark colors happens only after a scroll event at y ≤ 0 has set it.
     */
    private boolean isOnMic;

    /**
     * No-op; only onScrollChanged is used from the scroll listener.
     */
    @Override
    public void onTopChanged(boolean isVisible) {

    }
}
