/*
 * Keeps a minimised chat room on screen as a small floating window with its cover, name and close
 * button, added directly to the WindowManager. show fills the views from an EventChatRoomThumb and
 * adds the window. Dragging the name area moves it, a short tap reopens the room through
 * ActivityRouter, and the close button exits the room in AppApplication.friendsHelper and removes
 * the window. The touch listener shares position state with the window: the down coordinates, the
 * click-candidate flag, and windowParams x and y, which each drag updates in place.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

/**
 * 功能：小窗口，显示房间信息
 */
public class ChatRoomThumbView {

    @Bind(R.id.iv_room_cover)
    CircleImageView mIvRoomCover;
    @Bind(R.id.layout_thumb_drag)
    View mLayoutThumbName;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    private Context context;
    private LayoutInflater inflater;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    private View rootView;

    private Rect screenRect;

    private EventChatRoomThumb roomEvent;

    private int offsetX;
    private int offsetY;

    public ChatRoomThumbView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initWindow();
    }

    private void initWindow() {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        offsetY = ViewUtils.dipToPx(context, 60);
        offsetX = 0;

        windowParams.y = offsetY;
        windowParams.x = offsetX;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // 设置效果为背景透明.
        windowParams.format = PixelFormat.TRANSLUCENT;

        // From API 24 the window uses the system-alert type, which needs the overlay permission.
        // Without it the user only gets a prompt here, and show then skips adding the window.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!DeviceUtils.canDrawOverlays(context)) {
                ToastUtils.show("请在设置中打开\"悬浮窗\"权限");
            }
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        // 设置Window flag
        windowParams.setTitle("Toast");
        windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // BOTTOM gravity makes windowParams.y the distance from the bottom edge, so the window
        // starts 60dp above the bottom.
        windowParams.gravity = Gravity.START | Gravity.BOTTOM;

        rootView = inflater.inflate(R.layout.layout_chat_room_thumb, null);
        ButterKnife.bind(this, rootView);

        // The screen size is read once here, and every drag uses its height.
        screenRect = ViewUtils.getScreenRect(context);
        mLayoutThumbName.setOnTouchListener(touchListener);
    }

    private void maximizeRoom() {
        EventTracker.onEvent(context, "ChatRoom_Maximize");
        // A room that is still active is reopened; otherwise the window is stale and is only
        // removed.
        if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.roomInfo != null) {
            ActivityRouter.openChatRoomChecked(context, (RespChatRoomList.ChatRoomListEntity) null);
        } else
            dismiss();
    }

    public void dismiss() {
        // removeView throws for a view that is not attached; the exception is ignored, so repeated
        // dismiss calls do nothing.
        try {
            if (windowManager != null && rootView != null) {
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * downX and downY are the touch point inside the view, and rawDownX and rawDownY the same
     * point on screen. The first pair keeps the grabbed spot under the finger; the second measures
     * how far the finger travelled.
     */
    private int downX = 0;
    private int downY = 0;
    private int rawDownX = 0;
    private int rawDownY = 0;

    private boolean isClickCandidate = false;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    rawDownX = (int) event.getRawX();
                    rawDownY = (int) event.getRawY();
                    // A press counts as a tap only if it is released within 200 ms; this runnable
                    // clears the flag after that.
                    isClickCandidate = true;
                    ViewUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickCandidate = false;
                        }
                    }, 200);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();

                    // Movement of 10 pixels or less on both axes leaves the window in place, so
                    // small jitter does not move it.
                    if (Math.abs(rawDownX - rawX) > 10 || Math.abs(rawDownY - rawY) > 10) {
                        // Gravity is BOTTOM, so y counts up from the bottom of the screen.
                        // Example: screen height 1920, rawY 1500, view height 100 and downY 20 give y = 340.
                        windowParams.y = screenRect.height() - rawY - (rootView.getHeight() - downY);
                        // Keeps the grabbed point under the finger: with rawX 500 and downX 30,
                        // the window's left edge goes to 430.
                        windowParams.x = rawX - downX;
                        windowManager.updateViewLayout(rootView, windowParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int upX = (int) event.getRawX();
                    int upY = (int) event.getRawY();
                    // A tap needs less than 10 pixels of travel on both axes and a release within
                    // 200 ms of the press.
                    if (Math.abs(rawDownX - upX) < 10 && Math.abs(rawDownY - upY) < 10 && isClickCandidate) {
                        maximizeRoom();
                    }
                    isClickCandidate = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isClickCandidate = false;
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after this listener.
            return false;
        }
    };

    @OnClick({R.id.layout_thumb_drag, R.id.iv_close})
    public void onViewClicked(View view) {
        // Only the close button acts here; taps on the drag area are handled by the touch
        // listener.
        switch (view.getId()) {
            case R.id.iv_close:
                closeRoom();
                dismiss();
                break;
        }
    }

    public void closeRoom() {
        EventTracker.onEvent(context, "ChatRoom_Minimize_Close");
        if (AppApplication.friendsHelper != null) {
            AppApplication.friendsHelper.exitRoom();
            // Clearing the shared helper lets maximizeRoom and AppNoticeView see that no room is
            // active.
            AppApplication.friendsHelper = null;
        }
    }

    public void show(EventChatRoomThumb eventTa) {
        this.roomEvent = eventTa;
        mTvName.setText(eventTa.name);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(eventTa.coverImage, ImageSize.SIZE_200), mIvRoomCover);
        // The views are filled first, but the window is not added on API 24 and above without the
        // overlay permission.
        if (Build.VERSION.SDK_INT >= 24 && !DeviceUtils.canDrawOverlays(context)) {
            return;
        }
        // addView throws for a view that is already attached, so a repeat call to show must come
        // after dismiss.
        windowManager.addView(rootView, windowParams);
    }
}
