/*
 * Maps CityEntity objects to rows of the CITY_ENTITY SQLite table for greenDAO's AbstractDao,
 * which makes every call here. createTable and dropTable manage the schema; on insert or update
 * AbstractDao calls one of the two bindValues overloads to fill a prepared statement, and on load
 * it calls readKey and readEntity against a cursor. One column order is shared by the Properties
 * ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one) and the cursor reads
 * (offset plus ordinal), so a column added or moved must change in all four places at once.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.CityEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CITY_ENTITY".
*/
public class CityEntityDao extends AbstractDao<CityEntity, Long> {

    /**
     * Must match the table name written out literally in the SQL strings below.
     */
    public static final String TABLENAME = "CITY_ENTITY";

    /**
     * Properties of entity CityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which is the column's position in
         * every statement and cursor read below; the true flag marks id as the primary key, stored
         * in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property FirstLetter = new Property(2, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property IsHotCity = new Property(3, String.class, "isHotCity", false, "IS_HOT_CITY");
    }


    public CityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every start; with false a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite picks the row id itself when NULL is inserted
        // there; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"FIRST_LETTER\" TEXT," + // 2: firstLetter
                "\"IS_HOT_CITY\" TEXT );"); // 3: isHotCity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityEntity entity) {
        // Statements are reused, so old bindings are cleared first; any field skipped below then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(3, firstLetter);
        }
 
        String isHotCity = entity.getIsHotCity();
        if (isHotCity != null) {
            stmt.bindString(4, isHotCity);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, used on the plain Android SQLiteStatement
     * path; the two must be edited together or inserts will differ by path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CityEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(3, firstLetter);
        }
 
        String isHotCity = entity.getIsHotCity();
        if (isHotCity != null) {
            stmt.bindString(4, isHotCity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when other columns come first; a NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityEntity readEntity(Cursor cursor, int offset) {
        // Each TEXT column is checked with isNull so SQL NULL becomes Java null; with offset 0,
        // firstLetter comes from column 2 and isHotCity from column 3, matching bind indexes 3 and
        // 4.
        CityEntity entity = new CityEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstLetter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // isHotCity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityEntity entity, int offset) {
        // Refills an existing instance instead of building a new one, overwriting all four fields,
        // including setting them to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstLetter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHotCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete
        // targets that same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityEntity entity) {
        // Unlike getKey this dereferences entity directly, so it must not be null; false means the
        // entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao these entities may be changed in place, as readEntity into an
        // existing object and updateKeyAfterInsert do.
        return true;
    }
    
}
