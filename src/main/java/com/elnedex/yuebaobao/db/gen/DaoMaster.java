/*
 * Defines database schema version 6 for ten entity tables. The static helpers create or drop every
 * table in one pass, and the constructor registers each DAO class so that its DaoConfig lands in
 * daoConfigMap. newSession hands that map to a DaoSession, which builds the working DAOs. The
 * nested OpenHelper creates all tables when Android first creates the database file.
 * DevOpenHelper, on a version change, passes all ten DAO classes to MigrationHelper. A new table
 * therefore has to be added to createAllTables, dropAllTables, the constructor and the migrate
 * list.
 */
package com.elnedex.yuebaobao.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnedex.yuebaobao.db.helper.MigrationHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper. Raising it makes the SQLite open
     * helper call onUpgrade with the stored version and this one the next time the database is
     * opened.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE carries IF NOT EXISTS, so tables that already exist
        // are left alone. With false, the first existing table raises an SQL error and the tables
        // after it are not created.
        CityEntityDao.createTable(db, ifNotExists);
        HttpCacheEntityDao.createTable(db, ifNotExists);
        IMUserEntityDao.createTable(db, ifNotExists);
        MsgDraftEntityDao.createTable(db, ifNotExists);
        OrderMsgEntityDao.createTable(db, ifNotExists);
        SensitiveWordEntityDao.createTable(db, ifNotExists);
        ServiceConditionEntityDao.createTable(db, ifNotExists);
        SystemVersionEntityDao.createTable(db, ifNotExists);
        WriteOrderEntityDao.createTable(db, ifNotExists);
        IDSearchEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table raises an SQL error and stops the remaining drops.
        CityEntityDao.dropTable(db, ifExists);
        HttpCacheEntityDao.dropTable(db, ifExists);
        IMUserEntityDao.dropTable(db, ifExists);
        MsgDraftEntityDao.dropTable(db, ifExists);
        OrderMsgEntityDao.dropTable(db, ifExists);
        SensitiveWordEntityDao.dropTable(db, ifExists);
        ServiceConditionEntityDao.dropTable(db, ifExists);
        SystemVersionEntityDao.dropTable(db, ifExists);
        WriteOrderEntityDao.dropTable(db, ifExists);
        IDSearchEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Wraps the plain Android SQLiteDatabase in the library's Database interface and delegates to
     * the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO and stores it in daoConfigMap under
        // the DAO class. DaoSession looks every config up by class and clones it, so a DAO missing
        // here makes session creation fail with a NullPointerException.
        registerDaoClass(CityEntityDao.class);
        registerDaoClass(HttpCacheEntityDao.class);
        registerDaoClass(IMUserEntityDao.class);
        registerDaoClass(MsgDraftEntityDao.class);
        registerDaoClass(OrderMsgEntityDao.class);
        registerDaoClass(SensitiveWordEntityDao.class);
        registerDaoClass(ServiceConditionEntityDao.class);
        registerDaoClass(SystemVersionEntityDao.class);
        registerDaoClass(WriteOrderEntityDao.class);
        registerDaoClass(IDSearchEntityDao.class);
    }
    
    /**
     * Session scope caches entities by key, so loading the same row twice through one session
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the identity scope, for example None to read fresh objects on every
     * load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a newly created database file holds none of these tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Migrates the existing tables to the current schema on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The version numbers are only logged. The migration call below does not branch on
            // them, so every listed table is handled on any upgrade.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            MigrationHelper.getInstance().migrate(db,
                    CityEntityDao.class,
                    HttpCacheEntityDao.class, IMUserEntityDao.class,
                    OrderMsgEntityDao.class, SystemVersionEntityDao.class,
                    SensitiveWordEntityDao.class, WriteOrderEntityDao.class,
                    ServiceConditionEntityDao.class, MsgDraftEntityDao.class,
                    IDSearchEntityDao.class);
        }
    }
    
}
