/*
 * Builds and fills a slide-up card for the user in a chat-room seat and turns taps on it into menu
 * actions for a caller-supplied listener. show stores the seat view, seat type and chat info.
 * initView then inflates and binds the layout, sets it as content and registers with EventBus, and
 * fillData writes the profile fields and picks the controls by seat type. onClick tags the tapped
 * view with an action name and hands it to the MenuDetailsListener. An EventAttentionState event
 * refreshes the follow button, and dismiss ends the EventBus subscription.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.MaxHeightListView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.SeatView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ChatInfoSkillAdapter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播座位哪的menu
 */
public class MasterSeatPopupWindow extends BaseSlidePopWindow {

    private String userId;
    /**
     * Mirrors whether the seat view's current element is enabled. fillData reads it for seat type
     * 1, and each microphone tap flips it.
     */
    private boolean micOpen;
    /**
     * Type 1 shows the visitor controls for the seat. Type 3 hides paying and shows the info item.
     * Type 0 and any other value show the service list only.
     */
    private int seatType;
    private SeatView seatView;
    /**
     * Passed to ActivityRouter.openSkillShow as the caller tag when a skill row is tapped.
     */
    public String pageTag = "FriendSeatPopupWindow";
    private RespChatInfo chatInfo;
    private ChatInfoSkillAdapter skillAdapter;

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;

    @Bind(R.id.tv_name)
    ImageTextView mTvName;

    @Bind(R.id.tv_sex_and_age)
    SexAndAgeView mTvSexAndAge;

    @Bind(R.id.iv_vip_level)
    VipLevelView mIvVipLevel;

    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;

