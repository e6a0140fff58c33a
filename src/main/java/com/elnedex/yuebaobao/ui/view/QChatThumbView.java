/*
 * Shows a minimized chat room as a small floating window added through the WindowManager, and
 * restores the chat screen when the window is tapped. The constructor inflates the layout, binds
 * its views and prepares the window parameters, but only show() adds the window and only hide()
 * removes it. A touch listener on the drag handle moves the window once the finger has moved more
 * than 10 pixels. A short, nearly still tap opens QuicklyChatAcitivty if
 * AppApplication.chatPresenter exists. closeChatRoom() releases and clears that shared presenter
 * but leaves the window in place.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.ui.activity.discover.QuicklyChatAcitivty;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

public class QChatThumbView {
   
    @Bind(R.id.layout_audio_thumb)
    RelativeLayout mLayoutAudioThumb;
    @Bind(R.id.layout_thumb_drag)
    View mLayoutThumbDrag;

    private int touchOffsetX = 0; // 触屏点在view上的x坐标
    private int touchOffsetY = 0; // 触屏点在view上的y坐标
    private int downRawX = 0; // 首次down实践坐标x
    private int downRawY = 0; // 首次down事件y坐标
    /**
     * True from ACTION_DOWN until 200 ms later, or until a cancel or up event; a release counts as
     * a click only while it is still true.
     */
    private boolean clickValid = false;


    // 浮动窗口视图
    private WindowManager windowManager;
    /**
     * Shared by initView, the drag handler and show(); the drag handler rewrites x and y and
     * applies them with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Screen bounds are taken once in initView and used for the y conversion while dragging.
     */
    private Rect screenRect;
    private int initialX, initialY;
    
    private Context context;
    private LayoutInflater inflater;


    /**
     * Builds the view and its window parameters without adding them; show() must be called before
     * anything appears.
     */
    public QChatThumbView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // The starting position is 60 dp above the bottom edge, at the left edge, because gravity
        // is BOTTOM|START.
        initialY = ViewUtils.dipToPx(context, 60);
        initialX = 0;

        layoutParams.y = initialY;
        layoutParams.x = initialX;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // From Android N the window uses TYPE_SYSTEM_ALERT, and a toast prompts the user if
        // overlay permission is missing; earlier versions use TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!DeviceUtils.canDrawOverlays(context)) {
                ToastUtils.show("请在设置中打开\"悬浮窗\"权限");
            }
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.setTitle("Toast");
        // The window never takes focus and lets touches outside it reach the windows behind it,
        // and it keeps the screen on while it is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ;

        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;

        // The view is inflated without a parent, so the window parameters above decide its size.
        // ButterKnife must fill both fields before the listener below is attached.
        floatView = inflater.inflate(R.layout.layout_qchat_thumb, null);
        ButterKnife.bind(this, floatView);
        
        screenRect = ViewUtils.getScreenRect(context);

        // Only the drag handle receives touches, so both dragging and tapping start there.
        mLayoutThumbDrag.setOnTouchListener(touchListener);
    }

    // 监听拖动
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) event.getY();
                    // 记录坐标,以便多少位置偏移判断是否是点击事件
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    clickValid = true;
                    // After 200 ms the press no longer counts as a click, so a long press followed
                    // by a release does nothing.
                    ViewUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickValid = false;
                        }
                    }, 200);

                    break;
                }
                case MotionEvent.ACTION_CANCEL : {
                    clickValid = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // Small movements leave the window in place; once either axis differs from the
                    // down point by more than 10 pixels, every move event repositions it.
                    if (Math.abs(downRawX - rawX) > 10 || Math.abs(downRawY - rawY) > 10) {
                        // Gravity is BOTTOM, so y counts up from the screen's bottom edge.
                        // Example: screen height 1920, rawY 1500, view height 100 and touch offset 40 give y = 360.
                        layoutParams.y = screenRect.height() - rawY - (floatView.getHeight() - touchOffsetY);
                        // x counts from the left edge because of START gravity, and subtracting
                        // the offset keeps the grabbed point under the finger: rawX 300 with
                        // offset 20 gives x = 280.
                        layoutParams.x = rawX - touchOffsetX;
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // A down at (100, 500) and an up at (105, 508) with clickValid still true is a
                    // click; a difference of exactly 10 on an axis counts as neither a move nor a
                    // click.
                    if (Math.abs(downRawX - rawX) < 10 && Math.abs(downRawY - rawY) < 10) {
                        if (clickValid) {
                            EventTracker.onEvent(context, "RestoreClick");
                            maximize();
                        }
                    }
                    clickValid = false;
                    break;
                }
            }
            // Consuming every event keeps the later MOVE and UP events of the gesture coming to
            // this listener.
            return true;
        }
    };

    /**
     * Opens the chat screen only while a chat presenter exists, and removes the thumbnail in
     * either case.
     */
    private void maximize(){
        EventTracker.onEvent(context, "ChatRoom_Maximize");
        Intent intent = null;
        // 直接进入语音房
        if (AppApplication.chatPresenter != null) {
            intent = new Intent(context, QuicklyChatAcitivty.class);
        }

        if(intent != null){
            context.startActivity(intent);
        }
        
        hide();
    }

    /**
     * Failures on removal, such as the view not being attached, are caught and ignored, so calling
     * hide() more than once does not throw.
     */
    public void hide() {
        try {
            if (windowManager != null && floatView != null) {
                windowManager.removeView(floatView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * After this, a tap on the thumbnail opens nothing because the presenter is null; the window
     * stays until hide() is called.
     */
    public void closeChatRoom(){
        EventTracker.onEvent(context, "ChatRoom_Minimize_Close");

        if(AppApplication.chatPresenter != null){
            AppApplication.chatPresenter.release();
            AppApplication.chatPresenter = null;
        }

    }

    /**
     * The event argument is not read. On Android N and later, nothing is added without overlay
     * permission.
     */
    public void show(EventChatRoomThumb eventChatRoomThumb) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !DeviceUtils.canDrawOverlays(context)) {
            return;
        }
        windowManager.addView(floatView, layoutParams);
    }

}
