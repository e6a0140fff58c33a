/*
 * Shows one seat of a chat room: an avatar inside a ripple animation, a charm amount, a cap badge,
 * a choice heart with an index, and a looping GIF emoji overlay. The constructor reads size and
 * ripple attributes, inflates the layout and binds its views, then shows the empty-seat image. The
 * seat's data lives in seatInfo, which bindSeat, setSeatState, clearSeat and getmCurrent replace
 * or create. The charm, cap and choice methods check it through isEmptySeat first. A seat counts
 * as occupied only with state 1 and a non-empty account, and state 2 marks it locked.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftUtils;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FriendsSeatView extends RelativeLayout {


    @Bind(R.id.v_ripple_view)
    RippleView mVRippleView;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.layout_ripple_out)
    RelativeLayout mLayoutRippleOut;
    @Bind(R.id.tv_charm_value)
    TextView mTvCharmValue;
    @Bind(R.id.ll_charm)
    LinearLayout mLlCharm;
    @Bind(R.id.rl_no_choose)
    RelativeLayout mRlNoChoose;
    @Bind(R.id.tv_choose_index)
    TextView mTvChooseIndex;
    @Bind(R.id.rl_choose_state)
    RelativeLayout mRlChooseState;
    @Bind(R.id.iv_cap)
    ImageView mIvCap;
    @Bind(R.id.v_seat_emoji)
    GifImageView mVSeatEmoji;
    @Bind(R.id.iv_choose)
    ImageView mIvChoose;

    private float rippleRadius;
    private int rippleColor;
    private int seatSize;
    /**
     * Tied to the looper of the thread that constructs the view, so delayed emoji hide tasks run
     * on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The last hide task posted by playEmoji, kept so that a new emoji can cancel it.
     */
    private Runnable hideEmojiTask;

    /**
     * Null until first set. isEmptySeat treats null as empty, and getmCurrent creates a seat on
     * demand.
     */
    private CallInfo seatInfo;


    public FriendsSeatView(Context context) {
        this(context, null);
    }

    public FriendsSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The attribute values are read by index from the FriendsSeatView styleable. Each falls
        // back to a dimension resource, or to white for the colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FriendsSeatView);
        rippleRadius = a.getDimension(1, getResources().getDimension(R.dimen.rippleRadius));
        seatSize = (int) a.getDimension(0, getResources().getDimension(R.dimen.chat_room_seat_size));
        rippleColor = a.getColor(3, 0xFFFFFFFF);
        a.recycle();
    }

    private void initView() {
        inflate(getContext(), getLayoutId(), this);
        // Binding must follow the inflate, since the bound views only exist once the layout has
        // been added to this view.
        ButterKnife.bind(this);
        // The cast requires the ripple container's parent in the layout to be a FrameLayout. The
        // container is made a square of seatSize, centred horizontally.
        FrameLayout.LayoutParams mIvHeadViewParams = (FrameLayout.LayoutParams) mLayoutRippleOut.getLayoutParams();
        mIvHeadViewParams.width = seatSize;
        mIvHeadViewParams.height = seatSize;
        mIvHeadViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLayoutRippleOut.setLayoutParams(mIvHeadViewParams);
        mVRippleView.setRippleColor(rippleColor);
        mVRippleView.setRippleRadius(rippleRadius);
        showEmptySeat();
    }

    public void bindSeat(CallInfo seat) {
        // When there is no head image, setSeatState shows the add or locked image. It also
        // replaces the seat just stored with a new CallInfo carrying only the state.
        seatInfo = seat;
        if (!TextUtils.isEmpty(seat.getHeadImg())) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getHeadImageUrl(seat.getHeadImg(), ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        } else {
            setSeatState(seat.getSeatState());
        }
    }

    /**
     * Returns the seat to an unused state 0, with the add image shown and the ripple stopped.
     */
    public void clearSeat() {
        resetSeat();
        showEmptySeat();
        mVRippleView.stop();
    }

    private void resetSeat() {
        seatInfo = null;
        seatInfo = new CallInfo();
        seatInfo.setSeatState(0);
    }


    public void showEmptySeat() {
        mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
    }


    /**
     * @param seatState 未使用座位或锁住的座位
     */
    public void setSeatState(int seatState) {
        // Always starts from a fresh seat, so any account held before is dropped. State 2 shows
        // the locked image, any other value shows the add image, and the ripple stops in both
        // cases.
        resetSeat();
        seatInfo.setSeatState(seatState);
        if (seatState == 2) {
            mIvHeadView.setImageResource(R.mipmap.bg_chat_room_seat_locked);
        } else {
            mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
        }
        mVRippleView.stop();
    }


    /**
     * True when no seat is stored, its state is not 1, or it has no account. For example, a locked
     * seat with state 2 is also empty here.
     */
    public boolean isEmptySeat() {
        return (seatInfo == null) || (seatInfo.getSeatState() != 1) || TextUtils.isEmpty(seatInfo.getAccount());
    }

    public boolean isLockedSeat() {
        return seatInfo != null && seatInfo.getSeatState() == 2;
    }

    /**
     * Never returns null: creates an unused seat with state 0 when none is stored.
     */
    public CallInfo getmCurrent() {
        if (null == seatInfo) {
            seatInfo = new CallInfo();
            seatInfo.setSeatState(0);
        }
        return seatInfo;
    }


    /**
     * Drives the ripple from a map of account to charm. A charm of 200 starts it, while 160 or a
     * missing entry only schedules a stop.
     */
    public void updateRippleByCharm(Map<String, Integer> charmMap, int charmThreshold) {
        // 非空座位开启涟漪动画
        if (seatInfo == null || TextUtils.isEmpty(seatInfo.getAccount())) {
            mVRippleView.stop();
            return;
        }

        //待计算魅力值数据为空, 一定时间后停止涟漪动画
        if (charmMap == null || charmMap.isEmpty()) {
            mVRippleView.scheduleStop();
            return;
        }

        //从列表中获取该位置魅力值信息
        Integer charm = charmMap.get(seatInfo.getAccount());

        if (charm != null && charm > 160) {
            //该位置魅力值大于阈值, 开启动画
            mVRippleView.start();
        } else {
            //该位置魅力值小于阈值, 一定时间后停止动画
            mVRippleView.scheduleStop();
        }
    }

    public void setRippleRadius(int rippleRadius) {
        mVRippleView.setRippleRadius(rippleRadius);
    }

    private int getLayoutId() {
        return R.layout.layout_friends_seat_view;
    }

    /**
     * Hides charm and cap for empty seats and new users. Otherwise it shows money only when
     * positive, formatted by CommonUtils, and the cap only when haveCap is set, graded by the same
     * money.
     */
    public void updateSeatInfo(int giftId, ChatRoomFriendsSeatDatas datas) {
        if (isEmptySeat() || datas.isNewUser) {
            mLlCharm.setVisibility(View.INVISIBLE);
            mIvCap.setVisibility(View.INVISIBLE);
            return;
        }
        if (datas.money > 0) {
            mLlCharm.setVisibility(View.VISIBLE);
            String s = CommonUtils.formatMoney(datas.money);
            mTvCharmValue.setText(s);
        } else {
            mLlCharm.setVisibility(View.INVISIBLE);
        }
        if (datas.haveCap) {
            updateCapImage(giftId, datas.money);
        } else {
            mIvCap.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The gift id picks the boy or girl image set through GiftUtils.isCommonGift, and the charm
     * picks the level. Image numbers run opposite to the level, so level 1 shows image 4 and level
     * 4 shows image 1. Any other level hides the cap.
     */
    public void updateCapImage(int giftId, int charm) {
        boolean isBoy = GiftUtils.isCommonGift(giftId);
        switch (GiftUtils.getGiftLevel(charm)) {
            case 1:
                setCapImg(isBoy ? R.mipmap.ic_chatroom_friends_cap_boy_4 : R.mipmap.ic_chatroom_friends_cap_girl_4);
                break;
            case 2:
                setCapImg(isBoy ? R.mipmap.ic_chatroom_friends_cap_boy_3 : R.mipmap.ic_chatroom_friends_cap_girl_3);
                break;
            case 3:
                setCapImg(isBoy ? R.mipmap.ic_chatroom_friends_cap_boy_2 : R.mipmap.ic_chatroom_friends_cap_girl_2);
                break;
            case 4:
                setCapImg(isBoy ? R.mipmap.ic_chatroom_friends_cap_boy_1 : R.mipmap.ic_chatroom_friends_cap_girl_1);
                break;
            default:
                mIvCap.setVisibility(View.INVISIBLE);
                break;
        }
    }


    private void setCapImg(int resId) {
        mIvCap.setImageResource(resId);
        mIvCap.setVisibility(View.VISIBLE);
    }

    public void playEmoji(final String code, final int result) {
        //正在显示表情时, 取消之前的隐藏任务
        if (mVSeatEmoji.getVisibility() == View.VISIBLE) {
            // hideEmojiTask holds the last task posted, so cancelling it keeps an older timer from
            // hiding the new emoji early.
            handler.removeCallbacks(hideEmojiTask);
        }

        try {
            // The code selects an asset GIF under chat_room_gif. If the file cannot be opened, the
            // exception is printed, the previous image stays, and the hide task below is still
            // posted.
            String path = "chat_room_gif/gif_" + code + ".gif";

            GifDrawable mDrawable = new GifDrawable(getContext().getAssets(), path);
            // A large loop count keeps the GIF repeating until the hide task hides the view.
            mDrawable.setLoopCount(65535);
            mVSeatEmoji.setImageDrawable(mDrawable);
            mVSeatEmoji.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These four codes get a result icon chosen by ViewUtils.getGameResultIcon from code and
        // result. That icon is posted on the ViewUtils handler rather than this view's, so the
        // removeCallbacks above does not cancel it.
        if (TextUtils.equals(code, "2_2") || TextUtils.equals(code, "2_1") || TextUtils.equals(code, "1_11") || TextUtils.equals(code, "1_12")) {
            // 一秒后显示结果, 2.5s后移除.
            ViewUtils.getHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            mVSeatEmoji.setImageResource(ViewUtils.getGameResultIcon(code, result));
                        }
                    }, 1000);

            // The assignment stores the task so the next call can cancel it.
            handler.postDelayed(hideEmojiTask = new Runnable() {
                @Override
                public void run() {
                    mVSeatEmoji.setVisibility(View.GONE);
                }
            }, 2500);
        } else {
            //一般表情,1.5秒后移除
            handler.postDelayed(hideEmojiTask = new Runnable() {
                @Override
                public void run() {
                    mVSeatEmoji.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    public void hideNoChoose() {
        mRlNoChoose.setVisibility(View.INVISIBLE);
    }

    public void hideCharm() {
        mLlCharm.setVisibility(INVISIBLE);
    }

    public void hideCap() {
        mIvCap.setVisibility(INVISIBLE);
    }

    public void hideChooseState() {
        mRlChooseState.setVisibility(INVISIBLE);
    }

    public void resetChooseState() {
        // Removes the choice panel from layout entirely and shows the unchosen panel again.
        mRlChooseState.setVisibility(GONE);
        mRlNoChoose.setVisibility(VISIBLE);
    }

    /**
     * @param isRed 是否为选中红心
     */
    public void setChooseHeart(boolean isRed) {
        // On an empty seat, both choice panels are hidden and nothing else changes.
        if (isEmptySeat()) {
            hideChooseState();
            hideNoChoose();
            return;
        }
        mRlChooseState.setVisibility(View.VISIBLE);
        // Showing the heart hides the index text, so updateChooseIndex must make it visible again
        // afterwards.
        mTvChooseIndex.setVisibility(INVISIBLE);
        mIvChoose.setVisibility(View.VISIBLE);
        mIvChoose.setImageResource(isRed ? R.mipmap.ic_chatroom_choose_heart_red : R.mipmap.icon_chatroom_choose_heart_blue);
    }

    //更新选择索引
    public void updateChooseIndex(ChatRoomFriendsSeatDatas datas) {
        // An index of 0, a new user or an empty seat hides both choice panels.
        if (isEmptySeat() || datas.isNewUser||datas.index == 0) {
            mRlChooseState.setVisibility(INVISIBLE);
            mRlNoChoose.setVisibility(INVISIBLE);
            return;
        }
        mRlChooseState.setVisibility(INVISIBLE);
        // The heart colour comes from GiftUtils.isCommonGift applied to the index. This call hides
        // the index text, so the text is set and shown after it.
        setChooseHeart(GiftUtils.isCommonGift(datas.index));
        mTvChooseIndex.setText(datas.index + "");
        mTvChooseIndex.setVisibility(View.VISIBLE);
    }
}
