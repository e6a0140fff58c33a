/*
 * Slide-up popup that shows a chat-room user's profile card and the actions allowed on that user's
 * seat. show stores the seat, seat type and profile data, inflates and binds a fresh layout,
 * registers with EventBus, and then fills the views. seatType decides which groups are visible:
 * type 1 shows the seat-control row, and the other types show the service list instead. Every
 * button action goes back to the caller through MenuDetailsListener, with a string tag set on the
 * clicked view. Follow-state events arriving over EventBus update the attention button until
 * dismiss unregisters the popup.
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
import com.elnedex.yuebaobao.ui.view.FriendsSeatView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.MaxHeightListView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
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
 * 好友头像弹窗
 */
public class FriendSeatPopupWindow extends BaseSlidePopWindow implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_sex_and_age)
    SexAndAgeView mTvSexAndAge;
    @Bind(R.id.iv_vip_level)
    VipLevelView mIvVipLevel;
    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;
    @Bind(R.id.lv)
    MaxHeightListView mLv;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.ll_open_microphone)
    ImageTextView mLlOpenMicrophone;
    @Bind(R.id.ll_visitors)
    LinearLayout mLlVisitors;
    @Bind(R.id.v_pay_divider)
    View mVPayDivider;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.ll_outer)
    RelativeLayout mLlOuter;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.tv_user_sign)
    TextView mTvUserSign;
    @Bind(R.id.ll_skill)
    LinearLayout mLlSkill;
    @Bind(R.id.v_attention_divider)
    View mVAttentionDivider;
    @Bind(R.id.ll_close_microphone)
    ImageTextView mLlCloseMicrophone;
    @Bind(R.id.ll_close_room)
    ImageTextView mLlCloseRoom;
    @Bind(R.id.ll_seat_state)
    ImageTextView mLlCloseSeat;
    @Bind(R.id.tv_name)
    ImageTextView mTvName;
    @Bind(R.id.tv_person_id_show)
    PersonIdView mTvPersonIdShow;
    @Bind(R.id.tv_attention_count)
    RichTextView mTvAttentionCount;
    @Bind(R.id.tv_fans_count)
    RichTextView mTvFansCount;
    @Bind(R.id.ll_count)
    LinearLayout mLlCount;
    /**
     * Compared with 0, 1 and 3 in fillData and onClick; any other value takes the same path as 0.
     */
    private int seatType;
    /**
     * Only created when the user has at least one service, which is also the only case where
     * onItemClick is registered.
     */
    private ChatInfoSkillAdapter skillAdapter;
    private RespChatInfo chatInfo;
    /**
     * Passed to ActivityRouter.openSkillShow to identify which screen opened it.
     */
    public String tag = "FriendSeatPopupWindow";
    private String targetUserId;
    private MenuDetailsListener menuListener;
    /**
     * Local copy of the mic state, read from the seat view in fillData and flipped on each
     * mic-button click.
     */
    private boolean micOpen;
    private FriendsSeatView seatView;

    public FriendSeatPopupWindow(Context context) {
        super(context);
        // Stores the context on the inherited field, which later feeds the inflater, the event
        // tracker and the image sizing.
        this.context = context;
    }

    public void setMenuListener(MenuDetailsListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    protected View createMenuView() {
        // Returns null because the content view is built in initContentView, which show calls.
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes chatInfo.allServices, since the adapter was built from that list.
        RespChatInfo.AllServicesBean item = skillAdapter.getItem(position);
        EventTracker.trackEvent(context, "ChatRoom_Compere_Type");

        ActivityRouter.openSkillShow(context, item.serviceId, item.userId, tag);

    }

    /**
     * Builds a fresh layout on every call, so skill icons added by an earlier show are thrown away
     * with the old views instead of piling up; initContentView must run before fillData because
     * fillData writes into the bound fields.
     */
    public void show(FriendsSeatView seat, int type, RespChatInfo chatInfo) {
        seatType = type;
        seatView = seat;
        this.chatInfo = chatInfo;
        initContentView();
        fillData();
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState eventPop) {
        if (eventPop != null) {
            mTvAttention.setVisibility(View.VISIBLE);
            mVAttentionDivider.setVisibility(View.VISIBLE);
            // A value of "1" means already followed: the button reads 已关注 and is disabled. Any
            // other value, including null, enables 加关注.
            if (TextUtils.equals(eventPop.isAttention, "1")) {
                mTvAttention.setText("已关注");
                mTvAttention.setEnabled(false);
            } else {
                mTvAttention.setText("加关注");
                mTvAttention.setEnabled(true);
            }
        }
    }


    private void initContentView() {
        inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so it takes its root layout params from the
        // popup window it is placed in.
        View view = inflater.inflate(R.layout.pop_chat_serviceinfo, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);//设置菜单的View
        setupWindow();
        // The check stops a second show from registering twice; dismiss unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tapping the outer container dismisses the popup, so it works as the tap-outside area.
        mLlOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void fillData() {
        targetUserId = chatInfo.userId;
        String nickName = chatInfo.nickName;

        mTvName.setText(nickName);
        mTvPersonIdShow.setFrom(3);
        // 3 is passed to setFrom as it stands.
        mTvPersonIdShow.bindId(chatInfo.identityId, chatInfo.idNoLevel, R.color.item_describe_text_color);
        mTvPersonIdShow.setTextSize(10);

        // A non-empty roomId adds a chat-room icon to the name; 0 clears any image.
        if (!TextUtils.isEmpty(chatInfo.roomId)) {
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

        mTvSexAndAge.setSexAndAge(chatInfo.sex, chatInfo.age);
        mIvVipLevel.setVipLevel(chatInfo.costLevel);

        // The count comes first so the span below can colour it. For example, fansCount "12" gives
        // "12\n 粉丝", and the span 0..2 covers exactly "12". Both counts must be non-null because
        // their length() is taken.
        mTvFansCount.setText(chatInfo.fansCount + "\n 粉丝");
        mTvAttentionCount.setText(chatInfo.attentionCount + "\n 关注");

        mTvFansCount.setColorSpan(0, chatInfo.fansCount.length(), context.getResources().getColor(R.color.item_title_text_color));
        mTvAttentionCount.setColorSpan(0, chatInfo.attentionCount.length(), context.getResources().getColor(R.color.item_title_text_color));

        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(chatInfo.headImg, ImageSize.SIZE_200), mIvHeadView);

        // Each service adds a 15dp square icon with a 3dp right margin to the skill row, in list
        // order.
        if (chatInfo.allServices.size() > 0) {
            for (RespChatInfo.AllServicesBean item : chatInfo.allServices) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dipToPx(context, 15), ViewUtils.dipToPx(context, 15));
                ImageLoader instance = ImageLoader.getInstance();
                instance.displayImage(ImageUrlUtils.getImageUrl(item.service_icon, ImageSize.SIZE_ORIGINAL), iv);
                layoutParams.setMargins(0, 0, ViewUtils.dipToPx(context, 3), 0);
                iv.setLayoutParams(layoutParams);
                mLlSkill.addView(iv);
            }

        }


        // Type 1 shows the seat-control row and reads the mic and lock state from seatView, so
        // seatView must be non-null for this type; the service list and counts are left as
        // inflated. Type 3 also hides pay and its divider and shows the info button.
        if (seatType == 1) {
            mLlVisitors.setVisibility(View.VISIBLE);
            micOpen = seatView.getmCurrent().isEnabled();
            updateMicButton(micOpen);
            updateSeatButton(seatView.isLockedSeat());
        } else if (seatType == 0) {
            mLlVisitors.setVisibility(View.GONE);
            updateServiceView();
        } else if (seatType == 3) {
            mLlVisitors.setVisibility(View.GONE);
            mTvPay.setVisibility(View.GONE);
            mVPayDivider.setVisibility(View.GONE);
            updateServiceView();

            mTvInfo.setVisibility(View.VISIBLE);
        } else {
            mLlVisitors.setVisibility(View.GONE);
            updateServiceView();

        }

        // Runs last, so its result overrides the attention visibility that updateServiceView may
        // have set to GONE.
        updateAttentionButton();

    }

    private void updateAttentionButton() {
        // Shown only when the logged-in user or the shown user has service flag "1", and never on
        // the viewer's own card.
        if (TextUtils.equals(AppSession.getLogin().isService, "1") || TextUtils.equals(chatInfo.serviceState, "1")) {
            if (!TextUtils.equals(AppSession.getUserId(), chatInfo.userId)) {
                mTvAttention.setVisibility(View.VISIBLE);
                mVAttentionDivider.setVisibility(View.VISIBLE);
                if (TextUtils.equals(chatInfo.isAttention, "1")) {
                    mTvAttention.setText("已关注");
                    mTvAttention.setEnabled(false);
                } else {
                    mTvAttention.setText("加关注");
                    mTvAttention.setEnabled(true);
                }
            } else {
                mTvAttention.setVisibility(View.GONE);
                mVAttentionDivider.setVisibility(View.GONE);
            }
        } else {
            mTvAttention.setVisibility(View.GONE);
            mVAttentionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * With no services the list is hidden, and info and attention are hidden too unless
     * serviceState is "1". Attention can still reappear through updateAttentionButton when the
     * logged-in user's isService is "1".
     */
    private void updateServiceView() {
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
            // Caps the service list at 150dp; longer lists scroll inside it.
            mLv.setListViewHeight(ViewUtils.dipToPx(context, 150));
            mLv.setOnItemClickListener(this);
        }
    }

    /**
     * This receives isLockedSeat(): true means the seat is closed, so the button offers to reopen
     * it.
     */
    private void updateSeatButton(boolean open) {
        if (open) {
            mLlCloseSeat.setImage(R.drawable.selector_seat_open);
            mLlCloseSeat.setText("解封座位");
        } else {
            mLlCloseSeat.setImage(R.drawable.selector_seat_close);
            mLlCloseSeat.setText("封闭座位");
        }
    }

    private void updateMicButton(boolean microphone) {
        // The button offers the opposite of the current state: a closed mic shows 开麦, an open one
        // shows 禁麦.
        if (!microphone) {
            mLlOpenMicrophone.setImage(R.drawable.selector_mic_open);
            mLlOpenMicrophone.setText("开麦");
        } else {
            mLlOpenMicrophone.setImage(R.drawable.selector_no_microphone);
            mLlOpenMicrophone.setText("禁麦");
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_attention, R.id.tv_pay, R.id.tv_info, R.id.ll_open_microphone, R.id.ll_close_room,
            R.id.ll_close_microphone, R.id.ll_seat_state})
    public void onClick(View view) {

        // Every case except iv_close writes a string tag on the clicked view before calling
        // menuListener, which tells the actions apart by that tag; menuListener must be set before
        // any of these buttons is tapped.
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

                // Dismisses first, then records a different tracking event for seat type 1 than
                // for the other types.
                dismiss();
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
            case R.id.ll_open_microphone:
                // Toggles locally and on the seat view, then notifies the listener and refreshes
                // the button; unlike the other actions the popup stays open. For example, micOpen
                // true leads to the tag MENU_CLOSE_MIC, micOpen false, and the button back to 开麦.
                if (micOpen) {
                    micOpen = false;
                    seatView.getmCurrent().setEnabled(false);
                    ToastUtils.showToast("关闭成功");
                    view.setTag("MENU_CLOSE_MIC");
                } else {
                    micOpen = true;
                    ToastUtils.showToast("开启成功");
                    seatView.getmCurrent().setEnabled(true);
                    view.setTag("MENU_OPEN_MIC");
                }
                menuListener.menuDetails(view);
                updateMicButton(micOpen);
                break;
            case R.id.ll_close_room:
                dismiss();
                view.setTag("MENU_CLOSE_ROOM");
                menuListener.menuDetails(view);
                break;
            case R.id.ll_close_microphone:
                dismiss();
                view.setTag("MENU_KICK_MIC");
                menuListener.menuDetails(view);
                break;
            case R.id.ll_seat_state:
                dismiss();
                // The same tag is sent whether the seat is currently locked or open.
                view.setTag("MENU_CLOSE_SEAT");
                menuListener.menuDetails(view);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Pairs with the registration in initContentView, so a dismissed popup stops receiving
        // follow-state events.
        EventBus.getDefault().unregister(this);
    }


    public interface MenuDetailsListener {
        void menuDetails(View view);
    }
}