    @Bind(R.id.lv)
    MaxHeightListView mLv;
    @Bind(R.id.tv_person_id_show)
    PersonIdView mTvPersonIdShow;
    @Bind(R.id.ll_outer)
    RelativeLayout mLlOuter;
    @Bind(R.id.ll_count)
    LinearLayout mLlCount;
    @Bind(R.id.ll_close_microphone)
    ImageTextView mLlCloseMicrophone;
    @Bind(R.id.ll_close_room)
    ImageTextView mLlCloseRoom;
    @Bind(R.id.ll_seat_state)
    ImageTextView mLlCloseSeat;
    @Bind(R.id.ll_open_microphone)
    ImageTextView mLlOpenMicrophone;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.ll_skill)
    LinearLayout mLlSkill;
    @Bind(R.id.ll_visitors)
    LinearLayout mLlVisitors;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.tv_attention_count)
    RichTextView mTvAttentionCount;
    @Bind(R.id.tv_fans_count)
    RichTextView mTvFansCount;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_user_sign)
    TextView mTvUserSign;
    @Bind(R.id.v_attention_divider)
    View mVAttentionDivider;
    @Bind(R.id.v_pay_divider)
    View mVPayDivider;

    public MasterSeatPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns null because this window builds its content itself in initView, which inflates its
     * own layout and calls setContentView and setupWindow.
     */
    @Override
    protected View createMenuView() {
        return null;
    }

    /**
     * Runs on every show, so each call inflates a fresh layout and rebinds all fields to it.
     */
    private void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_chat_serviceinfo, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setupWindow();
        // Registering a subscriber that is already registered is an error in EventBus. The check
        // covers show running again before dismiss has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tapping the outer layout goes through this class's dismiss, which also unregisters from
        // EventBus.
        mLlOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Needs chatInfo, seatType and seatView set by show, and views bound by initView.
     * chatInfo.allServices, fansCount and attentionCount are read without null checks, so they
     * must be present.
     */
    private void fillData() {
        userId = chatInfo.userId;
        String name = chatInfo.nickName;
        mTvName.setText(name);
        mTvPersonIdShow.setFrom(3);
        mTvPersonIdShow.bindId(chatInfo.identityId, chatInfo.idNoLevel, R.color.item_describe_text_color);
        mTvPersonIdShow.setTextSize(10);
        // A non-empty roomId sets the chat-room image on the name view; otherwise 0 is passed.
        if (!TextUtils.isEmpty(chatInfo.roomId)) {
            mTvName.setImage(R.mipmap.icon_is_chat_room_receiver);
        } else {
            mTvName.setImage(0);
        }
        // Only the exact string "1" counts as verified. Null, empty or any other value hides the
        // badge.
        if (TextUtils.equals(chatInfo.isVeritified, "1")) {
            mLlAttestation.setVisibility(View.VISIBLE);
        } else {
            mLlAttestation.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(chatInfo.descr)) {
            mTvUserSign.setVisibility(View.GONE);
        } else {
            mTvUserSign.setVisibility(View.VISIBLE);
            mTvUserSign.setText(chatInfo.descr);
        }
        mTvSexAndAge.setSexAndAge(chatInfo.sex, chatInfo.age);
        mIvVipLevel.setVipLevel(chatInfo.costLevel);

        // The count comes first in the text, so its characters start at index 0. For example,
        // fansCount "12" gives "12\n 粉丝", and the span 0..2 colors just "12" with the title color.
        mTvFansCount.setText(chatInfo.fansCount + "\n 粉丝");
        mTvAttentionCount.setText(chatInfo.attentionCount + "\n 关注");

        //设置不同的颜色
        mTvFansCount.setSpanColor(0, chatInfo.fansCount.length(),
                context.getResources().getColor(R.color.item_title_text_color));
        mTvAttentionCount.setSpanColor(0, chatInfo.attentionCount.length(),
                context.getResources().getColor(R.color.item_title_text_color));


        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(chatInfo.headImg, ImageSize.SIZE_200), mIvHeadView);
        // Adds one 15dp by 15dp icon per service, with a 3dp right margin. Icons are appended, so
        // mLlSkill starts empty only because initView inflated a fresh layout.
        if (chatInfo.allServices.size() > 0) {
            for (RespChatInfo.AllServicesBean bean : chatInfo.allServices) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dipToPx(context, 15), ViewUtils.dipToPx(context, 15));
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(bean.service_icon, ImageSize.SIZE_ORIGINAL), imageView);
                layoutParams.setMargins(0, 0, ViewUtils.dipToPx(context, 3), 0);
                imageView.setLayoutParams(layoutParams);
                mLlSkill.addView(imageView);
            }
        }
        // Seat type 1 reads the microphone state from the seat view's current element and the lock
        // state from isLocked, so both buttons start out matching the seat.
        if (seatType == 1) {
            mLlVisitors.setVisibility(View.VISIBLE);
            micOpen = seatView.getmCurrent().isEnabled();
            updateMicButton(micOpen);
            updateSeatButton(seatView.isLocked());
        } else if (seatType == 0) {
            mLlVisitors.setVisibility(View.GONE);
            setupServiceList();
        } else if (seatType == 3) {
            mLlVisitors.setVisibility(View.GONE);
            mTvPay.setVisibility(View.GONE);
            mVPayDivider.setVisibility(View.GONE);
            setupServiceList();
            mTvInfo.setVisibility(View.VISIBLE);
        } else {
            mLlVisitors.setVisibility(View.GONE);
            setupServiceList();
        }
        // Runs last, so its choice of follow-button visibility overrides any hiding done in
        // setupServiceList.
        updateAttentionButton();
    }

    /**
     * 更新关注按钮的显示
     */
    private void updateAttentionButton() {
        // The follow button shows when either the logged-in user's isService or this user's
        // serviceState equals "1"; with neither, it is hidden along with its divider. When shown,
        // isAttention "1" gives a disabled already-followed label, and anything else an enabled
        // follow action.
        if (!TextUtils.equals(AppSession.getLogin().isService, "1") && !TextUtils.equals(chatInfo.serviceState, "1")) {
            mTvAttention.setVisibility(View.GONE);
            mVAttentionDivider.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
            mVAttentionDivider.setVisibility(View.VISIBLE);
            if (TextUtils.equals(chatInfo.isAttention, "1")) {
                mTvAttention.setText("已关注");
                mTvAttention.setEnabled(false);
            } else {
                mTvAttention.setText("加关注");
                mTvAttention.setEnabled(true);
            }
        }
    }

    //处理技能列表的显示逻辑
    private void setupServiceList() {
        // With no services, the service block is hidden, and unless serviceState is "1" the info
        // and follow items are hidden too. With services, the list gets a ChatInfoSkillAdapter and
        // a row tap opens that skill's page.
        mLlCount.setVisibility(View.VISIBLE);
        if (chatInfo.allServices.size() == 0) {
            mLlService.setVisibility(View.GONE);
            if (!TextUtils.equals(chatInfo.serviceState, "1")) {
                mTvInfo.setVisibility(View.GONE);
                mTvAttention.setVisibility(View.GONE);
            }
        } else {
            mLlService.setVisibility(View.VISIBLE);
            skillAdapter = new ChatInfoSkillAdapter(context, chatInfo.allServices);
            mLv.setAdapter(skillAdapter);
            // Sets the list height to 150dp through the MaxHeightListView setter.
            mLv.setListViewHeight(ViewUtils.dipToPx(context, 150));
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item is cast to AllServicesBean, and its serviceId and userId
                    // choose the skill page to open.
                    RespChatInfo.AllServicesBean item = (RespChatInfo.AllServicesBean) skillAdapter.getItem(position);
                    EventTracker.trackEvent(context, "ChatRoom_Compere_Type");
                    ActivityRouter.openSkillShow(context, item.serviceId, item.userId, pageTag);
                }
            });
        }
    }

    /**
     * Shows the follow button and divider whatever the seat type. It then sets the label and
     * enabled state from isAttention, as updateAttentionButton does; a null event changes nothing.
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttentionState) {
        if (eventAttentionState != null) {
            mTvAttention.setVisibility(View.VISIBLE);
            mVAttentionDivider.setVisibility(View.VISIBLE);
            if (TextUtils.equals(eventAttentionState.isAttention, "1")) {
                mTvAttention.setText("已关注");
                mTvAttention.setEnabled(false);
            } else {
                mTvAttention.setText("加关注");
                mTvAttention.setEnabled(true);
            }
        }
    }

    /**
     * 更新座位状态
     *
     * @param isLocked 是否已封闭
     */
    private void updateSeatButton(boolean isLocked) {
        // A locked seat gets the unlock image and label and an open seat the lock ones, so the
        // button names the action a tap would take.
        if (isLocked) {//已经关闭该座位
            mLlCloseSeat.setImage(R.drawable.selector_seat_open);
            mLlCloseSeat.setText("解封座位");
        } else {//未关闭该座位
            mLlCloseSeat.setImage(R.drawable.selector_seat_close);
            mLlCloseSeat.setText("封闭座位");
        }
    }

    /**
     * 更新麦克风开启状态
     *
     * @param open 是否开启
     */
    private void updateMicButton(boolean open) {
        // Shows the open-mic image when the microphone is off and the no-microphone image when it
        // is on, so the button offers the opposite of the current state.
        if (!open) {
            mLlOpenMicrophone.setImage(R.drawable.selector_mic_open);
            mLlOpenMicrophone.setText("开麦");
        } else {
            mLlOpenMicrophone.setImage(R.drawable.selector_no_microphone);
            mLlOpenMicrophone.setText("禁麦");
        }
    }

    public void setMenuListener(MenuDetailsListener menuListener) {
        this.menuListener = menuListener;
    }

    private MenuDetailsListener menuListener;

    /**
     * The three fields must be set before initView and fillData, which read them. Calling show
     * again replaces them and rebuilds the content.
     */
    public void show(SeatView seatView, int type, RespChatInfo chatInfo) {
        this.seatType = type;
        this.seatView = seatView;
        this.chatInfo = chatInfo;
        initView();
        fillData();
    }

    /**
     * Every action except close sets a string tag on the tapped view and passes it to
     * menuListener, so setMenuListener must be called before any of those taps. Follow and the
     * microphone toggle keep the window open; the others dismiss first.
     */
    @OnClick({R.id.iv_close, R.id.tv_attention, R.id.tv_pay, R.id.tv_info,
            R.id.ll_open_microphone, R.id.ll_close_room, R.id.ll_close_microphone, R.id.ll_seat_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_attention:
                EventTracker.trackEvent(context, "ChatRoom_Compere_Follow");
                view.setTag("MENU_ATTENTION");
                menuListener.menuDetails(view);
                break;
            case R.id.tv_pay:
                dismiss();
                // Seat type 1 and other seats are tracked under different event names, but the tag
                // sent is the same.
                if (seatType == 1) {
                    EventTracker.trackEvent(context, "ChatRoom_Compere_Gift");
                } else {
                    EventTracker.trackEvent(context, "ChatRoom_Seat_Gift");
                }
                view.setTag("MENU_PAY");
                menuListener.menuDetails(view);
                break;
            case R.id.tv_info:
                dismiss();
                if (seatType == 1) {
                    EventTracker.trackEvent(context, "ChatRoom_Compere_Type_Babydata");
                } else {
                    EventTracker.trackEvent(context, "ChatRoom_Seat");
                }
                view.setTag("MENU_INFO");
                menuListener.menuDetails(view);
                break;

            // Flips micOpen, applies it to the seat view's current element, shows a toast, and
            // tags the view with the close or open action before notifying the listener. The
            // button is then redrawn from the new value.
            case R.id.ll_open_microphone://麦

                if (micOpen) {//关闭麦克风
                    micOpen = !micOpen;
                    seatView.getmCurrent().setEnabled(micOpen);
                    ToastUtils.showToast("关闭成功");
                    view.setTag("MENU_CLOSE_MIC");
                } else {//开启麦克风
                    micOpen = !micOpen;
                    ToastUtils.showToast("开启成功");
                    seatView.getmCurrent().setEnabled(micOpen);
                    view.setTag("MENU_OPEN_MIC");
                }
                menuListener.menuDetails(view);
                updateMicButton(micOpen);
                break;
            case R.id.ll_close_room://关闭房间
                dismiss();
                view.setTag("MENU_CLOSE_ROOM");
                menuListener.menuDetails(view);
                break;
            case R.id.ll_close_microphone://下麦
                dismiss();
                view.setTag("MENU_KICK_MIC");
                menuListener.menuDetails(view);
                break;
            case R.id.ll_seat_state://座位状态
                dismiss();
                view.setTag("MENU_CLOSE_SEAT");
                menuListener.menuDetails(view);
                break;
        }
    }

    /**
     * The close button, the outer tap and most actions close through here, which ends the EventBus
     * subscription made in initView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the tapped view, whose tag names the action, such as MENU_PAY or MENU_OPEN_MIC.
     */
    public interface MenuDetailsListener {
        void menuDetails(View view);
    }
}
