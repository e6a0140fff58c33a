/*
 * Builds one working set of DAOs over a shared database. Each DaoConfig from DaoMaster's map is
 * cloned, so the identity-scope cache belongs to this session alone and is set up with the
 * requested scope type. Each DAO is then constructed on its cloned config with a reference back to
 * this session. Each DAO is registered under its entity class, so the base session's generic
 * methods, which take only an entity, can find the right DAO. The getters return the instances
 * fixed in the constructor, so callers share one DAO per table for the session's life.
 */
package com.elnedex.yuebaobao.db.gen;

import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.db.entity.HttpCacheEntity;
import com.elnedex.yuebaobao.db.entity.IDSearchEntity;
import com.elnedex.yuebaobao.db.entity.IMUserEntity;
import com.elnedex.yuebaobao.db.entity.MsgDraftEntity;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;
import com.elnedex.yuebaobao.db.entity.ServiceConditionEntity;
import com.elnedex.yuebaobao.db.entity.SystemVersionEntity;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table. It carries the table metadata and this session's identity-scope
     * cache for that entity type.
     */
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig httpCacheEntityDaoConfig;
    private final DaoConfig imUserEntityDaoConfig;
    private final DaoConfig msgDraftEntityDaoConfig;
    private final DaoConfig orderMsgEntityDaoConfig;
    private final DaoConfig sensitiveWordEntityDaoConfig;
    private final DaoConfig serviceConditionEntityDaoConfig;
    private final DaoConfig systemVersionEntityDaoConfig;
    private final DaoConfig writeOrderEntityDaoConfig;
    private final DaoConfig idSearchEntityDaoConfig;

    /**
     * All ten DAOs work on the same database passed to the constructor.
     */
    private final CityEntityDao cityEntityDao;
    private final HttpCacheEntityDao httpCacheEntityDao;
    private final IMUserEntityDao imUserEntityDao;
    private final MsgDraftEntityDao msgDraftEntityDao;
    private final OrderMsgEntityDao orderMsgEntityDao;
    private final SensitiveWordEntityDao sensitiveWordEntityDao;
    private final ServiceConditionEntityDao serviceConditionEntityDao;
    private final SystemVersionEntityDao systemVersionEntityDao;
    private final WriteOrderEntityDao writeOrderEntityDao;
    private final IDSearchEntityDao idSearchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as running a block inside a
        // transaction.
        super(db);

        // The clone is needed because the map is owned by DaoMaster and shared by every session it
        // creates. Setting up the scope on the original would let sessions share or overwrite each
        // other's caches. A missing map entry makes get return null and clone throw.
        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        // With Session a per-key entity cache is created. With None no cache is attached, so each
        // load builds a new object.
        cityEntityDaoConfig.initIdentityScope(type);

        httpCacheEntityDaoConfig = daoConfigMap.get(HttpCacheEntityDao.class).clone();
        httpCacheEntityDaoConfig.initIdentityScope(type);

        imUserEntityDaoConfig = daoConfigMap.get(IMUserEntityDao.class).clone();
        imUserEntityDaoConfig.initIdentityScope(type);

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

        idSearchEntityDaoConfig = daoConfigMap.get(IDSearchEntityDao.class).clone();
        idSearchEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope. Each takes this session
        // so that it can reach the session and its other DAOs.
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        httpCacheEntityDao = new HttpCacheEntityDao(httpCacheEntityDaoConfig, this);
        imUserEntityDao = new IMUserEntityDao(imUserEntityDaoConfig, this);
        msgDraftEntityDao = new MsgDraftEntityDao(msgDraftEntityDaoConfig, this);
        orderMsgEntityDao = new OrderMsgEntityDao(orderMsgEntityDaoConfig, this);
        sensitiveWordEntityDao = new SensitiveWordEntityDao(sensitiveWordEntityDaoConfig, this);
        serviceConditionEntityDao = new ServiceConditionEntityDao(serviceConditionEntityDaoConfig, this);
        systemVersionEntityDao = new SystemVersionEntityDao(systemVersionEntityDaoConfig, this);
        writeOrderEntityDao = new WriteOrderEntityDao(writeOrderEntityDaoConfig, this);
        idSearchEntityDao = new IDSearchEntityDao(idSearchEntityDaoConfig, this);

        // Maps entity class to DAO, so a call such as insert(someCityEntity) on the session is
        // routed by the entity's class to cityEntityDao.
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(HttpCacheEntity.class, httpCacheEntityDao);
        registerDao(IMUserEntity.class, imUserEntityDao);
        registerDao(MsgDraftEntity.class, msgDraftEntityDao);
        registerDao(OrderMsgEntity.class, orderMsgEntityDao);
        registerDao(SensitiveWordEntity.class, sensitiveWordEntityDao);
        registerDao(ServiceConditionEntity.class, serviceConditionEntityDao);
        registerDao(SystemVersionEntity.class, systemVersionEntityDao);
        registerDao(WriteOrderEntity.class, writeOrderEntityDao);
        registerDao(IDSearchEntity.class, idSearchEntityDao);
    }
    
    /**
     * Each getter returns the field assigned in the constructor, so repeated calls yield the same
     * DAO and the same identity cache.
     */
    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public HttpCacheEntityDao getHttpCacheEntityDao() {
        return httpCacheEntityDao;
    }

    public IMUserEntityDao getIMUserEntityDao() {
        return imUserEntityDao;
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

    public IDSearchEntityDao getIDSearchEntityDao() {
        return idSearchEntityDao;
    }

}
