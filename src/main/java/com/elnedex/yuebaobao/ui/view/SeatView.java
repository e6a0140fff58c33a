/*
 * A chat-room seat avatar. It inflates layout_seat_view, binds child views with ButterKnife and
 * sizes the avatar area, nick text and ripple from XML attributes. Seat state lives in
 * currentSeat: state 1 with a non-empty account counts as occupied, state 2 is locked, and other
 * states show the add image. bindSeat, resetSeat and setSeatStatus replace that state.
 * updateRippleVolume drives the speaking ripple from per-account volumes. showEmoji plays an asset
 * GIF and posts a task on handler to hide it.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 聊天室座位头像控件
 */
public class SeatView extends RelativeLayout {

    @Bind(R.id.v_ripple_view)
    RippleView mVRippleView;

    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;

    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;

    @Bind(R.id.layout_ripple_out)
    RelativeLayout mLayoutRippleOut;

    @Bind(R.id.iv_head_view_tag)
    ImageView mIvHeadViewTag;

    @Bind(R.id.iv_chat_room_receiver)
    ImageView mIvChatRoomReceiver;

    @Bind(R.id.v_seat_emoji)
    GifImageView mVSeatEmoji;

    /**
     * These values are read in pixels by readAttributes and applied once in initView.
     */
    private float nickTextSize, rippleRadius;

    private int rippleColor, seatSize;

    /**
     * null until something sets it; getmCurrent and createEmptySeat fill it with a state-0
     * CallInfo.
     */
    private CallInfo currentSeat;

    /**
     * 用于延时隐藏表情
     */
    private Handler handler = new Handler(Looper.myLooper());

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    public SeatView(Context context) {
        this(context, null);
    }

