/*
 * Shows another user's profile. It reads the userId and "from" extras, asks an
 * OtherProfilePresenter for the profile, and renders what returns through the OtherProfileView
 * callbacks. The loaded profile stays in a field that the click handlers, share dialog and follow
 * and block toggles read and update. showData renders either a frozen-account layout or full
 * details plus pager fragments. Each fragment's list index must equal its pager position, because
 * the ScrollableLayout's callback is looked up by index. EventBus events keep follow state in step
 * and make share completions call loadShare.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.OtherProfilePresenter;
import com.elnedex.yuebaobao.presenter.order.OtherProfileView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.home.OtherDynamicInfoFragment;
import com.elnedex.yuebaobao.ui.fragment.home.OtherServiceInfoFragment;
import com.elnedex.yuebaobao.ui.fragment.home.OtherVideoInfoFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.ProfileHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户详情
 */
public class OtherProfileNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OtherProfileView {

    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_attention)
    ImageView mTvAttention;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.iv_id_identification)
    ImageView mIvIdIdentification;
    @Bind(R.id.layout_profile)
    LinearLayout mLayoutProfile;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.layout_profile_header)
    LinearLayout mLayoutProfileHeader;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.tv_chat_room_label)
    TextView mTvChatRoomLabel;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mLayoutScrollRoot;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.layout_chat_btn)
    RelativeLayout mLayoutChatBtn;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.layout_profile_bottom_single)
    LinearLayout mLayoutProfileBottomSingle;
    @Bind(R.id.tv_location)
    ImageTextView mTvLocation;
    @Bind(R.id.tv_time)
    ImageTextView mTvTime;
    @Bind(R.id.tv_in_service_tag)
    TextView mTvInServiceTag;
    @Bind(R.id.iv_profile_in_chat_room)
    ImageTextView mIvProfileInChatRoom;
    @Bind(R.id.tv_profile_in_chat_room)
    TextView mTvProfileInChatRoom;
    @Bind(R.id.layout_profile_in_chat_room)
    RelativeLayout mLayoutProfileInChatRoom;
    @Bind(R.id.tv_other_service_btn)
    TextView mTvOtherServiceBtn;
    @Bind(R.id.tv_freeze_tag)
    TextView mTvFreezeTag;
    @Bind(R.id.rl_freeze_bg)
    RelativeLayout mRlFreezeBg;
    @Bind(R.id.layout_location_time)
    LinearLayout mLayoutLocationTime;
    @Bind(R.id.iv_official_tag)
    ImageView mIvOfficialTag;
    @Bind(R.id.tv_attention_count)
    TextView mTvAttentionCount;
    @Bind(R.id.tv_fance_count)
    TextView mTvFanceCount;
    @Bind(R.id.iv_default_head)
    ImageView mIvDefaultHead;
    @Bind(R.id.iv_ischatroom)
    ImageView mIvIsChatRoom;
    @Bind(R.id.ll_fance_attention)
    LinearLayout mLlFanceAttention;
    @Bind(R.id.pv_number)
    PersonIdView mPvNumber;
    @Bind(R.id.ll_attention_count)
    LinearLayout mLlAttentionCount;
    @Bind(R.id.ll_fance_count)
    LinearLayout mLlFanceCount;
    @Bind(R.id.iv_money_head)
    CircleImageView mIvMoneyHead;
    @Bind(R.id.rl_money_head)
    RelativeLayout mRlMoneyHead;
    @Bind(R.id.iv_diamond_head)
    CircleImageView mIvDiamondHead;
    @Bind(R.id.rl_rl_diamond_head)
    RelativeLayout mRlRlDiamondHead;
    @Bind(R.id.iv_score_head)
    CircleImageView mIvScoreHead;
    @Bind(R.id.rl_rl_score_head)
    RelativeLayout mRlRlScoreHead;
    @Bind(R.id.ll_hot)
    LinearLayout mLlHot;
    @Bind(R.id.iv_money_head_bg)
    ImageView mIvMoneyHeadBg;
    @Bind(R.id.iv_diamond_head_bg)
    ImageView mIvDiamondHeadBg;
    @Bind(R.id.iv_score_head_bg)
    ImageView mIvScoreHeadBg;

    /**
     * Read from the "from" intent extra and -1 when absent. The value 3 hides the bottom action
     * bar and the follow button in bindProfile.
     */
    private int fromType;
    /**
     * Read from the "userId" intent extra. It feeds the presenter, the fragments' arguments, the
     * routers and the share URL. It is also the key that incoming follow-state events are matched
     * against.
     */
    private String userId;

    //网络请求
    private OtherProfilePresenter profilePresenter;

    //个人资料
    private RespOtherProfile profile;

    //Fragment列表
    private List<BaseFragment> pageFragments = new ArrayList<>();
    /**
     * Built in initData over pageFragments. initFragments appends fragments to that list and then
     * calls notifyDataSetChanged, so the adapter must be created before any profile arrives.
     */
    private BaseFragmentPagerAdapter<BaseFragment> pagerAdapter;
    private OtherDynamicInfoFragment dynamicFragment;
    private OtherServiceInfoFragment serviceFragment;
    private OtherVideoInfoFragment videoFragment;

    //title固定
    private boolean titleShown = false;

    //分享
    private ShareToWechat wechatShare;
    /**
     * Stays null until showShareDialog calls initShareSdks. That is why onActivityResult checks it
     * before forwarding results.
     */
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    /**
     * Sets the transparent status bar color before the content view, then binds the views so the
     * fields are usable by initView and initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_other_profile_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Binds a second time and registers this activity for EventBus events. The three
        // @Subscribe handlers at the end of the class only fire once it is registered.
        ButterKnife.bind(this);
        registerEventBus();
        //初始化状态栏高度
        int systemBarHeight = mVSystemHolder.applyStatusBarHeight();
        // The placeholder's applied status bar height is handed to the ScrollableLayout. The
        // layout then accounts for the space above the title bar.
        mLayoutScrollRoot.setSystemBarHeight(systemBarHeight);

        EventTracker.trackEvent(activity, "Babydata_Display");
    }


    /**
     * Sets up the title fade, the pager and the presenter, then starts the profile load. The
     * adapter must exist before loadProfile, because the result reaches initFragments, which
     * notifies it.
     */
    @Override
    protected void initData() {
        //title变化
        mLayoutScrollRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //颜色
                float scale = Math.abs(currentY) / Math.abs((float) maxY);
                scale = scale > 1 ? 1 : scale;
                int alpha = (int) (0 + scale * (255 - 0));
                alpha = alpha > 255 ? 255 : alpha;
                int color = Color.argb(alpha, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
                mLayoutTitle.setBackgroundColor(color);
                //样式
                if (alpha == 0) {
                    titleShown = false;
                    mIvMore.setImageResource(R.drawable.selector_other_profile_more_white);
                    mIvBackNew.setImageResource(R.mipmap.icon_back_arrow_white);
                    mTvTitle.setText("");
                } else if (!titleShown) {
                    titleShown = true;
                    mIvMore.setImageResource(R.drawable.selector_title_bar_more);
                    mIvBackNew.setImageResource(R.mipmap.icon_back_arrow_normal);
                    // If scrolling starts before the profile arrives, the title stays empty until
                    // the bar fades back to 0 and in again.
                    if (profile != null) {
                        mTvTitle.setText(profile.nickName);
                    }
                }
            }
        });

        pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), pageFragments);
        // With a limit of 3 and at most three pages added by initFragments, every page stays
        // attached once created.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(pagerAdapter);
        // Page changes are received through the indicator rather than the ViewPager.
        // onPageSelected here then retargets the scroll callback.
        mIndicator.setOnPageChangeListener(this);

        Intent intent = getIntent();
        // The extras are read here, after the views are set up. The presenter is created with
        // userId, so a missing extra gives a null userId to every later request.
        fromType = intent.getIntExtra("from", -1);
        userId = intent.getStringExtra("userId");

        profilePresenter = new OtherProfilePresenter(userId);
        profilePresenter.setView(this);

        // The result arrives in showData, or in the other view callbacks this activity implements.
        profilePresenter.loadProfile();
    }

    /**
     * One handler serves every click wired by the binder, branching on the view id. Only the more,
     * follow and chat branches check that a profile has loaded, so the other branches that read
     * profile rely on it already being set.
     */
    @OnClick({R.id.iv_back_new, R.id.iv_more, R.id.tv_attention, R.id.ll_hot, R.id.tv_attention_count,
            R.id.ll_attention_count, R.id.ll_fance_count, R.id.layout_profile_in_chat_room, R.id.layout_chat_btn, R.id.layout_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                finishPage();
                break;
            case R.id.iv_more:
                if (profile == null) return;
                showShareDialog();
                break;
            case R.id.tv_attention:
                if (profile == null) return;
                // The current state is passed so the presenter can choose follow or unfollow. The
                // outcome comes back through showAttentionResult, which updates
                // profile.isAttention for the next toggle.
                profilePresenter.toggleFollow(profile.isAttention);
                break;
            case R.id.ll_hot: //富豪榜
                EventTracker.trackEvent(activity, "ContributionListClick");
                // The third argument is "0" only when the user offers services and has no room id.
                // Every other case, including a non-service user with a room, passes "1".
                if (TextUtils.equals(profile.isService, "1") && TextUtils.isEmpty(profile.roomId)) {
                    ActivityRouter.openOtherHotList(activity, userId, "0");
                } else {
                    ActivityRouter.openOtherHotList(activity, userId, "1");
                }
                break;
            case R.id.ll_attention_count: //关注
                EventTracker.trackEvent(activity, "PersonalHomepageConcernClick");
                // Only the follow-count path sets this router flag before opening the list. The
                // fans path opens the same screen without it, so the flag is what separates the
                // two entries.
                ActivityRouter.setFromExtra(true, 1);
                ActivityRouter.openOtherFanceOrAttention(activity, userId);
                break;
            case R.id.ll_fance_count: //粉丝
                EventTracker.trackEvent(activity, "PersonalHomepageFollowClick");
                ActivityRouter.openOtherFanceOrAttention(activity, userId);
                break;
            case R.id.layout_profile_in_chat_room: //聊天室
                //进入聊天室
                joinChatRoomById(profile.roomId);
                break;
            case R.id.layout_chat_btn: //聊天
                if (profile == null) return;
                EventTracker.trackEvent(activity, "Babydata_Chat");
                ActivityRouter.openSessionWithMessage(activity, userId, profile.nickName, profile.headImg, null);
                break;
            case R.id.layout_order_btn: //下单
                EventTracker.trackEvent(activity, "Babydata_OrderButton_Click");
                ActivityRouter.openRobberyOrder(activity, userId, "");
                break;
        }
    }

    @Override
    public void showLoading() {
        // Both loading callbacks delegate to the shared dialog in BaseActivity. joinChatRoomById
        // reuses them for the room lookup.
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * Stores the profile first, so the click handlers and updateAttentionState see it even on the
     * frozen path. It then picks the layout by status: "2" means frozen, and anything else goes to
     * bindProfile.
     */
    @Override
    public void showData(RespOtherProfile profile) {
        this.profile = profile;
        //Profile
        if (TextUtils.equals(profile.isOurUser, "1")) {
            mIvOfficialTag.setVisibility(View.VISIBLE);
        } else {
            mIvOfficialTag.setVisibility(View.GONE);
        }
        mTvNickName.setSelected(true);
        // The frozen path still sets sex, age and VIP level but hides the pager, tabs, location
        // and follow button. It does not call initFragments, so the pager stays empty and the
        // scroll layout gets no header view.
        if (TextUtils.equals(profile.status, "2")) {
            imageLoader.displayImage("drawable://2130903288", mIvHeadView, ImageOptions.getDisplayOptions());
            mTvFreezeTag.setVisibility(View.VISIBLE);
            mTvNickName.setText("账号已被冻结");

            mVp.setVisibility(View.GONE);
            mVSexAge.setSexAndAge(profile.sex, profile.age);
            mTvVipLevel.setVipLevel(profile.costLevel);
            mRlFreezeBg.setVisibility(View.VISIBLE);
            mLayoutLocationTime.setVisibility(View.GONE);
            mLayoutIndicatorTab.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            mTvAttention.setVisibility(View.GONE);
            ToastUtils.showToast("该账户存在风险,已被冻结");
        } else {
            bindProfile(profile);
        }
    }

    //绑定数据
    private void bindProfile(final RespOtherProfile profile) {
        // Visibility is reset first so these views are shown even if an earlier frozen result hid
        // them. The follow button's final state is decided again further down.
        mVp.setVisibility(View.VISIBLE);
        mRlFreezeBg.setVisibility(View.GONE);
        mTvFreezeTag.setVisibility(View.GONE);
        mLayoutIndicatorTab.setVisibility(View.VISIBLE);
        mLayoutLocationTime.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        mTvAttention.setVisibility(View.VISIBLE);
        //关注数粉丝数
        if (TextUtils.equals(AppSession.getUserId(), profile.userId)) {
            mLlFanceAttention.setVisibility(View.GONE);
        } else {
            mTvAttentionCount.setText("" + profile.attentionCount);
            mTvFanceCount.setText("" + profile.fansCount);
            mTvAttentionCount.setVisibility(View.VISIBLE);
            mTvFanceCount.setVisibility(View.VISIBLE);
            // 重置小助手名称
            if (TextUtils.equals(profile.userId, "33333333")) {
                profile.nickName = "小助手";
            }
        }
        mPvNumber.setFrom(2);
        mPvNumber.bindId(profile.identityId, profile.idNoLevel, R.color.white);

        // The head image is requested in the 600 size through ImageUrlUtils, using the shared
        // display options.
        imageLoader.displayImage(ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_600), mIvHeadView, ImageOptions.getDisplayOptions());
        mTvNickName.setText(profile.nickName);
        mTvLocation.setText(profile.city);
        mVSexAge.setSexAndAge(profile.sex, profile.age);
        mTvVipLevel.setVipLevel(profile.costLevel);

        mTvTime.setText(DateUtils.getRelativeTime(profile.latestLoginTime));

        // The room icon is only ever shown here, never hidden. A profile without a room id leaves
        // it in its layout state.
        if (!TextUtils.isEmpty(profile.roomId)) {
            mIvIsChatRoom.setVisibility(View.VISIBLE);
            mIvIsChatRoom.setImageResource(R.mipmap.icon_is_chat_room_receiver);
        }
        //关注状态
        updateAttentionState(profile.isAttention);
        if (TextUtils.equals(profile.isServicing, "1")) {
            mTvInServiceTag.setVisibility(View.VISIBLE);
        } else {
            mTvInServiceTag.setVisibility(View.GONE);
        }
        if (TextUtils.equals(profile.isVeritified, "1")) {
            mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            mIvIdIdentification.setVisibility(View.GONE);
        }
        //聊天室
        if (TextUtils.equals(profile.roomState, "1")) {
            mLayoutProfileInChatRoom.setVisibility(View.VISIBLE);
            mIvProfileInChatRoom.setText(profile.roomName);
            //在聊天室
            showRoomTypeLabel(profile.roomType);
        } else {
            //不在聊天室
            mLayoutProfileInChatRoom.setVisibility(View.GONE);
        }
        //顶部
        //ScrollableLayout(设置头布局)
        mLayoutScrollRoot.setHeadView(mLayoutProfileHeader);

        //FragmentPager(加载相应 Fragment)
        initFragments(profile);
        ////默认显示tab
        mLayoutIndicatorTab.setVisibility(View.VISIBLE);

        //底部
        //默认值
        if (!TextUtils.equals(profile.userId, AppSession.getUserId()) && fromType != 3) {
            mLayoutProfileBottomSingle.setVisibility(View.VISIBLE);

            if (TextUtils.equals(profile.isService, "1") || TextUtils.equals(AppSession.getLogin().isService, "1")) {
                mLayoutChatBtn.setVisibility(View.VISIBLE);
                if (TextUtils.equals(profile.userId, "33333333")) {//如果是小助手则不显示关注
                    mTvAttention.setVisibility(View.GONE);
                } else {
                    mTvAttention.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutProfileBottomSingle.setVisibility(View.GONE);
                mLayoutChatBtn.setVisibility(View.GONE);
                mTvAttention.setVisibility(View.GONE);
            }
            // The order button is independent of the chat check. It needs the viewed user to offer
            // services and a non-empty service list.
            if (TextUtils.equals(profile.isService, "1") && !CollectionUtils.isEmpty(profile.allServices)) {
                mLayoutOrderBtn.setVisibility(View.VISIBLE);
            } else {
                mLayoutOrderBtn.setVisibility(View.GONE);
            }
        } else {
            mLayoutProfileBottomSingle.setVisibility(View.GONE);
            mTvAttention.setVisibility(View.GONE);
        }
        //富豪榜
        if (profile.topOneMap != null) {
            mLlHot.setVisibility(View.VISIBLE);
            RespOtherProfile.TopOneMapBean topOneMapBean = profile.topOneMap;

            if (!TextUtils.isEmpty(topOneMapBean.costR.headImg)) {
                imageLoader.displayImage(ImageUrlUtils.toSizedUrl(topOneMapBean.costR.headImg, ImageSize.SIZE_200), mIvDiamondHead, ImageOptions.getDisplayOptions());
            } else {
                mIvDiamondHeadBg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topOneMapBean.incomeR.headImg)) {
                imageLoader.displayImage(ImageUrlUtils.toSizedUrl(topOneMapBean.incomeR.headImg, ImageSize.SIZE_200), mIvMoneyHead, ImageOptions.getDisplayOptions());
            } else {
                mIvMoneyHeadBg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topOneMapBean.scoreR.headImg)) {
                imageLoader.displayImage(ImageUrlUtils.toSizedUrl(topOneMapBean.scoreR.headImg, ImageSize.SIZE_200), mIvScoreHead, ImageOptions.getDisplayOptions());
            } else {
                mIvScoreHeadBg.setVisibility(View.GONE);
            }
            // If all three head images are empty the row is hidden, even though it was made
            // visible above.
            if (TextUtils.isEmpty(topOneMapBean.costR.headImg) && TextUtils.isEmpty(topOneMapBean.incomeR.headImg) && TextUtils.isEmpty(topOneMapBean.scoreR.headImg)) {
                mLlHot.setVisibility(View.GONE);
            }
        }
    }

    //标签显示
    private void showRoomTypeLabel(String roomType) {
        // Room types "1" to "12" each set a matching background, text and color on the label. Any
        // other value, including null, hides the label, and nothing here shows it again.
        if (TextUtils.equals(roomType, "1")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_send_order_label);
            mTvChatRoomLabel.setText("派单");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
        } else if (TextUtils.equals(roomType, "2")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_fun_label);
            mTvChatRoomLabel.setText("娱乐");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_fun_label));
        } else if (TextUtils.equals(roomType, "3")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_friend_label);
            mTvChatRoomLabel.setText("交友");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_friend_label));
        } else if (TextUtils.equals(roomType, "4")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_song_label);
            mTvChatRoomLabel.setText("音乐");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_song_label));
        } else if (TextUtils.equals(roomType, "5")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_queue_label);
            mTvChatRoomLabel.setText("麦序");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_queue_label));
        } else if (TextUtils.equals(roomType, "6")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_emotion_label);
            mTvChatRoomLabel.setText("情感");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_emotion_label));
        } else if (TextUtils.equals(roomType, "7")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_date_label);
            mTvChatRoomLabel.setText("相亲");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_date_label));
        } else if (TextUtils.equals(roomType, "8")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_apply_label);
            mTvChatRoomLabel.setText("考核");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_apply_label));
        } else if (TextUtils.equals(roomType, "9")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_chatting_label);
            mTvChatRoomLabel.setText("闲聊");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_chatting_label));
        } else if (TextUtils.equals(roomType, "10")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_constellation_label);
            mTvChatRoomLabel.setText("星座");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_constellation_label));
        } else if (TextUtils.equals(roomType, "11")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_game_label);
            mTvChatRoomLabel.setText("游戏");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_game_label));
        } else if (TextUtils.equals(roomType, "12")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_divination_label);
            mTvChatRoomLabel.setText("占卜");
            mTvChatRoomLabel.setTextColor(getResources().getColor(R.color.discover_divination_label));
        } else {
            mTvChatRoomLabel.setVisibility(View.GONE);
        }

        //帮助
        boolean profile_new_help = PreferenceHelper.init(activity, AppSession.getUserId()).getBoolean("PROFILE_NEW_HELP", false);
        if (!profile_new_help) {
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay can outlive the activity. This check keeps the popup
                    // from being shown on a window that is finishing or already destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        ProfileHelpPopWindow profileHelpPopWindow = new ProfileHelpPopWindow(activity);
                        profileHelpPopWindow.getBackground().setAlpha(0);
                        profileHelpPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 1000);
        }

    }

    //Fragment配置
    private void initFragments(RespOtherProfile profile) {
        // Pages are added in the order service (service users only), then dynamic, then video. For
        // a service user with an empty service list showFirstPage is false, so the pager opens on
        // index 1, the dynamic page; every other case opens on index 0.
        boolean showFirstPage;
        if (TextUtils.equals(profile.isService, "1")) {
            //新服务
            serviceFragment = new OtherServiceInfoFragment();
            serviceFragment.setServices(profile.allServices);
            pageFragments.add(serviceFragment);
            mTvOtherServiceBtn.setVisibility(View.VISIBLE);
            //有服务时默认显示服务页
            showFirstPage = !CollectionUtils.isEmpty(profile.allServices);
        } else {
            mTvOtherServiceBtn.setVisibility(View.GONE);
            showFirstPage = true;
        }
        //添加
        dynamicFragment = new OtherDynamicInfoFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putString("userId", userId);
        dynamicBundle.putString("userNickName", profile.nickName);
        dynamicBundle.putString("attentionState", profile.isAttention);
        dynamicBundle.putString("userHead", profile.headImg);
        dynamicFragment.setArguments(dynamicBundle);
        dynamicFragment.setProfile(profile);
        //视频
        videoFragment = new OtherVideoInfoFragment();
        // The video page is given the same Bundle instance as the dynamic page, so both read
        // identical arguments.
        videoFragment.setArguments(dynamicBundle);


        pageFragments.add(dynamicFragment);
        pageFragments.add(videoFragment);
        pagerAdapter.notifyDataSetChanged();

        mIndicator.setTabLayout(mLayoutIndicatorTab, 4);
        // The index is chosen after all pages are added so it is valid in the list for both cases.
        int currentPage = showFirstPage ? 0 : 1;
        mIndicator.setViewPager(mVp, currentPage);
        // Each fragment added to pageFragments must implement ScrollHelper.ScrollHelperCallback,
        // or this cast throws. The callback tells the scroll layout about the visible page.
        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) pageFragments.get(currentPage));
    }

    @Override
    public void showAttentionResult(RespAttention resp, String isAttention) {
        updateAttentionState(isAttention);
        // "2" is treated as unfollowed. Every other value, including null, is reported and tracked
        // as a successful follow.
        if (TextUtils.equals(isAttention, "2")) {
            ToastUtils.showToast("取消关注");
            EventTracker.trackEvent(activity, "Babydata_UnFollow");
        } else {
            ToastUtils.showToast("关注成功");
            EventTracker.trackEvent(activity, "Babydata_Follow");
        }
        //Eventbus
        EventAttentionState attentionState = new EventAttentionState();
        attentionState.isAttention = isAttention;
        attentionState.userId = userId;
        // If this activity receives its own post, the userId matches and updateAttentionState just
        // reapplies the same value.
        EventBus.getDefault().post(attentionState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the scroll layout's callback on the page now in view. The position indexes
        // pageFragments directly, so its order must match the adapter's.
        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) pageFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //辅助方法
    //显示关注状态
    private void updateAttentionState(String state) {
        // Storing the state in profile makes the next follow tap send the current value. Only "1"
        // shows the followed icon; null and other values show the add icon.
        if (profile != null) {
            profile.isAttention = state;
        }
        if (TextUtils.equals(state, "1")) {
            mTvAttention.setImageResource(R.mipmap.icon_profile_attentioned);
        } else {
            mTvAttention.setImageResource(R.mipmap.icon_profile_add_attention);
        }
    }


    /**
     * 根据ID进入聊天室
     */
    private void joinChatRoomById(String roomId) {
        // The loading dialog covers the lookup and is hidden in the callback. A null result means
        // the room no longer exists and only a toast is shown.
        showLoading();
        ChatRoomPresenter.findChatRoom(roomId, new ChatRoomPresenter.RoomCallback() {
            @Override
            public void onRoomFound(RespChatRoomList.ChatRoomListEntity chatRoomInfo) {
                hideLoading();
                if (chatRoomInfo != null) {
                    enterChatRoom(chatRoomInfo);
                } else {
                    ToastUtils.showToast("聊天室已关闭");
                }
            }
        });
    }

    /**
     * Entry is refused while chatPresenter exists or friendsHelper is in mode 1. For the room
     * already open, the router gets null instead of the entity. For a different room, leaveRoom
     * runs before opening.
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity chatRoomInfo) {
        if (AppApplication.chatPresenter != null) {
            ToastUtils.showToast("当前正在进行闪聊无法进入聊天室");
        } else if (AppApplication.friendsHelper != null
                && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.showToast("请先关闭已开启的聊天室");
        } else {
            // All three entry paths report the same tracking event, with the target room id under
            // the "Id" key.
            Map<String, String> map = new HashMap<>();
            map.put("Id", chatRoomInfo.roomId);
            if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomInfo.roomId)) {
                EventTracker.trackEventWithParams(activity, "ChatRoom_IntoChatRoom", map);
                ActivityRouter.openChatRoomChecked(activity, (RespChatRoomList.ChatRoomListEntity) null);
            } else if (AppApplication.friendsHelper != null && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomInfo.roomId)) {
                EventTracker.trackEventWithParams(activity, "ChatRoom_IntoChatRoom", map);
                AppApplication.friendsHelper.leaveRoom();
                ActivityRouter.openChatRoomChecked(activity, chatRoomInfo);
            } else {
                EventTracker.trackEventWithParams(activity, "ChatRoom_IntoChatRoom", map);
                ActivityRouter.openChatRoomChecked(activity, chatRoomInfo);
            }
        }
    }

    //显示分享选项
    private void showShareDialog() {
        // shareType is "1" for one's own profile and "2" otherwise. A missing or non-numeric
        // isBlack falls back to 2 for the dialog's block display.
        String shareType = TextUtils.equals(profile.userId, AppSession.getUserId()) ? "1" : "2";
        int blackState;
        try {
            blackState = Integer.parseInt(profile.isBlack);
        } catch (Exception e) {
            blackState = 2;
        }
        //初始化Sdk
        initShareSdks();
        //显示分享
        ShareDialog shareDialog = new ShareDialog();
        ArrayList<String> shares = new ArrayList<>();
        shares.add("SHARE_LINK");//复制链接
        shares.add("SHARE_REPORT");//举报
        shares.add("SHARE_BLACK");//拉黑
        final String shareText = "这是你的宝宝" + profile.nickName + "个人资料，还不快看过来～";
        // The user id is substituted into the "${userId}" placeholder of the session's share URL
        // template.
        final String shareUrl = AppSession.getShareUserUrl().replace("${userId}", userId);
        shareDialog.setBlockInfo(blackState, shareType);
        shareDialog.setShareOptions(shares);
        shareDialog.show(getSupportFragmentManager(), "share");
        // The listener is attached after show() and is called later, when an option is picked.
        // shareText and shareUrl are final so the callbacks can use them.
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String type) {
                EventTracker.trackEvent(activity, "Babydata_Share");
                switch (type) {
                    case "SHARE_WX_FIREND":
                        EventTracker.trackEvent(activity, "Babydata_Share_WeChat");
                        wechatShare.shareToSceneSession(shareText, "DemoApp，男神女神约起来，陪聊天、陪视频、陪游戏", shareUrl,
                                ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_CIRCLE":
                        EventTracker.trackEvent(activity, "Babydata_Share_Moments");
                        wechatShare.shareToTimeline(shareText, "", shareUrl,
                                ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WB":
                        EventTracker.trackEvent(activity, "Babydata_Share_Weibo");
                        final String wbText = shareText + "DemoApp，男神女神约起来，陪聊天、陪视频、陪游戏" + shareUrl + " @DemoApp";
                        // Weibo needs a bitmap, so the original-size head image is loaded first
                        // and shared only in onLoadingComplete. If the load fails or is cancelled,
                        // nothing is shared.
                        imageLoader.loadImage(ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_ORIGINAL),
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String uri, View view, final Bitmap loadedImage) {
                                        weiboShare.share(wbText, loadedImage);
                                    }
                                });
                        break;
                    case "SHARE_QQ":
                        EventTracker.trackEvent(activity, "Babydata_Share_QQ");
                        tencentShare.shareToQQ(shareText, "DemoApp，男神女神约起来，陪聊天、陪视频、陪游戏", shareUrl,
                                ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete(Object arg0) {
                                        // Only a completed QQ share calls loadShare. Cancel and
                                        // error are ignored. The Qzone case below behaves the same
                                        // way.
                                        profilePresenter.loadShare();
                                    }

                                    @Override
                                    public void onError(UiError arg0) {

                                    }
                                });
                        break;
                    case "SHARE_QQ_ZONE":
                        EventTracker.trackEvent(activity, "Babydata_Share_Qzone");
                        tencentShare.shareToQzone(shareText, "", shareUrl,
                                ImageUrlUtils.toSizedUrl(profile.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete(Object arg0) {
                                        profilePresenter.loadShare();
                                    }

                                    @Override
                                    public void onError(UiError arg0) {

                                    }
                                });
                        break;
                    case "SHARE_LINK":
                        EventTracker.trackEvent(activity, "Babydata_Share_URL");
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                    case "SHARE_BLACK":
                        EventTracker.trackEvent(activity, "Babydata_Share_Screen");
                        toggleBlack();
                        break;
                    case "SHARE_REPORT":
                        EventTracker.trackEvent(activity, "Babydata_Share_Report");
                        ActivityRouter.openReport(profile.userId, profile.nickName, activity);
                        break;
                }

            }
        });
    }

    //初始化分享Sdk
    private void initShareSdks() {
        // Runs each time the share dialog opens, calling init with this activity on every open.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);
    }

    //拉黑名单
    private void toggleBlack() {
        // A missing or non-numeric isBlack counts as 0. The next state is 2 when the current one
        // is 1 and 1 otherwise: "1" becomes 2, "2" becomes 1, null becomes 1.
        int blackState;
        try {
            blackState = Integer.parseInt(profile.isBlack);
        } catch (Exception e) {
            blackState = 0;
        }
        blackState = blackState == 1 ? 2 : 1;
        profilePresenter.updateBlacklist(profile.userId, blackState);
    }

    @Override
    public void showBlackResult(RespBlackResult resp) {
        // Nothing is stored when the response or the profile is null. Any state
        // other than "1" is reported as removed from the blacklist.
        if (resp == null || profile == null) {
            return;
        }
        profile.isBlack = resp.blackState;
        if (TextUtils.equals(resp.blackState, "1")) {
            ToastUtils.showToast("拉黑成功");
        } else {
            ToastUtils.showToast("取消拉黑成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK returns share results through activity results, so they are forwarded once
        // the helper exists.
        if (tencentShare != null) tencentShare.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享回调
     */
    @Override
    public void showShareResult(RespShare resp) {

    }

    /**
     * 分享成功
     */
    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 both call loadShare, and only when type is 300. Any other
        // combination is ignored.
        if (event.responseType == 1) {
            if (event.type == 300) {
                profilePresenter.loadShare();
            }
        } else if (event.responseType == 2) {
            if (event.type == 300) {
                profilePresenter.loadShare();
            }
        }
    }

    /**
     * 分享成功
     */
    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        // Only status 1 counts as a finished Weibo share. Other statuses do nothing.
        if (event != null) {
            switch (event.status) {
                case 1:
                    profilePresenter.loadShare();
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // Events for other users are ignored, so follow changes made elsewhere update this screen
        // only when they concern the user shown here.
        if (event == null) return;
        //同一用户
        if (TextUtils.equals(event.userId, userId)) {
            updateAttentionState(event.isAttention);
        }
    }


}
