/*
 * Sets up the SQLite schema for ten entity tables and hands out sessions over it. The static
 * createAllTables and dropAllTables run each DAO's own create or drop statement. The constructor
 * registers the same ten DAO classes so their configs land in daoConfigMap, which newSession
 * passes on to DaoSession. The nested open helpers tie this to the database lifecycle: OpenHelper
 * builds every table when the database is first created, and DevOpenHelper handles a version
 * change by dropping and rebuilding everything, which loses stored rows.
 */
package com.elnedex.yuebaobao.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both the master and the open helpers. Raising it makes the helper call onUpgrade
     * on databases stored at a lower version, and with DevOpenHelper that wipes all ten tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so rerunning on
        // an existing schema leaves tables and rows untouched. With false, an existing table makes
        // execSQL throw.
        CityEntityDao.createTable(db, ifNotExists);
        HttpCacheEntityDao.createTable(db, ifNotExists);
        IDSearchEntityDao.createTable(db, ifNotExists);
        IMUserEntityDao.createTable(db, ifNotExists);
        MsgDraftEntityDao.createTable(db, ifNotExists);
        OrderMsgEntityDao.createTable(db, ifNotExists);
        SensitiveWordEntityDao.createTable(db, ifNotExists);
        ServiceConditionEntityDao.createTable(db, ifNotExists);
        SystemVersionEntityDao.createTable(db, ifNotExists);
        WriteOrderEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false a missing table makes the DROP fail; with true it is skipped.
        CityEntityDao.dropTable(db, ifExists);
        HttpCacheEntityDao.dropTable(db, ifExists);
        IDSearchEntityDao.dropTable(db, ifExists);
        IMUserEntityDao.dropTable(db, ifExists);
        MsgDraftEntityDao.dropTable(db, ifExists);
        OrderMsgEntityDao.dropTable(db, ifExists);
        SensitiveWordEntityDao.dropTable(db, ifExists);
        ServiceConditionEntityDao.dropTable(db, ifExists);
        SystemVersionEntityDao.dropTable(db, ifExists);
        WriteOrderEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens its own helper and master, and the session it returns uses session-level
        // identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the Database adaptor so that both constructors end in the
        // same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and schema version. Each registerDaoClass call that follows adds one
        // DaoConfig to daoConfigMap, and DaoSession looks up every one of the ten by class, so a
        // DAO left out here fails on get(...).clone() there.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CityEntityDao.class);
        registerDaoClass(HttpCacheEntityDao.class);
        registerDaoClass(IDSearchEntityDao.class);
        registerDaoClass(IMUserEntityDao.class);
        registerDaoClass(MsgDraftEntityDao.class);
        registerDaoClass(OrderMsgEntityDao.class);
        registerDaoClass(SensitiveWordEntityDao.class);
        registerDaoClass(ServiceConditionEntityDao.class);
        registerDaoClass(SystemVersionEntityDao.class);
        registerDaoClass(WriteOrderEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With session scope, loading the same key twice through one session returns the same
        // cached object until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only when the database has just been created
            // empty.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when a table is missing; onCreate then
            // recreates all ten tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
