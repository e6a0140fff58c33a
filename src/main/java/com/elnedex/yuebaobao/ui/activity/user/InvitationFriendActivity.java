/*
 * Shows the invite-friends screen: a two-page pager of invite rules and the user's own
 * invitations, with two title tabs restyled to match the current page. A share button opens a
 * ShareDialog, and each chosen channel shares a link built from the signed-in user's id.
 * Successful shares are reported to the server through reportShare. Triggers include the QQ and
 * Qzone listener callbacks, QR-code completion, WeChat events of type 300 and Weibo events with
 * status 1. initView must run before any share, because it initialises the three share singletons
 * and registers the event bus that delivers the WeChat and Weibo results.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.InviteActivityAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.fragment.invitation.InvitationRuleFragment;
import com.elnedex.yuebaobao.ui.fragment.invitation.MyInvitationFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpager.ScrollViewPager;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.InvitatFriendPopWindow;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请好友页
 */
public class InvitationFriendActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ScrollViewPager mPager;
    @Bind(R.id.sc_lv)
    public ScrollView mScLv;

    /**
     * Index 0 is the rules page and index 1 the user's invitations; onPageSelected treats any
     * position above 0 as the second page.
     */
    private List<LazyBaseFragment> fragments = new ArrayList<>();
    private InviteActivityAdapter pagerAdapter;
    /**
     * The three share helpers stay null until initView assigns them; onActivityResult checks the
     * QQ helper for null for that reason.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    /****** [公共方法区] ******/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_invitation_friend);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe methods below receive WeChat and Weibo share
        // results.
        registerEventBus();
        // Each helper is a singleton initialised with this activity before the share dialog can
        // use it.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);

        fragments.add(new InvitationRuleFragment());
        fragments.add(new MyInvitationFragment());
        pagerAdapter = new InviteActivityAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.setViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);
        // The pager starts on page 0, so the tabs get the first-page style here and onPageSelected
        // updates them on later page changes.
        updateTitleStyle(false);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            // This screen gives the title bar's extra action no behaviour.
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /****** [方法区] ******/
    @OnClick(R.id.iv_share)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:

                showShareDialog();
                break;
        }
    }

    /**
     * 显示分享
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog();
        // Adds the QR-code key to the dialog's options; the listener below handles it together
        // with the channel keys.
        shareDialog.setBlockInfo(0, null);

        List<String> shareOptions = new ArrayList<>();
        shareOptions.add("SHARE_ER_CODE");
        shareDialog.setShareOptions(shareOptions);
        shareDialog.show(getSupportFragmentManager(), "share");

        // The invite link ends with the current user id and is final so the listener and the
        // QR-code job can capture it.
        final String shareUrl = "http://web.app.example/invite/regist/" + AppSession.getUserId();

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String shareType) {
                // Keys are matched as strings; a key with no case here does nothing.
                switch (shareType) {

                    // 微信朋友圈
                    case "SHARE_WX_CIRCLE":
                        // WeChat shares are not reported here; the report comes later from the
                        // EventLoginWechat handler when the event's type is 300.
                        wechatShare.shareToTimeline("好友喊你一起来IN社交，现金奖励免费拿！", "", shareUrl, "", R.mipmap.ic_yuenvsheng);

                        break;
                    // 微信
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("好友喊你一起来IN社交，现金奖励免费拿！", "", shareUrl, "", R.mipmap.ic_yuenvsheng);
                        break;
                    // QQ
                    case "SHARE_QQ":
                        // Only onComplete reports the share, while errors and cancels are ignored.
                        // The SDK delivers this listener's result through onActivityResult, which
                        // forwards to tencentShare.
                        tencentShare.shareToQQ("好友喊你一起来IN社交，现金奖励免费拿！", "", shareUrl, "http://image.app.example/systemUserIcon/chat_icon.png", new IUiListener() {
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
                    // QZONE
                    case "SHARE_QQ_ZONE":
                        // Qzone follows the same pattern as QQ: only a completed share is
                        // reported.
                        tencentShare.shareToQzone("好友喊你一起来IN社交，现金奖励免费拿！", "", shareUrl, "http://image.app.example/systemUserIcon/chat_icon.png", new IUiListener() {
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
                    // 微博
                    case "SHARE_WB":
                        // Weibo takes a single text plus an image, so the message, the link and
                        // the account mention are joined into one string. Success arrives later as
                        // an EventWBShare with status 1.
                        String shareText = "好友喊你一起来IN社交，现金奖励免费拿！" + shareUrl + " @IN社交APP";
                        weiboShare.share(shareText, R.mipmap.ic_logo_share);
                        break;

                    //二维码
                    case "SHARE_ER_CODE":

                        showQrCode(shareUrl);
                        break;

                    // 复制链接
                    case "SHARE_LINK":
                        // Copying the link only puts it on the clipboard and reports nothing.
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                }
            }
        });
    }

    /**
     * The QR code is built on the Schedulers.io() scheduler and shown on the main thread. A null
     * bitmap is still passed through onNext, so the main-thread side shows a toast instead of the
     * popup.
     */
    private void showQrCode(final String shareUrl) {
        // The raw OnSubscribe and Subscriber types mean call and onNext receive Object, so the
        // bitmap and subscriber are cast by hand on each side.
        Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                generateQrCode((Subscriber) o);
            }

            public void generateQrCode(Subscriber<? super Bitmap> subscriber) {
                // Encodes the invite link as a 600-size QR bitmap on the io thread.
                Bitmap bitmap = CommonUtils.createQrCode(shareUrl, 600);
                // A failed encode emits null and never calls onCompleted, so no share is reported
                // for it.
                if (bitmap == null) {
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {


            @Override
            public void onCompleted() {

                // onCompleted follows only a non-null bitmap, so the share is reported after the
                // popup has been shown.
                reportShare();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                showQrCodePopup((Bitmap) o);

            }

            public void showQrCodePopup(Bitmap bitmap) {
                if (bitmap == null) {
                    ToastUtils.show("生成二维码失败");
                    return;
                }
                final InvitatFriendPopWindow invitatFriendPopWindow = new InvitatFriendPopWindow(InvitationFriendActivity.this, bitmap);
                // Alpha 0 makes the popup's background drawable fully transparent.
                invitatFriendPopWindow.getBackground().setAlpha(0);
                // The popup is centred over contentView with no offset.
                invitatFriendPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        });

    }

    /****** [listener区] ******/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page past the first gets the selected style; page 0 restores the default.
        if (position > 0) {
            updateTitleStyle(true);
        } else {
            updateTitleStyle(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新头部颜色
     *
     * @param select 是否选中第二页
     */
    public void updateTitleStyle(boolean select) {

        // When select is true, tab two takes the focus background and tab one the normal one. The
        // text colour resources are the reverse of the background ones on each tab, and the else
        // branch swaps all four.
        if (select) {
            mTvTitleOne.setTextColor(getResources().getColor(R.color.invitation_title_focus));
            mTvTitleTwo.setTextColor(getResources().getColor(R.color.invitation_title_normal));
            mTvTitleOne.setBackgroundResource(R.drawable.shape_invitation_title_normal);
            mTvTitleTwo.setBackgroundResource(R.drawable.shape_invitation_title_focus);
        } else {
            mTvTitleOne.setTextColor(getResources().getColor(R.color.invitation_title_normal));
            mTvTitleTwo.setTextColor(getResources().getColor(R.color.invitation_title_focus));
            mTvTitleOne.setBackgroundResource(R.drawable.shape_invitation_title_focus);
            mTvTitleTwo.setBackgroundResource(R.drawable.shape_invitation_title_normal);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentShare != null) {
            // Passes the result to the QQ helper so the IUiListener given in shareToQQ or
            // shareToQzone receives its callback.
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat loginWechat) {
        // Response types 1 and 2 both report the share, but only for events whose type is 300.
        // Events with other types or other response types are ignored.
        if (loginWechat.responseType == 1) {
            if (loginWechat.type == 300) {
                reportShare();
            }
        } else if (loginWechat.responseType == 2) {
            if (loginWechat.type == 300) {
                reportShare();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare eventWBShare) {
        if (eventWBShare != null) {
            // Only status 1 reports a share; statuses 0 and 2, and any other value, do nothing.
            switch (eventWBShare.status) {
                case 0:
                    break;
                case 1:
                    reportShare();
                    break;
                case 2:
                    break;
            }
        }
    }

    public void reportShare() {
        // Sends the share report on the io scheduler and handles the reply on the main thread. A
        // server failure toasts its message, a network error toasts net_error, and a successful
        // result is ignored.
        UserApi2.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onFailure(int errCode, String errorMsg, Object data) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void showError(String msg) {

                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare result) {
                    }
                });
    }


}
