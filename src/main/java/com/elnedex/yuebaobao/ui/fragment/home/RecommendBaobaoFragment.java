/*
 * Shows a recommended post as a card inside a parent dialog fragment, with the date, image and
 * nickname taken from a ShareMoreEntity, and extra controls when the entity holds a video. The
 * buttons open the poster's profile, play or download the video, or snapshot the card with a QR
 * icon on top into the album and share that image through WeChat, QQ or Weibo. shareEntity may be
 * handed in before the views are bound, so it is stored and applied again in onViewCreated.
 * shareImageFile and the three share helpers are created on first use and then kept. Completed QQ
 * shares, and Weibo shares announced through an EventBus event, both call reportShare to notify
 * the server.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.api.DownloadApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Subscriber;
import rx.functions.Func1;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：推荐报报
 */
public class RecommendBaobaoFragment extends BaseFragment {

    @Bind(R.id.layout_image_layer)
    RelativeLayout mLayoutImageLayer;
    @Bind(R.id.layout_recommend_image)
    RatioRelativeLayout mLayoutRecommendImage;
    @Bind(R.id.iv_default_image)
    ImageView mIvDefaultImage;
    @Bind(R.id.iv_recommend_baobao)
    ImageView mIvRecommendBaobao;
    @Bind(R.id.iv_recommend_baobao_cover)
    ImageView mIvRecommendBaobaoCover;
    @Bind(R.id.iv_video_play)
    ImageView mIvVideoPlay;
    @Bind(R.id.tv_day)
    TextView mTvDay;
    @Bind(R.id.tv_date_bottom)
    TextView mTvDateBottom;
    @Bind(R.id.rl_normal_image)
    RelativeLayout mRlNormalImage;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_make_order)
    LinearLayout mTvMakeOrder;
    @Bind(R.id.tv_share)
    LinearLayout mTvShare;
    @Bind(R.id.tv_save)
    LinearLayout mTvSave;

    /**
     * Entity that drives the card; stored even when the views are not bound yet so it can be
     * applied later.
     */
    private RespRecommendConfig.ShareMoreEntity shareEntity;
    /**
     * Card snapshot written to the album; each save overwrites this reference, while sharing
     * reuses it once set.
     */
    private File shareImageFile;
    /**
     * Share helpers are created on first use inside the share dialog and kept for the fragment's
     * lifetime; tencentShare is also handed activity results.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;


    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_recommend_baobao, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, so EventWBShare events are delivered to
        // onEventMainThread while the fragment exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // Tapping the card background closes the hosting dialog, but only when this fragment is
        // attached and its parent is an added AppCompatDialogFragment; in any other case the tap
        // does nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment != null && parentFragment instanceof AppCompatDialogFragment) {
                        AppCompatDialogFragment dialogFragment = (AppCompatDialogFragment) parentFragment;
                        if (dialogFragment.isAdded()) {
                            dialogFragment.dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies any entity given before the views existed; if the bound views are still null,
        // this call only stores the entity again.
        bindShareEntity(shareEntity);
    }

    /**
     * 生成分享的图片文件
     */
    private void generateShareImage() {
        // The drawing cache yields a bitmap of the card layer as it is currently drawn; the cache
        // is switched off again once the overlay bitmap has been built.
        mLayoutImageLayer.setDrawingCacheEnabled(true);
        Bitmap bottomImage = mLayoutImageLayer.getDrawingCache();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.icon_download_qr);
        Bitmap topImage = bitmapDrawable.getBitmap();

        // Both overlay offsets subtract 60dp, e.g. a 1080x1440 layer at density 3 gives
        // 1080-180=900 and 1440-180=1260, with a 50dp value as the last argument.
        int padding = ViewUtils.dipToPx(getContext(), 60);

        Bitmap image = ImageUtils.overlayBitmap(bottomImage, topImage, bottomImage.getWidth() - padding, bottomImage.getHeight() - padding,
                ViewUtils.dipToPx(getContext(), 50));
        mLayoutImageLayer.setDrawingCacheEnabled(false);
        shareImageFile = ImageUtils.saveBitmapToAlbum(getContext(), image);
    }


    public void bindShareEntity(RespRecommendConfig.ShareMoreEntity entity) {
        this.shareEntity = entity;
        // Views are filled only when they are bound and the entity is non-null; otherwise the
        // method just records the entity.
        if (mTvDay != null && entity != null) {
            // Shows today's day of month and the English abbreviated month followed by a dot, e.g.
            // on March 7 the views read "7" and "Mar.".
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM.", Locale.ENGLISH);
            String month = sdf.format(calendar.getTime());
            mTvDay.setText(String.valueOf(date));
            mTvDateBottom.setText(month);
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(entity.image, ImageSize.SIZE_ORIGINAL), mIvRecommendBaobao, ImageOptions.defaultOptions());
            mTvNickname.setText("IN社交ID: " + entity.nickName);
            // A video entity shows the cover, play button and order button; an image entity hides
            // all three, so those clicks can only happen for videos.
            if (ImageUtils.isVideo(entity.vedio)) {
                //视频展示
                mIvRecommendBaobaoCover.setVisibility(View.VISIBLE);
                mIvVideoPlay.setVisibility(View.VISIBLE);
                mTvMakeOrder.setVisibility(View.VISIBLE);
            } else {
                mIvRecommendBaobaoCover.setVisibility(View.GONE);
                mIvVideoPlay.setVisibility(View.GONE);
                mTvMakeOrder.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_recommend_baobao, R.id.iv_video_play, R.id.tv_save, R.id.tv_make_order, R.id.tv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recommend_baobao://打开用户页面

                if (shareEntity != null) {
                    //上报
                    EventTracker.trackEvent(getContext(), "Index_PopupView_Picture_Click");
                    ActivityRouter.openOtherProfile(getContext(), shareEntity.userId);
                }
                break;
            case R.id.iv_video_play://播放视频
                if (shareEntity != null) {
                    //上报
                    EventTracker.trackEvent(getActivity(), "Index_PopupView_Video_Click");
                    ActivityRouter.openVideoDisplay(getContext(), shareEntity.vedio);
                }
                break;
            case R.id.tv_save://保存
                //上报
                EventTracker.trackEvent(getActivity(), "Index_PopupView_Saved_Click");
                // Video entities download the file; every other case snapshots the card into the
                // album and shows the saved toast straight away.
                if (shareEntity != null && ImageUtils.isVideo(shareEntity.vedio)) {
                    //下载视频
                    downloadVideo(shareEntity.vedio);
                } else {
                    //图片
                    generateShareImage();
                    ToastUtils.showToast("已保存至相册");
                }
                break;
            case R.id.tv_share://分享

                // Only video entities are tracked here; the share itself goes ahead either way.
                if (ImageUtils.isVideo(shareEntity.vedio)) {
                    //上报
                    EventTracker.trackEvent(getActivity(), "Index_PopupView_Share_Click");
                }

                // The snapshot is made only if no earlier save or share produced one; otherwise
                // the existing file is shared.
                if (shareImageFile == null) {
                    generateShareImage();
                }
                showShareDialog(getChildFragmentManager(), shareImageFile);
                break;
            case R.id.tv_make_order://预约
                if (shareEntity != null) {
                    //上报
                    EventTracker.trackEvent(getActivity(), "Index_PopupView_Order_Click");
                    ActivityRouter.openOtherProfile(getContext(), shareEntity.userId);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the QQ helper, which only exists after a QQ share has been chosen
        // once.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 展示分享dialog
     */
    public void showShareDialog(FragmentManager fm, final File imageFile) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        shareDialog.setShareOptions(new ArrayList());
        shareDialog.show(fm, "share");
        // The selected option string picks the platform; string values with no matching case do
        // nothing.
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String options) {
                switch (options) {
                    case "SHARE_WX_FIREND"://微信
                        //上报
                        EventTracker.trackEvent(getContext(), "Index_PopupView_Share_WeChat");
                        // Friend and moments shares use the same lazily created helper,
                        // initialised once with the current context.
                        if (wechatShare == null) {
                            wechatShare = ShareToWechat.getInstance();
                            wechatShare.init(getContext());
                        }
                        wechatShare.shareToSceneSessionImage(imageFile);
                        break;

                    case "SHARE_WX_CIRCLE"://朋友圈
                        //上报
                        EventTracker.trackEvent(getContext(), "Index_PopupView_Share_Moments");
                        if (wechatShare == null) {
                            wechatShare = ShareToWechat.getInstance();
                            wechatShare.init(getContext());
                        }
                        wechatShare.shareToTimeLineImage(imageFile);
                        break;

                    case "SHARE_QQ"://QQ
                        //上报
                        EventTracker.trackEvent(getContext(), "Index_PopupView_Share_QQ");
                        if (tencentShare == null) {
                            tencentShare = ShareToTencent.getInstance();
                            tencentShare.init(getActivity());
                        }
                        // QQ takes the file path, and only a completed share calls reportShare;
                        // errors and cancels are ignored.
                        tencentShare.shareToQQImage(imageFile.getAbsolutePath(),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        reportShare();
                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;

                    // SHARE_QQ_ZONE has no body of its own and falls through to the Weibo branch.
                    case "SHARE_QQ_ZONE":
                    case "SHARE_WB"://微博

                        //上报
                        EventTracker.trackEvent(getContext(), "Index_PopupView_Share_Weibo");
                        if (weiboShare == null) {
                            weiboShare = ShareToWeibo.getInstance();
                            weiboShare.init(getActivity());
                        }
                        // This branch has no callback; a finished Weibo share is reported later
                        // through an EventWBShare event.
                        weiboShare.share("@ExampleChannel", imageFile);
                        break;

                }
            }
        });
    }


    public void downloadVideo(String fileName) {
        //先检查文件在不在
        String url = ImageUrlUtils.getDownloadUrl(fileName);
        // Every "mp4" in the name becomes "temp", e.g. "clip.mp4" gives "clip.temp"; the download
        // writes there first and then renames, so the final name only ever holds a fully written
        // file.
        final String tempFileName = fileName.replace("mp4", "temp");
        String dir = FileUtils.getVideoDir(getContext());
        final Context appContext = getContext().getApplicationContext();
        final File videoFile = new File(dir, fileName);
        // Both names must resolve inside the video directory; a name such as "../x.mp4" makes the
        // method return silently, with no toast and no download.
        if (!isInsideDir(dir, videoFile) || !isInsideDir(dir, new File(dir, tempFileName))) {
            return;
        }
        // Any existing non-empty file counts as already saved, so it is not downloaded again.
        if (videoFile.exists() && videoFile.length() > 0) {
            ToastUtils.showToast("视频已保存");
        } else {
            //执行下载
            showLoadingDialog();
            final File tempFile = new File(dir, tempFileName);
            // Network reading and file writing run on a new thread, and the result is delivered on
            // the main thread.
            DownloadApi.downloadFile(url)
                    .subscribeOn(rx.schedulers.Schedulers.newThread()).map(new Func1() {
                @Override
                public Object call(Object o) {
                    return toFile((ResponseBody) o);
                }

                public File toFile(ResponseBody response) {
                    FileUtils.writeStream(tempFile, response.byteStream());
                    // The temp file is renamed only when it is non-empty; an empty file or a
                    // failed rename yields null, and handleFile then just hides the dialog.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        //视频重命名
                        boolean renameResult = tempFile.renameTo(videoFile);
                        if (renameResult) {
                            return videoFile;
                        }
                    }
                    return null;
                }
            })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed download only hides the loading dialog; the user sees no
                            // message.
                            hideLoadingDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleFile((File) o);
                        }

                        public void handleFile(File file) {
                            hideLoadingDialog();
                            if (file != null) {
                                ToastUtils.showToast("视频已保存");

                                //通知媒体库更新文件夹
                                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                        }
                    });
        }
    }

    private static boolean isInsideDir(String dir, File file) {
        try {
            // Compares canonical paths after adding a trailing separator, so for "/videos" a file
            // in the sibling "/videos2" is not accepted; a null dir resolves against the working
            // directory. An IOException returns false, which cancels the download.
            String base = (dir != null ? new File(dir) : new File("")).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Only status 1 triggers the share report; other statuses are ignored.
            switch (event.status) {
                case 1:
                    reportShare();
                    break;
            }
        }
    }

    /**
     * 分享报备
     */
    public void reportShare() {
        // Notifies the server of a share on an io thread; a failure shows the server's message, a
        // network error shows a generic text, and the success result is not used.
        UserApi2.share()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onFailure(int status, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare share) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in createView, so no more events arrive after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
