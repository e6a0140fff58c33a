/*
 * Helps an open helper's upgrade keep its rows. migrate takes the DAO classes whose tables should
 * survive and runs four steps in a fixed order: copy, drop all tables, recreate, and copy back. A
 * DaoConfig built from each DAO class supplies the table name and the new column list, and the
 * temporary tables are the only state passed between steps. Tables not passed to migrate are
 * dropped with the rest and come back empty.
 */
package com.elnedex.yuebaobao.db.helper;

import android.database.Cursor;

import com.elnedex.yuebaobao.db.gen.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each listed table is copied into a "_TEMP" table, all
 * tables are dropped and created anew, and the columns that both versions have are copied back.
 * A new NOT NULL (primitive) column gets 0; a new nullable column stays NULL; a dropped column is
 * lost.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    /**
     * Created lazily on the first call; it holds no fields, so every caller shares one instance.
     */
    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Order matters: the copies must exist before dropAllTables runs, and createAllTables must
        // run before restoreData inserts into the new tables.
        generateTempTables(db, daoClasses);
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);
    }

    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table that the old version did not have has nothing to keep.
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Drops a copy left from an earlier run, since CREATE TABLE AS fails when the name is
            // already taken.
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            // CREATE TABLE AS copies columns and rows but no key or constraints, which is enough
            // for a copy that is dropped after the restore.
            db.execSQL("CREATE TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
        }
    }

    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (Property property : config.properties) {
                String column = property.columnName;
                // Example: the old table had _id and NAME, and the new one adds a String NOTE and
                // an int COUNT; the statement becomes INSERT INTO ... (_id, NAME, COUNT) SELECT
                // _id, NAME, ? with argument 0, and NOTE stays NULL. Column names are matched
                // exactly, including case.
                if (oldColumns.contains(column)) {
                    append(into, quote(column));
                    append(select, quote(column));
                } else if (property.type.isPrimitive()) {
                    append(into, quote(column));
                    append(select, "?");
                    args.add(0);
                }
            }
            // When no column is shared, nothing is inserted, but the copy is still dropped.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + into + ") SELECT " + select
                        + " FROM " + quote(temp), args.toArray());
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        // LIMIT 0 returns no rows, only the column names of the table.
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static void append(StringBuilder sb, String part) {
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(part);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
