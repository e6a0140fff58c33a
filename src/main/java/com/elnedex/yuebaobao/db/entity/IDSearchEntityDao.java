/*
 * Maps IDSearchEntity objects to rows of IDSEARCH_ENTITY and back. The Properties ordinals, the
 * CREATE TABLE statement, the bind indexes and the cursor offsets all follow the same sequence:
 * id, ybbId, searchTime, idType, searchType, searchTimes. Changing one of these means changing all
 * four. Inserts bind fields into a statement, reads rebuild or refill an entity from a cursor, and
 * the key callbacks keep the entity's id in step with the SQLite row id.
 */
package com.elnedex.yuebaobao.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IDSEARCH_ENTITY".
*/
public class IDSearchEntityDao extends AbstractDao<IDSearchEntity, Long> {

    public static final String TABLENAME = "IDSEARCH_ENTITY";

    /**
     * Properties of entity IDSearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's position; the last is the
         * column name used in SQL and in query builders.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property YbbId = new Property(1, String.class, "ybbId", false, "YBB_ID");
        public final static Property SearchTime = new Property(2, long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property IdType = new Property(3, String.class, "idType", false, "ID_TYPE");
        public final static Property SearchType = new Property(4, int.class, "searchType", false, "SEARCH_TYPE");
        public final static Property SearchTimes = new Property(5, int.class, "searchTimes", false, "SEARCH_TIMES");
    }


    public IDSearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IDSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it aliases SQLite's row id, and an insert with no bound
        // id gets the next one assigned. Only the three primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IDSEARCH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"YBB_ID\" TEXT," + // 1: ybbId
                "\"SEARCH_TIME\" INTEGER NOT NULL ," + // 2: searchTime
                "\"ID_TYPE\" TEXT," + // 3: idType
                "\"SEARCH_TYPE\" INTEGER NOT NULL ," + // 4: searchType
                "\"SEARCH_TIMES\" INTEGER NOT NULL );"); // 5: searchTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IDSEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IDSearchEntity entity) {
        // Clears values left over from the previous entity bound to a reused statement. Without
        // this, a null field here would keep the earlier entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, one higher than the column ordinal. Leaving id unbound
            // inserts NULL, which SQLite replaces with a new row id.
            stmt.bindLong(1, id);
        }
 
        String ybbId = entity.getYbbId();
        if (ybbId != null) {
            stmt.bindString(2, ybbId);
        }
        // Primitive fields are always bound, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(3, entity.getSearchTime());
 
        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(4, idType);
        }
        stmt.bindLong(5, entity.getSearchType());
        stmt.bindLong(6, entity.getSearchTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IDSearchEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ybbId = entity.getYbbId();
        if (ybbId != null) {
            stmt.bindString(2, ybbId);
        }
        stmt.bindLong(3, entity.getSearchTime());
 
        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(4, idType);
        }
        stmt.bindLong(5, entity.getSearchType());
        stmt.bindLong(6, entity.getSearchTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is read at offset +
        // 0. A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IDSearchEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. Nullable columns are checked with isNull first
        // because getLong returns 0 for NULL, which would turn a missing id into 0.
        IDSearchEntity entity = new IDSearchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ybbId
            cursor.getLong(offset + 2), // searchTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idType
            cursor.getInt(offset + 4), // searchType
            cursor.getInt(offset + 5) // searchTimes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IDSearchEntity entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, using the same
        // offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYbbId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.getLong(offset + 2));
        entity.setIdType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearchType(cursor.getInt(offset + 4));
        entity.setSearchTimes(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IDSearchEntity entity, long rowId) {
        // Example: inserting an entity whose id is null makes SQLite assign row id 7; this sets
        // the entity's id to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IDSearchEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IDSearchEntity entity) {
        // Expects a non-null entity, unlike getKey, and reports false when the id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets update and refresh run on these entities.
        return true;
    }
    
}
