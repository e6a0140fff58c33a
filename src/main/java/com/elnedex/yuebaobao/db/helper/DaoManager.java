/*
 * Keeps the session in a static field, so the static getters can return that session's DAOs from
 * anywhere in the app. The constructor must run before any getter; until it does, daoSession is
 * null and every getter throws a NullPointerException.
 */
package com.elnedex.yuebaobao.db.helper;

import android.content.Context;

import com.elnedex.yuebaobao.db.gen.CityEntityDao;
import com.elnedex.yuebaobao.db.gen.DaoMaster;
import com.elnedex.yuebaobao.db.gen.DaoSession;
import com.elnedex.yuebaobao.db.gen.HttpCacheEntityDao;
import com.elnedex.yuebaobao.db.gen.IDSearchEntityDao;
import com.elnedex.yuebaobao.db.gen.IMUserEntityDao;
import com.elnedex.yuebaobao.db.gen.MsgDraftEntityDao;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.db.gen.SensitiveWordEntityDao;
import com.elnedex.yuebaobao.db.gen.SystemVersionEntityDao;
import com.elnedex.yuebaobao.db.gen.WriteOrderEntityDao;

/**
 * Opens the app database once (the Application constructs it at start) and hands out the DAOs of
 * that one session. Opening runs DaoMaster's onCreate / onUpgrade, so the tables exist afterwards.
 */
public class DaoManager {

    private static final String DB_NAME = "yuebaobao.db";

    /**
     * Static and set by the constructor, so creating another DaoManager replaces the session that
     * later getter calls use.
     */
    private static DaoSession daoSession;

    public DaoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // getWritableDb opens the database file on the calling thread, creating it if it does not
        // exist.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Each getter reads daoSession at call time rather than caching the DAO.
     */
    public static CityEntityDao getCityEntityDao() {
        return daoSession.getCityEntityDao();
    }

    public static HttpCacheEntityDao getHttpCacheEntityDao() {
        return daoSession.getHttpCacheEntityDao();
    }

    public static IMUserEntityDao getIMUserEntityDao() {
        return daoSession.getIMUserEntityDao();
    }

    public static MsgDraftEntityDao getMsgDraftEntityDao() {
        return daoSession.getMsgDraftEntityDao();
    }

    public static OrderMsgEntityDao getOrderMsgEntityDao() {
        return daoSession.getOrderMsgEntityDao();
    }

    public static SensitiveWordEntityDao getSensitiveWordEntityDao() {
        return daoSession.getSensitiveWordEntityDao();
    }

    public static SystemVersionEntityDao getSystemVersionEntityDao() {
        return daoSession.getSystemVersionEntityDao();
    }

    public static WriteOrderEntityDao getWriteOrderEntityDao() {
        return daoSession.getWriteOrderEntityDao();
    }

    public static IDSearchEntityDao getIDSearchEntityDao() {
        return daoSession.getIDSearchEntityDao();
    }
}
