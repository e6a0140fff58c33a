/*
 * A RelativeLayout that inflates a layout of eight GIF views. It can play one GIF at a time,
 * showing it while it plays and hiding it after its loops. The layout is picked from chatRoomType
 * during construction, and type 3, the default, is the only case handled.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChatRoomEmojiAnimView extends RelativeLayout {
    private View contentView;
    private GifImageView gif1;
    private GifImageView gif2;
    private GifImageView gif3;
    private GifImageView gif4;
    private GifImageView gif5;
    private GifImageView gif6;
    private GifImageView gif7;
    private GifImageView gif8;

    private int chatRoomType = 3;

    public ChatRoomEmojiAnimView(Context context) {
        this(context, null);
    }

    public ChatRoomEmojiAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomEmojiAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Runs from the constructor before setChatRoomType can be called, so only the default type
        // 3 reaches this switch.
        switch (chatRoomType) {
            case 3 :
                contentView = inflate(getContext(), R.layout.layout_chatroom_emoji_friends, this);
                gif1 = (GifImageView) contentView.findViewById(R.id.gif_1);
                gif2 = (GifImageView) contentView.findViewById(R.id.gif_2);
                gif3 = (GifImageView) contentView.findViewById(R.id.gif_3);
                gif4 = (GifImageView) contentView.findViewById(R.id.gif_4);
                gif5 = (GifImageView) contentView.findViewById(R.id.gif_5);
                gif6 = (GifImageView) contentView.findViewById(R.id.gif_6);
                gif7 = (GifImageView) contentView.findViewById(R.id.gif_7);
                gif8 = (GifImageView) contentView.findViewById(R.id.gif_8);
                break;
        }
    }

    private void setListener(final GifImageView gif) {
        // The view's drawable must be a GifDrawable, or the cast fails.
        GifDrawable drawable = (GifDrawable) gif.getDrawable();
        drawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                // The GIF stays visible until the completion callback reports loop number 2, and
                // is hidden then.
                if (loopNumber == 2)
                    gif.setVisibility(View.INVISIBLE);
            }
        });
        // Made visible before starting, so a GIF hidden by an earlier run shows again.
        gif.setVisibility(View.VISIBLE);
        drawable.start();
    }

    public void setChatRoomType(int roomType) {
        // Only stores the value; the layout was already inflated in the constructor.
        this.chatRoomType = roomType;
    }
}
