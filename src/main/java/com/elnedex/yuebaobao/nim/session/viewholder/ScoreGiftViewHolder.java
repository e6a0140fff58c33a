/*
 * Renders a gift message. The layout holds two alternative blocks: a left block for a gift from
 * the other side and a right block for a gift this user sent. bindContent fills both blocks every
 * time, and updateGiftLayout then shows only the one that matches the direction. A click on an
 * incoming gift opens a screen through ActivityRouter. A click on an outgoing gift posts an
 * EventMsgPanelOpen event that carries the gift id saved during binding.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventMsgPanelOpen;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import org.greenrobot.eventbus.EventBus;

public class ScoreGiftViewHolder extends MsgViewHolderBase {


    private ImageView giftImage;
    private RichTextView nameText;
    private TextView lookText;
    private TextView tipText;

    private ImageView rightGiftImage;
    private RichTextView rightNameText;
    private TextView rightLookText;

    private View leftLayout;
    private View rightLayout;

    /**
     * Set in bindContent and read in onContentClick, so a click uses the id of the message this
     * holder last bound.
     */
    private String giftId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_score_gift;
    }

    @Override
    protected void findContentViews() {
        giftImage = findView(R.id.iv_msg_score_gift);
        nameText = findView(R.id.tv_msg_score_gift_name);
        lookText = findView(R.id.tv_msg_score_gift_look);
        tipText = findView(R.id.tv_msg_type_tip);

        rightGiftImage = findView(R.id.iv_msg_score_gift_right);
        rightNameText = findView(R.id.tv_msg_score_gift_name_right);
        rightLookText = findView(R.id.tv_msg_score_gift_look_right);

        leftLayout = findView(R.id.layout_left);
        rightLayout = findView(R.id.layout_right);
    }

    @Override
    protected int getRightBackground() {
        return R.drawable.nim_message_right_white_bg;
    }

    private void updateGiftLayout(ScoreAttachment attachment) {
        // tipText sits in a LinearLayout, and its gravity is flipped here according to the message
        // direction.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipText.getLayoutParams();
        if (isIncoming()) {
            //对方发的
            layoutParams.gravity = Gravity.END;
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
        } else {
            layoutParams.gravity = Gravity.START;
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            // Only the outgoing block gets this fixed label. lookText in the incoming block is
            // left as the layout defines it.
            rightLookText.setText("再次赠送");
        }
        // The changed params are set back on the view so the new gravity takes effect.
        tipText.setLayoutParams(layoutParams);
    }


    @Override
    protected void bindContent() {
        ScoreAttachment attachment = (ScoreAttachment) message.getAttachment();
        giftId = attachment.getPresentId();
        // Both images are loaded whichever way the message goes, because updateGiftLayout only
        // switches visibility.
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getThumbUrl(attachment.getImgPath(), ImageSize.SIZE_200), giftImage, ImageOptions.getOptions());
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getThumbUrl(attachment.getImgPath(), ImageSize.SIZE_200), rightGiftImage, ImageOptions.getOptions());
        String name = attachment.getName();
        rightNameText.setText("送出[" + name + "]");
        // The range 2 to name.length()+4 covers the bracketed name. For a two-character name the
        // text is five characters before the name plus brackets, length 6, and indices 2 to 6 span
        // "[" + name + "]".
        rightNameText.setColorSpan(2, name.length() + 4, context.getResources().getColor(R.color.app_theme_color));
        nameText.setText("收到[" + name + "]");
        nameText.setColorSpan(2, name.length() + 4, context.getResources().getColor(R.color.app_theme_color));
        updateGiftLayout(attachment);

    }

    @Override
    protected void onContentClick() {
        // The base click handling runs first, then the direction-specific action.
        super.onContentClick();
        if (isIncoming()) {
            ActivityRouter.openMineRedEnvelope(context,1);
        } else {
            EventMsgPanelOpen openEvent = new EventMsgPanelOpen();
            openEvent.openType = 4;
            openEvent.giftId = giftId;
            EventBus.getDefault().post(openEvent);
        }
    }

}
