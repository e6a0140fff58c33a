/*
 * Maps SensitiveWordEntity objects to rows of a three-column SQLite table for greenDAO's
 * AbstractDao, which calls these methods whenever it inserts, updates, loads or deletes.
 * Properties, createTable, both bindValues overloads and both readEntity methods must list the
 * columns in the same order: property ordinal n is read at cursor column offset + n and bound as
 * statement parameter n + 1. A null id on insert leaves _id unbound, so SQLite picks the row id,
 * and updateKeyAfterInsert stores that id in the entity.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SENSITIVE_WORD_ENTITY".
*/
public class SensitiveWordEntityDao extends AbstractDao<SensitiveWordEntity, Long> {

    public static final String TABLENAME = "SENSITIVE_WORD_ENTITY";

    /**
     * Properties of entity SensitiveWordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, which must match the column's position in
         * createTable; true in the fourth slot marks _id as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sensitive = new Property(1, String.class, "sensitive", false, "SENSITIVE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
    }


    public SensitiveWordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SENSITIVE_WORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SENSITIVE\" TEXT," + // 1: sensitive
                "\"VERSION\" TEXT );"); // 2: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SENSITIVE_WORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SensitiveWordEntity entity) {
        // Clearing first matters when the statement is reused: a null field is skipped below, so
        // without this step it would keep the previous entity's value instead of becoming NULL.
        // Example: with id null, sensitive set and version null, only parameter 2 is bound, so
        // VERSION is stored as NULL and SQLite assigns _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sensitive = entity.getSensitive();
        if (sensitive != null) {
            stmt.bindString(2, sensitive);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    /**
     * Same bindings against Android's SQLiteStatement; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SensitiveWordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sensitive = entity.getSensitive();
        if (sensitive != null) {
            stmt.bindString(2, sensitive);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the row's first column, offset + 0; isNull is checked first so a NULL
        // _id gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SensitiveWordEntity readEntity(Cursor cursor, int offset) {
        SensitiveWordEntity entity = new SensitiveWordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sensitive
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SensitiveWordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSensitive(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SensitiveWordEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SensitiveWordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SensitiveWordEntity entity) {
        // Unlike getKey, this does not guard against a null entity, so callers must pass one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
