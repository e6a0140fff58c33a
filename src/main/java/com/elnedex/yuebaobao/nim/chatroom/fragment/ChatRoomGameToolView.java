/*
 * Four-button panel for a friends room: a tap on step N sends requestStageChange(N) to the
 * listener. setStep and setListener must be called before the page is shown, as
 * ChatRoomEmojiDialog does. initData reads step once and disables the button for steps 1 to 3.
 * Step 4 or any other value leaves every button enabled.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

/**
 * 交友房游戏工具
 */
public class ChatRoomGameToolView extends BaseFragment {
    @Bind(R.id.tv_step1)
    ImageTextView mTvStep1;
    @Bind(R.id.tv_step2)
    ImageTextView mTvStep2;
    @Bind(R.id.tv_step3)
    ImageTextView mTvStep3;
    @Bind(R.id.tv_step4)
    ImageTextView mTvStep4;
    private ChatRoomStateCallback listener;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_chat_room_game_tool, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Read only in initData, so setting it later has no visible effect.
     */
    private int step;

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    protected void initData() {
        if (step == 1) {
            mTvStep1.setEnabled(false);
        } else if (step == 2) {
            mTvStep2.setEnabled(false);
        } else if (step == 3) {
            mTvStep3.setEnabled(false);
        } else if (step == 4) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.tv_step4})
    public void onViewClicked(View view) {
        // Stays 0 only for an id outside the four cases. The binder attaches this handler to those
        // four views alone.
        int position = 0;
        switch (view.getId()) {
            case R.id.tv_step1:
                position = 1;
                break;
            case R.id.tv_step2:
                position = 2;
                break;
            case R.id.tv_step3:
                position = 3;
                break;
            case R.id.tv_step4:
                position = 4;
                break;
        }

        // There is no null check here, so the listener must be set before any button is tapped.
        listener.requestStageChange(position);
    }

    public void setListener(ChatRoomStateCallback listener) {
        this.listener = listener;
    }
}
