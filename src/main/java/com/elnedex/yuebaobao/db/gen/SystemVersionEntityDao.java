/*
 * Stores SystemVersionEntity objects in a table keyed by _id, with CONFIG_NAME and CONFIG_VERSION
 * text columns, and greenDAO's AbstractDao calls it during every database operation on that table.
 * bindValues copies fields into an insert or update statement, readEntity builds or refills an
 * entity from a cursor row, and the key methods let AbstractDao tell saved entities from new ones.
 * All of these methods share the column positions, which must be kept in step.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.SystemVersionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_VERSION_ENTITY".
*/
public class SystemVersionEntityDao extends AbstractDao<SystemVersionEntity, Long> {

    public static final String TABLENAME = "SYSTEM_VERSION_ENTITY";

    /**
     * Properties of entity SystemVersionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConfigName = new Property(1, String.class, "configName", false, "CONFIG_NAME");
        /**
         * Ordinal 2 means the value is read at cursor column offset + 2 and bound to parameter 3.
         */
        public final static Property ConfigVersion = new Property(2, String.class, "configVersion", false, "CONFIG_VERSION");
    }


    public SystemVersionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_VERSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONFIG_NAME\" TEXT," + // 1: configName
                "\"CONFIG_VERSION\" TEXT );"); // 2: configVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false the DROP fails on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_VERSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemVersionEntity entity) {
        // A null field is not bound; the clearBindings call before it makes that field NULL rather
        // than whatever was bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String configName = entity.getConfigName();
        if (configName != null) {
            stmt.bindString(2, configName);
        }
 
        String configVersion = entity.getConfigVersion();
        if (configVersion != null) {
            stmt.bindString(3, configVersion);
        }
    }

    /**
     * Same steps for Android's SQLiteStatement; any change to one overload belongs in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemVersionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String configName = entity.getConfigName();
        if (configName != null) {
            stmt.bindString(2, configName);
        }
 
        String configVersion = entity.getConfigVersion();
        if (configVersion != null) {
            stmt.bindString(3, configVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemVersionEntity readEntity(Cursor cursor, int offset) {
        SystemVersionEntity entity = new SystemVersionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // configName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // configVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemVersionEntity entity, int offset) {
        // Overwrites every field of an existing entity, and sets a field back to null when its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfigName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfigVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemVersionEntity entity, long rowId) {
        // Example: inserting an entity whose id is null, when SQLite returns row id 5, stores _id
        // 5, and the entity then carries 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemVersionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemVersionEntity entity) {
        // hasKey is false only for a null id, which is how a new entity looks before its first
        // insert; a null entity is not accepted here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
