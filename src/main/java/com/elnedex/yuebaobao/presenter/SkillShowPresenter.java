/*
 * Drives a skill showcase screen: it pages the appraisals, loads share data and appraisal hearts,
 * and downloads, caches and plays the showcase's voice clip with a countdown label. attach stores
 * the view and takes the shared VoiceManager from its context, so it must run before any audio
 * method or release. Audio runs through three steps: showAudioPlayback registers play listeners,
 * prepareAudio reuses a cached file or downloads one into the audio directory, and playLocalAudio
 * starts the player on the main thread. audioTimer is the single countdown subscription shared by
 * the listener callbacks and release.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DownloadApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SkillShowView;
import com.elnedex.yuebaobao.ui.adapter.SkillShowAdapter;
import com.elnedex.yuebaobao.ui.view.voice.VoiceManager;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SkillShowPresenter {
    private final String userId;
    private final String skillId;
    private SkillShowView view;

    /**
     * Obtained in attach and null before that, so release, stopAudio and the play methods all
     * depend on attach having run.
     */
    private VoiceManager audioPlayer;
    /**
     * The current once-per-second countdown. It is replaced on each play start and unsubscribed on
     * stop, on the last tick and in release.
     */
    private Subscription audioTimer;
    /**
     * Appraisal row offset for the next page, moved forward by each page response.
     */
    private int nextRow = 0;

    public SkillShowPresenter(String userId, String skillId) {
        this.userId = userId;
        this.skillId = skillId;
    }

    public void attach(SkillShowView view) {
        this.view = view;
        audioPlayer = VoiceManager.getInstance(this.view.getViewContext());
    }

    public void loadSkillShow() {
        ServiceApi.getSkillShow(userId, skillId, nextRow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSkillShow>() {

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespSkillShow result) {
                        // rowStart 0 makes the view replace its list; any later page is appended.
                        boolean refresh = result.rowStart == 0;
                        // Example: rowStart 10 with 10 appraisals sets nextRow to 20.
                        nextRow = result.rowStart + result.appraiseList.size();
                        view.showPagedData(result, refresh);
                    }
                });
    }

    public void loadShare() {
        UserApi2.share().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {

                    @Override
                    public void onResult(RespShare result) {
                        view.showShare(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void loadAppraiseHeart(String appraiseId, String type, int position) {
        // position is passed back unchanged so the view can update the same list item when the
        // result arrives. Failures here are silent, and only errors show a toast.
        OrderApi.appraiseHeart(appraiseId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseHeart>() {

                    @Override
                    public void onResult(RespOrderAppraiseHeart result) {
                        view.showAppraiseHeart(result, position);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    public void refresh() {
        // Reissues the page request at the current nextRow without resetting it.
        loadSkillShow();
    }

    public void release() {
        // Stops the current clip and cancels any running countdown, so no later tick updates the
        // holder's views.
        audioPlayer.stopPlay(null);
        if (audioTimer != null) {
            audioTimer.unsubscribe();
        }
    }

    public void stopAudio() {
        audioPlayer.release(null);
    }

    public void playAudio(final RespSkillShow show, final SkillShowAdapter.HeadViewHolder holder) {
        audioPlayer.stopPlay(show.audio);
    }

    public void showAudioPlayback(final RespSkillShow show, final SkillShowAdapter.HeadViewHolder holder) {
        // The listener is registered under show.audio, the same key that playLocalAudio later
        // passes to play.
        audioPlayer.addListener(show.audio, new VoiceManager.PlayListener() {
            @Override
            public void onPlayStart() {
                // Any previous countdown is cancelled first so two timers never update the same
                // label.
                if (audioTimer != null) {
                    audioTimer.unsubscribe();
                    audioTimer = null;
                }

                holder.mIvAudioState.setImageResource(R.mipmap.icon_audio_stop);

                // Counts down the remaining seconds of the clip once per second
                audioTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .take(show.audioTime)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {

                            @Override
                            public void call(Long aLong) {
                                onTick(aLong);
                            }

                            public void onTick(Long l) {
                                // interval emits 0, 1, 2 and onward, and take(audioTime) caps it
                                // at audioTime ticks, so the final tick is audioTime - 1. With
                                // audioTime 5 the label reads 04, 03, 02, 01, 00, and the last
                                // tick restores the play icon, clears isPlayAudio and cancels the
                                // timer.
                                if (l >= show.audioTime - 1) {
                                    holder.mIvAudioState.setImageResource(R.mipmap.icon_audio_play);
                                    show.isPlayAudio = false;
                                    audioTimer.unsubscribe();
                                }
                                // The shown seconds are audioTime - l - 1, two digits wide, so a
                                // 5-second clip shows 00:04'' one second after it starts.
                                holder.mTvAudioLength.setText(String.format(Locale.CHINA, "00:%02d''", show.audioTime - l - 1));
                            }
                        });

            }

            @Override
            public void onPlayStop() {
                holder.mIvAudioState.setImageResource(R.mipmap.icon_audio_play);
                // Stopping resets the label to the full clip length and cancels the countdown, so
                // the next start counts down from the top.
                holder.mTvAudioLength.setText(String.format(Locale.CHINA, "00:%02d''", show.audioTime));
                show.isPlayAudio = false;
                if (audioTimer != null) {
                    audioTimer.unsubscribe();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percentage) {

            }
        });

        // Listeners are registered before the file is prepared, so they are in place before
        // playLocalAudio can start the clip.
        prepareAudio(show);
    }

    public void prepareAudio(final RespSkillShow show) {
        // The remote address and the local filename both come from show.audio. The temp name
        // replaces every "amr" in it with "temp", so clip.amr becomes clip.temp.
        String audioUrl = ImageUrlUtils.getAudioUrl(show.audio);
        String tempFilename = show.audio.replace("amr", "temp");

        String audioDir = FileUtils.getAudioDir(view.getViewContext());
        final File audioFile = new File(audioDir, show.audio);
        File baseDir = new File(audioDir, "");
        // Both the cached file and the temp file must resolve inside the audio directory. A name
        // such as ../x fails this check, and only the failure toast is shown; nothing is
        // downloaded.
        if (!isInsideDir(baseDir, audioFile) || !isInsideDir(baseDir, new File(audioDir, tempFilename))) {
            playLocalAudio(show, null);
            return;
        }
        // A non-empty file already on disk is played directly. An empty one counts as missing and
        // is downloaded again.
        if (audioFile.exists() && audioFile.length() > 0) {
            playLocalAudio(show, audioFile);
        } else {
            // Download into a temp file and rename it into place once it is complete
            final File tempFile = new File(audioDir, tempFilename);
            DownloadApi.downloadFile(audioUrl)
                    .subscribeOn(Schedulers.newThread())
                    .map(new Func1<ResponseBody, File>() {
                        @Override
                        public File call(ResponseBody body) {
                            return saveResponse(body);
                        }

                        public File saveResponse(ResponseBody body) {
                            FileUtils.writeStream(tempFile, body.byteStream());
                            // The clip file appears under its final name only after the stream is
                            // written and renamed, so a partly written download never passes the
                            // existence check above. Any failed step returns null.
                            if (tempFile.exists() && tempFile.length() > 0 && tempFile.renameTo(audioFile)) {
                                return audioFile;
                            }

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
                            // An exception from the download or the write ends here and shows the
                            // failure toast.
                            playLocalAudio(show, null);
                        }

                        @Override
                        public void onNext(File file) {
                            onDownloaded(file);
                        }

                        public void onDownloaded(File result) {
                            // A null file, from an empty write or a failed rename, plays nothing
                            // and shows no toast.
                            if (result != null) {
                                playLocalAudio(show, result);
                            }
                        }
                    });
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The separator is appended so that a sibling such as /data/audio2 does not match the
            // prefix /data/audio. Canonical paths resolve .. before the comparison, and any IO
            // error counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void playLocalAudio(final RespSkillShow show, final File audioFile) {
        if (audioFile == null) {
            ToastUtils.show("语音加载失败");
        } else {
            // Playback is posted to the main handler, so the flag change and the play call both
            // run on the main thread.
            ViewUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    show.isPlayAudio = true;
                    audioPlayer.play(audioFile.getAbsolutePath(), show.audio);
                }
            });
        }
    }
}
