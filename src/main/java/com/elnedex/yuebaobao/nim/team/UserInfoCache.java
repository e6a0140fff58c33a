/*
 * Holds user display data (name, avatar URL, gender) per account in a concurrent memory map and
 * keeps it in step with a greenDAO user table. loadUsers reads the whole table on an IO thread and
 * fills the map. attachUserInfo writes the local user's nickName and headImg into each outgoing
 * message's remote extension, and syncUsersFromMessages reads those entries back from received
 * messages to add or change cached users. Database writes run on background schedulers after the
 * memory map has already changed, so readers see new values before they are stored. Cached avatars
 * are 200-size URLs built by ImageUrlUtils, while the table receives the raw head image value from
 * updateUserInfo, saveUserInfoToDb and syncUsersFromMessages.
 */
package com.elnedex.yuebaobao.nim.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.db.entity.IMUserEntity;
import com.elnedex.yuebaobao.db.gen.IMUserEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.userinfo.UserInfoBean;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 个人信息 数据缓存 从数据库中查询出来放入内存
 */
public class UserInfoCache {

    // account -> userinfo
    private Map<String, UserInfoBean> userCache = new ConcurrentHashMap<>();
    private boolean loaded = false;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and class
     * initialization guards that step.
     */
    private static class Holder {
        static final UserInfoCache INSTANCE = new UserInfoCache();
    }

    public static UserInfoCache getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 从db中加载用户信息
     */
    public void reloadFromDb() {
        // Only adds or overwrites entries and never clears the map; SessionHelper calls clearCache
        // before it so stale accounts do not survive.
        loadUsers();
    }

    /**
     * Empties only the memory map; table rows remain and come back on the next loadUsers.
     */
    public void clearCache() {
        clearMemory();
    }

    /**
     * synchronized covers only building and subscribing; the query and map fill happen later on an
     * RxJava IO thread, so the map may still be empty when this returns.
     */
    synchronized public void loadUsers() {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe passes the subscriber untyped, so it is cast before use.
                emitUsers((Subscriber) o);
            }

            public void emitUsers(Subscriber<? super List<IMUserEntity>> subscriber) {
                IMUserEntityDao dao = DaoManager.getIMUserEntityDao();
                List<IMUserEntity> users = dao.queryBuilder().list();
                // The whole row list is emitted as a single item, followed by completion.
                subscriber.onNext(users);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Runs on the IO thread because no observeOn is set; the ConcurrentHashMap
                        // lets readers on other threads see entries as they arrive.
                        cacheUsers((List<IMUserEntity>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed query leaves the map as it was, with nothing logged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void cacheUsers(List<IMUserEntity> users) {
                        for (IMUserEntity user : users) {
                            UserInfoBean userInfo = new UserInfoBean();
                            userInfo.setAccount(user.getUserAccount());
                            userInfo.setName(user.getNickName());
                            // The stored sex value is mapped through GenderEnum.genderOfValue.
                            userInfo.setGender(GenderEnum.genderOfValue(user.getSex()));
                            // The head URL becomes a 200-size image URL before it is cached.
                            userInfo.setAvatar(ImageUrlUtils.getImageUrl(user.getHeadUrl(), ImageSize.SIZE_200));
                            putUser(user.getUserAccount(), userInfo);
                        }
                    }
                });
    }


    public UserInfoBean getUserInfo(String account) {
        UserInfoBean user = null;
        // An empty or null account returns null after a debug log; this check also keeps a null
        // key away from ConcurrentHashMap.get, which would throw.
        if (TextUtils.isEmpty(account) || userCache == null) {
            LogUtils.debug("USER_CACHE", "getUserInfo null, account=" + account + ", account2UserMap=" + userCache);
        } else {
            user = userCache.get(account);
        }
        return user;
    }

    /**
     * Same result as getName, the cached name or ""; friend aliases are not consulted here.
     */
    public String getDisplayName(String account) {
        return getName(account);
    }

