/*
 * Shows a sliding popup with a chat-room user's profile and the actions that apply to their seat.
 * showSeat must be called for anything to appear: it stores the seat view, seat type and profile,
 * inflates and binds the layout, registers for EventBus, then fills the views, with seatType
 * choosing which controls are shown. Most button clicks tag the clicked view with an action string
 * and pass it to the OnMenuClickListener, which performs the action; the mic toggle also flips the
 * seat view's current state directly. Attention events from EventBus refresh the follow button
 * while the popup is open, and dismiss unregisters it.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends;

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
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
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
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatSeatInfoPopWindow extends BaseSlidePopWindow {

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
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.ll_visitors)
    LinearLayout mLlVisitors;
    @Bind(R.id.ll_open_microphone)
    ImageTextView mLlOpenMicrophone;
    @Bind(R.id.ll_close_room)
    ImageTextView mLlCloseRoom;
    @Bind(R.id.ll_close_microphone)
    ImageTextView mLlCloseMicrophone;
    @Bind(R.id.ll_seat_state)
    ImageTextView mLlCloseSeat;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.v_attention_divider)
    View mVAttentionDivider;
    @Bind(R.id.v_pay_divider)
    View mVPayDivider;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_user_sign)
    TextView mTvUserSign;
    @Bind(R.id.ll_skill)
    LinearLayout mLlSkill;
    @Bind(R.id.ll_outer)
    RelativeLayout mLlOuter;
    @Bind(R.id.tv_person_id_show)
    PersonIdView mTvPersonIdShow;
    @Bind(R.id.tv_fans_count)
    RichTextView mTvFansCount;
    @Bind(R.id.tv_attention_count)
    RichTextView mTvAttentionCount;
    @Bind(R.id.ll_count)
    LinearLayout mLlCount;
    /**
     * Mic state of the seat shown; read from the seat view in bindData for seat type 1 and flipped
     * by each mic click.
     */
    private boolean microphoneOpen;
    /**
     * Selects the layout variant in bindData and the tracking event names in onClick; 1, 0 and 3
     * have their own branches, any other value takes the default branch.
     */
    private int seatType;
    private ChatInfoSkillAdapter skillAdapter;
    private SeatView seatView;
    private RespChatInfo chatInfo;
    /**
     * Passed as the source when a skill row opens its detail page.
     */
    public String sourceTag = "FriendSeatPopupWindow";
    private String userId; //被操作者
    /**
     * Receives every menu action except the plain close button; it must be set before any other
     * button is tapped, because onClick calls it without a check.
     */
    private OnMenuClickListener menuListener;

    /**
     * The context is stored on the base class's field, which initContentView and bindData use for
     * inflating, sizing and tracking.
     */
    public ChatSeatInfoPopWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setMenuListener(OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    /**
     * Each call inflates a fresh layout and rebinds every field, so the popup can be reused for
     * another seat; the three values must be stored first because bindData reads them.
     */
    public void showSeat(SeatView seatView, int seatType, RespChatInfo chatInfo) {
        this.seatType = seatType;
        this.seatView = seatView;
        this.chatInfo = chatInfo;
        initContentView();
        bindData();
    }

    /**
     * Unlike updateAttentionButton, this always makes the follow button and its divider visible
     * and only switches between the followed state (disabled) and the follow state (enabled) based
     * on isAttention being "1".
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        if (state == null) {
            return;
        }
        mTvAttention.setVisibility(View.VISIBLE);
        mVAttentionDivider.setVisibility(View.VISIBLE);
        if (TextUtils.equals(state.isAttention, "1")) {
            mTvAttention.setText("已关注");
            mTvAttention.setEnabled(false);
        } else {
            mTvAttention.setText("加关注");
            mTvAttention.setEnabled(true);
        }
    }

    @Override
    protected View createMenuView() {
        return null;
    }

    private void initContentView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_chat_serviceinfo, null, false);
        // Fills the @Bind fields from the new view; bindData relies on this having run.
        ButterKnife.bind(this, view);

        setContentView(view);
        setupWindow();
        // The guard keeps a second showSeat from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Tapping the outer area closes the popup, so dismiss also unregisters the event
        // subscriber.
        mLlOuter.setOnClickListener(view1 -> dismiss());
    }


    /**
     * Copies chatInfo into the views and then decides which sections are visible. The attention
     * button is set last, so its visibility here overrides any hiding done earlier in
     * updateServiceList.
     */
    private void bindData() {

        userId = chatInfo.userId;

        String nickName = chatInfo.nickName;
        mTvName.setText(nickName);
        mTvPersonIdShow.setFrom(3);
        mTvPersonIdShow.bindId(chatInfo.identityId, chatInfo.idNoLevel, R.color.item_describe_text_color);
        mTvPersonIdShow.setTextSize(10.0F);
        //判断主播
        if (!TextUtils.isEmpty(chatInfo.roomId)) {
            // A non-empty roomId adds the room icon next to the name; otherwise 0 is passed so no
            // icon from an earlier bind remains.
            mTvName.setImage(R.mipmap.icon_is_chat_room_receiver);
        } else {
            mTvName.setImage(0);
        }

        if (TextUtils.equals(chatInfo.isVeritified, "1")) {
            mLlAttestation.setVisibility(View.VISIBLE);
        } else {
            mLlAttestation.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(chatInfo.descr)) {
            mTvUserSign.setVisibility(View.GONE);
        } else {
            mTvUserSign.setVisibility(View.VISIBLE);
            mTvUserSign.setText(chatInfo.descr);
        }

        //性别，年龄
        mTvSexAndAge.setSexAndAge(chatInfo.sex, chatInfo.age);
        //会员类型
        mIvVipLevel.setVipLevel(chatInfo.costLevel);
        // The count comes first, then a newline and a fixed label; fansCount is used directly, so
        // it must not be null.
        mTvFansCount.setText(chatInfo.fansCount + "\n \u7C89\u4E1D");
        mTvAttentionCount.setText(chatInfo.attentionCount + "\n \u5173\u6CE8");
        // Only the number is recoloured: for fansCount "128" the span covers characters 0 to 3,
        // leaving the label after the newline in the default colour.
        mTvFansCount.setSpanColor(0, chatInfo.fansCount.length(), context.getResources().getColor(R.color.item_title_text_color));
        mTvAttentionCount.setSpanColor(0, chatInfo.attentionCount.length(), context.getResources().getColor(R.color.item_title_text_color));

        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(chatInfo.headImg, ImageSize.SIZE_200), mIvHeadView);

        // Adds one 15dp square icon per service, 3dp apart, to the skill row. The row belongs to
        // the layout inflated in this showSeat call, so icons from an earlier call do not pile up.
        if (chatInfo.allServices.size() > 0) {
            for (RespChatInfo.AllServicesBean bean : chatInfo.allServices) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dipToPx(context, 15),
                        ViewUtils.dipToPx(context, 15));
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(bean.service_icon, ImageSize.SIZE_ORIGINAL), imageView);
                layoutParams.setMargins(0, 0, ViewUtils.dipToPx(context, 3), 0);
                imageView.setLayoutParams(layoutParams);
                mLlSkill.addView(imageView);
            }
        }

        // Type 1 shows the visitor controls and reads mic and lock state from the seat view; type
        // 3 hides the gift button and its divider and forces the info button visible after
        // updateServiceList may have hidden it; 0 and other values only hide the visitor controls
        // and fill the service list.
        switch (seatType) {
            case 1:
                mLlVisitors.setVisibility(View.VISIBLE);
                // The popup keeps its own copy of the mic state, taken from the seat view's
                // current state, so the first click toggles from what the seat really shows.
                microphoneOpen = seatView.getmCurrent().isEnabled();
                updateMicButton(microphoneOpen);
                updateSeatButton(seatView.isLocked());
                break;
            case 0:
                mLlVisitors.setVisibility(View.GONE);
                updateServiceList();
                break;
            case 3:
                mLlVisitors.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mVPayDivider.setVisibility(View.GONE);
                updateServiceList();
                mTvInfo.setVisibility(View.VISIBLE);
                break;
            default:
                mLlVisitors.setVisibility(View.GONE);
                updateServiceList();
                break;
        }

        updateAttentionButton();
    }

    /**
     * 动态改变是否可以关注按钮
     */
    private void updateAttentionButton() {
        // The follow button is hidden when neither the logged-in user is a service provider nor
        // the target's serviceState is "1", or when the target is the logged-in user. For example,
        // a viewer with isService "0" looking at another user with serviceState "1" sees it.
        if (!(TextUtils.equals(AppSession.getLogin().isService, "1") || TextUtils.equals(chatInfo.serviceState, "1")) || TextUtils
                .equals(AppSession.getUserId(), chatInfo.userId)) {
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

    private void updateServiceList() {
        mLlCount.setVisibility(View.VISIBLE);
        // An empty service list hides the service section, and unless the target's serviceState is
        // "1" also hides the info and follow buttons; bindData may show the follow button again
        // afterwards.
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
            // Caps the service list at 150dp so a long list scrolls inside the popup.
            mLv.setListViewHeight(ViewUtils.dipToPx(context, 150));

            // Opens the detail page for the tapped service using that row's own serviceId and
            // userId.
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RespChatInfo.AllServicesBean bean = (RespChatInfo.AllServicesBean) skillAdapter.getItem
                            (position);
                    EventTracker.onEvent(context, "ChatRoom_Compere_Type");
                    ActivityRouter.openSkillShow(context, bean.serviceId, bean.userId, sourceTag);
                }
            });
        }
    }

    /**
     * closed comes from seatView.isLocked(): a locked seat offers the unlock action, an open one
     * offers the lock action.
     */
    private void updateSeatButton(boolean closed) {
        if (closed) {
            mLlCloseSeat.setImage(R.drawable.selector_seat_open);
            mLlCloseSeat.setText("解封座位");
        } else {
            mLlCloseSeat.setImage(R.drawable.selector_seat_close);
            mLlCloseSeat.setText("封闭座位");
        }
    }

    /**
     * The button shows the opposite of the current state: with the mic off it offers turning it
     * on, with the mic on it offers muting.
     */
    private void updateMicButton(boolean open) {
        if (!open) {
            mLlOpenMicrophone.setImage(R.drawable.selector_mic_open);
            mLlOpenMicrophone.setText("开麦");
        } else {
            mLlOpenMicrophone.setImage(R.drawable.selector_no_microphone);
            mLlOpenMicrophone.setText("禁麦");
        }
    }

    /**
     * Each action string is set as the view's tag before menuListener.menuDetails is called, so
     * the listener reads the tag to know which action to perform.
     */
    @OnClick({R.id.iv_close, R.id.tv_attention, R.id.tv_pay, R.id.tv_info, R.id.ll_open_microphone, R.id.ll_close_room, R.id.ll_close_microphone, R.id.ll_seat_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention://加关注
                EventTracker.onEvent(context, "ChatRoom_Compere_Follow");
                v.setTag("MENU_ATTENTION");
                menuListener.menuDetails(v);
                break;
            case R.id.ll_open_microphone://开麦
                // The toggle flips the local flag and the seat view first, then tells the listener
                // which way it went: a mic that was on sends MENU_CLOSE_MIC. The button is redrawn
                // last from the new state.
                if (microphoneOpen) {
                    microphoneOpen = false;
                    seatView.getmCurrent().setEnabled(false);
                    ToastUtils.show("关闭成功");
                    v.setTag("MENU_CLOSE_MIC");
                } else {
                    microphoneOpen = true;
                    ToastUtils.show("开启成功");
                    seatView.getmCurrent().setEnabled(true);
                    v.setTag("MENU_OPEN_MIC");
                }
                menuListener.menuDetails(v);
                updateMicButton(microphoneOpen);
                break;
            // The popup is dismissed before the listener is told, so whatever the listener opens
            // next is not covered by it.
            case R.id.ll_close_room://离开聊天室
                dismiss();
                v.setTag("MENU_CLOSE_ROOM");
                menuListener.menuDetails(v);
                break;
            case R.id.ll_close_microphone://踢麦
                dismiss();
                v.setTag("MENU_KICK_MIC");
                menuListener.menuDetails(v);

                break;
            case R.id.ll_seat_state://封座位
                dismiss();
                v.setTag("MENU_CLOSE_SEAT");
                menuListener.menuDetails(v);

                break;
            case R.id.tv_pay://送礼
                dismiss();
                // Seat type 1 logs the compere gift event; every other type logs the seat gift
                // event.
                if (seatType == 1) {
                    EventTracker.onEvent(context, "ChatRoom_Compere_Gift");
                } else {
                    EventTracker.onEvent(context, "ChatRoom_Seat_Gift");
                }
                v.setTag("MENU_PAY");
                menuListener.menuDetails(v);
                break;
            // The plain close only dismisses and does not notify the listener.
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.tv_info://资料
                dismiss();
                if (seatType == 1) {
                    EventTracker.onEvent(context, "ChatRoom_Compere_Type_Babydata");
                } else {
                    EventTracker.onEvent(context, "ChatRoom_Seat");
                }
                v.setTag("MENU_INFO");
                menuListener.menuDetails(v);
                break;
        }
    }

    public interface OnMenuClickListener {
        void menuDetails(View v);
    }

    /**
     * Every dismissal, including taps on the outer area and the menu actions, unregisters from
     * EventBus, so attention events stop reaching views that are no longer shown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
