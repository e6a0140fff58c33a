/*
 * Drives the baobao-selection chat for the current order. It loads the order into AppSession when
 * missing, queries the recent messages of one fixed P2P session, turns each message's
 * remote-extension "data" map into a SelectBaobaoEntity priced from that order, and hands the list
 * to the view. Query results are merged into pendingMessages and re-shown as a full time-sorted
 * page, while live messages from the registered observer are filtered to the same session and
 * appended. It also plays each entity's voice clip, downloading it once into the app's audio
 * directory, and animates the playing row's icon with a per-second countdown. attachView must run
 * first, since it sets the view and the audio player that the other methods use.
 */
package com.elnedex.yuebaobao.presenter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.api.DownloadApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SelectBaobaoView;
import com.elnedex.yuebaobao.ui.adapter.SelectBaobaoAdapter;
import com.elnedex.yuebaobao.ui.view.voice.VoiceManager;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ChatMessagePresenter {
    private SelectBaobaoView view;

    private VoiceManager audioPlayer; // 语音播放器
    /**
     * Countdown for the playing row; onPlayStart unsubscribes the previous one before creating a
     * new one, so at most one timer updates an icon, and every stop path and detachView cancel it.
     */
    private Subscription playTimer; // 播放倒计时

    // 待显示的消息记录
    private List<IMMessage> pendingMessages = new ArrayList<>();

    // 正在播放语音的界面
    private Map<SelectBaobaoEntity, SelectBaobaoAdapter.ViewHolder> playingViews = new HashMap<>();

    /**
     * Receives the history query from queryRecentMessages; a null result is ignored, while any
     * other list, even an empty one, is merged and re-shows the page.
     */
    private RequestCallback<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            handleQueryResult(code, result, exception);
        }

        public void handleQueryResult(int code, List<IMMessage> result, Throwable exception) {
            if (result != null) {
                mergeIncomingMessages(result);
            }
        }
    };

    /**
     * Registered by attachView for every received message; until AppSession holds an order the
     * messages are dropped, because parseMessageEntity reads order fields from it.
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (AppSession.getWriteOrder() != null) {
                handleIncomingMessages(messages);
            }
        }
    };


    /**
     * Must precede every other call: it stores the view, starts observing incoming messages and
     * fetches the VoiceManager that the playback and teardown methods dereference.
     */
    public void attachView(SelectBaobaoView view) {
        this.view = view;
        observeMessages(true);
        audioPlayer = VoiceManager.getInstance(view.getViewContext());
    }

    /**
     * Resets any animated row, stops whatever is playing and cancels the countdown; the message
     * observer stays registered, since only pauseChat removes it.
     */
    public void detachView() {
        stopCurrentPlayback();
        audioPlayer.stopPlay(null);
        if (playTimer != null) {
            playTimer.unsubscribe();
        }
    }

    /**
     * Unregisters the incoming-message observer and releases the player.
     */
    public void pauseChat() {
        observeMessages(false);
        audioPlayer.release(null);
    }


    /**
     * Fetches the order first when AppSession has none and then loads history only if the order is
     * under 480 seconds old; with an order already cached it goes straight to the history query
     * without the age check.
     */
    public void startOrderChat() {
        if (AppSession.getWriteOrder() == null) {
            view.hideListLoading();
            OrderApi.getRobOrderInfo(AppSession.getLogin().robOrderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespWriteOrder>() {
                        @Override
                        public void onResult(RespWriteOrder respWriteOrder) {
                            AppSession.setWriteOrder(respWriteOrder);
                            // 下单已超过480秒（8分钟）
                            int divSecond = (int) ((Calendar.getInstance(Locale.CHINA).getTimeInMillis() - respWriteOrder.orderTimeStamp) / 1000);
                            // divSecond is whole seconds since the order timestamp in
                            // milliseconds: an order placed 300000 ms ago gives 300, which is
                            // below 480 and loads messages, while 500000 ms gives 500 and shows
                            // the empty state.
                            if (divSecond >= 480) {
                                view.showEmpty();
                            } else {
                                view.showListLoading();
                                queryRecentMessages();
                            }
                            view.showError();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object obj) {
                            ToastUtils.show(msg);
                            view.showError();
                        }

                        @Override
                        public void showError(String errorMsg) {
                            ToastUtils.show(R.string.net_error);
                            view.showError();
                        }
                    })
            ;
        } else {
            view.showListLoading();
            queryRecentMessages();
        }
    }

    /**
     * Asks the SDK, via the main handler, for up to 100 stored messages of the fixed session older
     * than the anchor from createPlaceholderMessage; the reply goes to queryCallback.
     */
    private void queryRecentMessages() {
        ViewUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(createPlaceholderMessage(), QueryDirectionEnum.QUERY_OLD, 100, true)
                        .setCallback(queryCallback);
            }
        });
    }

    /**
     * Anchor for the history query, in the same fixed P2P session that isOrderSessionMessage
     * matches, with time 0.
     */
    private IMMessage createPlaceholderMessage() {
        return MessageBuilder.createEmptyMessage("66666666", SessionTypeEnum.P2P, 0);
    }


    /**
     * Replaces stale copies before appending: pending [A, B] plus incoming [B2, C], where B2
     * isTheSame as B, first leaves [A], then becomes [A, B2, C] after addAll and the time sort, so
     * B appears once. The whole merged list is then re-parsed and shown.
     */
    private void mergeIncomingMessages(List<IMMessage> messages) {
        if (pendingMessages.size() > 0) {
            for (IMMessage incomingMsg : messages) {
                for (int i = 0; i < pendingMessages.size(); i++) {
                    IMMessage existMsg = pendingMessages.get(i);
                    if (existMsg.isTheSame(incomingMsg)) {
                        // Removing by index shifts the list, so the inner loop stops here; only
                        // the first matching pending message is dropped per incoming message.
                        pendingMessages.remove(i); // 移除旧的消息
                        break;
                    }
                }
            }
        }


        pendingMessages.addAll(messages);
        sortMessages(pendingMessages);

        ArrayList<SelectBaobaoEntity> list = new ArrayList<>(pendingMessages.size());
        for (IMMessage message : pendingMessages) {
            parseMessageEntity(list, message);
        }

        view.showPagedData(list, true);
    }

    /**
     * Live path: keeps only messages of the fixed order session, parses them like history messages
     * and appends through showBaobaoList only when at least one entity came out.
     */
    public void handleIncomingMessages(List<IMMessage> messages) {
        ArrayList<SelectBaobaoEntity> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (!isOrderSessionMessage(message)) {
                continue;
            }
            parseMessageEntity(list, message);
        }

        if (!CollectionUtils.isEmpty(list)) {
            view.showBaobaoList(list);
        }

    }

    /**
     * True only for a P2P message whose session id equals the fixed id also used by
     * createPlaceholderMessage; a null session id is rejected before equals is called.
     */
    public boolean isOrderSessionMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId() != null && message.getSessionId().equals("66666666");
    }


    /**
     * Parses one message into at most one entity and adds it to list; a message without an
     * extension map or a "data" map adds nothing. Every message, parsed or not, is then marked
     * read and saved back through the SDK. Callers must make sure AppSession holds an order, as
     * its fields are copied into the entity.
     */
    private void parseMessageEntity(List<SelectBaobaoEntity> list, IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null) {
            // 从IM消息扩展字段中提取data字段
            Object data = extension.get("data");
            if (data instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) data;

                for (String key : map.keySet()) {
                    String value = (String) extension.get(key);
                }

                SelectBaobaoEntity baobaoEntity = GsonUtil.mapFromJson(map, SelectBaobaoEntity.class);
                if (baobaoEntity != null) {
                    // Fields the message does not carry come from the current order; the price
                    // depends on the entity's service level.
                    baobaoEntity.orderId = AppSession.getWriteOrder().orderId;
                    baobaoEntity.serviceId = AppSession.getWriteOrder().serviceId;
                    baobaoEntity.serviceName = AppSession.getWriteOrder().serviceName;
                    baobaoEntity.startTime = AppSession.getWriteOrder().startTime;
                    baobaoEntity.orderPrice = getPriceForLevel(baobaoEntity.serviceLevel);
                    baobaoEntity.serviceUnit = AppSession.getWriteOrder().serviceUnit;
                    baobaoEntity.makeOrderCount = AppSession.getWriteOrder().orderNum;
                    list.add(baobaoEntity);
                }
            }
        }

        message.setStatus(MsgStatusEnum.read);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
    }

    /**
     * Level "2" gives middlePrice and "3" gives seniorPrice; any other value, null included since
     * TextUtils.equals accepts null, falls back to juniorPrice.
     */
    private int getPriceForLevel(String serviceLevel) {
        return TextUtils.equals(serviceLevel, "2") ? AppSession.getWriteOrder().middlePrice :
                TextUtils.equals(serviceLevel, "3") ? AppSession.getWriteOrder().seniorPrice : AppSession.getWriteOrder().juniorPrice;
    }


    /**
     * 按照时间升序排序
     */
    private void sortMessages(List<IMMessage> mList) {
        if (mList.size() == 0) {
            return;
        }
        Collections.sort(mList, messageTimeComparator);
    }


    /**
     * Sends the chosen entity's order, user, price, voucher and cost to the server; on success the
     * view receives both the entity and the response, and failures only show a toast.
     */
    public void submitSelectedBaobao(final SelectBaobaoEntity entity) {
        OrderApi.selectServicer(entity.orderId, entity.userId, String.valueOf(entity.lastPrice), entity.voucherId, entity.actualCost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSelectBaobao>() {
                    @Override
                    public void onResult(RespSelectBaobao respSelectBaobao) {
                        view.showSelectedBaobao(entity, respSelectBaobao);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    /**
     * true registers messageObserver with the SDK, false removes it.
     */
    private void observeMessages(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * Stops the named clip and resets this row's icon, flag and countdown, then forgets the
     * playing row.
     */
    public void stopAudioPlayback(SelectBaobaoEntity entity, SelectBaobaoAdapter.ViewHolder viewHolder) {
        audioPlayer.stopPlay(entity.audio);
        viewHolder.mIvAudioPlayer.setBackgroundResource(R.mipmap.icon_skill_audio_player_1);
        entity.isPlayAudio = false;
        if (playTimer != null) {
            playTimer.unsubscribe();
        }
        playingViews.clear();
    }

    /**
     * Resets any other animating row, registers callbacks keyed by entity.audio, then fetches the
     * file; the row's icon only changes once the player reports onPlayStart.
     */
    public void playAudio(final SelectBaobaoEntity entity, final SelectBaobaoAdapter.ViewHolder viewHolder) {
        stopCurrentPlayback();

        audioPlayer.addListener(entity.audio, new VoiceManager.PlayListener() {
            @Override
            public void onProgress(int currentTime) {
            }

            @Override
            public void onPlayStart() {
                playingViews.put(entity, viewHolder);
                if (playTimer != null) {
                    playTimer.unsubscribe();
                }
                // Swaps in the animated icon and starts it when the background is an
                // AnimationDrawable; a countdown of entity.audioTime one-second ticks then
                // restores the static icon.
                viewHolder.mIvAudioPlayer.setBackgroundResource(R.drawable.anim_skill_audio_player);
                if (viewHolder.mIvAudioPlayer.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) viewHolder.mIvAudioPlayer.getBackground()).start();
                }
                // 倒计时
                playTimer = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .take(entity.audioTime)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long value) {
                                onTick(value);
                            }

                            public void onTick(Long value) {
                                // Ticks count from 0, so the last of audioTime ticks is audioTime
                                // - 1: for audioTime 5 the ticks are 0 to 4 and the icon resets
                                // after about 5 seconds. With audioTime 0 no tick arrives and only
                                // onPlayStop resets the icon.
                                if (value >= entity.audioTime - 1) {
                                    viewHolder.mIvAudioPlayer.setBackgroundResource(R.mipmap.icon_skill_audio_player_1);
                                    entity.isPlayAudio = false;
                                    if (playTimer != null) {
                                        playTimer.unsubscribe();  // 取消timer监听
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onPlayStop() {
                // The player stopped on its own or by request: same reset as the countdown's end,
                // plus clearing playingViews.
                viewHolder.mIvAudioPlayer.setBackgroundResource(R.mipmap.icon_skill_audio_player_1);
                entity.isPlayAudio = false;
                if (playTimer != null) {
                    playTimer.unsubscribe();  // 取消timer监听
                }
                playingViews.clear();
            }

            @Override
            public void onStart() {
            }
        });
        downloadAndPlayAudio(entity);
    }

    /**
     * Resets the icon and flag of the row in playingViews, if any, without stopping the player
     * itself; only the first entry is read, then the map is cleared.
     */
    private void stopCurrentPlayback() {
        if (!playingViews.isEmpty()) {
            Set<Map.Entry<SelectBaobaoEntity, SelectBaobaoAdapter.ViewHolder>> views = playingViews.entrySet();
            Iterator<Map.Entry<SelectBaobaoEntity, SelectBaobaoAdapter.ViewHolder>> iterator = views.iterator();
            Map.Entry<SelectBaobaoEntity, SelectBaobaoAdapter.ViewHolder> next = iterator.next();
            SelectBaobaoAdapter.ViewHolder viewHolder = next.getValue();
            SelectBaobaoEntity entity = next.getKey();
            viewHolder.mIvAudioPlayer.setBackgroundResource(R.mipmap.icon_skill_audio_player_1);
            entity.isPlayAudio = false;
            playingViews.clear();
        }
    }


    /**
     * 下载并播放语音文件
     */
    public void downloadAndPlayAudio(final SelectBaobaoEntity entity) {
        String url = ImageUrlUtils.toFullUrl(entity.audio);
        // Every "amr" in entity.audio becomes "temp", so "x/voice.amr" downloads as "x/voice.temp"
        // and takes the final name only after a complete write.
        final String downloadName = entity.audio.replace("amr", "temp"); // 下载文件名称
        String saveDir = FileUtils.getAudioDir(view.getViewContext()); // 存储目录
        final File finalFile = new File(saveDir, entity.audio);
        final File downloadFile = new File(saveDir, downloadName);
        File baseDir = new File(saveDir);
        // Both paths are resolved canonically and must stay under saveDir; a name that resolves
        // outside it is neither written nor played and shows the failure toast.
        if (!isInsideDir(baseDir, finalFile) || !isInsideDir(baseDir, downloadFile)) {
            playAudioFile(entity, null);
            return;
        }

        // A non-empty file under the final name counts as a finished download, which holds because
        // downloads are written under the temp name and renamed only when non-empty.
        if (finalFile.exists() && finalFile.length() > 0) {
            playAudioFile(entity, finalFile);
        } else {
            DownloadApi.downloadFile(url)
                    .subscribeOn(Schedulers.newThread())
                    .map(new Func1<ResponseBody, File>() {
                        @Override
                        public File call(ResponseBody responseBody) {
                            // Runs on the download thread, so writing and renaming stay off the
                            // main thread.
                            FileUtils.writeStream(downloadFile, responseBody.byteStream());
                            if (downloadFile.exists() && downloadFile.length() > 0) {
                                if (downloadFile.renameTo(finalFile)) {
                                    return finalFile;
                                }
                            }
                            // A failed write or rename yields null, which onDownloaded ignores
                            // without a toast; only an error raised in the stream reaches onError
                            // and shows one.
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            playAudioFile(entity, null);
                        }

                        @Override
                        public void onNext(File file) {
                            onDownloaded(file);
                        }

                        public void onDownloaded(File finalFile) {
                            if (finalFile != null) {
                                playAudioFile(entity, finalFile);
                            }
                        }
                    });

        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the prefix test;
     * the trailing separator stops a directory "/a/audio" from matching "/a/audio2/x". An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * null means the clip could not be obtained and shows a toast; otherwise playback starts on
     * the main handler, keyed by entity.audio so it reaches the listener added in playAudio.
     */
    private void playAudioFile(final SelectBaobaoEntity entity, final File finalFile) {
        if (finalFile == null) {
            ToastUtils.show("语音加载失败");
        } else {
            ViewUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    entity.isPlayAudio = true;
                    audioPlayer.play(finalFile.getAbsolutePath(), entity.audio);
                }
            });
        }
    }

    /**
     * Orders messages by ascending getTime(), as sortMessages needs.
     */
    private static Comparator<IMMessage> messageTimeComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByTime((IMMessage) o1, (IMMessage) o2);
        }

        public int compareByTime(IMMessage msg1, IMMessage msg2) {
            long time1 = msg1.getTime();
            long time2 = msg2.getTime();
            long delta = time1 - time2;
            // Returns the sign of the difference rather than casting it to int, since a difference
            // such as 4294967296 ms would cast to 0 and compare as equal.
            return delta == 0 ? 0 : (delta > 0 ? 1 : -1);
        }
    };
}
