/*
 * Shows the signed-in user's own profile tab (head picture, nickname, VIP level, counters and
 * entry rows) and keeps it current from several sources. createView binds the views, initView
 * registers with EventBus and creates the AppInitPresenter, and initData, onResume and
 * onHiddenChanged ask the presenter for data that returns through showAppInit. showData draws a
 * RespLogin, which onActivityCreated takes from AppSession. EventBus handlers for profile edits,
 * vouchers, system notices and red envelopes update both the views and the shared AppSession login
 * record. onClick sends taps to screens through ActivityRouter, and onDestroyView unregisters and
 * unbinds, setting needsProfileReload so the next onActivityCreated redraws the profile.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAppInit;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.presenter.AppInitPresenter;
import com.elnedex.yuebaobao.presenter.order.AppInitView;
import com.elnedex.yuebaobao.ui.fragment.base.PlainBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LeadTipView;
import com.elnedex.yuebaobao.ui.view.LineView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the AppInitView the presenter reports to. Beyond a few flags it keeps no model of its
 * own and reads the login record from AppSession each time it needs it.
 */
public class MineTabFragment extends PlainBaseFragment implements AppInitView {

    /**
     * The bound fields are filled by the view binder in createView and nulled by
     * ButterKnife.unbind in onDestroyView. They hold views only between those two calls.
     */
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_sex_and_age)
    SexAndAgeView mTvSexAndAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.v_order)
    LineView mVOrder;
    @Bind(R.id.v_apply_baobao)
    LineView mVApplyBaobao;
    @Bind(R.id.v_contribute)
    RelativeLayout mVContribute;
    @Bind(R.id.ll_attestation)
    LinearLayout llAttestation;
    @Bind(R.id.rl_header)
    RelativeLayout mRlHeader;
    @Bind(R.id.v_bind_phone)
    LeadTipView mVBindPhone;
    @Bind(R.id.layout_income_top)
    RelativeLayout mLayoutIncomeTop;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.v_header_hint)
    LeadTipView mVHeaderHint;
    /**
     * Voucher red dot. The voucher_tip preference sets it in initData, system notice type 8 shows
     * or hides it, and refreshHeader hides it when voucherCount is 0.
     */
    @Bind(R.id.v_red_dot)
    View mVRedDot;
    @Bind(R.id.v_mine_chatroom)
    LineView mVMineChatroom;
    @Bind(R.id.v_mine_video)
    LineView mVMineVideo;
    @Bind(R.id.ll_mine_baby)
    LinearLayout mLlMineBaby;
    @Bind(R.id.layout_wallet_info)
    LinearLayout mLayoutWalletInfo;
    /**
     * Set by system notice type 16, as the invitation dot below is by type 15.
     */
    @Bind(R.id.v_income_red_dot)
    View mVIncomeRedDot;
    @Bind(R.id.v_invitation_red_dot)
    View mInvitationRedDot;
    @Bind(R.id.tv_baobao_invite)
    ImageTextView mVMineInvitationFriend;
    @Bind(R.id.v_vip_level)
    LineView mVVipLevel;
    @Bind(R.id.v_mine_integral)
    LineView mMineIntegral;
    @Bind(R.id.v_mine_gift)
    LineView mVMineGift;
    @Bind(R.id.v_mine_family)
    LineView mVMineFamily;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mSystemHolder;
    @Bind(R.id.tv_person_id_show)
    PersonIdView mTvPersonIdShow;
    @Bind(R.id.rt_attention_count)
    RichTextView mRtAttentionCount;
    @Bind(R.id.rt_fans_count)
    RichTextView mRtFansCount;
    @Bind(R.id.app_bar_mine_tab)
    AppBarLayout mAppBarMineTab;
    @Bind(R.id.tv_toolbar_nick)
    TextView mTvToolbarNick;
    @Bind(R.id.tb_mine_tab)
    RelativeLayout mTbMineTab;
    @Bind(R.id.layout_profile_info)
    LinearLayout mLayoutProfileInfo;
    /**
     * Three places set this button's visibility: updateVipLevel, the scroll listener while
     * activeVipClicked is false, and its own click, which hides it.
     */
    @Bind(R.id.iv_to_active_vip)
    ImageView mIvActiveVip;
    @Bind(R.id.rt_friend_count)
    RichTextView mRtFriendCount;
    @Bind(R.id.tv_qchat_push_setting)
    ImageTextView mTvQChatPushSetting;

    /**
     * Opened per user in initData and written by showAppInit, so initData must run before the
     * first showAppInit response arrives.
     */
    private PreferenceHelper prefs;
    private AppInitPresenter presenter;
    /**
     * Besides a real click, updateVipLevel sets this true when the level value is 1000 or less and
     * false above that. It is therefore the switch that lets the scroll listener show the button.
     */
    boolean activeVipClicked=false;//激活vip按钮是否被点击过
    /**
     * Sent to the push-setting screen on tap. It stays "1" until showAppInit replaces it with
     * btnService10001 on each response.
     */
    private String qchatButtonParam = "1";
    /**
     * The notice this fragment has just posted again for the other subscribers; its own copy is
     * skipped once.
     */
    private EventSystemNoticeMsg mRepostedNotice;

    /**
     * Inflates the layout and binds it at once, so every bound field is set before initView
     * touches mVMineGift and mSystemHolder.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_tab_mine, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers with EventBus, and onDestroyView unregisters, so each created view pairs one
     * register with one unregister. The presenter created here is what initData, onResume and
     * onHiddenChanged call.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        presenter = new AppInitPresenter();
        presenter.setView(this);
        mVMineGift.setVisibility(View.VISIBLE);
        mSystemHolder.applyStatusBarHeight(Color.WHITE);

    }

    @Override
    protected void initData() {
        // Preferences are scoped by user id, so the voucher flag read below and the values written
        // in showAppInit belong to the signed-in user.
        prefs = PreferenceHelper.init(getContext(), AppSession.getUserId());
        presenter.showVersionInfo();
        presenter.loadAppInit();
        // A missing voucher_tip key reads as false and hides the dot.
        if (prefs.getBoolean("voucher_tip", false)) {
            mVRedDot.setVisibility(View.VISIBLE);
        } else {
            mVRedDot.setVisibility(View.GONE);
        }

        // With no login record the baby section, chatroom row and invite entry are hidden. When
        // logged in with an isService other than "1", nothing here changes them, so they keep the
        // layout's visibility.
        if (AppSession.getLogin() == null) {
            // 默认不显示
            mLlMineBaby.setVisibility(View.GONE);
            mVMineChatroom.setVisibility(View.GONE);
            mVMineInvitationFriend.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            mLlMineBaby.setVisibility(View.VISIBLE);
            // The invite entry uses INVISIBLE rather than GONE, so it keeps its space in the row
            // either way.
            if (TextUtils.equals(AppSession.getWeiboId(), "1")) {
                mVMineInvitationFriend.setVisibility(View.VISIBLE);
            } else {
                mVMineInvitationFriend.setVisibility(View.INVISIBLE);
            }
        }
        //对stoolbar的 透明度渐变以及head的透明度渐变
        mAppBarMineTab.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // f is the scrolled distance over the scroll range minus 60dp. For a 600px range
                // where 60dp is 180px, an offset of -210 gives f = 210 / 420 = 0.5, and the
                // toolbar's alpha follows f.
                int scorllUp = appBarLayout.getTotalScrollRange();
                int height = ViewUtils.dipToPx(getActivity(), 60);
                float f = (float) Math.abs(verticalOffset) / (scorllUp - height);
                com.nineoldandroids.view.ViewHelper.setAlpha(mTbMineTab, f);
                // f1 is 1 only when fully expanded (f = 0), then (1 - f) / 4 while f is below 0.5,
                // for example 0.1875 at f = 0.25, and 0 from f = 0.5 on. The profile block
                // therefore drops to about a quarter of its opacity as soon as the bar moves.
                float f1 = f == 0 ? 1 : (f < 0.5 ? (1 - f) / 4 : 0);
                com.nineoldandroids.view.ViewHelper.setAlpha(mLayoutProfileInfo, f1);
                // While activeVipClicked is false, the button shows only at full expansion and
                // hides once scrolling starts.
                if (!activeVipClicked){
                    if (f1==1){
                        mIvActiveVip.setVisibility(View.VISIBLE);
                    }else {
                        mIvActiveVip.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    /**
     * If onSaveInstanceState or onDestroyView set the flag, the profile is drawn again from
     * AppSession's login record. The flag is cleared first so this happens once per recreation,
     * and nothing is drawn without a login record.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsProfileReload) {
            // reload profile
            needsProfileReload = false;
            if (AppSession.getLogin() != null) {
                showData(AppSession.getLogin());
            }
        }
    }

    // 是否需要重新显示用户信息
    boolean needsProfileReload = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        needsProfileReload = true;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    /**
     * Unregisters before the fields are nulled, so later events are no longer delivered to the
     * unbound fragment. Setting the flag makes the next onActivityCreated redraw the profile.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        needsProfileReload = true;
    }

    /**
     * Receives every tap forwarded by the binder's listeners and dispatches by id. Most cases log
     * an EventTracker event and then open a screen through ActivityRouter.
     */
    @OnClick({R.id.layout_profile, R.id.tv_my_balance, R.id.rt_friend_count, R.id.rt_attention_count,
            R.id.rt_fans_count, R.id.v_bind_phone, R.id.v_header_hint, R.id.tv_my_diamond, R.id.tv_my_voucher,
            R.id.tv_my_income, R.id.tv_baobao_receive_record, R.id.tv_baobao_setting, R.id.tv_baobao_invite,
            R.id.tv_qchat_push_setting, R.id.v_order, R.id.v_vip_level, R.id.v_apply_baobao, R.id.v_mine_integral,
            R.id.v_mine_gift, R.id.v_contribute, R.id.v_mine_video, R.id.v_mine_dynamic, R.id.v_mine_family, R.id.iv_to_active_vip, R.id.iv_setting,
            R.id.v_mine_chatroom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_profile:
                EventTracker.onEvent(getActivity(), "My_ModifyData");
                ActivityRouter.openModifyProfile(getActivity());
                break;
            case R.id.tv_my_balance:
                EventTracker.onEvent(getActivity(), "My_AccountBalance");
                ActivityRouter.openMeWallet(getActivity());
                break;
            case R.id.rt_friend_count:
                EventTracker.onEvent(getContext(), "FriendsClick");
                ActivityRouter.openMyContactList(getContext());
                break;
            case R.id.rt_attention_count:
                EventTracker.onEvent(getContext(), "ConcernClick");
                // Friend, attention and fan counts open the same contact list. They differ only in
                // whether setFromExtra is called first and with which value: none, 1 or 2.
                ActivityRouter.setFromExtra(true, 1);
                ActivityRouter.openMyContactList(getContext());
                break;
            case R.id.rt_fans_count:
                EventTracker.onEvent(getContext(), "FollowClick");
                ActivityRouter.setFromExtra(true, 2);
                ActivityRouter.openMyContactList(getContext());
                break;
            case R.id.v_bind_phone:
                // 绑定手机号
                ActivityRouter.setFromExtra(true, 2);
                ActivityRouter.openBindPhone(getActivity());
                break;
            case R.id.v_header_hint:
                mVHeaderHint.setVisibility(View.GONE);
                break;
            case R.id.tv_my_diamond:
                EventTracker.onEvent(getContext(), "Me_Diamond");
                ActivityRouter.openMyDiamond(getActivity());
                break;
            case R.id.tv_my_voucher:
                EventTracker.onEvent(getActivity(), "Coupon");
                ActivityRouter.openVouchers(getActivity());
                break;
            case R.id.tv_my_income:
                EventTracker.onEvent(getActivity(), "MY_MyIncome");
                ActivityRouter.openMineIncome(getActivity());
                break;
            case R.id.tv_baobao_receive_record:
                EventTracker.onEvent(getActivity(), "GiveMeOrder_Information");
                ActivityRouter.openMeReceiveOrder(getActivity());
                break;
            case R.id.tv_baobao_setting:
                EventTracker.onEvent(getActivity(), "ServiceSetting");
                ActivityRouter.openMyOrderSetting(getActivity());
                break;
            case R.id.tv_baobao_invite:
                ActivityRouter.openInvitationFriend(getActivity());
                break;
            case R.id.tv_qchat_push_setting:
                ActivityRouter.openQChatPushSetting(getContext(),qchatButtonParam);
                break;

            case R.id.v_order:
                EventTracker.onEvent(getActivity(), "OrdersCentre");
                // Passes 1 when mVOrder reports unread state 0 and 0 for any other state.
                ActivityRouter.setFromExtra(true, mVOrder.getShowUreadState() == 0? 1:0);
                ActivityRouter.openMakeOrderRecord(getActivity());
                break;
            case R.id.v_vip_level: {
                EventTracker.onEvent(getContext(), "MY_MyRank_Click");
                ActivityRouter.openMineVipLevel(getActivity());
                break;
            }
            case R.id.v_apply_baobao:
                EventTracker.onEvent(getActivity(), "BecomeBaby");
                ActivityRouter.openAttestationSkillList(getActivity());
                break;
            case R.id.v_mine_integral: {
                ActivityRouter.openScoreCenter(getActivity(), 1);
                break;
            }
            case R.id.v_mine_gift:
                // 我的礼物
                ActivityRouter.openMineRedEnvelope(getContext(),0);
                break;
            case R.id.v_contribute:
                EventTracker.onEvent(getActivity(), "ContributionRanking");
                ActivityRouter.openMineHotList(getActivity());
                break;
            case R.id.v_mine_video: {
                EventTracker.onEvent(getActivity(), "MY_MyVideo_Click");
                ActivityRouter.openMineVideoList(getActivity());
                break;
            }
            case R.id.v_mine_dynamic:
                EventTracker.onEvent(getContext(), "My_MyDynamic");
                ActivityRouter.openMineDynamicList(getActivity());
                break;
            case R.id.v_mine_family:
                String familyUrl = "https://webapp.vendor.example/family/managerFamily";
                ActivityRouter.openHtmlWebViewWithMethod(getActivity(),familyUrl,"","POST");
                break;
            case R.id.iv_to_active_vip:
                String url="http://web.vendor.example/callhtml/gohtmlnoid/agreement/lightvip";
                EventTracker.onEvent(getContext(), "LightVIPClick");
                ActivityRouter.openHtmlWebView(getActivity(),url,"如何点亮VIP");
                // Hiding the button and setting the flag stops the scroll listener from showing it
                // again, until updateVipLevel clears the flag for a level above 1000.
                mIvActiveVip.setVisibility(View.GONE);
                activeVipClicked = true;
                break;
            case R.id.iv_setting:
                EventTracker.onEvent(getActivity(), "My_SetUp");
                ActivityRouter.openSetting(getActivity());
                break;
        }
    }


    /**
     * Showing the fragment through show/hide does not call onResume, so becoming visible repeats
     * onResume's refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // 刷新头像
            refreshHeader();
            // Requests the counters again; the result arrives through showAppInit.
            presenter.loadAppInit();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the head picture and voucher dot from AppSession and reloads the
        // counters.
        refreshHeader();
        presenter.loadAppInit();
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
    public void showEmpty() {
        // 空数据
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * 显示用户信息
     *
     * @param object
     */
    @Override
    public void showData(Object object) {
        // The instanceof test already rejects null, so the object != null check changes no result.
        if (object != null && object instanceof RespLogin) {
            RespLogin respLogin = (RespLogin) object;
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(respLogin.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
            mTvNickName.setText(respLogin.nickName);
            mTvToolbarNick.setText(respLogin.nickName);
            mTvSexAndAge.setSexAndAge(respLogin.sex, respLogin.age);
            updateVipLevel(respLogin.costLevel);
            
            // 设置id
            mTvPersonIdShow.setFrom(1);
            mTvPersonIdShow.bindId(respLogin.identityId, respLogin.idNoLevel, R.color.item_describe_text_color);
            // 设置认证标签
            if (TextUtils.equals(respLogin.isVeritified, "1")) {
                llAttestation.setVisibility(View.VISIBLE);
            } else {
                llAttestation.setVisibility(View.GONE);
            }
            // 显示收入前3的用户
            if (!CollectionUtils.isEmpty(AppSession.getLogin().incomeTop3)) {
                mLayoutIncomeTop.setVisibility(View.VISIBLE);

                // Iterates from the last entry to the first, so lower ranks are added first and
                // the first-ranked avatar, added last, is drawn on top where they overlap. With
                // three entries, positions 2, 1 and 0 get start margins of 40dp, 20dp and 0, and
                // the 26dp avatars overlap by 6dp.
                for (int i = 0; i < AppSession.getLogin().incomeTop3.size(); i++) {
                    int position = AppSession.getLogin().incomeTop3.size() - 1 - i;// 反序
                    RespLogin.IncomeTopEntity topEntity = AppSession.getLogin().incomeTop3.get(position);

                    CircleImageView circleImageView = new CircleImageView(getContext());
                    int width = ViewUtils.dipToPx(getContext(), 26);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);

                    // Only positions 0 to 2 get a setBorderColor call; later entries keep whatever
                    // border the view starts with.
                    if (position == 0) {
                        // 金色边框
                        circleImageView.setBorderColor(Color.parseColor("#F7AC01"));
                    } else if (position == 1) {
                        // 银色边框
                        circleImageView.setBorderColor(Color.parseColor("#C8C9C9"));
                    } else if (position == 2) {
                        // 铜色边框
                        circleImageView.setBorderColor(Color.parseColor("#B56214"));
                    }

                    circleImageView.setBorderWidth(ViewUtils.dipToPx(getContext(), 1));
                    // The start margin grows 20dp per position, which sets the horizontal place of
                    // each avatar inside the relative layout.
                    layoutParams.setMarginStart(position * ViewUtils.dipToPx(getContext(), 20));
                    // 显示头像到viwe
                    imageLoader.displayImage(ImageUrlUtils.getSizedUrl(topEntity.headImg, ImageSize.SIZE_100), circleImageView, ImageOptions.getSmallHeadOptions());
                    mLayoutIncomeTop.addView(circleImageView, layoutParams);
                }
            } else {
                mLayoutIncomeTop.setVisibility(View.GONE);
            }

            //聊天室
            updateChatroomEntry(respLogin);

            //我的家族

            if (TextUtils.isEmpty(respLogin.familyId)) {
                mVMineFamily.setVisibility(View.GONE);
            } else {
                mVMineFamily.setVisibility(View.VISIBLE);
                // familyManager "1" picks the managed-family text and icon; any other value picks
                // the plain family ones. The row is only shown when familyId is neither null nor
                // empty, since TextUtils.isEmpty covers both.
                if (TextUtils.equals(respLogin.familyManager, "1")) {
                    //说明用户时家族管理
                    mVMineFamily.setText("我管理的家族");
                    mVMineFamily.setSrc(R.mipmap.icon_mine_mange_family);
                } else {
                    mVMineFamily.setText("我的家族");
                    mVMineFamily.setSrc(R.mipmap.icon_mine_family);
                }
            }
        }
    }

    /**
     * The label depends only on whether roomId is empty. This also runs after notice type 17
     * replaces the room fields.
     */
    private void updateChatroomEntry(RespLogin respLogin) {
        if (!TextUtils.isEmpty(respLogin.roomId)) {
            // 已经有聊天室了
            mVMineChatroom.setText("开启我的聊天室");
        } else {
            mVMineChatroom.setText("创建我的聊天室");
        }
    }

    /**
     * The parsed value decides the activate-VIP button. Above 1000 it shows the button and clears
     * activeVipClicked so the scroll listener may show it again; 1000 or less hides it and sets
     * the flag so the listener keeps it hidden. An empty or "0" level also resets the icon to 0
     * before that.
     */
    private void updateVipLevel(String costLevel) {
        int vipValue = mTvVipLevel.parseVipLevel(costLevel);
        if (TextUtils.isEmpty(costLevel) || TextUtils.equals(costLevel, "0")) {
            mTvVipLevel.setVipIcon(0);
        }
        if (vipValue>1000){
            mIvActiveVip.setVisibility(View.VISIBLE);
            activeVipClicked=false;
        }else {
            mIvActiveVip.setVisibility(View.GONE);
            activeVipClicked=true;
        }
    }

    /**
     * 收到更新用户信息
     *
     * @param eventModifyProfile
     */
    @Subscribe
    public void onEventMainThread(EventModifyProfile eventModifyProfile) {
        // Each profile-edit type updates only its own part of the header. For nicknames the self
        // info is cached again whatever the review status.
        switch (eventModifyProfile.type) {
            case NICK:
                if (!TextUtils.equals(eventModifyProfile.state.modifyNickNameStatus, "2")) {// 修改非审核失败
                    // 显示新的昵称
                    mTvNickName.setText(eventModifyProfile.content);
                    mTvToolbarNick.setText(eventModifyProfile.content);
                }
                // 更新到用户信息缓存中
                UserInfoCache.getInstance().cacheSelfInfo();
                break;
            case HEADER:
                // Logs the event first, and the header hint is hidden in every case. The new
                // picture is shown unless the status is "2" or "3".
                EventTracker.onEvent(getActivity(),"Remind_EditProfileHead_Close");
                if (!TextUtils.equals(eventModifyProfile.state.modifyHeadImgStatus, "2")
                        && !TextUtils.equals(eventModifyProfile.state.modifyHeadImgStatus, "3")) {// 修改非审核失败
                    imageLoader.displayImage(ImageUrlUtils.getSizedUrl(eventModifyProfile.state.headImg, ImageSize.SIZE_200), mIvHeadView);
                }
                UserInfoCache.getInstance().cacheSelfInfo();
                mVHeaderHint.setVisibility(View.GONE);
                break;
            // Takes the age from the event but the sex from AppSession. Sex "1" or "2" picks the
            // matching background; any other value hides the label.
            case AGE:
                // 显示年龄
                if (TextUtils.equals(AppSession.getLogin().sex, "1")) {
                    mTvSexAndAge.setText(String.valueOf(eventModifyProfile.age));
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_male);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(AppSession.getLogin().sex, "2")) {
                    mTvSexAndAge.setText(String.valueOf(eventModifyProfile.age));
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_female);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else {
                    mTvSexAndAge.setVisibility(View.GONE);
                }
                break;
            // Reads the new sex from AppSession rather than from the event, so the session must
            // already hold the new value when this event arrives.
            case SEX:
                if (TextUtils.equals(AppSession.getLogin().sex, "1")) {
                    // 更新到用户信息缓存中
                    UserInfoCache.getInstance().cacheSelfInfo();
                    mTvSexAndAge.setSexAndAge("1", AppSession.getLogin().age);
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_male);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(AppSession.getLogin().sex, "2")) {
                    // 更新到用户信息缓存中
                    UserInfoCache.getInstance().cacheSelfInfo();
                    mTvSexAndAge.setSexAndAge("2", AppSession.getLogin().age);
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_female);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else {
                    mTvSexAndAge.setVisibility(View.GONE);
                }
                break;
            case IS_BIND_PHONE:
                // 隐藏提示
                mVBindPhone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 收到代金券消息
     *
     * @param eventVoucher
     */
    @Subscribe
    public void onEventMainThread(EventVoucher eventVoucher) {
        // 刷新头像
        refreshHeader();

        // This handler can only show the baby section and the attestation label; it never hides
        // either.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            mLlMineBaby.setVisibility(View.VISIBLE);
        }

        // 显示实名认证
        if (TextUtils.equals(AppSession.getVerifiedState(), "1")) {
            llAttestation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收到系统推送消息
     *
     * @param eventSystemNoticeMsg
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        // The identity check matches only the exact object this handler reposted below. The marker
        // is then cleared, so the next notice is processed even if its content is the same.
        if (eventSystemNoticeMsg == mRepostedNotice) {
            mRepostedNotice = null;
            return;
        }
        // Type 8 shows the dot for any voucherShow of 0 or more and hides it only for negative
        // values.
        if (TextUtils.equals(eventSystemNoticeMsg.msgType, "8")) {// 有券消息
            if (eventSystemNoticeMsg.msgEntity.voucherShow >= 0) {
                mVRedDot.setVisibility(View.VISIBLE);
            } else {
                mVRedDot.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "15")) {// 有好友接受邀请消息

            if (eventSystemNoticeMsg.msgEntity.invitationSuccess > 0) {
                mInvitationRedDot.setVisibility(View.VISIBLE);
            } else {
                mInvitationRedDot.setVisibility(View.GONE);
            }
            // The counter is zeroed before reposting, so the other subscribers receive this same
            // object with invitationSuccess 0. The copy that returns here is dropped by the marker
            // check; type 16 below does the same with invitationRechage.
            eventSystemNoticeMsg.msgEntity.invitationSuccess=0;
            mRepostedNotice = eventSystemNoticeMsg;
            EventBus.getDefault().post(eventSystemNoticeMsg);
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "16")) {// 邀请佣金

            if (eventSystemNoticeMsg.msgEntity.invitationRechage > 0) {
                mVIncomeRedDot.setVisibility(View.VISIBLE);
            } else {
                mVIncomeRedDot.setVisibility(View.GONE);
            }

            eventSystemNoticeMsg.msgEntity.invitationRechage=0;
            mRepostedNotice = eventSystemNoticeMsg;
            EventBus.getDefault().post(eventSystemNoticeMsg);

        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "12")) {// 等级提升
            // The new level is written into the shared login record before redrawing, so
            // updateVipLevel and later readers of AppSession see the same value.
            AppSession.getLogin().costLevel = eventSystemNoticeMsg.msgEntity.curCostLevel;
            updateVipLevel(AppSession.getLogin().costLevel);
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "17")) {// 房间信息改变
            // The room fields are copied into the login record, and only the chatroom label is
            // redrawn here.
            AppSession.getLogin().roomId = eventSystemNoticeMsg.msgEntity.roomId;
            AppSession.getLogin().roomName = eventSystemNoticeMsg.msgEntity.roomName;
            AppSession.getLogin().roomAnnouncement = eventSystemNoticeMsg.msgEntity.roomAnnouncement;
            AppSession.getLogin().roomExt = eventSystemNoticeMsg.msgEntity.roomExt;
            AppSession.getLogin().roomType = eventSystemNoticeMsg.msgEntity.roomType;
            AppSession.getLogin().costList = eventSystemNoticeMsg.msgEntity.costList;
            updateChatroomEntry(AppSession.getLogin());
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "18")) {// 有未读视频信息
            // Types 18 and 20 show an unread marker only for a positive count and clear it
            // otherwise.
            mVMineVideo.setShowUnread(eventSystemNoticeMsg.msgEntity.msgVideo > 0);
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "20")) {// 有未读订单信息
            mVOrder.setShowUnread(eventSystemNoticeMsg.msgEntity.msgOrder > 0);
        } else if (TextUtils.equals(eventSystemNoticeMsg.msgType, "30")) {
            // 修改用户信息的审核
            // 如果为空，说明没有更新
            if (eventSystemNoticeMsg.msgEntity != null) {
                // Nickname, picture and description results are handled independently, and an
                // empty status leaves that field unchanged. Both nickname outcomes update the
                // session, both name views and the cache, taking modifyNickName for "1" and
                // oldNickName for "2".
                SystemNoticeMsgEntity systemNoticeMsgEntity = eventSystemNoticeMsg.msgEntity;
                if (!TextUtils.isEmpty(systemNoticeMsgEntity.modifyNickNameStatus)) {
                    if (TextUtils.equals(systemNoticeMsgEntity.modifyNickNameStatus, "1")) {// 审核通过
                        String nick = systemNoticeMsgEntity.modifyNickName;
                        AppSession.getLogin().nickName = nick;
                        mTvNickName.setText(nick);
                        mTvToolbarNick.setText(nick);
                        // 更新到用户信息缓存中
                        UserInfoCache.getInstance().cacheSelfInfo();
                    } else if (TextUtils.equals(systemNoticeMsgEntity.modifyNickNameStatus, "2")) {// 审核不通过
                        String nick = systemNoticeMsgEntity.oldNickName;
                        AppSession.getLogin().nickName = nick;
                        mTvNickName.setText(nick);
                        mTvToolbarNick.setText(nick);
                        // 更新到用户信息缓存中
                        UserInfoCache.getInstance().cacheSelfInfo();
                    }
                }

                if (!TextUtils.isEmpty(systemNoticeMsgEntity.modifyHeadImgStatus)) {
                    if (TextUtils.equals(systemNoticeMsgEntity.modifyHeadImgStatus, "1")) {// 修改成功
                        String image = systemNoticeMsgEntity.modifyHeadImg;
                        AppSession.getLogin().headImg = image;
                        // Only status "1" changes the picture here, and it builds the URL with
                        // getUploadedSizedUrl instead of getSizedUrl.
                        imageLoader.displayImage(ImageUrlUtils.getUploadedSizedUrl(image, ImageSize.SIZE_200), mIvHeadView);
                        // 更新到用户信息缓存中
                        UserInfoCache.getInstance().cacheSelfInfo();
                    }
                }

                // The description is only stored in the session; no view here shows it. Status "1"
                // or "2" takes modifyDescr, and any other non-empty status takes oldDescr.
                if (!TextUtils.isEmpty(systemNoticeMsgEntity.modifyDescrStatus)) {
                    String descr;
                    if (TextUtils.equals(systemNoticeMsgEntity.modifyDescrStatus, "2")) {
                        descr = systemNoticeMsgEntity.modifyDescr;
                    } else if (TextUtils.equals(systemNoticeMsgEntity.modifyDescrStatus, "1")) {// 修改成功
                        descr = systemNoticeMsgEntity.modifyDescr;
                    } else {
                        descr = systemNoticeMsgEntity.oldDescr;
                    }
                    AppSession.getLogin().descr = descr;
                }
            }
        }
    }

    /**
     * 红包领取更新收益
     *
     * @param eventReceiveRedEnvelope
     */
    @Subscribe
    public void onEventMainThread(EventReceiveRedEnvelope eventReceiveRedEnvelope) {
        // 更新红包信息到收益
        MsgAttachment msgAttachment = eventReceiveRedEnvelope.messages.get(0).getAttachment();
        // Only the first message's attachment is read, so the event must carry at least one
        // message. Diamond amounts go through Integer.valueOf, which throws NumberFormatException
        // for a string such as "1.5", and are added to diamondIncome. Other amounts go through
        // Double.valueOf and CommonUtils.yuanToFen before being added to income.
        if (msgAttachment instanceof MoneyAttachment) {
            MoneyAttachment moneyAttachment = (MoneyAttachment) msgAttachment;
            String receivedMoneyYuan = moneyAttachment.getReceivedMoneyYuan();

            if (moneyAttachment.isDiamond()) {// 钻石
                AppSession.setDiamondIncome(Integer.valueOf(receivedMoneyYuan).intValue() + AppSession.getLogin().diamondIncome);
            } else {
                AppSession.setIncome(CommonUtils.yuanToFen(Double.valueOf(receivedMoneyYuan).doubleValue()) + AppSession.getLogin().income);
            }
        } else if (msgAttachment instanceof ScoreAttachment) {
        }
    }

    /**
     * Does nothing without a login record. The voucher dot is only ever hidden here, when
     * voucherCount is 0, and never shown.
     */
    private void refreshHeader() {
        if (AppSession.getLogin() != null) {
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(AppSession.getHeadImg(), ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
            // 显示代金券

            if (AppSession.getLogin().voucherCount == 0) {
                mVRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each counter text is the count, a newline and a label, and the color and size 14 spans cover
     * only the count. For an attentionCount of "128", characters 0 to 3 are styled and the label
     * keeps the default look.
     */
    @Override
    public void showAppInit(RespAppInit respAppInit) {
        mRtAttentionCount.setText(respAppInit.attentionCount + "\n关注");
        mRtAttentionCount.setColorSpan(0, respAppInit.attentionCount.length(), getResources().getColor(R.color.item_title_text_color));
        mRtAttentionCount.setSizeSpan(0, respAppInit.attentionCount.length(), 14);

        mRtFansCount.setText(respAppInit.fansCount + "\n粉丝");
        mRtFansCount.setColorSpan(0, respAppInit.fansCount.length(), getResources().getColor(R.color.item_title_text_color));
        mRtFansCount.setSizeSpan(0, respAppInit.fansCount.length(), 14);

        mRtFriendCount.setText(respAppInit.friendCount + "\n好友");
        mRtFriendCount.setColorSpan(0, respAppInit.friendCount.length(), getResources().getColor(R.color.item_title_text_color));
        mRtFriendCount.setSizeSpan(0, respAppInit.friendCount.length(), 14);

        //日常任务
        mMineIntegral.setValueText(respAppInit.taskMsg);

        //授权服务开关
        if (TextUtils.equals(respAppInit.authService10001,"1")) {
            // An authService10001 of "1" shows the push-setting entry and stores "1" under
            // USER_AUTHSOUNDSERVICE. Any other value, null included, makes the entry INVISIBLE and
            // stores "2".
            mTvQChatPushSetting.setVisibility(View.VISIBLE);
            prefs.putString("USER_AUTHSOUNDSERVICE","1");

        } else {
            mTvQChatPushSetting.setVisibility(View.INVISIBLE);
            prefs.putString("USER_AUTHSOUNDSERVICE","2");
        }

        // Read when tv_qchat_push_setting is tapped, and overwritten by every response.
        qchatButtonParam = respAppInit.btnService10001;
    }

}
