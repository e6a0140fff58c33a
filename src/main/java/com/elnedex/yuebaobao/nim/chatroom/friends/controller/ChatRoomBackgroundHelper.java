/*
 * Decorates a chat room container according to a bar type. It always sets a background drawable,
 * and for types 1 to 4 it also adds a looping Lottie animation placed toward the right or bottom
 * of the container. applyBackground chooses the drawable and the layout, and createLottieView
 * builds and starts the animation view that it inserts. The container and the type are fixed at
 * construction, so one instance serves one container.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsCallback;
import com.elnedex.yuebaobao.util.ViewUtils;

public class ChatRoomBackgroundHelper implements FriendsCallback {
    private ViewGroup container;
    private int barType;

    public ChatRoomBackgroundHelper(ViewGroup container, int barType) {
        this.container = container;
        this.barType = barType;
    }

    /**
     * Meant to run once per container, because each call for types 1 to 4 inserts another
     * animation view. Types with no case, for example 9, 11 or 14, fall to default and get
     * bg_chatroom_normal with no animation. The alignment rules in these layout params only take
     * effect when the container is a RelativeLayout.
     */
    public void applyBackground() {
        switch (barType) {
            case 1:
                container.setBackgroundResource(R.mipmap.bg_chatroom_send_orders);
                LottieAnimationView lottieAnimationView = createLottieView("chat_room_bg/send_orders_chatroom", "chat_room_bg/send_orders_chatroom.json");
                // A fixed 110 dp square at the bottom right, raised 80 dp and moved 60 dp in from
                // the right edge.
                int width = ViewUtils.dipToPx(container.getContext(), 110);
                int height = ViewUtils.dipToPx(container.getContext(), 110);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.bottomMargin = ViewUtils.dipToPx(container.getContext(), 80);
                params.rightMargin = ViewUtils.dipToPx(container.getContext(), 60);
                // Index 0 makes the animation the first child, so it draws beneath every view
                // already in the container.
                container.addView(lottieAnimationView, 0, params);
                break;
            case 2:
                container.setBackgroundResource(R.mipmap.bg_chatroom_enjoy);
                lottieAnimationView = createLottieView("chat_room_bg/enjoy_chatroom", "chat_room_bg/enjoy_chatroom.json");
                // WRAP_CONTENT lets the view size itself from the animation, and it is placed 100
                // dp from the top and the right.
                lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ViewUtils.dipToPx(container.getContext(), 100);
                params.rightMargin = ViewUtils.dipToPx(container.getContext(), 100);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                container.addView(lottieAnimationView, 0, params);
                break;
            case 3: // 密友
                container.setBackgroundResource(R.mipmap.bg_chatroom_friends);
                lottieAnimationView = createLottieView("chat_room_bg/friends_chatroom", "chat_room_bg/friends_chatroom.json");
                width = ViewUtils.dipToPx(container.getContext(), 250);
                height = ViewUtils.dipToPx(container.getContext(), 175);
                params = new RelativeLayout.LayoutParams(width, height);
                // A 250 by 175 dp box at the bottom right, raised 150 dp, with no right margin.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.bottomMargin = ViewUtils.dipToPx(container.getContext(), 150);
                container.addView(lottieAnimationView, 0, params);
                break;
            case 4:
                container.setBackgroundResource(R.mipmap.bg_chatroom_music);
                lottieAnimationView = createLottieView("chat_room_bg/music_chatroom", "chat_room_bg/music_chatroom.json");
                width = ViewUtils.dipToPx(container.getContext(), 200);
                height = ViewUtils.dipToPx(container.getContext(), 200);
                params = new RelativeLayout.LayoutParams(width, height);
                // ALIGN_PARENT_END is used here instead of RIGHT, so in a right-to-left layout
                // this animation sits at the left.
                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.bottomMargin = ViewUtils.dipToPx(container.getContext(), 80);
                container.addView(lottieAnimationView, 0, params);
                break;
            case 5:
                // From this case on, types only get a drawable; the order of the cases does not
                // matter because each one breaks.
                container.setBackgroundResource(R.mipmap.bg_chatroom_mic_queue);
                break;
            case 6:
                container.setBackgroundResource(R.mipmap.bg_chatroom_emotion);
                break;
            case 10: //星座室
                container.setBackgroundResource(R.mipmap.bg_chatroom_constellation);
                break;
            case 7:
                container.setBackgroundResource(R.mipmap.bg_chatroom_date);
                break;
            case 8:
                container.setBackgroundResource(R.mipmap.bg_chatroom_apply);
                break;
            case 13: //电台
                container.setBackgroundResource(R.mipmap.bg_chatroom_radio);
                break;
            case 18: //教学室
                container.setBackgroundResource(R.mipmap.bg_chatroom_teaching);
                break;
            case 20://秀场室
                container.setBackgroundResource(R.mipmap.bg_chatroom_show);
                break;
            case 12://占卜室
                container.setBackgroundResource(R.mipmap.bg_chatroom_divination);
                break;
            case 16://旅行室
                container.setBackgroundResource(R.mipmap.bg_chatroom_travle);
                break;
            case 15://妆容秀
                container.setBackgroundResource(R.mipmap.bg_chatroom_make_up);
                break;
            default:
                container.setBackgroundResource(R.mipmap.bg_chatroom_normal);
                break;
        }
    }

    /**
     * Builds a Lottie view that loads images from the given assets folder and the animation JSON
     * from animationPath. It loops the animation, draws it at half scale and starts playing before
     * the view is attached, so the caller only has to add it to the container.
     */
    @NonNull
    private LottieAnimationView createLottieView(String folder, String animationPath) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(container.getContext());
        lottieAnimationView.setImageAssetsFolder(folder);
        lottieAnimationView.setAnimation(animationPath);
        lottieAnimationView.loop(true);
        lottieAnimationView.setScale(0.5f);
        lottieAnimationView.playAnimation();
        return lottieAnimationView;
    }
}
