/*
 * Maps WriteOrderEntity objects to a thirteen-column table: an INTEGER _id key followed by twelve
 * TEXT columns. greenDAO's AbstractDao drives the mapping, calling bindValues to fill insert and
 * update statements, readEntity to turn cursor rows into entities, and the key methods to track
 * which entities already have rows. Properties, createTable, the two bindValues overloads, the
 * constructor call in readEntity and the setter calls in the refilling readEntity all share one
 * column order, so a new column has to be added at the same position in every one of them.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WRITE_ORDER_ENTITY".
*/
public class WriteOrderEntityDao extends AbstractDao<WriteOrderEntity, Long> {

    public static final String TABLENAME = "WRITE_ORDER_ENTITY";

    /**
     * Properties of entity WriteOrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 12 and equal the column positions in createTable; the parameter
         * numbers in bindValues are these plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ServiceId = new Property(2, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property ServiceName = new Property(3, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property Grade = new Property(4, String.class, "grade", false, "GRADE");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property OrderNum = new Property(7, String.class, "orderNum", false, "ORDER_NUM");
        /**
         * Coordinates are kept as strings, so callers convert them to numbers themselves, and any
         * query condition on LNG or LAT compares text: "100.2" sorts before "99.5".
         */
        public final static Property Lng = new Property(8, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(9, String.class, "lat", false, "LAT");
        public final static Property Describe = new Property(10, String.class, "describe", false, "DESCRIBE");
        public final static Property Location = new Property(11, String.class, "location", false, "LOCATION");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
    }


    public WriteOrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false gives a plain CREATE that fails if the table exists; true adds IF NOT EXISTS,
        // which makes it a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WRITE_ORDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SERVICE_ID\" TEXT," + // 2: serviceId
                "\"SERVICE_NAME\" TEXT," + // 3: serviceName
                "\"GRADE\" TEXT," + // 4: grade
                "\"SEX\" TEXT," + // 5: sex
                "\"START_TIME\" TEXT," + // 6: startTime
                "\"ORDER_NUM\" TEXT," + // 7: orderNum
                "\"LNG\" TEXT," + // 8: lng
                "\"LAT\" TEXT," + // 9: lat
                "\"DESCRIBE\" TEXT," + // 10: describe
                "\"LOCATION\" TEXT," + // 11: location
                "\"CITY\" TEXT );"); // 12: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes the DROP fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRITE_ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WriteOrderEntity entity) {
        // The statement may be reused for many entities; clearing it first means each null field
        // skipped below ends up NULL instead of carrying the previous entity's value.
        stmt.clearBindings();
 
        // A null id on insert leaves parameter 1 unbound, so SQLite assigns the _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(3, serviceId);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(4, serviceName);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(8, orderNum);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(10, lat);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(11, describe);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }
 
        // city has ordinal 12, so it is parameter 13, the last of the thirteen.
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
    }

    /**
     * Same thirteen bindings for Android's SQLiteStatement; an edit to one overload must be
     * repeated in the other, or the two statement paths will store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WriteOrderEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(3, serviceId);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(4, serviceName);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(8, orderNum);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(10, lat);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(11, describe);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at offset + 0; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WriteOrderEntity readEntity(Cursor cursor, int offset) {
        // Each argument reads offset + n for ordinal n, in the order the WriteOrderEntity
        // constructor takes them. With offset 0, city comes from column 12; with offset 5, as when
        // five columns of another table precede this one, it comes from column 17. A NULL column
        // becomes null, never an empty string.
        WriteOrderEntity entity = new WriteOrderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grade
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orderNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // describe
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // location
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WriteOrderEntity entity, int offset) {
        // Refills the given entity from the same columns, so every field is overwritten, with null
        // wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescribe(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WriteOrderEntity entity, long rowId) {
        // Stores the row id SQLite reported after the insert; because _id is an INTEGER PRIMARY
        // KEY, it equals the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WriteOrderEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WriteOrderEntity entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert did;
        // the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; updateKeyAfterInsert and the refilling readEntity depend on the entity
        // accepting new field values through its setters.
        return true;
    }
    
}
