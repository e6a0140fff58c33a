/*
 * Maps IDSearchEntity objects to the six-column IDSEARCH_ENTITY table with a Long row id as key.
 * Properties gives each field an ordinal, and the other methods reuse it. The ordinal plus one is
 * the statement bind index, and cursor offset plus the ordinal is the read column. createTable and
 * dropTable are static so DaoMaster can run them without an instance. bindValues copies an entity
 * into an insert or update statement. readEntity turns a cursor row back into an object.
 * updateKeyAfterInsert writes the assigned row id into the entity.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.IDSearchEntity;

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
         * The id is a nullable Long mapped to _id. A null id marks an entity that has not been
         * inserted, and SQLite assigns the id on insert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property YbbId = new Property(1, String.class, "ybbId", false, "YBB_ID");
        /**
         * Primitive-typed properties, such as searchTime, searchType and searchTimes, map to NOT
         * NULL columns. String-typed ones may be NULL.
         */
        public final static Property SearchTime = new Property(2, long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property IdType = new Property(3, String.class, "idType", false, "ID_TYPE");
        public final static Property SearchType = new Property(4, int.class, "searchType", false, "SEARCH_TYPE");
        public final static Property SearchTimes = new Property(5, int.class, "searchTimes", false, "SEARCH_TIMES");
    }


    public IDSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so the row id returned
        // by an insert is the key stored in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"IDSEARCH_ENTITY\" (" +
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
        // Statements are reused across entities. Without clearing, a null field skipped below
        // would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so the index is the Property ordinal plus one: id,
            // ordinal 0, binds at 1, and searchTimes, ordinal 5, binds at 6.
            stmt.bindLong(1, id);
        }
 
        String ybbId = entity.getYbbId();
        if (ybbId != null) {
            stmt.bindString(2, ybbId);
        }
        // Primitive getters cannot return null, so these columns are always bound, which matches
        // their NOT NULL declaration.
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
        // The same binding as above for the raw Android SQLiteStatement. The two overloads must
        // keep the same indexes and null rules.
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
        // The offset is the cursor column where this entity's columns begin. It is 0 for a plain
        // query and larger when other columns come first, and the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IDSearchEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the Properties ordinals, with each column read at offset + ordinal.
        // With offset 3, for example, searchTimes is read from column 8.
        IDSearchEntity entity = new IDSearchEntity(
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
        // Overwrites every field of an existing instance in place, keeping the object identity
        // that an identity-scope cache may hold.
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
        // After an insert the SQLite row id is stored as the entity's id, so hasKey and getKey
        // then see it as persisted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IDSearchEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IDSearchEntity entity) {
        // Unlike getKey this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on IDSearchEntity instances.
        return true;
    }
    
}
