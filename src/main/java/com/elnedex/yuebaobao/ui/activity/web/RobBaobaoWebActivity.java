/*
 * Loads the page from the intent extra HTML_URL into a WebView set up with JavaScript, cookies,
 * DOM storage, geolocation, a user-agent suffix and a JsBridge exposed as "Yuebaobao". An
 * EventJsPayOrder opens a pay-method dialog whose choice goes, with the order id and count, to
 * InviteSharePresenter.requestPayOrder. An EventSystemNoticeMsg whose msgType is "11" shows a
 * toast and calls buyCallback() in the page. The chrome client shows JavaScript alerts as app
 * dialogs and drives the progress bar, while the view client shows the back icon only when the
 * WebView has history.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.common.JsBridge;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.presenter.InviteSharePresenter;
import com.elnedex.yuebaobao.presenter.order.InviteImageView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.ChoiceListener;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.JsPayOrderDialog;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class RobBaobaoWebActivity extends BaseActivity implements InviteImageView {

    /**
     * Created and attached in initView, before initData or any payment event can use it.
     */
    private InviteSharePresenter mPresenter;
    @Bind(R.id.pb_progress)
    ProgressBar mPbProgress;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_rob_baobao_web);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Needed for the two @Subscribe handlers below to receive payment and notice events.
        registerEventBus();

        mPresenter = new InviteSharePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        String rUrl = getIntent().getStringExtra("HTML_URL");
        // Settings and clients are installed before loadUrl so the first load already uses them.
        initWebSettings();
        mWebview.loadUrl(rUrl);
    }

    private void initWebSettings() {
        final WebSettings setting = mWebview.getSettings();

        // Appends to the existing agent string, keeping the default browser tokens while letting
        // the page recognise the app.
        setting.setUserAgentString(setting.getUserAgentString() + " Elnedex.Yuebaobao/1.0.3");
        //支持cookie
        CookieManager.getInstance().setAcceptCookie(true);

        setting.setJavaScriptEnabled(true);
        // Page scripts reach the bridge as window.Yuebaobao; this only works because JavaScript
        // was enabled on the line above.
        mWebview.addJavascriptInterface(new JsBridge(activity), "Yuebaobao");

        setting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        //根据cache-control来决定是否从网络上取数据
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);

        //获取手机位置信息
        setting.setGeolocationEnabled(true);

        setting.setDomStorageEnabled(true); //打开DOM StorageAPI

        mWebview.setWebViewClient(new BaobaoWebViewClient());
        mWebview.setWebChromeClient(new BaobaoWebChromeClient());
    }

    @Subscribe
    public void onEventMainThread(EventJsPayOrder event) {
        showPayOrderDialog(event.orderId, event.orderNum);
    }

    private void showPayOrderDialog(final String orderId, final int orderNum) {
        JsPayOrderDialog jsPayOrderDialog = new JsPayOrderDialog();
        // orderId and orderNum are captured as finals, so the chosen payWay is sent together with
        // the order from the event that opened this dialog.
        jsPayOrderDialog.setCallback(new ChoiceListener<String>() {
            @Override
            public void onClick(String payWay) {
                mPresenter.requestPayOrder(orderId, orderNum, payWay);
            }
        });
        jsPayOrderDialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void showCount(int number) {

    }

    public void onPayOrderSuccess() {
        ToastUtils.show("支付成功");
        //通知网页支付成功
        mWebview.loadUrl("javascript:buyCallback()");
    }

    @Override
    public void showImage(InviteImageType entity) {

    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // TextUtils.equals treats a null msgType as no match, so only the exact string "11"
        // triggers the success path.
        if (TextUtils.equals(event.msgType, "11")) {
            onPayOrderSuccess();
        }
    }

    private class BaobaoWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Checked after every finished load, so the icon follows the history, for example
            // hidden on the first page and shown after one link is followed.
            if (mWebview.canGoBack()) {
                mIvBackNew.setVisibility(View.VISIBLE);
            } else {
                mIvBackNew.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }


    private class BaobaoWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //使用自定义dialog显示alert
            AppCompatDialog dial = DialogHelper.createConfirmDialog(activity, message, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });

            // Dismissing by back or outside touch must also complete the JsResult, or the page's
            // alert() would stay blocked.
            dial.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            dial.show();

            //返回true表示alert已处理
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // INVISIBLE hides the bar but keeps its space; a value of 45 shows the bar at 45 and
            // 100 hides it.
            if (newProgress == 100) {
                mPbProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Steps back through WebView history only; when there is none the click does nothing and
        // the activity stays open.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        }
    }
}
