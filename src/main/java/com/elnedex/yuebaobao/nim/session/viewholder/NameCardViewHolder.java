/*
 * Shows a shared user card with avatar, name and sex/age badge. Outgoing cards use a white right
 * bubble instead of the base one. bindContent fills both the left and the right copy of the card
 * from the CardAttachment and keeps its user id. bindCardLayout then shows only the copy that
 * matches the message's direction. A click opens that user's profile.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.CardAttachment;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class NameCardViewHolder extends MsgViewHolderBase {

    private ImageView headImage;
    private TextView nameText;
    private SexAndAgeView sexAgeView;
    private TextView tipText;
    private ImageView rightHeadImage;
    private TextView rightNameText;
    private SexAndAgeView rightSexAgeView;
    private View leftLayout;
    private View rightLayout;

    /**
     * This is set on each bind from the attachment and read by onContentClick, so a click opens
     * the profile of the card bound last.
     */
    private String userId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_name_card;
    }

    @Override
    protected void findContentViews() {
        headImage = findView(R.id.iv_msg_name_card_head);
        nameText = findView(R.id.tv_msg_name_card_name);
        sexAgeView = findView(R.id.v_sex_age);
        tipText = findView(R.id.tv_msg_type_tip);
        rightHeadImage = findView(R.id.iv_msg_name_card_head_right);
        rightNameText = findView(R.id.tv_msg_name_card_name_right);
        rightSexAgeView = findView(R.id.v_sex_age_right);
        leftLayout = findView(R.id.layout_left);
        rightLayout = findView(R.id.layout_right);
    }

    @Override
    protected int getRightBackground() {

        return R.drawable.nim_message_right_white_bg;
    }

    private void bindCardLayout() {
        // Incoming cards show the left copy with the tip aligned to the end; outgoing cards show
        // the right copy with the tip at the start. Writing the params back applies the gravity
        // change.
        LinearLayout.LayoutParams tipParams = (LinearLayout.LayoutParams) tipText.getLayoutParams();
        if (isIncoming()) {
            tipParams.gravity = Gravity.END;
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
        } else {
            tipParams.gravity = Gravity.START;
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
        }
        tipText.setLayoutParams(tipParams);
    }

    @Override
    protected void bindContent() {
        CardAttachment moneyAttachment = (CardAttachment) message.getAttachment();

        // Both copies are filled on every bind so either one can be shown. The avatar URL is built
        // for the SIZE_200 image size.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(moneyAttachment.getHeadImg(), ImageSize.SIZE_200), headImage, ImageOptions.getDefaultOptions());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(moneyAttachment.getHeadImg(), ImageSize.SIZE_200), rightHeadImage, ImageOptions.getDefaultOptions());

        rightNameText.setText(moneyAttachment.getName());
        rightSexAgeView.setSexAndAge(moneyAttachment.getSex(), moneyAttachment.getAge());
        nameText.setText(moneyAttachment.getName());
        sexAgeView.setSexAndAge(moneyAttachment.getSex(), moneyAttachment.getAge());
        userId = moneyAttachment.getUserId();

        bindCardLayout();
    }

    @Override
    protected void onContentClick() {
        // The base call does nothing; the user id comes from the last bindContent.
        super.onContentClick();
        ActivityRouter.openOtherProfile(context, userId);
    }
}
