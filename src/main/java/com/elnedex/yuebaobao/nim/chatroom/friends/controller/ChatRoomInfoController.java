/*
 * Runs the room info bar: a contribution/income panel, an introduction label and a count label.
 * context, roomType and roomId come from the BaseChatRoomBar superclass. The bound fields are
 * filled in onViewCreated, so updateBackground, setIntroduce and the seat callbacks need that to
 * have run first. updateBackground chooses a matching pair of background images by room type.
 * setIntroduce sets visibility by role and stores the introduction text, which a tap on the
 * introduction later opens in a web view. The SeatCallback methods update the count label and the
 * visibility of the introduction.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.SeatCallback;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.Locale;

/**
 * Description：房间简介
 */
public class ChatRoomInfoController extends BaseChatRoomBar<Object> implements SeatCallback {

    @Bind(R.id.layout_chat_room_income)
    RelativeLayout mLayoutChatRoomIncome;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;
    @Bind(R.id.iv_chat_room_income)
    ImageTextView mTvInCome;

    /**
     * Set only when a non-empty introduction arrives and never cleared. A later empty introduction
     * hides the label but keeps the earlier text.
     */
    private String introduceText;

    public ChatRoomInfoController(Context context, int roomType, String roomId) {
        super(context, roomType, 0, roomId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatroom_info;
    }

    @Override
    protected void onViewCreated(View view) {
        // The fields are bound against the inflated view passed in here. Until then every bound
        // field is null.
        ButterKnife.bind(this, view);

    }

    /**
     * Each case sets both views, so the panel and the introduction always use a pair from the same
     * room type. Any type not listed, for example 9, falls to the normal pair.
     */
    public void updateBackground(){
        switch (roomType) {
            case 3://交友
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_friends);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_friends);
                break;
            case 6://情感
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_emotion);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_emotion);
                break;
            case 8:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_apply);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_apply);
                break;
            case 4://音乐
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_music);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_music);
                break;
            case 7://约会
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_date);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_date);
                break;
            case 2://娱乐
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_enjoy);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_enjoy);
                break;
            case 5:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_mic_queue);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_mic_queue);
                break;
            case 20:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_show);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_show);
                break;
            case 1://点单厅
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_send_orders);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_send_orders);
                break;
            case 13://电台
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_radio);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_radio);
                break;
            case 15:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_make_up);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_make_up);
                break;
            case 18:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_teaching);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_teaching);
                break;
            case 16:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_travle);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_travle);
                break;
            case 10:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_constellation);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_constellation);
                break;
            case 12:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_divination);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_divination);
                break;
            default:
                mLayoutChatRoomIncome.setBackgroundResource(R.mipmap.bg_chatroom_contribute_normal);
                mTvIntroduce.setBackgroundResource(R.mipmap.bg_chatroom_introduce_normal);
                break;
        }
    }


    /**
     * One handler serves both clickable views and switches on the id of the view that was clicked.
     */
    @OnClick({R.id.layout_chat_room_income, R.id.tv_introduce})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_chat_room_income://房间收益
                // Opens the income page for this room and type, then records a tracking event for
                // the click.
                ActivityRouter.openChatRoomIncome(context, roomId,roomType);
                EventTracker.onEvent(context, "ChatRoom_ContributionList_Click");
                break;
            case R.id.tv_introduce://简介
                // With no stored introduction the tap does nothing, so no empty web view opens and
                // no event is recorded.
                if (!TextUtils.isEmpty(introduceText)) {
                    ActivityRouter.openHtmlWebView(context, this.introduceText, "玩法介绍");
                    EventTracker.onEvent(context, "ChatRoom_Introduction");
                }
                break;
        }
    }

    /**
     * seatSize is boxed and formatted with %s, so 8 is shown as "8".
     */
    @Override
    public void onSeatChanged(int seatSize) {
        mTvInCome.setText(String.format(Locale.CHINA, "%s", seatSize));
    }

    /**
     * The argument goes straight to setVisibility, so callers must pass one of the View visibility
     * constants.
     */
    @Override
    public void onSeatRemoved(int visible) {
        mTvIntroduce.setVisibility(visible);
    }


    /**
     * Only role "2" makes the income panel visible. Any other role, including null, makes it
     * invisible, because TextUtils.equals treats null as not equal to "2".
     */
    public void setIntroduce(String introduce, String role) {
        if(TextUtils.equals(role, "2")){
            mLayoutChatRoomIncome.setVisibility(View.VISIBLE);
        } else {
            //INVISIBLE 保留占位
            mLayoutChatRoomIncome.setVisibility(View.INVISIBLE);
        }
        // A null or empty introduction hides the label and leaves introduceText as it was.
        if (!TextUtils.isEmpty(introduce)) {
            mTvIntroduce.setVisibility(View.VISIBLE);
            this.introduceText = introduce;
        } else {
            mTvIntroduce.setVisibility(View.INVISIBLE);
        }
    }

}
