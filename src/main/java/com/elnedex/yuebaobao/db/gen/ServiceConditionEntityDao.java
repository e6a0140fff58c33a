/*
 * Converts ServiceConditionEntity objects to and from rows of a table with an _id key and two TEXT
 * columns, SERVICE_ID and CONDITION, as greenDAO's AbstractDao requests. Writes go through
 * bindValues, reads go through readEntity and readKey, and the key passes through getKey, hasKey
 * and updateKeyAfterInsert. Every method relies on the same column order, so adding a column means
 * changing Properties, createTable, both bindValues overloads and both readEntity methods
 * together.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.ServiceConditionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERVICE_CONDITION_ENTITY".
*/
public class ServiceConditionEntityDao extends AbstractDao<ServiceConditionEntity, Long> {

    public static final String TABLENAME = "SERVICE_CONDITION_ENTITY";

    /**
     * Properties of entity ServiceConditionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Query code can use these constants, for example Properties.ServiceId.eq(value), instead
         * of spelling out the column name; the column is TEXT, so matches compare strings.
         */
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property Condition = new Property(2, String.class, "condition", false, "CONDITION");
    }


    public ServiceConditionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false makes the CREATE fail when the table is already present; passing true
        // turns it into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CONDITION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE_ID\" TEXT," + // 1: serviceId
                "\"CONDITION\" TEXT );"); // 2: condition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CONDITION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceConditionEntity entity) {
        // Parameters are 1-based while property ordinals start at 0, hence id at 1, serviceId at 2
        // and condition at 3; clearBindings turns every field skipped as null into NULL, instead
        // of leaving a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(3, condition);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceConditionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(3, condition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServiceConditionEntity readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 4 the id comes from column 4 and
        // condition from column 6; each NULL becomes a null field.
        ServiceConditionEntity entity = new ServiceConditionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // condition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceConditionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCondition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServiceConditionEntity entity, long rowId) {
        // rowId is the row id SQLite returned for the insert, which for an INTEGER PRIMARY KEY
        // column is the _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServiceConditionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceConditionEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
