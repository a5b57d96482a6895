/*
 * Maps AlgInfo objects to rows of the ALG_INFO table for greenDAO's AbstractDao, which drives
 * inserts, updates, loads and refreshes through these methods. Each of the 13 columns has one
 * ordinal, which sets its place in CREATE TABLE, its bind position (ordinal + 1) and its cursor
 * column (offset + ordinal); all four must change together. INFO_DATE is the only nullable column
 * besides _id and is stored as text. A composite unique index keeps one row per pairing of
 * INFO_USER_ID and INFO_DATE.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.AlgInfo;

/** 
 * DAO for table "ALG_INFO".
*/
public class AlgInfoDao extends AbstractDao<AlgInfo, Long> {

    /**
     * The SQL strings below spell the table name out themselves, so changing this constant alone
     * would not rename the table.
     */
    public static final String TABLENAME = "ALG_INFO";

    /**
     * Properties of entity AlgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only the key is a boxed Long and may be null. Every primitive property below has a NOT
         * NULL column and is read without an isNull check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Info_user_id = new Property(1, long.class, "info_user_id", false, "INFO_USER_ID");
        public final static Property Info_period_achieve_forecast = new Property(2, int.class, "info_period_achieve_forecast", false, "INFO_PERIOD_ACHIEVE_FORECAST");
        public final static Property Info_period_achieve_confirm = new Property(3, int.class, "info_period_achieve_confirm", false, "INFO_PERIOD_ACHIEVE_CONFIRM");
        public final static Property Info_period_avoid_forecast = new Property(4, int.class, "info_period_avoid_forecast", false, "INFO_PERIOD_AVOID_FORECAST");
        public final static Property Info_period_avoid_confirm = new Property(5, int.class, "info_period_avoid_confirm", false, "INFO_PERIOD_AVOID_CONFIRM");
        public final static Property Info_menstruation_end = new Property(6, int.class, "info_menstruation_end", false, "INFO_MENSTRUATION_END");
        public final static Property Info_ovulation = new Property(7, int.class, "info_ovulation", false, "INFO_OVULATION");
        /**
         * The only float property: it is stored in a REAL column, bound with bindDouble and read
         * back with getFloat, so a value such as 0.25f round-trips unchanged.
         */
        public final static Property Info_conception_chance = new Property(8, float.class, "info_conception_chance", false, "INFO_CONCEPTION_CHANCE");
        public final static Property Info_next_menstruation = new Property(9, int.class, "info_next_menstruation", false, "INFO_NEXT_MENSTRUATION");
        /**
         * The only String property. Values are compared as stored text, so the unique index treats
         * two different spellings of the same day as different dates.
         */
        public final static Property Info_date = new Property(10, String.class, "info_date", false, "INFO_DATE");
        public final static Property Info_day_cycle = new Property(11, int.class, "info_day_cycle", false, "INFO_DAY_CYCLE");
        public final static Property SyncType = new Property(12, int.class, "syncType", false, "SYNC_TYPE");
    }


    /**
     * Builds the DAO from the table configuration alone; the second constructor also hands a
     * session to AbstractDao.
     */
    public AlgInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AlgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and its index. With false, the call fails when the
        // table already exists; with true, it does nothing then.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index rejects a plain insert of a second row for the same user id and date
        // text. SQLite treats NULLs as distinct in a unique index, so one user may have any number
        // of rows whose INFO_DATE is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ALG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INFO_USER_ID\" INTEGER NOT NULL ," + // 1: info_user_id
                "\"INFO_PERIOD_ACHIEVE_FORECAST\" INTEGER NOT NULL ," + // 2: info_period_achieve_forecast
                "\"INFO_PERIOD_ACHIEVE_CONFIRM\" INTEGER NOT NULL ," + // 3: info_period_achieve_confirm
                "\"INFO_PERIOD_AVOID_FORECAST\" INTEGER NOT NULL ," + // 4: info_period_avoid_forecast
                "\"INFO_PERIOD_AVOID_CONFIRM\" INTEGER NOT NULL ," + // 5: info_period_avoid_confirm
                "\"INFO_MENSTRUATION_END\" INTEGER NOT NULL ," + // 6: info_menstruation_end
                "\"INFO_OVULATION\" INTEGER NOT NULL ," + // 7: info_ovulation
                "\"INFO_CONCEPTION_CHANCE\" REAL NOT NULL ," + // 8: info_conception_chance
                "\"INFO_NEXT_MENSTRUATION\" INTEGER NOT NULL ," + // 9: info_next_menstruation
                "\"INFO_DATE\" TEXT," + // 10: info_date
                "\"INFO_DAY_CYCLE\" INTEGER NOT NULL ," + // 11: info_day_cycle
                "\"SYNC_TYPE\" INTEGER NOT NULL );"); // 12: syncType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALG_INFO_INFO_USER_ID_INFO_DATE" +
                " ON \"ALG_INFO\" (\"INFO_USER_ID\" ASC,\"INFO_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error. The composite index is
        // removed together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALG_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlgInfo entity) {
        // Clearing first keeps values from a previously bound entity out of positions this call
        // skips. Those positions are the id, where a NULL lets SQLite assign a new _id, and
        // info_date.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Every int getter is widened by bindLong into an INTEGER column. Its position is its
        // ordinal plus one, so info_user_id (ordinal 1) goes to parameter 2.
        stmt.bindLong(2, entity.getInfo_user_id());
        stmt.bindLong(3, entity.getInfo_period_achieve_forecast());
        stmt.bindLong(4, entity.getInfo_period_achieve_confirm());
        stmt.bindLong(5, entity.getInfo_period_avoid_forecast());
        stmt.bindLong(6, entity.getInfo_period_avoid_confirm());
        stmt.bindLong(7, entity.getInfo_menstruation_end());
        stmt.bindLong(8, entity.getInfo_ovulation());
        stmt.bindDouble(9, entity.getInfo_conception_chance());
        stmt.bindLong(10, entity.getInfo_next_menstruation());
 
        // A null date is skipped, leaving parameter 11 NULL after clearBindings. Without the
        // earlier clear, a reused statement could still hold the previous entity's date.
        String info_date = entity.getInfo_date();
        if (info_date != null) {
            stmt.bindString(11, info_date);
        }
        // Positions after the date keep following the ordinals: info_day_cycle (ordinal 11) goes
        // to parameter 12 and syncType (ordinal 12) to parameter 13.
        stmt.bindLong(12, entity.getInfo_day_cycle());
        stmt.bindLong(13, entity.getSyncType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlgInfo entity) {
        // Mirrors the DatabaseStatement overload on a raw Android statement. Both must bind the
        // same columns at the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInfo_user_id());
        stmt.bindLong(3, entity.getInfo_period_achieve_forecast());
        stmt.bindLong(4, entity.getInfo_period_achieve_confirm());
        stmt.bindLong(5, entity.getInfo_period_avoid_forecast());
        stmt.bindLong(6, entity.getInfo_period_avoid_confirm());
        stmt.bindLong(7, entity.getInfo_menstruation_end());
        stmt.bindLong(8, entity.getInfo_ovulation());
        stmt.bindDouble(9, entity.getInfo_conception_chance());
        stmt.bindLong(10, entity.getInfo_next_menstruation());
 
        String info_date = entity.getInfo_date();
        if (info_date != null) {
            stmt.bindString(11, info_date);
        }
        stmt.bindLong(12, entity.getInfo_day_cycle());
        stmt.bindLong(13, entity.getSyncType());
    }

    @Override
    protected final Long updateKeyAfterInsert(AlgInfo entity, long rowId) {
        // Stores the rowid SQLite assigned, which is the _id value for an INTEGER PRIMARY KEY, so
        // later key-based updates and deletes on this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlgInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlgInfo entity) {
        // True only once an id is set, either by updateKeyAfterInsert or by reading the entity
        // from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that AlgInfo instances can be refreshed in place, which the three-argument
        // readEntity below does through setters.
        return true;
    }
    
    @Override
    public AlgInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. With offset 0, info_date comes from column 10 and
        // syncType from column 12. Only id and info_date check isNull, matching the two nullable
        // columns.
        AlgInfo entity = new AlgInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // info_user_id
            cursor.getInt(offset + 2), // info_period_achieve_forecast
            cursor.getInt(offset + 3), // info_period_achieve_confirm
            cursor.getInt(offset + 4), // info_period_avoid_forecast
            cursor.getInt(offset + 5), // info_period_avoid_confirm
            cursor.getInt(offset + 6), // info_menstruation_end
            cursor.getInt(offset + 7), // info_ovulation
            cursor.getFloat(offset + 8), // info_conception_chance
            cursor.getInt(offset + 9), // info_next_menstruation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // info_date
            cursor.getInt(offset + 11), // info_day_cycle
            cursor.getInt(offset + 12) // syncType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlgInfo entity, int offset) {
        // Overwrites every field of an existing instance in the same order as the reader above, so
        // a stale object matches the row afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfo_user_id(cursor.getLong(offset + 1));
        entity.setInfo_period_achieve_forecast(cursor.getInt(offset + 2));
        entity.setInfo_period_achieve_confirm(cursor.getInt(offset + 3));
        entity.setInfo_period_avoid_forecast(cursor.getInt(offset + 4));
        entity.setInfo_period_avoid_confirm(cursor.getInt(offset + 5));
        entity.setInfo_menstruation_end(cursor.getInt(offset + 6));
        entity.setInfo_ovulation(cursor.getInt(offset + 7));
        entity.setInfo_conception_chance(cursor.getFloat(offset + 8));
        entity.setInfo_next_menstruation(cursor.getInt(offset + 9));
        // Keeps a NULL date as null rather than reading it as text, so the entity mirrors what the
        // row holds.
        entity.setInfo_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInfo_day_cycle(cursor.getInt(offset + 11));
        entity.setSyncType(cursor.getInt(offset + 12));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for NULL, without building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
