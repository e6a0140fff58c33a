/*
 * Maps MsgDraftEntity objects to the six-column MSG_DRAFT_ENTITY table for greenDAO's AbstractDao.
 * Nullable TEXT columns (account, content) alternate with NOT NULL integer columns (sessionType,
 * messageTime, msgStatus), and the code treats the two kinds differently: text is bound only when
 * non-null and read through isNull, while the primitives are always bound and read directly.
 * AbstractDao calls bindValues on insert and update and readKey or readEntity when loading; every
 * one of them relies on the same column order, with bind index equal to ordinal plus one.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.MsgDraftEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MSG_DRAFT_ENTITY".
*/
public class MsgDraftEntityDao extends AbstractDao<MsgDraftEntity, Long> {

    public static final String TABLENAME = "MSG_DRAFT_ENTITY";

    /**
     * Properties of entity MsgDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 fix column positions; only id is a primary key, kept in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property SessionType = new Property(2, int.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * messageTime is a long, stored in an INTEGER column, which holds the full 64-bit value.
         */
        public final static Property MessageTime = new Property(4, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property MsgStatus = new Property(5, int.class, "msgStatus", false, "MSG_STATUS");
    }


    public MsgDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets creation be repeated safely; without it a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three primitive fields map to NOT NULL INTEGER columns, while account and content
        // may be NULL; _id is assigned by SQLite when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DRAFT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"SESSION_TYPE\" INTEGER NOT NULL ," + // 2: sessionType
                "\"CONTENT\" TEXT," + // 3: content
                "\"MESSAGE_TIME\" INTEGER NOT NULL ," + // 4: messageTime
                "\"MSG_STATUS\" INTEGER NOT NULL );"); // 5: msgStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DRAFT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgDraftEntity entity) {
        // Clearing is needed because skipped text fields must end up NULL, not hold values from
        // the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        // The int sessionType is widened to long for binding; being primitive it is always bound,
        // which satisfies its NOT NULL column.
        stmt.bindLong(3, entity.getSessionType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // Both remaining primitives are always bound, so indexes 5 and 6 are never NULL; e.g.
        // msgStatus with ordinal 5 goes to parameter 6.
        stmt.bindLong(5, entity.getMessageTime());
        stmt.bindLong(6, entity.getMsgStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgDraftEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        stmt.bindLong(3, entity.getSessionType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getMessageTime());
        stmt.bindLong(6, entity.getMsgStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgDraftEntity readEntity(Cursor cursor, int offset) {
        // Primitive columns skip the isNull check because they are NOT NULL; with offset 0,
        // content comes from column 3 and messageTime, read as a long, from column 4.
        MsgDraftEntity entity = new MsgDraftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.getInt(offset + 2), // sessionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getLong(offset + 4), // messageTime
            cursor.getInt(offset + 5) // msgStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgDraftEntity entity, int offset) {
        // Fills the supplied instance in place, overwriting all six fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageTime(cursor.getLong(offset + 4));
        entity.setMsgStatus(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MsgDraftEntity entity, long rowId) {
        // Puts the generated row id on the entity so it identifies the stored row from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgDraftEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgDraftEntity entity) {
        // entity must be non-null because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao modify existing entity instances.
        return true;
    }
    
}
