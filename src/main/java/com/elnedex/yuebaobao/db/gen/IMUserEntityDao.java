/*
 * Maps IMUserEntity objects to the five-column IMUSER_ENTITY table for greenDAO's AbstractDao.
 * Writes go through bindValues, which binds each field at its ordinal plus one; reads go through
 * readKey and readEntity, which take each field from the cursor at offset plus its ordinal. Unlike
 * the TEXT columns, sex is a NOT NULL integer backed by a primitive int, so it is always bound and
 * read without a null check. The order in Properties, the CREATE TABLE text and both mapping
 * directions must stay aligned.
 */
package com.elnedex.yuebaobao.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnedex.yuebaobao.db.entity.IMUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMUSER_ENTITY".
*/
public class IMUserEntityDao extends AbstractDao<IMUserEntity, Long> {

    public static final String TABLENAME = "IMUSER_ENTITY";

    /**
     * Properties of entity IMUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 set the column order; id alone is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserAccount = new Property(1, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        /**
         * Declared as primitive int, which is why SEX is created NOT NULL and never skipped when
         * binding.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
    }


    public IMUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form makes repeated creation harmless; the plain form fails when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id becomes the SQLite row id when NULL is inserted; the three TEXT columns accept NULL,
        // SEX does not.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ACCOUNT\" TEXT," + // 1: userAccount
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"SEX\" INTEGER NOT NULL );"); // 4: sex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Omitting IF EXISTS makes the drop fail on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserEntity entity) {
        // The statement is reused, so clearing keeps a null nickName or headUrl from inheriting
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL so SQLite can pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
        // getSex returns a primitive, so parameter 5 is always bound and the NOT NULL constraint
        // is always met.
        stmt.bindLong(5, entity.getSex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
        stmt.bindLong(5, entity.getSex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise the row id read as a long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IMUserEntity readEntity(Cursor cursor, int offset) {
        // Text columns pass through isNull so NULL becomes null; sex is read directly because the
        // column is NOT NULL. With offset 0, headUrl is column 3 and sex column 4.
        IMUserEntity entity = new IMUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headUrl
            cursor.getInt(offset + 4) // sex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IMUserEntity entity, int offset) {
        // Updates an existing instance field by field, replacing every value including ones that
        // become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IMUserEntity entity, long rowId) {
        // Copies the generated row id onto the entity so it can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IMUserEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IMUserEntity entity) {
        // Calls getId on entity directly, so a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits AbstractDao to write values back into existing entities.
        return true;
    }
    
}