    /**
     * 获取好友备注
     *
     * @param account
     * @return
     */
    public String getAlias(String account) {
        // The alias comes from FriendCache, not from this cache; the result is null when there is
        // no friend or the alias is empty.
        Friend friend = FriendCache.getInstance().getFriend(account);
        String alias = null;
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            alias = friend.getAlias();
        }
        return alias;
    }

    public String getName(String account) {
        UserInfoBean user = getUserInfo(account);
        // For example, an account that is not cached, or is cached with a null name, yields ""
        // rather than null.
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : "";
    }

    private void clearMemory() {
        userCache.clear();
    }

    private void putUser(String account, UserInfoBean user) {
        // Overwrites any existing entry for the account.
        userCache.put(account, user);
    }

    /**
     * 更新user
     *
     * @param account
     * @param nickName
     * @param headImg
     */
    public void updateUserInfo(String account, String nickName, String headImg) {
        // All three values must be non-empty; any empty one leaves both memory and table
        // untouched.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(headImg)) {
            return;
        }

        UserInfoBean userInfo = userCache.get(account);
        if (userInfo == null) {
            userInfo = new UserInfoBean();
            userInfo.setAccount(account);
            userInfo.setName(nickName);
            userInfo.setAvatar(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200));
            // Memory is updated at once; the table write follows on an IO thread.
            putUser(account, userInfo);
            // 数据库中的
            saveUserInfoToDb(account, nickName, headImg);
        } else {
            // Only a differing name or avatar triggers an update; gender is left as it was.
            if (!TextUtils.equals(userInfo.getName(), nickName) || !TextUtils.equals(userInfo.getAvatar(), headImg)) {
                userInfo.setName(nickName);
                userInfo.setAvatar(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200));
                saveUserInfoToDb(account, nickName, headImg);
            }
        }
    }

    /**
     * Repeats the non-empty check because it is public and can be called directly.
     */
    public void saveUserInfoToDb(final String account, final String nickName, final String headImg) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(headImg)) {
            return;
        }

        // Uses the Emitter-based create; write never emits, and the empty subscribe only starts it
        // on an IO thread.
        Observable.create(new Action1() {
            @Override
            public void call(Object o) {
                write((Emitter) o);
            }

            public void write(Emitter<Void> emitter) {
                IMUserEntityDao dao = DaoManager.getIMUserEntityDao();
                List<IMUserEntity> allUsers = dao.queryBuilder().where(IMUserEntityDao.Properties.UserAccount.eq(account)).build().list();
                if (!CollectionUtils.isEmpty(allUsers)) {
                    // Duplicate rows for one account are collapsed: all of them are deleted and
                    // one new row with the given values is inserted.
                    if (allUsers.size() > 1) {
                        dao.deleteInTx(allUsers);
                        IMUserEntity user = new IMUserEntity();
                        user.setNickName(nickName);
                        user.setHeadUrl(headImg);
                        user.setUserAccount(account);
                        dao.insert(user);
                    } else {
                        // With exactly one row, it is updated in place and keeps its key.
                        IMUserEntity user = allUsers.get(0);
                        user.setNickName(nickName);
                        user.setHeadUrl(headImg);
                        dao.update(user);
                    }
                } else {
                    // 插入到数据库
                    IMUserEntity user1 = new IMUserEntity();
                    user1.setNickName(nickName);
                    user1.setHeadUrl(headImg);
                    user1.setUserAccount(account);
                    // No row exists yet for this account, so one is inserted.
                    dao.insert(user1);
                }
            }
        }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 关联用户信息
     *
     * @param message
     */
    public void attachUserInfo(IMMessage message) {
        // Existing extension entries are kept; only nickName and headImg are added or overwritten
        // with the current session's values, so receivers can cache the sender.
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("nickName", AppSession.getNickName());
        remoteExtension.put("headImg", AppSession.getHeadImg());
        message.setRemoteExtension(remoteExtension);
    }

    /**
     * 从收到的消息中拿到用户信息，并缓存
     *
     * @param msgs
     */
    public void syncUsersFromMessages(List<IMMessage> msgs) {
        // 按发送方去重
        List<IMMessage> uniqueMsgs = new ArrayList<>();
        // Keeps the first message seen per sender; later messages from the same account in this
        // batch are not examined.
        Map<String, IMMessage> fromAccountMap = new HashMap<>();
        for (IMMessage msg : msgs) {
            // A null result means the sender has no message stored yet, since only non-null
            // messages are put in the map.
            if (fromAccountMap.get(msg.getFromAccount()) == null) {
                fromAccountMap.put(msg.getFromAccount(), msg);
            }
        }
        for (Map.Entry entry : fromAccountMap.entrySet()) {
            uniqueMsgs.add((IMMessage) entry.getValue());
        }

        // 缓存中还没有的用户 从消息中获取到的新用户信息
        final List<IMUserEntity> newUsers = new ArrayList<>();
        // 已存在用戶信息 但是消息中的用户信息跟缓存中的不一样
        final List<UserInfoBean> changedUserInfoList = new ArrayList<>();
        for (IMMessage msg : uniqueMsgs) {
            Map<String, Object> ext = msg.getRemoteExtension();
            if (ext != null) {
                // The casts expect the string values written by attachUserInfo; a missing key
                // yields a null name or image.
                String nickName = (String) ext.get("nickName");
                String headImg = (String) ext.get("headImg");
                String account = msg.getFromAccount();
                UserInfoBean user = userCache.get(account);
                // Unknown sender: the user is cached now and queued for a single batch insert.
                if (user == null) {
                    // 内存类添加
                    user = new UserInfoBean();
                    user.setAccount(account);
                    user.setName(nickName);
                    user.setAvatar(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200));
                    putUser(account, user);

                    // 批量插入数据库
                    IMUserEntity imUserEntity = new IMUserEntity();
                    imUserEntity.setUserAccount(account);
                    imUserEntity.setNickName(nickName);
                    imUserEntity.setHeadUrl(headImg);
                    newUsers.add(imUserEntity);
                } else {
                    // 判断是否需要修改
                    if (!TextUtils.equals(user.getName(), nickName) || !TextUtils.equals(user.getAvatar(), headImg)) {
                        user.setName(nickName);
                        user.setAvatar(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200));
                        changedUserInfoList.add(user);
                    }
                }
            }
        }

        // The insert runs on a new thread after the memory map already holds these users.
        if (!CollectionUtils.isEmpty(newUsers)) {
            // 向数据库插入用户
            Observable.create(new Action1() {
                @Override
                public void call(Object o) {
                    write((Emitter) o);
                }

                public void write(Emitter<Void> emitter) {
                    IMUserEntityDao dao = DaoManager.getIMUserEntityDao();
                    // All new rows go in within one transaction.
                    dao.insertInTx(newUsers);
                }
            }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.newThread())
                    .subscribe();
        }

        if (!CollectionUtils.isEmpty(changedUserInfoList)) {
            // 更新数据库中的值
            updateUsersInDb(changedUserInfoList);
        }
    }

    /**
     * 更新数据库中的值
     *
     * @param changedUserInfoList
     */
    private void updateUsersInDb(final List<UserInfoBean> changedUserInfoList) {
        // Runs on a new thread; changedUserInfoList holds the same bean objects that sit in the
        // memory map.
        Observable.create(new Action1() {
            @Override
            public void call(Object o) {
                write((Emitter) o);
            }

            public void write(Emitter<Void> emitter) {
                IMUserEntityDao dao = DaoManager.getIMUserEntityDao();
                QueryBuilder<IMUserEntity> builder = dao.queryBuilder();
                // 数据库中的全部用户
                List<IMUserEntity> allUsers1 = builder.list();
                // Changed beans are indexed by account so that each table row can be matched in
                // one pass.
                Map<String, UserInfoBean> changedMap = new HashMap<>();
                for (UserInfoBean item : changedUserInfoList) {
                    changedMap.put(item.getAccount(), item);
                }
                List<IMUserEntity> needUpdateUsers = builder.list();
                if (!CollectionUtils.isEmpty(allUsers1)) {
                    // 如果跟数据库中的不一致 改正
                    for (IMUserEntity e : allUsers1) {
                        // Rows for accounts that did not change are left alone.
                        UserInfoBean changedItem = changedMap.get(e.getUserAccount());
                        if (changedItem != null) {
                            // The cached avatar is the converted URL, so that is the form written
                            // back to the head URL column here.
                            e.setHeadUrl(changedItem.getAvatar());
                            e.setNickName(changedItem.getName());
                            needUpdateUsers.add(e);
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(needUpdateUsers)) {
                    // Writes the collected rows back in one transaction.
                    dao.updateInTx(needUpdateUsers);
                }
            }
        }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.newThread())
                .subscribe();
    }

    /**
     * 缓存自己的信息
     */
    public void cacheSelfInfo() {
        // Reads the signed-in user's id, name, image and sex from AppSession.
        String account = AppSession.getUserId();
        String nickName = AppSession.getNickName();
        String headImg = AppSession.getHeadImg();
        String sex = AppSession.getSex();
        if (!TextUtils.isEmpty(account)) {
            UserInfoBean selfInfo = new UserInfoBean();
            selfInfo.setAccount(account);
            selfInfo.setName(nickName);
            // Defaults to 0 when sex is null or not a number; for example "2" gives 2, while "" or
            // null falls back to 0.
            int sexValue = 0;
            try {
                sexValue = Integer.valueOf(sex);
            } catch (NumberFormatException e) {

            }
            selfInfo.setGender(GenderEnum.genderOfValue(sexValue));
            selfInfo.setAvatar(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200));
            // Only the memory map is updated and nothing is written to the table; an empty account
            // skips the entry entirely.
            putUser(account, selfInfo);
        }
    }
}
