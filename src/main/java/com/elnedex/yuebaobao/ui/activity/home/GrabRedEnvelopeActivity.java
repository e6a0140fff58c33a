/*
 * Shows the current system red envelope's sender and runs a grab countdown. It sends grab requests
 * through RedEnvelopePresenter and offers sharing afterward. The presenter reports back through
 * the RedEnvelopeView methods showData, showGrabResult and hideGrabDialog, and each of these can
 * end in showWaitingForNextWave, which asks the presenter to grab again after a computed delay.
 * Clicks in the result popup come back through onItemClick, whose type chooses between sharing and
 * waiting. A finished QQ or Weibo share leads to the EventLoginWechat handler, which may report
 * the share through the presenter. redEnvelopeInfo must be set by showData before grab results or
 * sharing happen, because those paths read it without a null check.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.model.HomeRedEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.RedEnvelopePresenter;
import com.elnedex.yuebaobao.presenter.order.RedEnvelopeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.RedEnvelopeResultPop;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabRedEnvelopeActivity extends BaseActivity implements RedEnvelopeView, BaseLoadMoreAdapter.OnItemClickListener<HomeRedEntity> {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.iv_time_colon)
    ImageView mIvTimeColon;
    @Bind(R.id.tv_red_envelope_minute)
    TextView mTvRedEnvelopeMinute;
    @Bind(R.id.tv_red_envelope_second)
    TextView mTvRedEnvelopeSecond;
    @Bind(R.id.btn_red_envelope_grab)
    Button mBtnRedEnvelopeGrab;
    @Bind(R.id.iv_red_envelope_count_down_title)
    ImageView mIvRedEnvelopeCountDownTitle;
    @Bind(R.id.tv_red_envelope_tip)
    TextView mTvRedEnvelopeTip;
    @Bind(R.id.iv_red_envelope_nothing_description)
    ImageView mIvRedEnvelopeNothingDescription;
    @Bind(R.id.layout_red_envelope_center)
    RelativeLayout mLayoutRedEnvelopeCenter;

    /**
     * Created in initView and reset in onDestroy; every network action on this screen goes through
     * it.
     */
    private RedEnvelopePresenter presenter;
    /**
     * Set only in showData; later read for the retry timing, the popup nickname and the share link
     * and title.
     */
    private RespRedEnvelopeInfo redEnvelopeInfo;

    //分享：
    private PreferenceHelper cache;
    /**
     * Share SDK handles are filled by initShareSdks each time the share dialog opens and stay null
     * before that, which is why onActivityResult checks tencentShare.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    private IWeiboShareAPI weiboApi;
    /**
     * Stored by onItemClick and read by the EventLoginWechat handler to decide whether a completed
     * share is reported.
     */
    private HomeRedEntity clickedEntity;
    /**
     * Despite its name, holds the popup item type, not the adapter position; the share-reporting
     * check compares it with 1.
     */
    private int itemPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_grab_red_envelope);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe handlers below receive EventLoginWechat and
        // EventWBShare posts.
        registerEventBus();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The title bar's extra action opens the red envelope rules page in the in-app web
                // view.
                ActivityRouter.openHtmlWebView(activity, "http://web.example/agreement/redpackage", "红包规则");
            }

            @Override
            public void onBackClick(View v) {
                onBackPressed();
            }
        });
        // initData dereferences presenter, so it depends on initView having run first.
        presenter = new RedEnvelopePresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // The loaded info is delivered to showData, which decides between the countdown, an active
        // button and the waiting state.
        presenter.getRedEnvelopeInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }

    @OnClick(R.id.btn_red_envelope_grab)
    public void onViewClicked() {
        EventTracker.onEvent(activity, "Index_RedPacket_CountdownPage_Get_Click");
        // The outcomes are handled by showGrabResult and hideGrabDialog below.
        presenter.grabRedEnvelope();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK only delivers its IUiListener callbacks when the activity result is
        // forwarded to it; tencentShare stays null until the share dialog has been opened.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.reset();
    }

    @Override
    public void showData(final RespRedEnvelopeInfo info) {
        redEnvelopeInfo = info;

        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(info.systemRedPackageHeadImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openOtherProfile(activity, info.systemRedPackageUserId);
            }
        });
        mTvNickName.setText(info.systemRedPackageNickName);
        mTvDescription.setText(info.systemRedPackageDescription);
        // State "2" takes the waiting path; any other state shows the countdown area and then
        // picks between counting down and enabling the button.
        if (TextUtils.equals(info.systemRedPackageState, "2")) {
            // 抢完了红包，开始等待下一波的红包
            showWaitingForNextWave();
        } else {
            mLayoutRedEnvelopeCenter.setVisibility(View.VISIBLE);
            mIvRedEnvelopeCountDownTitle.setVisibility(View.VISIBLE);
            mIvRedEnvelopeNothingDescription.setVisibility(View.GONE);
            mIvTimeColon.setVisibility(View.VISIBLE);
            mTvRedEnvelopeMinute.setVisibility(View.VISIBLE);
            mTvRedEnvelopeSecond.setVisibility(View.VISIBLE);
            // 还有红包，判断时间，大于设置的时间，则直接激活，不用倒计时
            // 小于设置时间（5分钟），则倒计时，显示倒计时
            // 系统时间
            long currentTimeMillis = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
            // systemRedPackageId 被当作红包投放的时间戳使用
            long specificTimeMillis = info.systemRedPackageId;
            // Length of the window after release during which the button stays locked behind a
            // countdown.
            long specificMillis = 5 * 60 * 1000L;
            long diffInMillis = currentTimeMillis - specificTimeMillis;
            // Example: released 2 minutes ago gives diff 120000, which is under 300000, so the
            // countdown runs (300000 - 120000) / 1000 = 180 seconds. Released 6 minutes ago gives
            // diff 360000, so the button is enabled at once. A release time ahead of the clock
            // makes diff negative and the countdown longer than 300 seconds.
            if (diffInMillis < specificMillis) {
                EventTracker.onEvent(activity, "Index_RedPacket_CountdownPage_Display");
                // Integer division truncates, so 180500 ms remaining becomes 180 seconds.
                int leftDurationInSeconds = (int) ((specificMillis - diffInMillis) / 1000);
                startCountdown(leftDurationInSeconds);
                // The button stays locked until the countdown's onCompleted calls
                // enableGrabButton.
                mBtnRedEnvelopeGrab.setClickable(false);
                mBtnRedEnvelopeGrab.setEnabled(false);
                mBtnRedEnvelopeGrab.setText("红包倒计时...");
            } else {
                enableGrabButton();
            }
        }
    }

    /**
     * Used after a sold-out load, after any grab result and for popup item type 2. Besides
     * switching the UI, it schedules the presenter's next delayed grab, but only when
     * redEnvelopeInfo is set.
     */
    private void showWaitingForNextWave() {
        // 设置按钮不可点击
        mTvRedEnvelopeTip.setVisibility(View.VISIBLE);
        mBtnRedEnvelopeGrab.setEnabled(false);
        mBtnRedEnvelopeGrab.setText("等待下一波");
        // 红包不可用，显示等待下一波的提示
        mIvRedEnvelopeCountDownTitle.setVisibility(View.GONE);
        mIvTimeColon.setVisibility(View.GONE);
        mTvRedEnvelopeMinute.setVisibility(View.GONE);
        mTvRedEnvelopeSecond.setVisibility(View.GONE);
        mLayoutRedEnvelopeCenter.setVisibility(View.VISIBLE);
        mIvRedEnvelopeNothingDescription.setVisibility(View.VISIBLE);
        // 计算多长时间之后，再次抢红包
        if (redEnvelopeInfo != null) {
            // 系统时间
            long currentTimeMillis = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
            // systemRedPackageId 被当作红包投放的时间戳使用
            long specificTimeMillis = redEnvelopeInfo.systemRedPackageId;
            // Length of one release cycle, measured from the same release time used for the
            // 5-minute countdown.
            long specificMillis = 10 * 60 * 1000L; // 10分钟
            long diffInMillis = currentTimeMillis - specificTimeMillis;
            // nextInt(5) adds 0 to 4 whole seconds of jitter. Example: released 4 minutes ago
            // gives 600000 - 240000 = 360000, so the delay is 360000 to 364000 ms.
            long countdownDurationMillis = (specificMillis - diffInMillis) + (new Random().nextInt(5) * 1000);
            // The delay is clamped to a minimum: released 9.5 minutes ago leaves 30000 plus
            // jitter, and anything past the cycle goes negative; both become 60000.
            if (countdownDurationMillis < 1 * 60 * 1000L)
                countdownDurationMillis = 1 * 60 * 1000L; // 至少等待1分钟
            presenter.grabRedEnvelopeDelayed(countdownDurationMillis);
        }
    }

    /**
     * Reached either right after showData when the lock window has passed, or when the countdown
     * completes; it hides the center countdown area and clears the button text.
     */
    private void enableGrabButton() {
        // 设置按钮可点击
        mBtnRedEnvelopeGrab.setClickable(true);
        mBtnRedEnvelopeGrab.setEnabled(true);
        mBtnRedEnvelopeGrab.setText("");
        mLayoutRedEnvelopeCenter.setVisibility(View.GONE);
    }

    /**
     * Last successful grab; stays null until showGrabResult runs and feeds the amount in the share
     * title.
     */
    private RespGrabRedEnvelope grabResult;

    @Override
    public void showGrabResult(RespGrabRedEnvelope result) {
        // Adds the grabbed money to the session's stored income so local totals match without a
        // reload.
        grabResult = result;
        //更新本地的红包数
        AppSession.setIncome(AppSession.getLogin().income + result.money);
        // Other EventBus subscribers are notified so they can refresh voucher or balance displays.
        EventBus.getDefault().post(new EventVoucher());

        // Popup type 1 shows the grabbed amount with no share prompt; its item clicks return to
        // onItemClick.
        RedEnvelopeResultPop resultPop = new RedEnvelopeResultPop(activity);
        // 抢红包成功
        resultPop.showResult(1, result.money, false, redEnvelopeInfo.systemRedPackageNickName);
        resultPop.setItemCallback(this);
        // Alpha 0 makes the popup's own background fully transparent, so only its content shows
        // over the screen.
        resultPop.getBackground().setAlpha(0);
        resultPop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        // 等待下一次的红包活动
        showWaitingForNextWave();
    }

    @Override
    public void hideGrabDialog() {
        if (cache == null) {
            // Preferences are opened per user id, so the once-a-day share prompt is tracked
            // separately for each account.
            cache = PreferenceHelper.init(activity, AppSession.getUserId());
        }
        RedEnvelopeResultPop resultPop = new RedEnvelopeResultPop(activity);
        // 如果当天首次提示，则提示分享；否则只有提示
        String lastTipTime = cache.getString("RED_ENVELOPE_SHARE_FIRST", "");
        // If the stored date differs from today's yyyy-MM-dd string, today is saved and the popup
        // is shown with the share prompt. Later calls on the same day match the stored date and
        // pass false.
        String currentTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        if (!TextUtils.equals(lastTipTime, currentTime)) {
            // 首次显示，提示分享
            cache.putString("RED_ENVELOPE_SHARE_FIRST", currentTime);
            // Type 2 with money 0 is the no-envelope result.
            resultPop.showResult(2, 0, true, redEnvelopeInfo.systemRedPackageNickName);
        } else {
            // 不是首次，不需要提示分享
            resultPop.showResult(2, 0, false, redEnvelopeInfo.systemRedPackageNickName);
        }
        resultPop.setItemCallback(this);
        resultPop.getBackground().setAlpha(0);
        resultPop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        showWaitingForNextWave();
    }

    @Override
    public void showShareResult(RespShare result) {

    }

    private void startCountdown(int seconds) {
        // interval emits 0, 1, 2 and so on, starting one second in. take(seconds) stops after that
        // many ticks and then calls onCompleted. With seconds of 0 or less, it completes at once
        // and enables the button.
        Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // 设置按钮可点击
                        enableGrabButton();
                        // Ends this subscriber once the countdown has completed.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 0 shows seconds - 1. Example: with seconds = 180, the first tick
                        // shows 179, which is 02:59, and tick 179 shows 0, which is 00:00, just
                        // before onCompleted.
                        int leftSeconds = (int) (seconds - aLong - 1);
                        int minute = leftSeconds / 60;
                        // When minute is 0, leftSeconds is already under 60, so both branches give
                        // the same value as leftSeconds % 60.
                        int second = (minute == 0 ? leftSeconds : leftSeconds % 60);
                        mTvRedEnvelopeSecond.setText(String.format(Locale.CHINA, "%02d", second));
                        mTvRedEnvelopeMinute.setText(String.format(Locale.CHINA, "%02d", minute));
                    }
                });
    }

    @Override
    public void onItemClick(View view, int type, HomeRedEntity item, int position) {
        // The item type is stored as itemPosition for the later share-reporting check. Types 0 and
        // 1 open sharing, 2 schedules the next wave, and any other type is only recorded.
        itemPosition = type;
        clickedEntity = item;
        switch (type) {
            case 0:
            case 1:
                showShareDialog();
                break;
            case 2:
                showWaitingForNextWave();
                break;
        }
    }

    //======================================以下是分享的模版代码=======================================================
    private void showShareDialog() {
        // The SDK singletons are re-initialized with this activity on every open, so the share
        // callbacks are bound to this screen.
        initShareSdks();

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        shareDialog.setShareOptions(new ArrayList());
        shareDialog.show(getSupportFragmentManager(), "share");
        // The link template's placeholders are replaced with the current user id and the red
        // envelope's systemRedPackageId.
        final String shareUrl = "http://web.example/invite/hbregist/${userId}/${redpackageId}"
                .replace("${userId}", AppSession.getUserId())
                .replace("${redpackageId}", String.valueOf(redEnvelopeInfo.systemRedPackageId));
        int money;
        // With no grab, or a grab of 0, the share title uses 500. Otherwise it uses the grabbed
        // money times 150; for example, 20 becomes 3000 before formatMoney formats it.
        if (grabResult == null || grabResult.money == 0)
            money = 5 * 100;
        else
            money = grabResult.money * 150;
        final String shareTitle = redEnvelopeInfo.systemRedPackageNickName + "总共领取IN社交发放的" + CommonUtils.formatMoney(money) + "元的红包";
        final String headImage = redEnvelopeInfo.systemRedPackageHeadImg;
        // The dialog reports the chosen channel as one of the string keys below; unknown keys do
        // nothing.
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {

            @Override
            public void onShare(String type) {
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline(shareTitle, "全民拼手速，来IN社交抢红包～",
                                shareUrl, ImageUrlUtils.getShareThumbUrl(headImage, ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession(shareTitle, "全民拼手速，来IN社交抢红包～",
                                shareUrl, ImageUrlUtils.getShareThumbUrl(headImage, ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WB":
                        // The Weibo share needs a Bitmap, so the head image is loaded first and
                        // sharing happens only in onLoadingComplete; if the load fails, nothing is
                        // shared.
                        imageLoader.loadImage(headImage,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        super.onLoadingComplete(imageUri, view, loadedImage);
                                        weiboShare.shareWebPage(shareUrl,
                                                "全民拼手速，来IN社交抢红包～", shareTitle, loadedImage);
                                    }
                                });
                        break;
                    case "SHARE_QQ":
                        tencentShare.shareToQQ(shareTitle, "全民拼手速，来IN社交抢红包～",
                                shareUrl, ImageUrlUtils.getShareThumbUrl(headImage, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        // Calls the handler directly rather than posting through
                                        // EventBus, so the same reporting check runs after a
                                        // completed QQ share.
                                        onEventMainThread(new EventLoginWechat());
                                    }

                                    @Override
                                    public void onError(UiError error) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone(shareTitle, "全民拼手速，来IN社交抢红包～",
                                shareUrl,
                                ImageUrlUtils.getShareThumbUrl(headImage, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        onEventMainThread(new EventLoginWechat());
                                    }

                                    @Override
                                    public void onError(UiError error) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case "SHARE_LINK":
                        //复制连接
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reports the share to the presenter only when the popup item type was 1 and the clicked
     * entity is marked isFirst; all other shares are not reported.
     */
    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLoginWechat) {
        if (itemPosition == 1) {
            if (clickedEntity != null && clickedEntity.isFirst) {
                presenter.shareSystemRedPackage();
            }
        }
    }

    /**
     * 初始化各个SDK
     */
    private void initShareSdks() {
        // Each SDK is a shared singleton initialized with this activity; the Weibo init result is
        // kept in weiboApi.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
        weiboShare = ShareToWeibo.getInstance();
        weiboApi = weiboShare.init(activity);
    }

    @Subscribe
    public void onEventMainThread(EventWBShare eventLoginWechat) {
        if (eventLoginWechat == null)
            return;
        // Only status 1 acts: it fetches share data through the presenter and then runs the same
        // reporting check as a completed QQ share.
        switch (eventLoginWechat.status) {
            case 1:
                presenter.getShare();
                onEventMainThread(new EventLoginWechat());
                break;
        }
    }

}
