/*
 * Holds the views of a call thumbnail: audio and video containers, a cover and a time label, bound
 * by ButterKnife. Clicking the time or the audio container reopens AVChatActivity. removeThumb
 * detaches thumbView from windowManager when both are set, and ignores any exception the removal
 * throws.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;

public class VideoChatThumbView {

    /**
     * Does nothing when either reference is null; exceptions from removing the view are swallowed.
     */
    public void removeThumb() {
        try {
            if(windowManager != null && thumbView != null) {
                windowManager.removeView(thumbView);
            }
        } catch (Exception e) {

        }

    }

    @Bind(R.id.layout_audio_thumb)
    RelativeLayout mLayoutAudioThumb;
    @Bind(R.id.layout_video_thumb)
    CardView mLayoutVideoThumb;
    @Bind(R.id.layout_thumb_cover)
    FrameLayout mLayoutThumbCover;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    private WindowManager windowManager;

    private View thumbView;

    private Context context;

    public void setTime(String formatDuring) {
        mTvTime.setText(formatDuring);
    }



    /**
     * The context comes from the clicked view and is kept in the field. FLAG_ACTIVITY_SINGLE_TOP
     * reuses AVChatActivity when it is already on top instead of stacking a new instance.
     */
    @OnClick({R.id.tv_time, R.id.layout_audio_thumb})
    public void onClick(View view) {
        context = view.getContext();
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
