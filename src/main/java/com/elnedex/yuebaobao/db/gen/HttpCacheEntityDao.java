/*
 * Maps HttpCacheEntity objects to the three-column HTTP_CACHE_ENTITY table under greenDAO's
 * AbstractDao. The static methods create and drop the table; bindValues turns an entity into
 * statement parameters for insert and update, while readKey and the two readEntity methods turn a
 * cursor row back into a key or entity. Columns are addressed only by position, with bind index
 * equal to ordinal plus one and cursor index equal to offset plus ordinal, so the Properties list,
 * the CREATE TABLE text and both directions of mapping must stay in the same order.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.HttpCacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HTTP_CACHE_ENTITY".
*/
public class HttpCacheEntityDao extends AbstractDao<HttpCacheEntity, Long> {

    public static final String TABLENAME = "HTTP_CACHE_ENTITY";

    /**
     * Properties of entity HttpCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix each column's position; only id is flagged as the primary key,
         * stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HttpUrl = new Property(1, String.class, "httpUrl", false, "HTTP_URL");
        public final static Property HttpResult = new Property(2, String.class, "httpResult", false, "HTTP_RESULT");
    }


    public HttpCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HTTP_URL is plain TEXT with no UNIQUE constraint, so the table itself does not stop two
        // rows holding the same URL; _id as INTEGER PRIMARY KEY is filled by SQLite when NULL is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"HTTP_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HTTP_URL\" TEXT," + // 1: httpUrl
                "\"HTTP_RESULT\" TEXT );"); // 2: httpResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTTP_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpCacheEntity entity) {
        // Clearing first means a null httpUrl or httpResult is written as NULL rather than a value
        // left over from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null id leaves _id NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String httpUrl = entity.getHttpUrl();
        if (httpUrl != null) {
            stmt.bindString(2, httpUrl);
        }
 
        String httpResult = entity.getHttpResult();
        if (httpResult != null) {
            stmt.bindString(3, httpResult);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpCacheEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String httpUrl = entity.getHttpUrl();
        if (httpUrl != null) {
            stmt.bindString(2, httpUrl);
        }
 
        String httpResult = entity.getHttpResult();
        if (httpResult != null) {
            stmt.bindString(3, httpResult);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HttpCacheEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; with offset 0, httpUrl is read from
        // column 1 and httpResult from column 2.
        HttpCacheEntity entity = new HttpCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // httpUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // httpResult
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HttpCacheEntity entity, int offset) {
        // Overwrites every field of the given instance, nulling those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHttpUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHttpResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HttpCacheEntity entity, long rowId) {
        // Stores the new row id on the entity so later updates and deletes hit the row just
        // inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HttpCacheEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HttpCacheEntity entity) {
        // Requires a non-null entity, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao set values on existing entity objects.
        return true;
    }
    
}
