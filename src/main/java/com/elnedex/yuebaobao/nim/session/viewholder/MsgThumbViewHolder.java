/*
 * Shows a thumbnail for an image or video message and lays a progress cover over it while the
 * message is sending or being received. bindContent picks the image source first: the attachment's
 * thumbnail path, then a path that the subclass derives from the full file, and otherwise the
 * default drawable, starting a download when the attachment allows it. loadThumb sizes the view
 * before loading it, using the file's real dimensions or the width and height stored in the
 * attachment. Subclasses supply the layout and resolveThumbPath.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.common.util.image.ImageFileUtil;
import com.elnedex.yuebaobao.nim.common.util.media.ImageSizeCalculator;
import com.elnedex.yuebaobao.nim.common.util.string.MessageTextUtils;
import com.elnedex.yuebaobao.nim.common.util.screen.DensityUtil;
import com.elnedex.yuebaobao.nim.common.ui.imageview.MsgThumbImageView;

import java.io.File;

public abstract class MsgThumbViewHolder extends MsgViewHolderBase {
    protected MsgThumbImageView thumbView;

    protected View progressCover;
    protected TextView progressText;

    /**
     * Receives the attachment's full file path and returns a thumbnail path to load. A null return
     * makes loadThumb show the default drawable.
     */
    protected abstract String resolveThumbPath(final String path);

    @Override
    protected void findContentViews() {
        thumbView = findView(R.id.message_item_thumb_thumbnail);
        progressBar = findView(R.id.message_item_thumb_progress_bar);
        progressCover = findView(R.id.message_item_thumb_progress_cover);
        progressText = findView(R.id.message_item_thumb_progress_text);
    }

    @Override
    protected void bindContent() {
        FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
        String path = fileAttachment.getPath();
        String thumb = fileAttachment.getThumbPath();
        String filePath = thumb;
        if (!TextUtils.isEmpty(filePath)) {
            loadThumb(filePath, false);
        } else if (!TextUtils.isEmpty(path)) {
            // resolveThumbPath may return null, as VideoViewHolder does when its thumbnail check
            // fails. loadThumb then shows the default drawable and takes its size from the
            // attachment.
            filePath = resolveThumbPath(path);
            loadThumb(filePath, true);
        } else {
            loadThumb(null, false);

            AttachStatusEnum status = message.getAttachStatus();
            // A download is started only for the transferred and def statuses, so an attachment
            // that is transferring or has failed does not start another one here.
            if (status == AttachStatusEnum.transferred || status == AttachStatusEnum.def) {
                onDownloadAttachment();
            }
        }
        bindPortrait();
    }

    /**
     * 显示发送失败、正在发送等状态
     */
    private void bindPortrait() {
        FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
        // The alert view is changed only when the message has no local file and no thumbnail. In
        // every other case its visibility is left as it was.
        if (TextUtils.isEmpty(fileAttachment.getPath()) && TextUtils.isEmpty(fileAttachment.getThumbPath())) {
            boolean showAlert = (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail);
            alertView.setVisibility(showAlert ? View.VISIBLE : View.GONE);
        }

        // Outgoing messages show the cover while the message is sending. Incoming messages show it
        // while the attachment is transferring, so a transfer on an outgoing message does not show
        // it.
        boolean showSending = message.getStatus() == MsgStatusEnum.sending ||
                (isIncoming() && message.getAttachStatus() == AttachStatusEnum.transferring);
        if (showSending) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(MessageTextUtils.getProgressText(getSessionAdapter().getDisplayText(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    // filePath 图片或视频文件路径
    private void loadThumb(String filePath, boolean loadOriginOnWiFi) {
        // The view size is set before the load is requested. With a null path the size comes from
        // the attachment alone.
        loadImageSize(filePath);
        if (filePath != null) {
            thumbView.loadAsPath(loadOriginOnWiFi, filePath, message.getUuid(), getImageMaxEdge(), getImageMaxEdge(), maskBg());
        } else {
            thumbView.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }

    /**
     * 加载获取图片大小
     */
    private void loadImageSize(String filePath) {
        // 原图大小
        int[] bounds = null;
        if (filePath != null) {
            bounds = ImageFileUtil.getImageSize(new File(filePath));
        }

        // An unreadable file or a null path leaves bounds null. Only image and video messages can
        // then fall back on the attachment's stored dimensions; for other types the view keeps its
        // current size.
        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        if (bounds != null) {
            // The calculator is given the screen-based max and min edges, and the result is
            // applied straight to thumbView.
            ImageSizeCalculator.ThumbSize size = ImageSizeCalculator.calculate(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setViewSize(size.width, size.height, thumbView);
        }
    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Limits handed to ImageSizeCalculator. On a 1080px wide screen they give 556px here and 256px
     * in getImageMinEdge.
     */
    public static int getImageMaxEdge() {
        // The cast truncates toward zero. DensityUtil.screenWidth is read on every call, so the
        // limits follow whatever value it holds at that moment.
        return (int) (DensityUtil.screenWidth * 0.515625);
    }

    public static int getImageMinEdge() {
        return (int) (DensityUtil.screenWidth * 0.2375);
    }
}
