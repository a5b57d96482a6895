package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Brings one table to the layout that sqlList creates. The old table is set aside, sqlList runs,
 * the columns both layouts share are copied over, and the old table is dropped.
 */
public class MigrationHelper {

    public static void migrate(List<String> sqlList, Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String table = new DaoConfig(db, daoClass).tablename;
        String temp = table + "_TEMP";
        List<String> oldColumns = columns(db, table);
        if (!oldColumns.isEmpty()) {
            // Clears a _TEMP left by an earlier run that stopped before its final drop; without
            // this the rename would fail on the name clash.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        for (String sql : sqlList) {
            db.execSQL(sql);
        }
        if (!oldColumns.isEmpty()) {
            // Re-reads the new layout. retainAll keeps only new columns whose names equal an old
            // name exactly, so a renamed or re-cased column starts empty.
            List<String> common = columns(db, table);
            common.retainAll(oldColumns);
            List<String> sources = new ArrayList<>();
            for (String name : common) {
                sources.add("\"" + name + "\"");
            }
            // Example: old (_id, NAME), and the new layout adds IS_SHOW INTEGER NOT NULL. The
            // statement becomes INSERT INTO "T" ("_id","NAME","IS_SHOW") SELECT "_id","NAME",0
            // FROM "T_TEMP".
            for (String[] fill : fillers(db, table, oldColumns)) {
                common.add(fill[0]);
                sources.add(fill[1]);
            }
            String names = "\"" + TextUtils.join("\",\"", common) + "\"";
            db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + TextUtils.join(",", sources) + " FROM \"" + temp + "\"");
            // If the INSERT throws, this drop never runs and the old rows remain in the _TEMP
            // table.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /**
     * Returns column names in declared order, or an empty list when the table does not exist.
     */
    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /**
     * Picks columns that are new, NOT NULL and without a default, because copied rows would
     * otherwise break the constraint. Types are matched by substring: VARCHAR(20) gets '', while
     * INTEGER, BLOB or a missing type gets 0.
     */
    private static List<String[]> fillers(Database db, String table, List<String> oldColumns) {
        List<String[]> fills = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (!oldColumns.contains(name) && cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    type = type == null ? "" : type.toUpperCase(Locale.ROOT);
                    boolean text = type.contains("TEXT") || type.contains("CHAR") || type.contains("CLOB");
                    fills.add(new String[]{name, text ? "''" : "0"});
                }
            }
        } finally {
            cursor.close();
        }
        return fills;
    }
}
