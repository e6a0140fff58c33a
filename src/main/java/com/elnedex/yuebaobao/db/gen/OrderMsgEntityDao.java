/*
 * Maps OrderMsgEntity objects to the nine-column ORDER_MSG_ENTITY table for greenDAO's
 * AbstractDao. Eight fields are nullable TEXT and one, msgTime, is a NOT NULL long; on write,
 * bindValues binds each text field only when it is non-null and always binds msgTime, and on read,
 * readEntity turns NULL text into null and reads msgTime directly. AbstractDao calls bindValues
 * for inserts and updates, readKey and readEntity when loading rows, and updateKeyAfterInsert
 * after an insert. All of these address columns by position alone, so the order in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor reads must move together. The row's own key
 * is the generated _id; msgId and orderId are ordinary TEXT with no UNIQUE constraint, so the
 * table itself allows duplicates of them.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER_MSG_ENTITY".
*/
public class OrderMsgEntityDao extends AbstractDao<OrderMsgEntity, Long> {

    public static final String TABLENAME = "ORDER_MSG_ENTITY";

    /**
     * Properties of entity OrderMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the column positions; only id is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgAccount = new Property(2, String.class, "msgAccount", false, "MSG_ACCOUNT");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * Primitive long, hence the NOT NULL column and the missing null check on both write and
         * read.
         */
        public final static Property MsgTime = new Property(4, long.class, "msgTime", false, "MSG_TIME");
        public final static Property OrderId = new Property(5, String.class, "orderId", false, "ORDER_ID");
        public final static Property OrderState = new Property(6, String.class, "orderState", false, "ORDER_STATE");
        public final static Property Appraise = new Property(7, String.class, "appraise", false, "APPRAISE");
        /**
         * orderState, appraise and isSender are all plain Strings; nothing in this DAO restricts
         * or interprets their values.
         */
        public final static Property IsSender = new Property(8, String.class, "isSender", false, "IS_SENDER");
    }


    public OrderMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation idempotent; without it a repeated call fails because the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_ID and ORDER_ID have no UNIQUE constraint, so two rows may share them; _id is the
        // only key and SQLite fills it when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"MSG_ACCOUNT\" TEXT," + // 2: msgAccount
                "\"USER_ID\" TEXT," + // 3: userId
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 4: msgTime
                "\"ORDER_ID\" TEXT," + // 5: orderId
                "\"ORDER_STATE\" TEXT," + // 6: orderState
                "\"APPRAISE\" TEXT," + // 7: appraise
                "\"IS_SENDER\" TEXT );"); // 8: isSender
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderMsgEntity entity) {
        // The statement is reused, so clearing ensures every text field skipped below is written
        // as NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, which makes SQLite assign the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgAccount = entity.getMsgAccount();
        if (msgAccount != null) {
            stmt.bindString(3, msgAccount);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        // msgTime is always bound, so the NOT NULL column never receives NULL; its ordinal 4 gives
        // parameter 5.
        stmt.bindLong(5, entity.getMsgTime());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(6, orderId);
        }
 
        String orderState = entity.getOrderState();
        if (orderState != null) {
            stmt.bindString(7, orderState);
        }
 
        String appraise = entity.getAppraise();
        if (appraise != null) {
            stmt.bindString(8, appraise);
        }
 
        // Last column: ordinal 8, bind index 9, the highest parameter in the insert statement.
        String isSender = entity.getIsSender();
        if (isSender != null) {
            stmt.bindString(9, isSender);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderMsgEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgAccount = entity.getMsgAccount();
        if (msgAccount != null) {
            stmt.bindString(3, msgAccount);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getMsgTime());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(6, orderId);
        }
 
        String orderState = entity.getOrderState();
        if (orderState != null) {
            stmt.bindString(7, orderState);
        }
 
        String appraise = entity.getAppraise();
        if (appraise != null) {
            stmt.bindString(8, appraise);
        }
 
        String isSender = entity.getIsSender();
        if (isSender != null) {
            stmt.bindString(9, isSender);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where these columns start in the row; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderMsgEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; e.g. if a query puts three other columns first
        // (offset 3), msgTime is read from column 7 and isSender from column 11.
        OrderMsgEntity entity = new OrderMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getLong(offset + 4), // msgTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appraise
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // isSender
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderMsgEntity entity, int offset) {
        // Overwrites all nine fields of the given instance, nulling text fields whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTime(cursor.getLong(offset + 4));
        entity.setOrderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppraise(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderMsgEntity entity, long rowId) {
        // Stores the generated row id on the entity so later updates and deletes address the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderMsgEntity entity) {
        // Null-tolerant: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderMsgEntity entity) {
        // Dereferences entity directly, so callers must pass a non-null entity; false means no row
        // id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update existing entity objects in place.
        return true;
    }
    
}
