/*
 * Drives a video detail screen. It loads a video's info and its comment pages, and it performs
 * actions on the video: liking, deleting, reporting, hiding, buying, rewarding, commenting,
 * replying, sharing and following the author. Each method issues one request on the io scheduler
 * and handles the callbacks on the main thread, where they update the VideoDetailsView, show
 * toasts or open popups. setView and setVideoId must be called first. loadVideoEntity then resets
 * commentOffset and chains into loadComments, which pages through comments 20 at a time. A
 * successful follow also posts an EventAttentionState on the default EventBus.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoDetailsView;
import com.elnedex.yuebaobao.ui.widget.pop.OtherInfoPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.VideoHeartAnimPop;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailPresenter2 implements BasePresenter<VideoDetailsView> {
    /**
     * Set by setView. Every callback dereferences it, so it must be set before any request method
     * is called.
     */
    private VideoDetailsView view;
    /**
     * Grows by the size of each non-empty comment page. Set back to 0 when the video info loads.
     */
    private int commentOffset = 0;
    /**
     * Read only by loadVideoEntity and loadComments. The action methods take their own video id
     * argument.
     */
    private String videoId;

    @Override
    public void onResume() {
    }

    public void setView(VideoDetailsView view) {
        this.view = view;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Fetches the video's info. On success it shows the info, resets commentOffset and immediately
     * loads the first comment page, so each reload starts the comments from the top. Failures and
     * errors are ignored, which leaves the view unchanged and loads no comments.
     */
    public void loadVideoEntity() {
        VideoApi.fetchVideoInfo(videoId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<VideoListEntity>() {
            @Override
            public void onResult(VideoListEntity result) {
                view.showVideoEntity(result);
                // The reset must come before loadComments, because that call reads commentOffset
                // when it builds its request.
                commentOffset = 0;
                loadComments();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {

            }

            @Override
            public void showError(String msg) {

            }
        });
    }


    /**
     * Requests up to 20 comments starting at commentOffset. Each successful non-empty page moves
     * the offset, so the next call continues from there. For example, after two full pages the
     * offset is 40, and the third request starts at 40.
     */
    public void loadComments() {
        VideoApi
                .fetchVideoDetails(videoId, 20, commentOffset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVideoDetails>() {
                    @Override
                    public void onResult(RespVideoDetails result) {
                        // When the list is empty, the offset stays where it was, so the next call
                        // asks for the same position again. The response still goes to showData in
                        // either case.
                        if (!CollectionUtils.isEmpty(result.vedioCommentList)) {
                            commentOffset = commentOffset + result.vedioCommentList.size();
                        }
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }
                });
    }

    @Override
    public void onPause() {
    }

    /**
     * Fetches share content and passes it to showShare. A failure toasts the server message, and a
     * network error toasts the net_error string.
     */
    public void loadShareInfo() {
        UserApi2.share().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespShare>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String msg) {
                ToastUtils.show(R.string.net_error);
            }

            @Override
            public void onResult(RespShare result) {
                view.showShare(result);
            }
        });
    }

    /**
     * 关注用户
     *
     * @param userId 被关注人的userId
     */
    public void attentionUser(final String userId) {
        view.showLoading();
        // subscribeOn still puts the request on the io scheduler wherever it appears in the chain,
        // and observeOn keeps these callbacks on the main thread.
        UserApi.attentionUser(userId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ResultObserver<RespAttention>() {
            @Override
            public void onResult(RespAttention result) {
                view.hideLoading();
                ToastUtils.show("已关注");
                // On success the value "1" is passed to showVideoError, the same value set as
                // isAttention in the event below.
                view.showVideoError("1");
                // The event carries the followed userId with isAttention "1" and is posted to the
                // default EventBus for subscribers of EventAttentionState.
                EventAttentionState event = new EventAttentionState();
                event.userId = userId;
                event.isAttention = "1";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String msg) {
                // A network error only clears loading and shows no toast, unlike onFailure.
                view.hideLoading();
            }
        });
    }

    /**
     * 点赞视频
     *
     * @param videoId  视频id
     */
    public void heartVideo(String videoId, String heartVal) {
        // The videoId parameter shadows the field, so this acts on the id passed in.
        // showHeartVideo receives every successful response, and the heart animation plays only
        // when isHeart comes back as "1". Failures and errors are ignored.
        VideoApi.heartVideo(videoId, heartVal).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartVideo>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespHeartVideo result) {
                        view.showHeartVideo(result);
                        if (TextUtils.equals(result.isHeart, "1"))
                            showHeartAnim();
                    }
                });
    }

    /**
     * Shows a VideoHeartAnimPop centred on view.getView() using the view's context, so both must
     * be available when the like response arrives.
     */
    public void showHeartAnim() {
        VideoHeartAnimPop pop = new VideoHeartAnimPop(view.getViewContext());
        pop.showAtLocation(view.getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * On success, the id taken from the response's vedioId field is passed to showVideoWarning. A
     * failure toasts the server message, and an error toasts net_error.
     */
    public void deleteVideo(String videoId) {
        view.showLoading();
        VideoApi.deleteVideo(videoId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespDeleteVideo>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String msg) {
                view.hideLoading();
                ToastUtils.show(R.string.net_error);
            }


            @Override
            public void onResult(RespDeleteVideo result) {
                view.hideLoading();
                view.showVideoWarning(result.vedioId);
            }
        });
    }

    /**
     * 显示举报
     */
    public void reportVideo(String videoId, String cause) {
        // Every outcome clears loading. Only success reaches the view, through showReportVideo,
        // and failures show no message.
        view.showLoading();
        VideoApi.reportVideo(videoId, cause).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespReportVedio>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.hideLoading();
            }

            @Override
            public void onResult(RespReportVedio result) {
                view.hideLoading();
                view.showReportVideo(result);
            }
        });
    }

    /**
     * 展示其他人信息
     */
    public void showUserInfo(String userId) {
        // Fetches the user's chat profile with an observer built with RespChatInfo's simple class
        // name. On success it clears loading and opens the info popup. Failures and errors only
        // clear loading.
        view.showLoading();
        ChatRoomRequests
                .getChatAnchorInfo(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatInfo>(RespChatInfo.class.getSimpleName()) {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespChatInfo result) {
                        view.hideLoading();
                        showOtherInfoPop(result);
                    }
                });
    }

    /**
     * Fills the popup with the profile, sets its background alpha to 0 and shows it centred. Menu
     * clicks are dispatched by the tag string of the clicked view: "MENU_ATTENTION" follows the
     * user through attentionUser, "MENU_INFO" opens their profile, and any other tag does nothing.
     */
    private void showOtherInfoPop(final RespChatInfo info) {
        OtherInfoPopWindow pop = new OtherInfoPopWindow(view.getViewContext());
        pop.setData(info);
        pop.getBackground().setAlpha(0);
        pop.showAtLocation(view.getView(), Gravity.CENTER, 0, 0);
        pop.setOnMenuClickListener(new OtherInfoPopWindow.OnMenuClickListener() {
            @Override
            public void menuDetails(View v) {
                // Each menu item's tag must be a String, because the cast fails for any other
                // type.
                String tag = (String) v.getTag();
                switch (tag) {
                    case "MENU_ATTENTION"://关注
                        attentionUser(info.userId);
                        break;
                    case "MENU_INFO"://资料
                        ActivityRouter.openOtherProfile(view.getViewContext(), info.userId);
                        break;
                }
            }

        });
    }


    /**
     * 显示屏蔽视频
     */
    public void hideVideo(String videoId) {
        // Sends the id through VideoApi.reportVideoComment. Like reportVideo, it passes the
        // response to showReportVideo, and on failure or error it only clears loading.
        view.showLoading();
        VideoApi.reportVideoComment(videoId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespReportVedio>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.hideLoading();
            }

            @Override
            public void onResult(RespReportVedio result) {
                view.hideLoading();
                view.showReportVideo(result);
            }
        });
    }

    /**
     * 购买视频
     */

    public void buyVideo(final String videoId) {
        // Sends the request through VideoApi.deleteVideoComment. On success it tells the view to
        // show the video and writes the returned diamond balance into the logged-in session, so
        // later reads from AppSession see the new balance.
        view.showLoading();
        VideoApi.deleteVideoComment(videoId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReportVedio>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespReportVedio result) {
                        view.hideLoading();
                        view.showVideoInfo(videoId);
                        // AppSession.getLogin() must return a login here, because its field is
                        // written directly.
                        AppSession.getLogin().diamond = result.diamond;
                    }
                });
    }

    /**
     * Replies to comment comId. The response is tagged type "2" before it goes to showSendComment,
     * while sendComment tags its response "1", so the view receives which of the two paths
     * produced it.
     */
    public void sendReply(String content, String comId) {
        view.showLoading();
        VideoApi.sendBarrage(content, comId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendComment>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespSendComment result) {
                        view.hideLoading();
                        result.type = "2";
                        view.showSendComment(result);
                    }
                });
    }

    /**
     * Posts a comment on the video and also passes comId through. Success tags the response type
     * "1". Failures and errors only clear loading.
     */
    public void sendComment(String videoId, String comContent, String comId) {
        view.showLoading();
        VideoApi.commentVideo(videoId, comContent, comId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendComment>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespSendComment result) {
                        view.hideLoading();
                        result.type = "1";
                        view.showSendComment(result);
                    }
                });
    }

    /**
     * Sends rewardVal with a description for the video. A failure toasts the server message, while
     * a network error only clears loading. Success passes the response to showRewardVideo.
     */
    public void rewardVideo(String videoId, String decription, String rewardVal) {
        view.showLoading();
        VideoApi.rewardVideo(videoId, decription, rewardVal).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRewardVideo>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespRewardVideo result) {
                        view.hideLoading();
                        view.showRewardVideo(result);
                    }
                });
    }
}
