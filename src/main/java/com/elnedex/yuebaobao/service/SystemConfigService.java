/*
 * Fetches the server's system configuration on each start and spreads it through the app. Plain
 * values go into AppSession, and a splash image is downloaded and announced over EventBus when the
 * current time falls inside its window. The city list and the sensitive-word list are refetched
 * only when their server version differs from the one stored in the SystemVersionEntity table. The
 * config result arrives on the main thread, while both list syncs and their database writes move
 * to new threads. Failed config requests are retried, and repeated failures raise the
 * CHANGE_SERVER flag in SharedPrefs.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.yuebaobao.common.SensitiveWordFilter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;
import com.elnedex.yuebaobao.db.entity.SystemVersionEntity;
import com.elnedex.yuebaobao.db.gen.CityEntityDao;
import com.elnedex.yuebaobao.db.gen.SensitiveWordEntityDao;
import com.elnedex.yuebaobao.db.gen.SystemVersionEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.eventbus.EventSplashImage;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemConfigService extends Service {

    /**
     * Assigned in onStartCommand; showError writes to it, so it must be set before the first
     * request goes out.
     */
    private SharedPrefs settings;
    /**
     * Counts failed config attempts over the life of this service instance; it is only ever
     * incremented, so every start of the same instance shares one retry budget.
     */
    private int retryCount = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported, so callers use startService with an
        // Intent.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The server-switch flag is reset to 0 on every start; showError sets it to 1 once the
        // counted failures reach three.
        settings = SharedPrefs.getInstance(this);
        settings.putInt("CHANGE_SERVER", 0);
        // Without a connection no request is made, and nothing else in this service runs for this
        // start.
        boolean networkAvailable = NetworkUtils.isNetworkConnected(this);
        if (networkAvailable) {
            requestSystemConfig();
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to redo the sync.
        return START_NOT_STICKY;
    }

    private void requestSystemConfig() {
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // applySystemConfig and its AppSession writes happen on the main thread.
        ApiClient.getSystemConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSystemConfig>() {
                    @Override
                    public void onResult(RespSystemConfig respSystemConfig) {
                        applySystemConfig(respSystemConfig);
                        onConfigSynced();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {

                    }

                    @Override
                    public void showError(String showMsg) {
                        // Each showError call counts one failure. Trace from 0: failures 1 and 2
                        // retry; failure 3 sets CHANGE_SERVER to 1 and retries once more; failure
                        // 4 sets it again and stops, so at most four requests go out.
                        retryCount++;
                        if (retryCount >= 3) {
                            settings.putInt("CHANGE_SERVER", 1);
                        }
                        if (retryCount <= 3) {
                            requestSystemConfig();
                        }
                    }
                });
    }

    private void onConfigSynced() {
    }

    private void applySystemConfig(RespSystemConfig respSystemConfig) {
        // Applies each sub-section of every entry that is present, and a null section leaves the
        // current AppSession value alone. With several entries, later entries overwrite values set
        // by earlier ones, and each entry that carries city or word info starts its own sync.
        List<RespSystemConfig.SysConfigEntity> sysConfig = respSystemConfig.sysConfig;
        if (sysConfig == null) {
            return;
        }
        for (RespSystemConfig.SysConfigEntity entity : sysConfig) {
            if (entity == null) {
                continue;
            }
            RespSystemConfig.SysConfigEntity.SplashScreenInfoEntity splashScreenInfo = entity
                    .splashScreenInfo;
            if (splashScreenInfo != null) {
                // Only acts when the current time is strictly inside the splash window; see
                // showSplashImage.
                showSplashImage(splashScreenInfo);
            }
            RespSystemConfig.SysConfigEntity.OneYuanInfoBean oneYuanInfo = entity.oneYuanInfo;
            if (oneYuanInfo != null) {
                AppSession.setOneYuanUrl(oneYuanInfo.oneYuanUrl);
            }
            RespSystemConfig.SysConfigEntity.ShareUserInfoBean shareUserInfo = entity.shareUserInfo;
            if (shareUserInfo != null) {
                AppSession.setShareUserUrl(shareUserInfo.shareUserUrl);
            }
            RespSystemConfig.SysConfigEntity.ShareSkillInfoBean shareSkillInfo = entity.shareSkillInfo;
            if (shareSkillInfo != null) {
                AppSession.setShareSkillUrl(shareSkillInfo.shareSkillUrl);
            }
            RespSystemConfig.SysConfigEntity.CityListInfoEntity cityListInfo = entity
                    .cityListInfo;
            if (cityListInfo != null) {
                // The literal key names the SystemVersionEntity row that holds the last synced
                // city-list version, and clearVersion receives the same key through configName.
                syncCityList("city_list_version", cityListInfo.cityListVersion);
            }
            RespSystemConfig.SysConfigEntity.NoticeEntity notice = entity.notice;
            if (notice != null) {
                applyNotice(notice);
            }
            RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity androidUpgrade = entity
                    .androidUpgrade;
            if (androidUpgrade != null) {
                applyAndroidUpgrade(androidUpgrade);
            }

            RespSystemConfig.SysConfigEntity.SensitiveWordInfoEntity sensitiveWordInfo = entity
                    .sensitiveWordInfo;
            if (sensitiveWordInfo != null) {
                syncSensitiveWords("sensitive_word_version", sensitiveWordInfo
                        .sensitiveWordVersion);
            }

            RespSystemConfig.SysConfigEntity.InviteUserInfoBean inviteUserInfo = entity
                    .inviteUserInfo;
            if (inviteUserInfo != null) {
                // The parsed inviteUserState is stored through setPageIndex. The authority block
                // further down also calls setPageIndex, so when an entry has both, that later
                // value wins.
                AppSession.setPageIndex(ImageUrlUtils.toInt(inviteUserInfo.inviteUserState));
            }

            RespSystemConfig.SysConfigEntity.OrderPushInfoBean orderPushInfo = entity.orderPushInfo;
            if (orderPushInfo != null) {
                AppSession.setDiamond(ImageUrlUtils.toInt(orderPushInfo.orderPush));
            }

            if (entity.androidFilter != null) {
                String android_oppo = entity.androidFilter.android_oppo;

                String channel = DeviceUtils.getChannel(this);
                // Each flag is switched on only when the build channel matches and the server
                // value is exactly the string "1.0.3". Otherwise the AppSession setting is not
                // touched here, so this code never turns it off.
                if (TextUtils.equals("oppo", channel) && TextUtils.equals(android_oppo, "1.0.3")) {
                    AppSession.setGuestMode(true);
                }

                String android_meizu = entity.androidFilter.android_meizu;
                if (TextUtils.equals("meizu", DeviceUtils.getChannel(this)) && TextUtils.equals(android_meizu, "1.0.3")) {
                    AppSession.setChatRoomAllowed(true);
                }

            }

            if (entity.authorityMinLevelInfo != null) {
                try {
                    // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                    // text, and every such case stores 1; for example "3" stores 3 and "abc"
                    // stores 1.
                    int minLevel = Integer.valueOf(entity.authorityMinLevelInfo.authorityMinLevel);
                    AppSession.setPageIndex(minLevel);
                } catch (NumberFormatException ignored) {
                    AppSession.setPageIndex(1);
                }

            }

            if (entity.withdrawInfo != null) {
                AppSession.setWithdrawMin(entity.withdrawInfo.withdrawMin);
            }

            if (entity.systemRedPackageInfo != null) {
                AppSession.setSystemRedPackage(entity.systemRedPackageInfo.systemRedPackage);
            }

            if (entity.redPackageConfigInfo != null) {
                AppSession.setRedPackageConfig(entity.redPackageConfigInfo.redPackageConfig);
            }

            if (entity.scorePackageInfo != null) {
                AppSession.setScorePackages(entity.scorePackageInfo.scorePackageConfig);
            }

            // List configs are replaced only when the server sends a non-empty list, so an empty
            // list keeps the earlier one. The single-value settings above are written even when
            // the value inside them is null.
            if (entity.packageInfo != null && !CollectionUtils.isEmpty(entity.packageInfo
                    .packageConfig)) {
                AppSession.setPackageConfigs(entity.packageInfo.packageConfig);
            }

            if (entity.expressionInfo != null && !CollectionUtils.isEmpty(entity.expressionInfo
                    .expressionConfig)) {
                AppSession.setEmojiList(entity.expressionInfo.expressionConfig);
            }

            if (entity.chatroomActivityInfo != null && !CollectionUtils.isEmpty(entity
                    .chatroomActivityInfo.chatroomActivityConfig)) {
                AppSession.setChatRoomActiveItems(entity.chatroomActivityInfo
                        .chatroomActivityConfig);
            }

            // An empty or null assistant string is ignored rather than clearing the stored one.
            if (entity.assistantInfo != null && !TextUtils.isEmpty(entity.assistantInfo
                    .assistant)) {
                AppSession.setAssistant(entity.assistantInfo.assistant);
            }

        }
    }

    /**
     * The first notice accepted in the session stays: once AppSession holds one, later configs
     * cannot replace it. A new notice is taken only when System.currentTimeMillis lies within
     * startTime..endTime, both ends inclusive.
     */
    private void applyNotice(RespSystemConfig.SysConfigEntity.NoticeEntity notice) {
        if (AppSession.getNotice() != null) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        if (currentMillis < notice.startTime || currentMillis > notice.endTime) {
            return;
        }
        AppSession.setNotice(notice);
    }

    private void applyAndroidUpgrade(RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity
                                             androidUpgrade) {
        String versionName = DeviceUtils.getVersionName();
        // Numeric ordering per dot-separated component, so "1.10.0" is newer than "1.9.0".
        if (compareVersions(androidUpgrade.androidVersion, versionName) > 0) {
            // Stored only when the server version is strictly newer, so an equal or older version
            // leaves any earlier upgrade value in AppSession.
            AppSession.setUpgrade(androidUpgrade);
        }
    }

    /**
     * Returns -1, 0 or 1 in compareTo style, and missing components count as 0. So "1.0" equals
     * "1.0.0", and "2.1" against "2.0.9" returns 1 at the second component. If any component fails
     * to parse, as in "1.2-beta", the whole result falls back to plain String.compareTo.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
                int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
                if (va != vb) {
                    return va < vb ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Deletes the stored version row for a config name, so the next checkVersion finds no row and
     * requests the list again.
     */
    private void clearVersion(String configName) {
        SystemVersionEntityDao daoSystem = DaoManager.getSystemVersionEntityDao();
        daoSystem.queryBuilder().where(SystemVersionEntityDao.Properties.ConfigName.eq(configName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The flatMap chain turns the version check into either "done" or "request", and only
     * "request" leads to a network fetch.
     */
    private void syncCityList(final String configName, final String version) {
        Observable.just(configName)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        return checkVersion(s);
                    }

                    public Observable<String> checkVersion(String configName) {
                        SystemVersionEntityDao daoSystem = DaoManager.getSystemVersionEntityDao();
                        SystemVersionEntity unique = daoSystem.queryBuilder().where
                                (SystemVersionEntityDao.Properties.ConfigName.eq(configName)).build()
                                .unique();
                        if (unique != null) {
                            try {
                                // Both versions are compared as integers, and equal values emit
                                // "done". Different values, or text on either side that does not
                                // parse, fall through to replacing the row and emitting "request".
                                int configVersion = Integer.valueOf(unique.getConfigVersion());
                                int currentVersion = Integer.valueOf(version);
                                if (configVersion == currentVersion) {
                                    return Observable.just("done");
                                }
                            } catch (Exception ignored) {
                            }
                            // Delete-then-insert keeps at most one row per config name, which
                            // unique() depends on. The new version is recorded before the list is
                            // fetched and cleared again if the request errors, so a failed fetch
                            // is retried on a later start.
                            daoSystem.delete(unique);
                        }
                        unique = new SystemVersionEntity();
                        unique.setConfigVersion(version);
                        unique.setConfigName(configName);
                        daoSystem.insert(unique);
                        return Observable.just("request");
                    }
                })
                .flatMap(new Func1<String, Observable<RespCityList>>() {
                    @Override
                    public Observable<RespCityList> call(String s) {
                        return fetchCityList(s);
                    }

                    public Observable<RespCityList> fetchCityList(String state) {
                        if (TextUtils.equals(state, "request")) {
                            // doOnError only adds the side effect of clearing the version row; the
                            // error still reaches the ResultObserver below.
                            return ServiceApi.getCityList().doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    clearVersion(configName);
                                }
                            });
                        }
                        return null;
                    }
                })
                .subscribe(new ResultObserver<RespCityList>() {
                    @Override
                    public void onResult(RespCityList respCityList) {
                        if (respCityList != null) {
                            saveCityList(respCityList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                    }

                    @Override
                    public void showError(String showMsg) {
                    }
                });
    }

    /**
     * Flattens each response entry, whose cities are grouped into lists A through Z by initial
     * letter, into one list of CityEntity rows tagged with that letter in A-to-Z order. That list
     * then replaces the city table on a new thread.
     */
    private void saveCityList(RespCityList cityList) {
        List<RespCityList.CityListEntity> list = cityList.cityList;
        final List<CityEntity> daoList = new ArrayList<>();
        for (RespCityList.CityListEntity entity : list) {
            appendCities(daoList, entity.A, "A");
            appendCities(daoList, entity.B, "B");
            appendCities(daoList, entity.C, "C");
            appendCities(daoList, entity.D, "D");
            appendCities(daoList, entity.E, "E");
            appendCities(daoList, entity.F, "F");
            appendCities(daoList, entity.G, "G");
            appendCities(daoList, entity.H, "H");
            appendCities(daoList, entity.I, "I");
            appendCities(daoList, entity.J, "J");
            appendCities(daoList, entity.K, "K");
            appendCities(daoList, entity.L, "L");
            appendCities(daoList, entity.M, "M");
            appendCities(daoList, entity.N, "N");
            appendCities(daoList, entity.O, "O");
            appendCities(daoList, entity.P, "P");
            appendCities(daoList, entity.Q, "Q");
            appendCities(daoList, entity.R, "R");
            appendCities(daoList, entity.S, "S");
            appendCities(daoList, entity.T, "T");
            appendCities(daoList, entity.U, "U");
            appendCities(daoList, entity.V, "V");
            appendCities(daoList, entity.W, "W");
            appendCities(daoList, entity.X, "X");
            appendCities(daoList, entity.Y, "Y");
            appendCities(daoList, entity.Z, "Z");
        }
        Observable.just(daoList)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .map(new Func1<List<CityEntity>, Object>() {
                    @Override
                    public Object call(List<CityEntity> cityEntities) {
                        return saveCities(cityEntities);
                    }

                    // deleteAll followed by insertInTx replaces the whole table, and an empty
                    // daoList still leaves it cleared.
                    public Object saveCities(List<CityEntity> cityEntities) {
                        CityEntityDao cityEntityDao = DaoManager.getCityEntityDao();
                        cityEntityDao.deleteAll();
                        cityEntityDao.insertInTx(cityEntities);
                        return null;
                    }
                })
                .subscribe();
    }

    /**
     * Adds one CityEntity per city in the bucket, copying the name and hot flag. A bucket that
     * CollectionUtils.isEmpty reports as empty adds nothing.
     */
    private void appendCities(List<CityEntity> daoList, List<RespCityList.CityListEntity
            .CityEntity> A, String firstLetter) {
        if (CollectionUtils.isEmpty(A)) {
            return;
        }
        for (RespCityList.CityListEntity.CityEntity cityEntity : A) {
            CityEntity entity = new CityEntity();
            entity.setFirstLetter(firstLetter);
            entity.setCityName(cityEntity.cityName);
            entity.setIsHotCity(cityEntity.isHot);

            daoList.add(entity);

        }
    }

    private void showSplashImage(RespSystemConfig.SysConfigEntity.SplashScreenInfoEntity
                                         splashScreenInfo) {
        // Unlike applyNotice, both window bounds are exclusive here, so at exactly startTime or
        // endTime nothing is loaded.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis <= splashScreenInfo.startTime || currentTimeMillis >= splashScreenInfo
                .endTime) {
            return;
        }
        // Requests the original-size variant of the image URL.
        String sizedUrl = ImageUrlUtils.getSizedUrl(splashScreenInfo.splashScreen, ImageSize
                .SIZE_ORIGINAL);


        // Only a successful load posts an event; failures and cancellations are silent because the
        // other SimpleImageLoadingListener callbacks are left empty.
        ImageLoader.getInstance().loadImage(sizedUrl, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                super.onLoadingComplete(imageUri, view, loadedImage);
                EventSplashImage event = new EventSplashImage();
                event.bitmap = loadedImage;
                // Posts the decoded bitmap on the default EventBus for any registered subscriber.
                EventBus.getDefault().post(event);
            }
        });


    }

    /**
     * Uses the same version check, fetch and error-clearing pipeline as syncCityList, keyed by the
     * sensitive-word config name. version is passed on so it is saved with the words.
     */
    private void syncSensitiveWords(final String configName, final String version) {
        Observable.just(configName)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        return checkVersion(s);
                    }

                    public Observable<String> checkVersion(String configName) {
                        SystemVersionEntityDao daoSystem = DaoManager.getSystemVersionEntityDao();
                        SystemVersionEntity unique = daoSystem.queryBuilder().where
                                (SystemVersionEntityDao.Properties.ConfigName.eq(configName)).build()
                                .unique();
                        if (unique != null) {
                            try {
                                int configVersion = Integer.valueOf(unique.getConfigVersion());
                                int currentVersion = Integer.valueOf(version);
                                if (configVersion == currentVersion) {
                                    return Observable.just("done");
                                }
                            } catch (Exception ignored) {
                            }
                            // As in the city sync, the stale row is removed so that unique() never
                            // finds two rows for this name.
                            daoSystem.delete(unique);
                        }
                        unique = new SystemVersionEntity();
                        unique.setConfigVersion(version);
                        unique.setConfigName(configName);
                        daoSystem.insert(unique);
                        return Observable.just("request");
                    }
                })
                .flatMap(new Func1<String, Observable<RespSensitiveWord>>() {
                    @Override
                    public Observable<RespSensitiveWord> call(String s) {
                        return fetchSensitiveWords(s);
                    }

                    public Observable<RespSensitiveWord> fetchSensitiveWords(String state) {
                        if (TextUtils.equals(state, "request")) {
                            return ServiceApi.getSensitiveWords().doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    clearVersion(configName);
                                }
                            });
                        }
                        return null;
                    }
                })
                .subscribe(new ResultObserver<RespSensitiveWord>() {
                    @Override
                    public void onResult(RespSensitiveWord respSensitiveWord) {
                        if (respSensitiveWord != null) {
                            saveSensitiveWords(respSensitiveWord, version);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                    }

                    @Override
                    public void showError(String showMsg) {
                    }
                });
    }

    /**
     * Acts only on a non-empty word list. AppSession.configTags and the filter are updated at once
     * on the calling thread, then the whole response is saved as JSON in one row on a new thread,
     * replacing all earlier rows. An empty list keeps the old words both in memory and in the
     * database.
     */
    private void saveSensitiveWords(RespSensitiveWord respSensitiveWord, final String version) {
        if (!CollectionUtils.isEmpty(respSensitiveWord.sensitiveWord)) {
            // toArray(new String[0]) returns a String array sized to the list.
            AppSession.configTags = respSensitiveWord.sensitiveWord.toArray(new String[0]);
            SensitiveWordFilter.getInstance().setWords(AppSession.configTags);
            Observable.just(GsonUtil.toJson(respSensitiveWord))
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .map(new Func1<String, Object>() {
                        @Override
                        public Object call(String s) {
                            return saveSensitive(s);
                        }

                        public Object saveSensitive(String sensitiveJson) {
                            SensitiveWordEntityDao sensitiveWordEntityDao = DaoManager
                                    .getSensitiveWordEntityDao();
                            sensitiveWordEntityDao.deleteAll();
                            SensitiveWordEntity sensitiveWordEntity = new
                                    SensitiveWordEntity();
                            sensitiveWordEntity.setSensitive(sensitiveJson);
                            sensitiveWordEntity.setVersion(version);
                            sensitiveWordEntityDao.insert(sensitiveWordEntity);
                            return null;
                        }
                    })
                    .subscribe();
        }
    }
}
