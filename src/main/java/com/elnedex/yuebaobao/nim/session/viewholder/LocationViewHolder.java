/*
 * Renders a location message as a placeholder map picture with its address label below, sized from
 * half the screen width. bindContent reads the LocationAttachment, sizes both views and then loads
 * the placeholder. A click hands the coordinates and address to the registered location provider,
 * if there is one.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.common.ui.imageview.MsgThumbImageView;
import com.elnedex.yuebaobao.nim.common.util.media.ImageSizeCalculator;
import com.elnedex.yuebaobao.nim.common.util.screen.DensityUtil;

/**
 * 地理位置消息展示
 */
public class LocationViewHolder extends MsgViewHolderBase {

    public MsgThumbImageView locationImage; // 位置图片
    public TextView addressText; // 地址label

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_location;
    }

    @Override
    protected void findContentViews() {
        locationImage = (MsgThumbImageView) rootView.findViewById(R.id.message_item_location_image);
        addressText = (TextView) rootView.findViewById(R.id.message_item_location_address);
    }

    @Override
    protected void bindContent() {
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        addressText.setText(attachment.getAddress());
        // The returned pair is used as width then height. The address label keeps the same width
        // but takes 38% of the height, so a 300px-tall image gives a 114px label after truncation.
        int[] sizes = ImageSizeCalculator.getThumbSize(getLocationMaxEdge(), R.drawable.nim_location_bk, true);
        int width = sizes[0];
        int height = sizes[1];
        setViewSize(width, height, locationImage);
        setViewSize(width, (int) (height * 0.38), addressText);
        // 位置占位图
        locationImage.loadAsResource(R.drawable.nim_location_bk, R.drawable.nim_message_item_round_bg);
    }

    @Override
    protected void onContentClick() {
        // Does nothing when no location provider is registered.
        if (NimUIKit.getLocationProvider() != null) {
            LocationAttachment attachment = (LocationAttachment) message.getAttachment();
            // The attachment is read again at click time from the message bound last.
            NimUIKit.getLocationProvider().sendLocationMessage(context,
                    attachment.getLatitude(), attachment.getLongitude(), attachment.getAddress());
        }
    }


    //--------------------------------静态方法-------------------------------

    /**
     * 位置图片的最大边长，为屏幕宽度的一半
     */
    public static int getLocationMaxEdge() {
        // On a 1080px-wide screen this is 540px; the int cast drops any fraction.
        return (int) (0.5 * DensityUtil.screenWidth);
    }
}
