/*
 * Shows a one-line chat-room notice as a floating strip 35dp high and 44dp below the top of the
 * screen, added straight to the WindowManager. showNotice stores the room id, sets the text and
 * adds the window, and a timer removes it after 8 seconds. Tapping the text enters that room or
 * explains why not, based on the shared room state in AppApplication.friendsHelper and
 * AVChatManager2. The window parameters and the inflated view are built once in the constructor
 * and reused by every show and dismiss.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

public class AppNoticeView {
    @Bind(R.id.tv_content)
    TextView mTvContent;

    private Context context;

    private LayoutInflater inflater;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private View rootView;

    private int offsetX;
    private int offsetY;

    private String roomId;

    public AppNoticeView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initWindow();
    }

    private void initWindow() {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        offsetY = ViewUtils.dipToPx(context, 44);
        offsetX = 0;

        windowParams.y = offsetY;
        windowParams.x = offsetX;
        windowParams.height = ViewUtils.dipToPx(context, 35);
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.setTitle("Toast");
        // NOT_FOCUSABLE keeps key input with the window underneath, and NOT_TOUCH_MODAL sends
        // touches outside the strip to that window, while the strip itself still receives taps.
        windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.gravity = Gravity.START | Gravity.TOP;

        rootView = inflater.inflate(R.layout.layout_app_notice, null);
        ButterKnife.bind(this, rootView);
    }

    public void dismiss() {
        // removeView throws when the view is not attached, which happens when both the timer and a
        // room entry call dismiss; ignoring the exception means a second call does nothing.
        try {
            if (windowManager != null && rootView != null) {
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.tv_content)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
                // friendsHelper holds the room the user is already in: in mode 1 the user must
                // close it first, and in mode 2 it is exited automatically before the new room is
                // joined.
                if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 1) {
                    ToastUtils.show("请先关闭当前聊天室");
                } else if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 2) {
                    AppApplication.friendsHelper.exitRoom();
                    // Entering waits 500 ms after exitRoom is called instead of running straight
                    // after it.
                    mTvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterChatRoom();
                        }
                    }, 500);
                } else if (AVChatManager2.getInstance().isInChat()) {
                    ToastUtils.show("需关闭当前语音/视频聊天，才可进入对方聊天室");
                } else {
                    enterChatRoom();
                }
                break;
        }
    }

    private void enterChatRoom() {
        // The strip is dismissed whether or not the callback returns a room; a chat room page is
        // opened only for a non-null result.
        ChatRoomPresenter.findChatRoom(roomId, new ChatRoomPresenter.RoomCallback() {
            @Override
            public void onRoomFound(RespChatRoomList.ChatRoomListEntity roomInfo) {
                if (roomInfo != null)
                    ActivityRouter.openChatRoom(context, roomInfo);
                dismiss();
            }
        });
    }

    public void showNotice(String roomId) {
        this.roomId = roomId;
        // No notice is shown for the room the user is currently in.
        if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, this.roomId))
            return;     //不显示当前聊天室的notice
        String noticeText = "聊天室有土豪撒了\u00a53344元大红包，听说手快的还可以抢哦～点击进入→";
        SpannableString freeProtocolSpan = new SpannableString(noticeText);
        // The span runs from length-5 to length-1, which is the four characters just before the
        // final arrow, so only that link text is clickable and the arrow is not.
        freeProtocolSpan.setSpan(new ProtocolClickSpan("点击进入", -1), noticeText.length() - 5, noticeText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(freeProtocolSpan);
        // addView throws for a view that is already attached, so a new notice must not be shown
        // before the previous one is dismissed.
        windowManager.addView(rootView, windowParams);
        // The timer is posted on the text view, so it runs on the UI thread and calls dismiss
        // after 8 seconds even if a tap has already removed the strip.
        mTvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 8000);
    }
}