    /**
     * Styleable indices: 0 is seat size, 1 is ripple radius, 2 is nick text size and 3 is ripple
     * colour. Missing attributes fall back to the dimens resources and to opaque white.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
        rippleRadius = ta.getDimension(1, getResources().getDimension(R.dimen.rippleRadius));
        seatSize = (int) ta.getDimension(0, getResources().getDimension(R.dimen.chat_room_seat_size));
        nickTextSize = ta.getDimension(2, getResources().getDimension(R.dimen.base_edit_text));
        rippleColor = ta.getColor(3, 0xffffffff);
        ta.recycle();
    }

    private void initView() {
        inflate(getContext(), getLayoutId(), this);
        ButterKnife.bind(this);
        //头像部分的控件尺寸
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutRippleOut.getLayoutParams();
        // The cast assumes the ripple container's parent in layout_seat_view is a LinearLayout;
        // width and height both set to seatSize make the avatar square.
        layoutParams.width = seatSize;
        layoutParams.height = seatSize;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLayoutRippleOut.setLayoutParams(layoutParams);
        // getDimension has already converted to pixels, so the size is applied as PX to avoid
        // scaling it twice.
        mTvNickName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nickTextSize);
        mVRippleView.setRippleRadius(rippleRadius);
        mVRippleView.setRippleColor(rippleColor);
        setDefaultHeadImage();
    }

    private int getLayoutId() {
        return R.layout.layout_seat_view;
    }

    /**
     * info must not be null. A non-empty nick is shown as the nick text, and a non-empty head
     * image is used to build the 200-size avatar URL.
     */
    public void bindSeat(CallInfo info) {
        // An empty nick leaves the previous nick text in place. With no head image, setSeatStatus
        // runs createEmptySeat, which replaces currentSeat with a fresh CallInfo and clears the
        // nick, so the passed info is not kept.
        currentSeat = info;
        if (!TextUtils.isEmpty(info.getNick())) {
            mTvNickName.setText(info.getNick());
        }

        if (!TextUtils.isEmpty(info.getHeadImg())) {
            //有用户信息将其显示出来
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(info.getHeadImg(), ImageSize.SIZE_200)
                    , mIvHeadView, ImageOptions.getAvatarOptions());
        } else {
            setSeatStatus(info.getSeatState());
        }
    }

    /**
     * Goes back to an unoccupied state-0 seat with the add image and no ripple.
     */
    public void resetSeat() {
        createEmptySeat();
        setDefaultHeadImage();
        mVRippleView.stop();
    }

    /**
     * Replaces the seat with a new state-0 CallInfo that has no account, so isSeatEmpty returns
     * true afterwards.
     */
    private void createEmptySeat() {
        currentSeat = null;
        currentSeat = new CallInfo();
        currentSeat.setSeatState(0);
        mTvNickName.setText("");
    }

    public void setDefaultHeadImage() {
        //空闲
        mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
    }

    public void setEmptyState() {
        mIvHeadView.setImageResource(R.mipmap.bg_chat_room_seat);
        mVRippleView.stop();
    }

    /**
     * The argument is a seat state, not an index: 2 shows the locked image and any other value
     * shows the add image. The stored seat has no account, so setSeatStatus(1) still reports the
     * seat as empty.
     */
    public void setSeatStatus(int seatIndex) {
        createEmptySeat();
        currentSeat.setSeatState(seatIndex);
        if (seatIndex == 2) {
            //已锁定
            mIvHeadView.setImageResource(R.mipmap.bg_chat_room_seat_locked);
        } else {
            //空闲
            mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
        }
        mVRippleView.stop();
    }

    /**
     * The seat is occupied only when the state is 1 and the account is non-empty; a missing seat,
     * any other state or a blank account all count as empty.
     */
    public boolean isSeatEmpty() {
        return currentSeat == null || currentSeat.getSeatState() != 1 || TextUtils.isEmpty(currentSeat.getAccount());
    }

    /**
     * Only the labels "1", "2" and "4" show the tag; any other value, including null, hides it.
     */
    public void setTagVisible(String tagLabel) {
        if (TextUtils.equals(tagLabel, "1")
                || TextUtils.equals(tagLabel, "2")
                || TextUtils.equals(tagLabel, "4")) {
            mIvHeadViewTag.setVisibility(View.VISIBLE);
        } else {
            mIvHeadViewTag.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为锁定状态
     */
    public boolean isLocked() {
        return currentSeat != null && currentSeat.getSeatState() == 2;
    }

    /**
     * Never returns null: creates a state-0 seat on demand and keeps it.
     */
    public CallInfo getmCurrent() {
        if (currentSeat == null) {
            currentSeat = new CallInfo();
            currentSeat.setSeatState(0);
        }
        return currentSeat;
    }

    /**
     * A seat without an account stops the ripple at once. A null or empty map asks for a delayed
     * stop. Otherwise the ripple runs only when this account's volume is above 160: {acc: 200}
     * starts it, while {acc: 100} or a missing entry schedules a stop.
     */
    public void updateRippleVolume(Map<String, Integer> stringIntegerMap, int volumes) {
        if (null == currentSeat || TextUtils.isEmpty(currentSeat.getAccount())) {
            mVRippleView.stop();
            return;
        }

        if (stringIntegerMap == null || stringIntegerMap.isEmpty()) {
            mVRippleView.scheduleStop();
            return;
        }

        Integer mVolume = stringIntegerMap.get(currentSeat.getAccount());
        if (mVolume != null && mVolume > 160) {
            mVRippleView.start();
        } else {
            mVRippleView.scheduleStop();
        }
    }

    public void setRippleRadius(int radius) {
        mVRippleView.setRippleRadius(radius);
    }

    /**
     * Does nothing without an account; otherwise it mutes or unmutes that account's remote audio
     * in the AV chat.
     */
    public void muteAudio(boolean isMute) {
        if (currentSeat == null || TextUtils.isEmpty(currentSeat.getAccount())) {
            return;
        }
        AVChatManager.getInstance().muteRemoteAudio(currentSeat.getAccount(), isMute);
    }

    public void stopRipple() {
        mVRippleView.stop();
    }


    public void showReceiver() {
        mIvChatRoomReceiver.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the last hide task posted, so that showEmoji can cancel it before showing another
     * emoji.
     */
    private Runnable hideEmojiTask;

    public void showEmoji(final String url, final int usedCredit) {
        // While an emoji is still showing, its pending hide is cancelled so the new one gets its
        // full display time.
        if (mVSeatEmoji.getVisibility() == View.VISIBLE) {
            //出现过则要，立马清除前一个的清理任务
            handler.removeCallbacks(hideEmojiTask);
        }

        try {
            //需要动画播放的礼物
            String filePath = "chat_room_gif/gif_" + url + ".gif";
            pl.droidsonroids.gif.GifDrawable gifDrawable = new pl.droidsonroids.gif.GifDrawable(getContext().getAssets(), filePath);
            gifDrawable.setLoopCount(65535);
            mVSeatEmoji.setImageDrawable(gifDrawable);
            mVSeatEmoji.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // For these four ids the GIF is swapped for a result icon after 1 s and hidden at 2.5 s;
        // other emojis hide at 1.5 s. The swap is posted on ViewUtils' main handler, so
        // removeCallbacks on handler does not cancel it.
        if (TextUtils.equals(url, "2_2")
                || TextUtils.equals(url, "2_1")
                || TextUtils.equals(url, "1_11")
                || TextUtils.equals(url, "1_12")) {
            //显示图片竞猜结果
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVSeatEmoji.setImageResource(ViewUtils.getGameResultIcon(url, usedCredit));
                }
            }, 1000);//过了1秒钟以后再显示为图片

            //添加自动消失的消息队列
            postDelayedDismissTask(2500);
        } else {
            //添加自动消失的消息队列
            postDelayedDismissTask(1500);
        }
    }

    /**
     * The new runnable is stored in hideEmojiTask as it is posted, so that hideEmojiTask always
     * names the most recent hide task.
     */
    private void postDelayedDismissTask(int delay) {
        handler.postDelayed(hideEmojiTask = new Runnable() {
            @Override
            public void run() {
                mVSeatEmoji.setVisibility(GONE);
            }
        }, delay);
    }
}
