/*
 * Holds one DAO for each of the ten entity types, all sharing one database and one identity-scope
 * type chosen at construction. The constructor runs in three fixed steps. First it copies each
 * DAO's config from the master's map and gives the copy its identity scope. Then it builds the DAO
 * on that copy with this session as owner. Finally it registers the DAO under its entity class so
 * the base session's generic calls can find it. clear() empties those per-config scopes, and the
 * getters expose the DAOs for typed queries.
 */
package com.elnedex.yuebaobao.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each carries the identity scope that caches
     * entities for this session, and clear() reaches the scopes through these fields.
     */
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig httpCacheEntityDaoConfig;
    private final DaoConfig iDSearchEntityDaoConfig;
    private final DaoConfig iMUserEntityDaoConfig;
    private final DaoConfig msgDraftEntityDaoConfig;
    private final DaoConfig orderMsgEntityDaoConfig;
    private final DaoConfig sensitiveWordEntityDaoConfig;
    private final DaoConfig serviceConditionEntityDaoConfig;
    private final DaoConfig systemVersionEntityDaoConfig;
    private final DaoConfig writeOrderEntityDaoConfig;

    /**
     * Built once in the constructor and never replaced, so repeated getter calls return the same
     * instance.
     */
    private final CityEntityDao cityEntityDao;
    private final HttpCacheEntityDao httpCacheEntityDao;
    private final IDSearchEntityDao iDSearchEntityDao;
    private final IMUserEntityDao iMUserEntityDao;
    private final MsgDraftEntityDao msgDraftEntityDao;
    private final OrderMsgEntityDao orderMsgEntityDao;
    private final SensitiveWordEntityDao sensitiveWordEntityDao;
    private final ServiceConditionEntityDao serviceConditionEntityDao;
    private final SystemVersionEntityDao systemVersionEntityDao;
    private final WriteOrderEntityDao writeOrderEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes, as DaoMaster's constructor
     * provides. A missing entry makes get return null and the following clone call throw
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map entry unchanged, so several sessions created from one
        // master each set up their own identity scope instead of sharing one.
        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        // For IdentityScopeType.Session this creates the cache that maps keys to already loaded
        // entities for this DAO.
        cityEntityDaoConfig.initIdentityScope(type);

        httpCacheEntityDaoConfig = daoConfigMap.get(HttpCacheEntityDao.class).clone();
        httpCacheEntityDaoConfig.initIdentityScope(type);

        iDSearchEntityDaoConfig = daoConfigMap.get(IDSearchEntityDao.class).clone();
        iDSearchEntityDaoConfig.initIdentityScope(type);

        iMUserEntityDaoConfig = daoConfigMap.get(IMUserEntityDao.class).clone();
        iMUserEntityDaoConfig.initIdentityScope(type);

        msgDraftEntityDaoConfig = daoConfigMap.get(MsgDraftEntityDao.class).clone();
        msgDraftEntityDaoConfig.initIdentityScope(type);

        orderMsgEntityDaoConfig = daoConfigMap.get(OrderMsgEntityDao.class).clone();
        orderMsgEntityDaoConfig.initIdentityScope(type);

        sensitiveWordEntityDaoConfig = daoConfigMap.get(SensitiveWordEntityDao.class).clone();
        sensitiveWordEntityDaoConfig.initIdentityScope(type);

        serviceConditionEntityDaoConfig = daoConfigMap.get(ServiceConditionEntityDao.class).clone();
        serviceConditionEntityDaoConfig.initIdentityScope(type);

        systemVersionEntityDaoConfig = daoConfigMap.get(SystemVersionEntityDao.class).clone();
        systemVersionEntityDaoConfig.initIdentityScope(type);

        writeOrderEntityDaoConfig = daoConfigMap.get(WriteOrderEntityDao.class).clone();
        writeOrderEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config's scope has been initialised, because it takes that
        // config, scope included, as given.
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        httpCacheEntityDao = new HttpCacheEntityDao(httpCacheEntityDaoConfig, this);
        iDSearchEntityDao = new IDSearchEntityDao(iDSearchEntityDaoConfig, this);
        iMUserEntityDao = new IMUserEntityDao(iMUserEntityDaoConfig, this);
        msgDraftEntityDao = new MsgDraftEntityDao(msgDraftEntityDaoConfig, this);
        orderMsgEntityDao = new OrderMsgEntityDao(orderMsgEntityDaoConfig, this);
        sensitiveWordEntityDao = new SensitiveWordEntityDao(sensitiveWordEntityDaoConfig, this);
        serviceConditionEntityDao = new ServiceConditionEntityDao(serviceConditionEntityDaoConfig, this);
        systemVersionEntityDao = new SystemVersionEntityDao(systemVersionEntityDaoConfig, this);
        writeOrderEntityDao = new WriteOrderEntityDao(writeOrderEntityDaoConfig, this);

        // Registration maps the entity class to its DAO, which the base session uses for generic
        // calls such as insert(entity) or load(Class, key). An entity class left out here has no
        // DAO for those calls.
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(HttpCacheEntity.class, httpCacheEntityDao);
        registerDao(IDSearchEntity.class, iDSearchEntityDao);
        registerDao(IMUserEntity.class, iMUserEntityDao);
        registerDao(MsgDraftEntity.class, msgDraftEntityDao);
        registerDao(OrderMsgEntity.class, orderMsgEntityDao);
        registerDao(SensitiveWordEntity.class, sensitiveWordEntityDao);
        registerDao(ServiceConditionEntity.class, serviceConditionEntityDao);
        registerDao(SystemVersionEntity.class, systemVersionEntityDao);
        registerDao(WriteOrderEntity.class, writeOrderEntityDao);
    }
    
    /**
     * Drops every cached entity in all ten scopes without touching the database, so later loads
     * read fresh rows. Objects callers already hold keep their state but are no longer returned
     * for their keys.
     */
    public void clear() {
        cityEntityDaoConfig.clearIdentityScope();
        httpCacheEntityDaoConfig.clearIdentityScope();
        iDSearchEntityDaoConfig.clearIdentityScope();
        iMUserEntityDaoConfig.clearIdentityScope();
        msgDraftEntityDaoConfig.clearIdentityScope();
        orderMsgEntityDaoConfig.clearIdentityScope();
        sensitiveWordEntityDaoConfig.clearIdentityScope();
        serviceConditionEntityDaoConfig.clearIdentityScope();
        systemVersionEntityDaoConfig.clearIdentityScope();
        writeOrderEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; the same holds for every getter below.
     */
    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public HttpCacheEntityDao getHttpCacheEntityDao() {
        return httpCacheEntityDao;
    }

    public IDSearchEntityDao getIDSearchEntityDao() {
        return iDSearchEntityDao;
    }

    public IMUserEntityDao getIMUserEntityDao() {
        return iMUserEntityDao;
    }

    public MsgDraftEntityDao getMsgDraftEntityDao() {
        return msgDraftEntityDao;
    }

    public OrderMsgEntityDao getOrderMsgEntityDao() {
        return orderMsgEntityDao;
    }

    public SensitiveWordEntityDao getSensitiveWordEntityDao() {
        return sensitiveWordEntityDao;
    }

    public ServiceConditionEntityDao getServiceConditionEntityDao() {
        return serviceConditionEntityDao;
    }

    public SystemVersionEntityDao getSystemVersionEntityDao() {
        return systemVersionEntityDao;
    }

    public WriteOrderEntityDao getWriteOrderEntityDao() {
        return writeOrderEntityDao;
    }

}
