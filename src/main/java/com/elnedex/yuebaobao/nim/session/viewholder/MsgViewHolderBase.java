/*
 * Provides the shared frame for each chat message row: portraits, team nickname, timestamp, send
 * status, read mark and a bubble container whose inner layout the subclass supplies. initView
 * finds the shared views, inflates the subclass layout into the container and then lets the
 * subclass find its own views. bind stores the message and runs the shared binders before
 * bindContent. Rows are reused, so each binder sets visibility on both of its branches. Clicks are
 * routed to the session adapter's event listener and to NimUIKit's avatar listener.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.common.holder.BaseHolder;
import com.elnedex.yuebaobao.nim.common.holder.HolderOwner;
import com.elnedex.yuebaobao.nim.common.ui.imageview.HeadImageView;
import com.elnedex.yuebaobao.nim.session.module.list.SessionMsgAdapter;
import com.elnedex.yuebaobao.nim.team.TeamCache;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.Map;

public abstract class MsgViewHolderBase extends BaseHolder {

    /**
     * This is the message from the last bind call. It is null until the first bind, which is why
     * refresh checks it.
     */
    protected IMMessage message;

    private HeadImageView leftPortrait;
    private HeadImageView rightPortrait;
    protected TextView timeText;
    protected ProgressBar progressBar;
    protected View alertView;
    protected TextView nicknameText; // 昵称
    public ImageView nameIcon; // 昵称图标

    protected FrameLayout contentContainer; // 内容区域父布局
    protected TextView readText;
    protected LinearLayout nameLayout;


    @Override
    protected HolderOwner getOwner() {
        // Casts the owner field to the session adapter, so the cast fails if the row belongs to
        // any other owner.
        return getSessionAdapter();
    }


    /**
     * When a subclass returns true, long clicks are not forwarded to the event listener and the
     * handler returns false, so the event is not consumed.
     */
    protected boolean isLongClickDisabled() {
        return false;
    }

    /**
     * 内容区域气泡
     */
    protected int getLeftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    protected int getRightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    /**
     * 是否居中显示（居中时不显示头像和昵称）
     */
    protected boolean isCenterContent() {
        return false;
    }

    protected boolean showPortrait() {
        return true;
    }

    /**
     * If this returns false and the row is not centered, bindBodyLayout returns early. The
     * container's position, gravity and bubble then stay as they were.
     */
    protected boolean isBodyVisible() {
        return true;
    }

    protected final SessionMsgAdapter getSessionAdapter() {
        return (SessionMsgAdapter) owner;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.nim_message_item;
    }

    /**
     * **************************** 数据绑定及事件处理 ***********************************
     */

    @Override
    protected final void initView() {
        // Shared views are looked up by id in the common row layout. contentContainer must be
        // found here before the subclass layout can be inflated into it.
        timeText = findView(R.id.message_item_time);
        leftPortrait = findView(R.id.message_item_portrait_left);
        rightPortrait = findView(R.id.message_item_portrait_right);
        alertView = findView(R.id.message_item_alert);
        progressBar = findView(R.id.message_item_progress);
        nicknameText = findView(R.id.message_item_nickname);
        contentContainer = findView(R.id.message_item_content);
        nameIcon = findView(R.id.message_item_name_icon);
        nameLayout = findView(R.id.message_item_name_layout);
        readText = findView(R.id.textViewAlreadyRead);

        // inflate content
        View.inflate(rootView.getContext(), getContentLayoutId(), contentContainer);

        // This must come after the inflate, because the subclass views exist only once their
        // layout is inside contentContainer.
        findContentViews();
    }

    @Override
    public final void bind(Object item) {
        // bindContent runs last, after bindBodyLayout has set position, gravity and the default
        // bubble, so subclass content sees a fully configured row.
        this.message = (IMMessage) item;

        bindPortrait();
        bindNickname();
        bindTime();
        bindStatus();

        bindClickListeners();
        bindLongClickListeners();

        bindBodyLayout(); //背景
        bindReadStatus();
        bindContent();
    }

    public void refresh() {
        if (message != null) {
            this.bind(message);
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract void findContentViews();

    protected abstract void bindContent();

    private void bindTime() {
        // The adapter decides whether this message shows a timestamp. When it does not, the time
        // view is set to GONE and takes no space.
        if (getSessionAdapter().needShowTime(message)) {
            timeText.setVisibility(View.VISIBLE);

            String timeString = DateUtils.getTimeShowString(message.getTime(), false);

            timeText.setText(timeString);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    private void bindStatus() {
        MsgStatusEnum status = message.getStatus();

        // A failed send shows the alert and a sending message shows the progress bar; any other
        // status hides both. Each case sets both views, because the row may come from a message in
        // another state.
        switch (status) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
                break;
        }
    }

    private void bindPortrait() {
        // Incoming messages use the left portrait and outgoing ones the right, and the other side
        // is always hidden. The chosen portrait is also hidden when portraits are disabled or the
        // content is centered.
        HeadImageView shownPortrait = isIncoming() ? leftPortrait : rightPortrait;
        HeadImageView hiddenPortrait = isIncoming() ? rightPortrait : leftPortrait;
        hiddenPortrait.setVisibility(View.GONE);
        if (!showPortrait()) {
            shownPortrait.setVisibility(View.GONE);
        } else if (isCenterContent()) {
            shownPortrait.setVisibility(View.GONE);
        } else {
            shownPortrait.setVisibility(View.VISIBLE);

            // 头像
            shownPortrait.loadAvatar(message.getFromAccount());
        }
    }

    private void bindClickListeners() {
        // The retry alert gets a listener only when the adapter has an event listener. Otherwise
        // the alert keeps whatever listener an earlier bind set.
        if (getSessionAdapter().getEventListener() != null) {
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSessionAdapter().getEventListener().onFailedBtnClick(message);
                }
            });
        }

        // Every content click goes to onContentClick, which subclasses override; the base version
        // does nothing.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });

        // The avatar click listener is attached only to the left portrait, which is the one shown
        // for incoming messages.
        if (NimUIKit.getAvatarListener() != null) {
            View.OnClickListener avatarListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKit.getAvatarListener().onAvatarClick(context, message);
                }
            };
            leftPortrait.setOnClickListener(avatarListener);
        }

    }

    private void bindLongClickListeners() {
        // The listener is kept in the protected field where subclasses can reach it. It returns
        // true only when it forwarded the long click and lets the event fall through otherwise.
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLongClickDisabled() && getSessionAdapter().getEventListener() != null) {
                    getSessionAdapter().getEventListener().onViewHolderLongClick(contentContainer, rootView, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        // The avatar long click goes on both portraits and always consumes the event.
        if (NimUIKit.getAvatarListener() != null) {
            View.OnLongClickListener longClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NimUIKit.getAvatarListener().onAvatarLongClick(context, message);
                    return true;
                }
            };
            leftPortrait.setOnLongClickListener(longClick);
            rightPortrait.setOnLongClickListener(longClick);
        }
    }

    public void bindNickname() {
        // 昵称
        if (message.getSessionType() == SessionTypeEnum.Team && isIncoming() && !isCenterContent()) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(TeamCache.getInstance().getUserNameForSelf(message.getSessionId(), message.getFromAccount()));
        } else {
            nicknameText.setVisibility(View.GONE);
        }
    }

    protected View.OnLongClickListener longClickListener;

    /**
     * **************************** Click-事件响应处理 ***********************************
     */

    // 子类覆盖此接口获取点击事件
    protected void onContentClick() {
    }

    /**
     * Only FileAttachment attachments are downloaded through the SDK's MsgService; any other
     * attachment, or none, is ignored.
     */
    protected void onDownloadAttachment() {
        if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

    protected boolean isIncoming() {
        return this.message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * **************************** Click-End ***********************************
     */

    private void bindReadStatus() {
        // The read mark needs the remote read flag. It is still hidden for audio/video call
        // messages and for messages whose local extension has isRevoke set to the string "true"; a
        // value that is not a string counts as not revoked.
        if (message.isRemoteRead()) {
            boolean isRevoke = false;// 通过扩展信息判断消息是否已撤回
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension != null) {
                Object r = localExtension.get("isRevoke");
                if (r instanceof String) {
                    String cmd = (String) r;
                    isRevoke = TextUtils.equals("true", cmd);
                }
            }
            if (message.getMsgType() == MsgTypeEnum.avchat || isRevoke) {
                //如果是音视频通话，或者是撤回的消息，则隐藏已读提示
                readText.setVisibility(View.GONE);
            } else {
                readText.setVisibility(View.VISIBLE);
            }

        } else {
            readText.setVisibility(View.GONE);
        }
    }

    private void bindBodyLayout() {
        if (!isBodyVisible() && !isCenterContent()) {
            return;
        }
        LinearLayout itemLayout = (LinearLayout) rootView.findViewById(R.id.message_item_body);
        // 内容
        int index = isIncoming() ? 0 : 3; // 重新确定contentContainer父布局位置
        if (itemLayout.getChildAt(index) != contentContainer) {
            itemLayout.removeView(contentContainer);
            itemLayout.addView(contentContainer, index);
        }

        // Centered rows get centered gravity and keep the container's current background. Side
        // rows get left or right gravity and the subclass bubble for that side.
        if (isCenterContent()) { // 居中
            setViewGravity(itemLayout, Gravity.CENTER);
        } else { // 两边
            if (isIncoming()) { // 左边
                setViewGravity(itemLayout, Gravity.LEFT);

                contentContainer.setBackgroundResource(getLeftBackground());
            } else { // 右边
                setViewGravity(itemLayout, Gravity.RIGHT);

                contentContainer.setBackgroundResource(getRightBackground());
            }
        }
    }

    // 布局位置
    protected final void setViewGravity(View view, int gravity) {
        // The cast requires the view to hold FrameLayout params; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    @Override
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    protected void setViewSize(int wdith, int height, View... views) {
        // Applies the same width and height in pixels to each given view, and each view must
        // already have layout params.
        for (View view : views) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = wdith;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
