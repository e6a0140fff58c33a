/*
 * Shows one web page in a WebView and acts as its native counterpart: initData reads the address,
 * title and HTTP method from the intent, then either fills user placeholders into the address for
 * a GET load or posts a Base64-encoded JSON body. Commands reach the activity as EventBus events,
 * mostly EventJsContent, whose type code picks an action such as navigation, media upload, sharing
 * or chat-room entry. Answers go back to the page by running named JavaScript functions through
 * loadUrl. A type "3" event stores share settings in fields that the title bar's share button,
 * shareBanner and shareTo read later. Media picks carry the page's slot in the activity request
 * code; onActivityResult turns that into an upload through InviteSharePresenter, which reports
 * back through the InviteImageView methods.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.JsBridge;
import com.elnedex.yuebaobao.eventbus.EventJsContent;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.InviteSharePresenter;
import com.elnedex.yuebaobao.presenter.order.InviteImageView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ChoiceListener;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.JsPayOrderDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InviteImageView so the presenter attached in initView can report upload results,
 * submission counts and loading state back to this screen.
 */
public class HtmlWebViewActivity extends BaseActivity implements InviteImageView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.webview)
    WebView mWebview;
    /**
     * Driven only by onProgressChanged in the chrome client below.
     */
    @Bind(R.id.pb_progress)
    ProgressBar mPbProgress;
    private String htmlTitle;
    /**
     * Taken from the HTML_URL extra. For GET loads it is rewritten in place with the user
     * placeholders. For POST pages it is the entry address that onBackPressed compares history
     * against, and shareBanner trims it for tracking.
     */
    private String htmlUrl;

    private InviteSharePresenter presenter;
    /**
     * Kept from onShowFileChooser until request code 110 returns or the permission is refused;
     * each path that ends the pick hands it a Uri array or null, so the page's file input gets an
     * answer.
     */
    private ValueCallback<Uri[]> uploadCallback;
    /**
     * These share fields and isReConfig are filled only by a type "3" event, each through
     * optString, so a missing key leaves an empty string rather than null.
     */
    private String shareLink;
    private String shareImage;
    private String shareTitle;
    private String shareDesc;
    /**
     * The value "1" makes the share button ask the page for fresh settings before sharing, instead
     * of using the stored ones.
     */
    private String isReConfig;
    /**
     * Either "web" or "image" selects a branch in shareTo; any other value makes every dialog
     * choice do nothing.
     */
    private String shareType;

    /**
     * Created by shareBanner; of the three, only tencentShare is also used outside sharing, to
     * receive onActivityResult.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    /**
     * Only the exact string "POST" changes behaviour: the first load then goes through
     * postJsonToUrl, and so does back navigation to the entry page.
     */
    private String httpMethod;
    /**
     * Set when the share button asked the page to resend its settings; the next type "3" event
     * shares once and clears it.
     */
    private boolean bannerSharePending = false;
    /**
     * Passed unchanged to openSkillShow for the type "16" command.
     */
    private String showPathKey = "showPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration lets the @Subscribe handlers below receive page commands, payment notices
        // and share results.
        registerEventBus();
        // 业务调用
        presenter = new InviteSharePresenter();
        // Attached before any command can arrive, since the media, submit and pay handlers all
        // call into this presenter.
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // With stored settings the share dialog opens at once; otherwise the page is asked
                // first.
                if (!TextUtils.equals(isReConfig, "1")) {
                    shareBanner();
                } else {
                    // 需要先让页面重新下发分享配置
                    if (mWebview != null) {
                        // The page's beforeBannerShare is expected to send a type "3" event;
                        // because the flag is set, that handler then calls shareBanner with the
                        // refreshed fields.
                        mWebview.loadUrl("javascript:beforeBannerShare()");
                        bannerSharePending = true;
                    }
                }
            }

            @Override
            public void onBackClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Back goes through WebView history first. For POST pages, returning to the original address
     * reissues the POST instead of restoring the history entry. If the current page is that
     * address, the activity closes. If the entry just behind it is that address, history is
     * cleared and the body is posted again. Otherwise goBack runs as usual. Example: with history
     * [entry, A] and A current, index 0 matches htmlUrl, so the POST is repeated.
     */
    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            if (TextUtils.equals(httpMethod, "POST")) {
                WebBackForwardList items = mWebview.copyBackForwardList();
                if (TextUtils.equals(items.getCurrentItem().getUrl(), htmlUrl)) {
                    super.onBackPressed();
                } else {
                    // Index of the entry one step behind the current one.
                    int i = items.getCurrentIndex() - 1;
                    if (i >= 0) {
                        if (TextUtils.equals(items.getItemAtIndex(i).getUrl(), htmlUrl)) {
                            mWebview.clearHistory();
                            postJsonToUrl();
                        } else {
                            mWebview.goBack();
                        }
                    } else {
                        mWebview.goBack();
                    }
                }
            } else {
                mWebview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // HTML_URL is expected to be present; the GET branch calls replace on it when a user is
        // logged in.
        htmlUrl = getIntent().getStringExtra("HTML_URL");
        htmlTitle = getIntent().getStringExtra("HTML_TITLE");
        // A missing method, or any value other than "POST", falls to the GET branch.
        httpMethod = getIntent().getStringExtra("HTML_METHOD");
        // Settings, bridge and clients are installed before the first load, so the first page
        // already has them.
        initWebView();
        mLayoutTitle.setTitleText(htmlTitle);
        if (TextUtils.equals(httpMethod, "POST")) {
            postJsonToUrl();
        } else {
            // Placeholders are filled only for a logged-in user; otherwise the literal ${userId}
            // and ${isService} text stays in the address. Example: an address ending in
            // ?uid=${userId}, for user id 42, becomes ?uid=42.
            if (AppSession.getLogin() != null) {
                htmlUrl = htmlUrl.replace("${userId}", AppSession.getUserId());
                htmlUrl = htmlUrl.replace("${isService}", AppSession.getLogin().isService);
            }
            mWebview.loadUrl(htmlUrl);
        }
    }

    /**
     * Posts {"userId":…,"familyId":…} to htmlUrl as a Base64-encoded request body. It reads
     * AppSession.getLogin() directly, so a logged-in session is required. A JSONException leaves
     * postData empty, and an empty body is sent.
     */
    private void postJsonToUrl() {
        String postData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", AppSession.getUserId());
            jsonObject.put("familyId", AppSession.getLogin().familyId);
            postData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //base64编码postData
        byte[] submitData = Base64.encode(postData.getBytes(), Base64.DEFAULT);
        mWebview.postUrl(htmlUrl, submitData);
    }

    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        String ua = settings.getUserAgentString();
        // Appends an app tag and version to the stock user agent, so every request from this
        // WebView carries them.
        ua += "/Elnedex.Yuebaobao/1.0.3";
        settings.setUserAgentString(ua);
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this setting applies to every WebView in the app, not
        // only this one.
        cookieManager.setAcceptCookie(true);
        // JavaScript must be on for the bridge and for every javascript: call this activity makes.
        settings.setJavaScriptEnabled(true);
        // The page reaches native code through this JsBridge, under the name given here.
        mWebview.addJavascriptInterface(new JsBridge(activity), "Yuebaobao");
        // Wide viewport plus overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        // DOM storage lets pages keep localStorage data.
        settings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new HtmlWebViewClient());
        mWebview.setWebChromeClient(new HtmlWebChromeClient());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the switch, so the QQ helper sees every result, including codes this
        // activity does not handle.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Result of the page's file input. Each branch ends with onReceiveValue, passing a
            // single Uri for the first chosen image, or null for a cancel or an empty selection.
            case 110:
                if (resultCode == RESULT_OK) {
                    ArrayList<Image> select_result = data.getParcelableArrayListExtra("select_result");
                    if (!CollectionUtils.isEmpty(select_result)) {
                        Image image = select_result.get(0);
                        Uri uri = Uri.fromFile(new File(image.path));
                        if (uploadCallback != null) {
                            uploadCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            if (uploadCallback != null)
                                uploadCallback.onReceiveValue(null);
                        }
                    } else {
                        if (uploadCallback != null)
                            uploadCallback.onReceiveValue(null);
                    }
                } else {
                    if (uploadCallback != null)
                        uploadCallback.onReceiveValue(null);
                }
                break;
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
                // 请求码减去 110 即页面上的媒体位置
                int index = requestCode - 110;
                if (resultCode == RESULT_OK) {
                    ArrayList<Image> select_result = data.getParcelableArrayListExtra("select_result");
                    if (!CollectionUtils.isEmpty(select_result)) {
                        Image image = select_result.get(0);
                        String videoPath = "";
                        if (image.isVideo) {
                            MediaPlayer mp = null;
                            try {
                                // MediaPlayer.create returns null when it cannot open the file;
                                // that and an exception both leave duration at 0, which passes the
                                // length check.
                                mp = MediaPlayer.create(this, Uri.fromFile(new File(image.path)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            long duration = mp == null ? 0 : mp.getDuration();
                            // Durations are in milliseconds: 15900 passes, while 16000 shows the
                            // toast, and break leaves the switch with nothing uploaded.
                            if (duration >= 16000) {
                                ToastUtils.show("视频长度不能超过15秒");
                                break;
                            }
                            // A 200 by 200 thumbnail is saved to the cache, and its path goes up
                            // with the video as the preview image.
                            Bitmap thumbnail = ImageUtils.createThumbnail(image.path, 200, 200);
                            File file = ImageUtils.saveBitmapToCache(activity, thumbnail);
                            videoPath = file.getAbsolutePath();
                        }
                        if (image.isVideo) {
                            presenter.uploadImageAndVideo(videoPath, image.path, index);
                        } else {
                            // 压缩
                            String compressPath = FileUtils.getAppDir() + "/image/" + System.currentTimeMillis() + ".jpg";

                            // 压缩失败时上传原图
                            boolean compressImage = ImageUtils.compressImage(image.path, compressPath);
                            if (compressImage) {
                                presenter.uploadImage(compressPath, index);
                            } else {
                                presenter.uploadImage(image.path, index);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(final EventJsContent jsContent) {
        // Runs the body on the UI thread because it touches views and the WebView. A non-empty
        // title takes precedence over the type: such an event only changes the title, whatever its
        // type.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(jsContent.title)) {
                    mLayoutTitle.setTitleText(jsContent.title);
                    mLayoutTitle.requestLayout();
                } else if (TextUtils.equals(jsContent.type, "1")) {
                    joinBannerVideo();
                } else if (TextUtils.equals(jsContent.type, "3")) {
                    try {
                        // For this type shareContent holds the share JSON; a parse error is logged
                        // and leaves the fields, the button and the pending flag unchanged.
                        JSONObject jsonObject = new JSONObject(jsContent.shareContent);
                        String isShare = jsonObject.optString("isShare");
                        shareType = jsonObject.optString("shareMedia");
                        shareLink = jsonObject.optString("shareLink");
                        shareImage = jsonObject.optString("shareImage");
                        shareTitle = jsonObject.optString("shareTitle");
                        shareDesc = jsonObject.optString("shareDesc");
                        isReConfig = jsonObject.optString("isReConfig");
                        // Only isShare "1" shows the share button; any other value hides it.
                        if (TextUtils.equals(isShare, "1")) {
                            mLayoutTitle.setExtraDrawable(R.drawable.selector_title_bar_share);
                            mLayoutTitle.setExtraImageVisible(true);
                        } else {
                            mLayoutTitle.setExtraImageVisible(false);
                        }
                        // The share fields are updated before this check, so a pending share uses
                        // the values just received.
                        if (bannerSharePending) {
                            shareBanner();
                        }
                        bannerSharePending = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(jsContent.type, "4")) {
                    shareBanner();
                } else if (TextUtils.equals(jsContent.type, "5")) {
                    // Media upload is open only when the login's isService is "1"; this also
                    // requires a logged-in session.
                    if (!TextUtils.equals(AppSession.getLogin().isService, "1")) {
                        ToastUtils.show("您还没有成为宝宝，不能参加该活动");
                        return;
                    }
                    if (!checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
                        permissionHelper.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.functions.Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            // For this type shareContent carries the slot number,
                                            // not JSON.
                                            pickMediaByCount(jsContent.shareContent);
                                        } else {
                                            ToastUtils.show("请在设置中开启读取相机和相册权限");
                                        }
                                    }
                                });
                    } else {
                        pickMediaByCount(jsContent.shareContent);
                    }
                } else if (TextUtils.equals(jsContent.type, "6")) {
                    if (!TextUtils.equals(AppSession.getLogin().isService, "1")) {
                        ToastUtils.show("您还没有成为宝宝，不能参加该活动");
                    } else {
                        // Same isService gate as type "5". The content goes to the presenter as
                        // is, and its outcome comes back through showCount.
                        presenter.submitMediaList(jsContent.shareContent);
                    }
                } else if (TextUtils.equals(jsContent.type, "7")) {
                    finishPage();
                } else if (TextUtils.equals(jsContent.type, "8")) {
                    openTailoredOrder();
                } else if (TextUtils.equals(jsContent.type, "9")) {
                    ActivityRouter.openQuicklyChat(activity);
                } else if (TextUtils.equals(jsContent.type, "10")) {
                    EventTracker.track(activity, "ServiceOnLineClick");
                    ActivityRouter.openGuestServeList(activity);
                } else if (TextUtils.equals(jsContent.type, "11")) {
                    ActivityRouter.openActivePerson(getActivity());
                } else if (TextUtils.equals(jsContent.type, "12")) {
                    ActivityRouter.openAllVideoList(getActivity());
                } else if (TextUtils.equals(jsContent.type, "13")) { //视频聊天详情页
                    ActivityRouter.openVideoShowLarge(activity,jsContent.videoId);
                }else if (TextUtils.equals(jsContent.type, "14")) { //大众点单 十佳达人榜单
                    ActivityRouter.openTenTopList(getActivity());
                } else if (TextUtils.equals(jsContent.type, "15")) {
                    ActivityRouter.openRobberyOrder(activity, jsContent.userId, "");
                } else if (TextUtils.equals(jsContent.type, "16")) {
                    ActivityRouter.openSkillShow(activity, jsContent.serviceId, jsContent.userId, showPathKey);
                } else if (TextUtils.equals(jsContent.type, "17")) {
                    ActivityRouter.openAttestationUpload(activity, jsContent.serviceId, jsContent.applyState,jsContent.serviceName);
                } else if (TextUtils.equals(jsContent.type, "18")) {
                    ActivityRouter.openSkillDetails(getActivity(), "99999","");
                }else if (TextUtils.equals(jsContent.type, "19")) {   //进入语音聊天房间
                    // The room id is captured before the asynchronous permission request and room
                    // lookup.
                    final String roomId = jsContent.roomId;
                    if(!checkPermissions(new String[]{"android.permission.RECORD_AUDIO"})) {
                        permissionHelper.request("android.permission.RECORD_AUDIO").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // The lookup runs once the permission prompt answers, and
                                // enterChatRoom then decides whether the found room may be opened.
                                ChatRoomPresenter.findChatRoom(roomId, new ChatRoomPresenter.RoomCallback() {
                                    @Override
                                    public void onRoomFound(RespChatRoomList.ChatRoomListEntity chatRoom) {
                                        enterChatRoom(chatRoom);
                                    }

                                });
                            }
                        });
                    }else{
                        ChatRoomPresenter.findChatRoom(roomId, new ChatRoomPresenter.RoomCallback() {
                            @Override
                            public void onRoomFound(RespChatRoomList.ChatRoomListEntity chatRoom) {
                                enterChatRoom(chatRoom);
                            }

                        });
                    }
                }else if (TextUtils.equals(jsContent.type, "20")) {
                    ActivityRouter.openMainTab(activity,1);
                }else if (TextUtils.equals(jsContent.type, "21")) {   //钱包首页
                    ActivityRouter.openMeWallet(activity);
                }else if (TextUtils.equals(jsContent.type, "22")) {   //钻石首页
                    ActivityRouter.openMyDiamond(activity);
                }else if (TextUtils.equals(jsContent.type, "23")) {
                    ActivityRouter.openSkillDetailsList(activity,jsContent.serviceId,jsContent.serviceName);
                }else if (TextUtils.equals(jsContent.type, "24")) {
                    ActivityRouter.openRobberyOrder(activity, jsContent.userId, jsContent.serviceId);
                }

            }
        });
    }



    /**
     * Checks run in order. An active quick chat blocks entry, and so does a helper in mode 1. The
     * current room is reopened with a null entity. A different room first leaves the current one,
     * then opens the new one. With no helper, the room opens directly. Because the mode check
     * comes before the room comparison, a helper in mode 1 is never left from here.
     */
    private void enterChatRoom(final RespChatRoomList.ChatRoomListEntity chatRoom) {
        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
            return;
        } else if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.show("请先关闭已开启的聊天室");
            return;
        } else if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoom.roomId)) {
            ActivityRouter.openChatRoomChecked(getActivity(), (RespChatRoomList.ChatRoomListEntity) null);
        } else if (AppApplication.friendsHelper != null && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoom.roomId)) {
            //打开RoomId 和当前roomId不相同
            AppApplication.friendsHelper.leaveRoom();
            ActivityRouter.openChatRoomChecked(getActivity(),chatRoom);
        } else {
            ActivityRouter.openChatRoomChecked(getActivity(),chatRoom);
        }
    }

    /**
     * With a stored robOrderId, the local message history with a fixed P2P account is queried for
     * at most one message. Any result opens the selection page; none opens the waiting page for
     * that order. Without a robOrderId, a new order form opens. The selection and new-order
     * branches record a tracking event first.
     */
    private void openTailoredOrder() {
        if (!TextUtils.isEmpty(AppSession.getLogin().robOrderId)) {
            NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder
                    .createEmptyMessage("66666666", SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 1, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> result, Throwable exception) {
                    if (!CollectionUtils.isEmpty(result)) {
                        EventTracker.track(getActivity(), "TailoredOrder_SelectionBaby");
                        ActivityRouter.openSelectBaobao(getActivity());
                    } else {
                        ActivityRouter.openWriteOrderWaiting(getActivity(), AppSession.getLogin().robOrderId, 0);
                    }
                }
            });
        } else {
            EventTracker.track(getActivity(), "TailoredOrder");
            ActivityRouter.openWriteOrder(getActivity());
        }
    }

    @Subscribe
    public void onEventMainThread(EventJsPayOrder payOrder) {
        showPayOrderDialog(payOrder.orderId, payOrder.orderNum);
    }

    /**
     * The dialog's choice string goes to requestPayOrder together with the order id and the second
     * argument. Success later arrives as a type "11" notice, handled by onPaySuccess.
     */
    private void showPayOrderDialog(final String orderId, final int payType) {
        JsPayOrderDialog payOrderDialog = new JsPayOrderDialog();
        payOrderDialog.setCallback(new ChoiceListener<String>() {
            @Override
            public void onClick(String choice) {
                presenter.requestPayOrder(orderId, payType, choice);
            }
        });
        payOrderDialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        // Tells the page through buyCallback after the toast.
        mWebview.loadUrl("javascript:buyCallback()");
    }

    @Override
    public Activity getActivity() {
        // Returns the activity field, which is also the context used for routing and dialogs
        // throughout this class.
        return activity;
    }

    @Override
    public void showImage(InviteImageType imageType) {
        // uploadStatus 5 is the only success state; anything else shows the failure toast, and the
        // page is not told.
        if (imageType.uploadStatus == 5) {
            ToastUtils.show("上传成功");
            JSONObject json = new JSONObject();
            try {
                json.put("index", imageType.position);
                // Example: a video in slot 2 gives
                // {"index":2,"type":"video","mediaUrl":…,"videoUrl":…}; videoUrl is added only
                // when it is non-empty.
                json.put("type", imageType.imageType == 2 ? "video" : "image");
                json.put("mediaUrl", imageType.imageUrl);
                if (!TextUtils.isEmpty(imageType.videoUrl)) {
                    json.put("videoUrl", imageType.videoUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is placed directly in the call, so the page receives it as an object
            // literal argument.
            mWebview.loadUrl("javascript:addMediaComplete(" + json.toString() + ")");
        } else {
            ToastUtils.show("上传失败");
        }
    }

    @Override
    public void showCount(int count) {
        // A count of 1 is the only success; zero or any other value reports failure.
        if (count == 1) {
            ToastUtils.show("参与成功");
        } else {
            ToastUtils.show("参与失败");
        }
    }

    /**
     * Only onPageFinished adds behaviour; the other overrides defer to WebViewClient.
     */
    private class HtmlWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, so each page, including ones reached by links, is
            // told the app version through setVersion.
            mWebview.loadUrl("javascript:setVersion('1.0.3')");
        }
    }

    private class HtmlWebChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView that the app will settle the JsResult. The button calls
         * confirm, and the cancel listener covers dismissals that count as cancel, so the page's
         * script is released.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AppCompatDialog alertDialog = DialogHelper.createConfirmDialog(activity, message, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        /**
         * The two buttons map to confirm and cancel, and cancelling the dialog also counts as
         * cancel, so the page's confirm() gets a boolean answer either way.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AppCompatDialog alertDialog = DialogHelper.createTwoButtonDialog(activity, message, "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        /**
         * Handled like onJsAlert: one confirm button, with cancel on dismissal.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            AppCompatDialog alertDialog = DialogHelper.createConfirmDialog(activity, message, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides but keeps its layout space (INVISIBLE); below that it shows the
            // current percentage.
            if (newProgress == 100) {
                mPbProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Stores the callback first, so both the permission-denied path and onActivityResult can
         * answer it; returning true commits the app to calling it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            HtmlWebViewActivity.this.uploadCallback = filePathCallback;
            if (!checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
                permissionHelper.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    openImagePicker();
                                } else {
                                    // A refusal answers the chooser with null at once.
                                    uploadCallback.onReceiveValue(null);
                                    ToastUtils.show("请在设置中开启读取相机和相册权限");
                                }
                            }
                        });
            } else {
                openImagePicker();
            }
            return true;
        }
    }

    private void openImagePicker() {
        // Single image, no camera option, and request code 110, which onActivityResult routes to
        // uploadCallback.
        me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
        selector.showCamera(false);
        selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.IMAGE);
        selector.count(1);
        selector.single();
        selector.start(activity, 110);
    }

    /**
     * Type "1" command: records the join, then opens video publishing, with the router's extra
     * values set beforehand.
     */
    private void joinBannerVideo() {
        EventTracker.track(activity, "banner_video_join");
        ActivityRouter.setFromExtra(true, 0);
        ActivityRouter.openPublishVideoDynamic(getActivity());
    }

    /**
     * Needs a title, link and image from a type "3" event. If any is empty it returns silently,
     * and for a pending request that means no dialog at all.
     */
    private void shareBanner() {
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareLink) || TextUtils.isEmpty(shareImage)) {
            return;
        }
        // The three helpers are fetched and initialised with this activity on every call and kept
        // in fields, so onActivityResult can pass results to the QQ helper.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);
        Map<String, String> params = new HashMap<>();

        String webPage = htmlUrl;
        // The tracked UrlRoot drops the query string, so a/page?x=1&y=2 becomes a/page; a null
        // htmlUrl is tracked as null.
        if (!TextUtils.isEmpty(htmlUrl)) {
            webPage = htmlUrl.split("\\?")[0];
        }

        params.put("UrlRoot", webPage);
        EventTracker.track(activity, "Index_Banner_Share", params);

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, "");
        shareDialog.setShareOptions(new ArrayList());
        shareDialog.show(getSupportFragmentManager(), "share");
        // Each choice is passed to shareTo with the helpers created above.
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String choice) {
                shareTo(choice, wechatShare, tencentShare, weiboShare);
            }
        });
    }

    /**
     * shareType decides the content: "web" shares a link card built from title, description, link
     * and image, while "image" shares the image itself. Choice strings must match the dialog's
     * constants exactly; unknown ones fall through both switches.
     */
    private void shareTo(String choice, final ShareToWechat wechat, final ShareToTencent tencent, final ShareToWeibo weibo) {
        if (TextUtils.equals(shareType, "web")) {
            switch (choice) {
                case "SHARE_WX_CIRCLE":
                    // The mipmap resource is handed to the helper alongside the image URL.
                    wechat.shareToTimeline(shareTitle, shareDesc, shareLink, shareImage, R.mipmap.ic_yuenvsheng);
                    break;
                case "SHARE_WX_FIREND":
                    wechat.shareToSceneSession(shareTitle, shareDesc, shareLink, shareImage, R.mipmap.ic_yuenvsheng);
                    break;
                case "SHARE_QQ":
                    // QQ outcomes are reported as channel 3: complete gives 1, and error or cancel
                    // gives 2.
                    tencent.shareToQQ(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            notifyShareResult(3, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            notifyShareResult(3, 2);
                        }

                        @Override
                        public void onCancel() {
                            notifyShareResult(3, 2);
                        }
                    });
                    break;
                case "SHARE_WB":
                    // Weibo gets one text made of title, description, link and a fixed tag, joined
                    // with no separators. The share starts only once the image has loaded, so a
                    // failed load shares nothing.
                    final String shareText = shareTitle + shareDesc + shareLink + " @IN社交APP";
                    imageLoader.loadImage(shareImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            weibo.share(shareText, loadedImage);
                        }
                    });
                    break;
                case "SHARE_QQ_ZONE":
                    // Same reporting as QQ, on channel 4.
                    tencent.shareToQzone(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            notifyShareResult(4, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            notifyShareResult(4, 2);
                        }

                        @Override
                        public void onCancel() {
                            notifyShareResult(4, 2);
                        }
                    });
                    break;
            }
        } else if (TextUtils.equals(shareType, "image")) {
            switch (choice) {
                case "SHARE_WX_CIRCLE":
                    // The image is loaded first, then the file the loader's disk cache holds for
                    // that URI is shared, so the helper gets a local file rather than the URL.
                    imageLoader.loadImage(shareImage, ImageOptions.getDefaultOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            wechat.shareToTimeLineImage(imageLoader.getDiskCache().get(imageUri));
                        }
                    });
                    break;
                case "SHARE_WX_FIREND":
                    imageLoader.loadImage(shareImage, ImageOptions.getDefaultOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            wechat.shareToSceneSessionImage(imageLoader.getDiskCache().get(imageUri));
                        }
                    });
                    break;
                case "SHARE_QQ":
                    // The image URL is passed straight to the QQ helper, without loading it here.
                    tencent.shareToQQImageUrl(shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            notifyShareResult(3, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            notifyShareResult(3, 2);
                        }

                        @Override
                        public void onCancel() {
                            notifyShareResult(3, 2);
                        }
                    });
                    break;
                case "SHARE_WB":
                    imageLoader.loadImage(shareImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Only the fixed tag is sent as text, together with the loaded bitmap.
                            weibo.share("@IN社交APP", loadedImage);
                        }
                    });
                    break;
                case "SHARE_QQ_ZONE":
                    // Qzone gets the same link-card call in both modes.
                    tencent.shareToQzone(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            notifyShareResult(4, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            notifyShareResult(4, 2);
                        }

                        @Override
                        public void onCancel() {
                            notifyShareResult(4, 2);
                        }
                    });
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        // Only notice type "11" counts as a payment success here; other types are ignored.
        if (TextUtils.equals(eventSystemNoticeMsg.msgType, "11")) {
            onPaySuccess();
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare response) {
        if (response != null) {
            switch (response.status) {
                case 1:
                    notifyShareResult(5, 1);
                    break;
                case 2:
                    notifyShareResult(5, 2);
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat loginWechat) {
        // Event type 300 maps to result 1 and any other type to 2. responseType 1 or 2 picks
        // channel 1 or 2, and other response types are dropped. Example: type 300 with
        // responseType 2 calls notifyShareResult(2, 1).
        int type = loginWechat.type == 300 ? 1 : 2;
        if (loginWechat.responseType == 1) {
            notifyShareResult(1, type);
        } else if (loginWechat.responseType == 2) {
            notifyShareResult(2, type);
        }
    }

    /**
     * Tells the page first, through shareCallback with the numeric result. It then calls
     * UserApi2.share on the io scheduler and handles the result on the main thread. A failure
     * shows the server message, a network error shows the network error string, and success does
     * nothing.
     */
    private void notifyShareResult(int channel, int result) {
        if (mWebview != null) {
            mWebview.loadUrl("javascript:shareCallback(" + result + ")");
        }
        UserApi2.share().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespShare>() {
            @Override
            public void onFailure(int code, String msg, Object o) {
                ToastUtils.show(msg);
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

    /**
     * shareContent is the page slot number. Text that is not an integer becomes 0, and 0 returns
     * without opening anything.
     */
    private void pickMediaByCount(String shareContent) {
        int picCount;
        try {
            picCount = Integer.valueOf(shareContent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            picCount = 0;
        }
        if (picCount == 0) return;
        // 请求码为 110 加上媒体位置，结果在 onActivityResult 中处理
        me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
        // Unlike the file chooser, this picker offers the camera and accepts both images and
        // videos, one item at a time.
        selector.showCamera(true);
        selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.ALL);
        selector.count(1);
        selector.single();
        // Slot n starts with request code 110 + n, so "4" starts with 114. onActivityResult
        // handles codes 111 to 116, so only slots 1 to 6 upload. Other numbers still open the
        // picker, but their result matches no case.
        selector.start(activity, picCount + 110);
    }
}
