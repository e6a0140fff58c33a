/*
 * Shows four ranking lists as swipeable pages under an underline tab indicator, plus a back button
 * and a share button. initData picks the order of the first two pages from the login's isService
 * flag, fills the fragment list, builds the adapter and hooks up the indicator and the page
 * listener; onPageSelected then logs an analytics event per page. The share button opens a dialog
 * that sends a rank link to the chosen service. When a share reports success, either through the
 * QQ callback or through EventBus events, requestShareInfo notifies the server. initView registers
 * with EventBus and onDestroy unregisters, and an EventSetTopHotView event switches tabs.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elnedex.yuebaobao.eventbus.EventSetTopHotView;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.BabyHotListFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.BillBoardHotTenFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.CharHotListFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.GuardBoardHotTenFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TenTopListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.iv_extra)
    ImageView mIvExtra;
    @Bind(R.id.tv_title_four)
    TextView mTvTitleFour;

    private BaseFragmentPagerAdapter<BaseFragment> pagerAdapter;

    /**
     * Kept as a field so onActivityResult can forward results to it; it stays null until the share
     * dialog is first opened.
     */
    private ShareToTencent shareToTencent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_tentoplist);
        ButterKnife.bind(this);
    }

    /**
     * List index equals page position. initData appends four entries, so running it twice would
     * double the pages.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The @Subscribe handlers below only receive events while registered; this must stay
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTvTitleThree.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // TextUtils.equals is null-safe. When isService is "1", the billboard fragment goes to
        // page 0 and the baby fragment to page 1; any other value, null included, swaps the two.
        // Pages 2 and 3 are fixed.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            mTvTitleOne.setText("富豪榜");
            mTvTitleTwo.setText("宝宝榜");
            fragments.add(new BillBoardHotTenFragment());
            fragments.add(new BabyHotListFragment());
        } else {
            mTvTitleOne.setText("宝宝榜");
            mTvTitleTwo.setText("富豪榜");
            fragments.add(new BabyHotListFragment());
            fragments.add(new BillBoardHotTenFragment());
        }
        mTvTitleThree.setText("魅力榜");
        fragments.add(new CharHotListFragment());

        mTvTitleFour.setText("守护榜");
        fragments.add(new GuardBoardHotTenFragment());

        pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps up to two pages on each side alive. From page 1 or 2 all four pages
        // stay loaded; from page 0, page 3 may be destroyed and rebuilt.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(pagerAdapter);

        mIndicator.setTextSizes(14, 18);
        mIndicator.setTabLayout(mLayoutIndicatorTab, 3);
        // Starts on page 0. selectTab calls this same method to jump to another page.
        mIndicator.setViewPager(mPager, 0);
        mPager.addOnPageChangeListener(this);


    }

    /**
     * Re-attaches the indicator at the given page. It is called from the EventSetTopHotView
     * handler.
     */
    public void selectTab(int position) {
        mIndicator.setViewPager(mPager, position);
    }

    //显示分享dialog
    private void showShareDialog() {

        // Each share helper is fetched and re-initialized with this activity every time the dialog
        // opens.
        final ShareToWechat wechat = ShareToWechat.getInstance();
        wechat.init(activity);

        shareToTencent = ShareToTencent.getInstance();
        shareToTencent.init(activity);

        final ShareToWeibo weibo = ShareToWeibo.getInstance();
        weibo.init(activity);

        // 弹出分享界面
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);

        // The only option passed is SHARE_LINK, which is the type the listener below handles by
        // copying the URL.
        ArrayList<String> shareOption = new ArrayList<>();
        shareOption.add("SHARE_LINK");
        shareDialog.setShareOptions(shareOption);

        shareDialog.show(getSupportFragmentManager(), "share");

        // Puts the current user id into the template. A null id would make String.replace throw a
        // NullPointerException.
        final String url = "http://web.share.example/callhtml/gohtml/rank/topRank/${userId}".replace("${userId}", AppSession.getUserId());

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String type) {
                // Unknown type strings fall through to default and do nothing.
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        // The WeChat calls do not report to the server here; success comes back
                        // later as an EventLoginWechat event.
                        wechat.shareToTimeline("围观富豪的生活", "消费Top排行榜", url, "", R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_WX_FIREND":
                        wechat.shareToSceneSession("围观富豪的生活", "消费Top排行榜", url, "", R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_QQ":
                        // Only onComplete reports the share. Errors and cancels are ignored, so
                        // nothing is sent to the server for them.
                        shareToTencent.shareToQQ("围观富豪的生活", "消费Top排行榜", url, "http://images.share.example/share/shareCostIcon.png", new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                requestShareInfo();
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case "SHARE_WB":
                        // The Weibo text is the title followed by the URL and a mention; success
                        // arrives as an EventWBShare with status 1.
                        String wbString = "围观富豪的生活" + url + " @ExampleApp";
                        weibo.share(wbString, R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_QQ_ZONE":
                        shareToTencent.shareToQzone("围观富豪的生活", "消费Top排行榜", url, "http://images.share.example/share/shareCostIcon.png", new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                requestShareInfo();
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // Copying the link never calls requestShareInfo.
                        ViewUtils.copyToClipboard(activity, url);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 each log one of two event names depending on isService. Page 1 also logs
        // the first name again, so a non-service user on page 1 produces two events.
        if (position == 0) {
            if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
                EventTracker.onEvent(activity, "Index_Ranking_GlamourList");
            } else {
                EventTracker.onEvent(activity, "Index_Ranking_GlamourList_Baby");
            }
        } else if (position == 1) {
            if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
                EventTracker.onEvent(activity, "Index_Ranking_GlamourList");
            } else {
                EventTracker.onEvent(activity, "Index_Ranking_GlamourList_Baby");
            }
            EventTracker.onEvent(activity, "Index_Ranking_GlamourList");
        } else if (position == 2) {
            EventTracker.onEvent(activity, "Index_Ranking_GlamourList");//魅力榜点击量
        } else if (position == 3) {
            EventTracker.onEvent(activity, "GuardianListClick");//守护榜点击量
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @OnClick({R.id.iv_back_new, R.id.iv_extra})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                finishPage();
                break;
            case R.id.iv_extra:
                EventTracker.onEvent(TenTopListActivity.this.activity, "Chart_Share_Click");//排行榜分享点击量
                showShareDialog();
                break;
        }
    }


    /**
     * Passes activity results on to the QQ helper so its IUiListener callbacks can fire; this is
     * skipped if sharing was never opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareToTencent != null) {
            shareToTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Both response types lead to the same request when type is 300; any other combination is
        // ignored.
        if (event.responseType == 1) {
            if (event.type == 300) {
                requestShareInfo();
            }

        } else if (event.responseType == 2) {
            if (event.type == 300) {
                requestShareInfo();
            }
        }
    }


    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Only status 1 triggers the server report.
            switch (event.status) {
                case 1:
                    requestShareInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSetTopHotView event) {
        // postition 1 always selects the billboard fragment and any other value the baby fragment.
        // For example, with isService "1" the billboard is at page 0, so selectTab(0) runs;
        // otherwise it is at page 1, so selectTab(1) runs.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            if (event.postition == 1) {
                selectTab(0);
            } else {
                selectTab(1);
            }

        } else {
            if (event.postition == 1) {
                selectTab(1);
            } else {
                selectTab(0);
            }

        }
    }

    /**
     * Sends the share report on the io scheduler and handles the reply on the main thread.
     * onFailure shows the server's message, showError shows the generic network error string, and
     * a successful response is ignored.
     */
    public void requestShareInfo() {
        UserApi2.share()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onFailure(int i, String s, Object o) {
                        ToastUtils.show(s);
                    }

                    @Override
                    public void showError(String s) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare respShare) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and unregistering stops event delivery to this
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
