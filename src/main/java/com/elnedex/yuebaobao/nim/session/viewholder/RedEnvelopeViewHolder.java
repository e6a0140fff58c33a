/*
 * Draws a money attachment either as a red envelope icon or as a gift card, depending on whether
 * the attachment has both a present id and an image path. Envelopes show a left or right icon in a
 * diamond or plain variant. Gifts fill both the left and right copies, and bindGiftLayout then
 * shows the one for the message's direction. Clicks follow the same split: gifts open a page or
 * post an event to reopen the gift panel, and envelopes post an event with the amount and sender
 * details.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventMsgPanelOpen;
import com.elnedex.yuebaobao.eventbus.EventShowRedEnvelope;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeViewHolder extends MsgViewHolderBase {

    private ImageView giftIcon;
    private ImageView giftImage;
    private RichTextView nameRichText;
    private TextView lookText;
    private TextView tipText;
    private ImageView rightGiftImage;
    private RichTextView rightNameRichText;
    private TextView rightLookText;
    private View leftLayout;
    private View rightLayout;
    private LinearLayout giftLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_red_envelope;
    }

    @Override
    protected void findContentViews() {
        giftIcon = findView(R.id.iv_red_envelope);
        giftLayout = findView(R.id.layout_diamond_gift);
        giftImage = findView(R.id.iv_msg_score_gift);
        nameRichText = findView(R.id.tv_msg_score_gift_name);
        lookText = findView(R.id.tv_msg_score_gift_look);
        tipText = findView(R.id.tv_msg_type_tip);
        rightGiftImage = findView(R.id.iv_msg_score_gift_right);
        rightNameRichText = findView(R.id.tv_msg_score_gift_name_right);
        rightLookText = findView(R.id.tv_msg_score_gift_look_right);
        leftLayout = findView(R.id.layout_left);
        rightLayout = findView(R.id.layout_right);
    }


    @Override
    protected int getLeftBackground() {
        // A resource id of 0 clears the container background here and in getRightBackground, so
        // the row draws only its own envelope or gift layout.
        return 0;
    }

    @Override
    protected int getRightBackground() {
        return 0;
    }

    @Override
    protected void bindContent() {
        MoneyAttachment moneyAttachment = (MoneyAttachment) message.getAttachment();
        // An empty present id or an empty image path means a red envelope; it is a gift only when
        // both are set. onContentClick uses the same test in negated form.
        if (TextUtils.isEmpty(moneyAttachment.getPresentId()) || TextUtils.isEmpty(moneyAttachment.getImagePath())) {//红包
            giftIcon.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.GONE);
            boolean diamond = moneyAttachment.isDiamond();
            // Direction picks the left or right icon and isDiamond picks the diamond variant,
            // which gives four possible icons.
            if (isIncoming()) {
                if (diamond) {
                    giftIcon.setImageResource(R.mipmap.icon_red_envelope_diamond_left);
                } else {
                    giftIcon.setImageResource(R.mipmap.icon_red_envelope_left);
                }
            } else {
                if (diamond) {
                    giftIcon.setImageResource(R.mipmap.icon_red_envelope_diamond_right);
                } else {
                    giftIcon.setImageResource(R.mipmap.icon_red_envelope_right);
                }
            }

        } else {//礼物

            giftIcon.setVisibility(View.GONE);
            giftLayout.setVisibility(View.VISIBLE);

            // Both copies get the gift image at the SIZE_200 size, and bindGiftLayout hides one of
            // them later.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(moneyAttachment.getImagePath(), ImageSize.SIZE_200),
                    giftImage, ImageOptions.getDefaultOptions());
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(moneyAttachment.getImagePath(), ImageSize.SIZE_200),
                    rightGiftImage, ImageOptions.getDefaultOptions());

            String presentName = moneyAttachment.getPresentName();
            rightNameRichText.setText("送出[" + presentName + "]");
            // Index 2 is the opening bracket and presentName.length() + 4 is the length of the
            // whole string, so the span covers the bracketed name. For "送出[玫瑰]" the name length is
            // 2 and the span runs from 2 to 6. The received text below uses the same offsets.
            rightNameRichText.setColorSpan(2, presentName.length() + 4, context.getResources()
                    .getColor(R.color.app_theme_color));

            nameRichText.setText("收到[" + presentName + "]");
            nameRichText.setColorSpan(2, presentName.length() + 4, context.getResources()
                    .getColor(R.color.app_theme_color));

            bindGiftLayout();
        }
    }

    private void bindGiftLayout() {
        LinearLayout.LayoutParams tipParams =
                (LinearLayout.LayoutParams) tipText.getLayoutParams();
        // Incoming gifts show the left copy with "查看礼物" and the tip at the end. Outgoing gifts
        // show the right copy with "再次赠送" and the tip at the start. Each branch sets the
        // background and label again because rows are reused.
        if (isIncoming()) {
            tipParams.gravity = Gravity.END;
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            giftLayout.setBackgroundResource(R.drawable.nim_message_left_white_bg);
            lookText.setText("查看礼物");
        } else {
            tipParams.gravity = Gravity.START;
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            giftLayout.setBackgroundResource(R.drawable.nim_message_right_white_bg);
            rightLookText.setText("再次赠送");
        }
        tipText.setLayoutParams(tipParams);
    }

    @Override
    protected void onContentClick() {
        MoneyAttachment moneyAttachment = (MoneyAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(moneyAttachment.getPresentId())
                && !TextUtils.isEmpty(moneyAttachment.getImagePath())) {//礼物
            // For an incoming gift, this logs a tracking event, sets a router extra and opens the
            // envelope page with argument 0. For an outgoing gift, it logs a different event and
            // posts an EventMsgPanelOpen carrying openType 4 and this gift's id for a subscriber
            // to handle.
            if (isIncoming()) {
                EventTracker.onEvent(context
                        , "Information_Dialog_SendIntegralGift_Check");
                ActivityRouter.setFromExtra(true, 1);
                ActivityRouter.openMineRedEnvelope(context, 0);
            } else {
                EventTracker.onEvent(context
                        , "Information_Dialog_SendIntegralGift_Resend");
                EventMsgPanelOpen eventMsgPanelOpen = new EventMsgPanelOpen();
                eventMsgPanelOpen.openType = 4;
                eventMsgPanelOpen.giftId = moneyAttachment.getPresentId();
                EventBus.getDefault().post(eventMsgPanelOpen);
            }
        } else {//红包
            String receivedMoneyYuan = moneyAttachment.getReceivedMoneyYuan();
            String sendMoneyYuan = moneyAttachment.getSendMoneyYuan();
            String headImg;
            String nickName;
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            // The sender's avatar and nickname come from the remote extension keys headImg and
            // nickName. Without an extension both are empty strings, and a missing key gives null.
            if (remoteExtension != null) {
                headImg = (String) remoteExtension.get("headImg");
                nickName = (String) remoteExtension.get("nickName");
            } else {
                headImg = "";
                nickName = "";
            }
            EventShowRedEnvelope eventShowRedEnvelope = new EventShowRedEnvelope();
            eventShowRedEnvelope.hearUrl = headImg;
            eventShowRedEnvelope.nickName = nickName;
            eventShowRedEnvelope.isDiamond = moneyAttachment.isDiamond();
            MsgDirectionEnum direct = message.getDirect();
            // Incoming envelopes carry the received amount and outgoing ones the sent amount, each
            // with its own label in direct. Any other direction leaves price and direct unset.
            switch (direct) {
                case In:
                    eventShowRedEnvelope.price = receivedMoneyYuan;
                    eventShowRedEnvelope.direct = "钻石礼物可以提现";
                    break;
                case Out:
                    eventShowRedEnvelope.direct = "已领取";
                    eventShowRedEnvelope.price = sendMoneyYuan;
                    break;
                default:
                    break;
            }

            // The event is posted to the default EventBus, and this class does not show the
            // envelope itself.
            EventBus.getDefault().post(eventShowRedEnvelope);
        }
    }
}
