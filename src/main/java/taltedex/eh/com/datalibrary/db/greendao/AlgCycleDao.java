/*
 * Maps AlgCycle objects to rows of the ALG_CYCLE SQLite table and back for greenDAO's AbstractDao,
 * which drives inserts, updates, loads and queries and calls the hooks defined here. Column
 * position is the contract shared by every part: each Properties entry's ordinal is the zero-based
 * cursor column that readEntity and readKey use, and one less than the one-based slot that both
 * bindValues overloads fill. So the CREATE TABLE column order, the Properties list, the two
 * binders and the two readers must all change together. createTable has to run before any other
 * call touches the table, and an insert hands the new row id back through updateKeyAfterInsert.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.AlgCycle;

/**
 * DAO for table "ALG_CYCLE".
*/
public class AlgCycleDao extends AbstractDao<AlgCycle, Long> {

    /**
     * Same name that createTable and dropTable spell out as quoted literals, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "ALG_CYCLE";

    /**
     * Properties of entity AlgCycle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag tie the nullable Long id to the _id column;
         * leaving id null on insert lets SQLite choose the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long in a NOT NULL column; together with Cyc_number it forms the key of the
         * unique index, so at most one row exists for each pair of values.
         */
        public final static Property Cyc_user_id = new Property(1, long.class, "cyc_user_id", false, "CYC_USER_ID");
        /**
         * An int field in an INTEGER column: the binders widen it through bindLong and the readers
         * take it back with getInt.
         */
        public final static Property Cyc_number = new Property(2, int.class, "cyc_number", false, "CYC_NUMBER");
        /**
         * String properties such as this one map to nullable TEXT columns: a null field is skipped
         * when binding, and a NULL column reads back as null.
         */
        public final static Property Cyc_menstruation_start_forecast = new Property(3, String.class, "cyc_menstruation_start_forecast", false, "CYC_MENSTRUATION_START_FORECAST");
        public final static Property Cyc_menstruation_end_forecast = new Property(4, String.class, "cyc_menstruation_end_forecast", false, "CYC_MENSTRUATION_END_FORECAST");
        public final static Property Cyc_menstruation_start_confirm = new Property(5, String.class, "cyc_menstruation_start_confirm", false, "CYC_MENSTRUATION_START_CONFIRM");
        public final static Property Cyc_menstruation_end_confirm = new Property(6, String.class, "cyc_menstruation_end_confirm", false, "CYC_MENSTRUATION_END_CONFIRM");
        /**
         * The column name has a double underscore (CYC__BBT_RISE) that the field name lacks;
         * queries built from this Property use the column string, so it must match the CREATE
         * TABLE text exactly.
         */
        public final static Property Cyc_BBT_rise = new Property(7, String.class, "cyc_BBT_rise", false, "CYC__BBT_RISE");
        /**
         * Ordinal 8 means this value is read from cursor column offset + 8 and bound into
         * statement slot 9.
         */
        public final static Property Cyc_peak = new Property(8, String.class, "cyc_peak", false, "CYC_PEAK");
        public final static Property Cyc_ovulation_forecast = new Property(9, String.class, "cyc_ovulation_forecast", false, "CYC_OVULATION_FORECAST");
        public final static Property Cyc_ovulation_confirm = new Property(10, String.class, "cyc_ovulation_confirm", false, "CYC_OVULATION_CONFIRM");
        public final static Property Cyc_ovulation_user_record = new Property(11, String.class, "cyc_ovulation_user_record", false, "CYC_OVULATION_USER_RECORD");
        public final static Property Cyc_ovulation_user_record_basis = new Property(12, String.class, "cyc_ovulation_user_record_basis", false, "CYC_OVULATION_USER_RECORD_BASIS");
        /**
         * Same double-underscore column naming as Cyc_BBT_rise; copy the column string as it
         * stands when editing.
         */
        public final static Property Cyc_ovulation_BBT_rise = new Property(13, String.class, "cyc_ovulation_BBT_rise", false, "CYC_OVULATION__BBT_RISE");
        public final static Property Cyc_ovulation_next_menstruation = new Property(14, String.class, "cyc_ovulation_next_menstruation", false, "CYC_OVULATION_NEXT_MENSTRUATION");
        public final static Property Cyc_fertile_start_forecast = new Property(15, String.class, "cyc_fertile_start_forecast", false, "CYC_FERTILE_START_FORECAST");
        public final static Property Cyc_fertile_end_forecast = new Property(16, String.class, "cyc_fertile_end_forecast", false, "CYC_FERTILE_END_FORECAST");
        public final static Property Cyc_fertile_start_confirm = new Property(17, String.class, "cyc_fertile_start_confirm", false, "CYC_FERTILE_START_CONFIRM");
        public final static Property Cyc_fertile_end_confirm = new Property(18, String.class, "cyc_fertile_end_confirm", false, "CYC_FERTILE_END_CONFIRM");
        public final static Property Cyc_danger_start_forecast = new Property(19, String.class, "cyc_danger_start_forecast", false, "CYC_DANGER_START_FORECAST");
        public final static Property Cyc_danger_end_forecast = new Property(20, String.class, "cyc_danger_end_forecast", false, "CYC_DANGER_END_FORECAST");
        public final static Property Cyc_danger_start_confirm = new Property(21, String.class, "cyc_danger_start_confirm", false, "CYC_DANGER_START_CONFIRM");
        public final static Property Cyc_danger_end_confirm = new Property(22, String.class, "cyc_danger_end_confirm", false, "CYC_DANGER_END_CONFIRM");
        public final static Property Cyc_next_menstruation_start_forecast = new Property(23, String.class, "cyc_next_menstruation_start_forecast", false, "CYC_NEXT_MENSTRUATION_START_FORECAST");
        public final static Property Cyc_next_menstruation_end_forecast = new Property(24, String.class, "cyc_next_menstruation_end_forecast", false, "CYC_NEXT_MENSTRUATION_END_FORECAST");
        public final static Property Cyc_next_ovulate_forecast = new Property(25, String.class, "cyc_next_ovulate_forecast", false, "CYC_NEXT_OVULATE_FORECAST");
        public final static Property Cyc_next_fertile_start_forecast = new Property(26, String.class, "cyc_next_fertile_start_forecast", false, "CYC_NEXT_FERTILE_START_FORECAST");
        public final static Property Cyc_next_fertile_end_forecast = new Property(27, String.class, "cyc_next_fertile_end_forecast", false, "CYC_NEXT_FERTILE_END_FORECAST");
        public final static Property Cyc_next_danger_start_forecast = new Property(28, String.class, "cyc_next_danger_start_forecast", false, "CYC_NEXT_DANGER_START_FORECAST");
        public final static Property Cyc_next_danger_end_forecast = new Property(29, String.class, "cyc_next_danger_end_forecast", false, "CYC_NEXT_DANGER_END_FORECAST");
        /**
         * Last of the unbroken run of String properties, ordinals 3 to 30, that both readers guard
         * with isNull.
         */
        public final static Property Ai_peak_date = new Property(30, String.class, "ai_peak_date", false, "AI_PEAK_DATE");
        /**
         * Deleted, SyncType and FamVersion are primitive ints in NOT NULL columns, so every insert
         * binds whatever their getters return, without a null check.
         */
        public final static Property Deleted = new Property(31, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(32, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property OvulationDayLhPeak = new Property(33, String.class, "ovulationDayLhPeak", false, "OVULATION_DAY_LH_PEAK");
        /**
         * Column names are stored literally, not worked out from field names: ovulationDayLhPeak
         * maps to OVULATION_DAY_LH_PEAK, but ovulationDayAIPeak maps to OVULATION_DAY_AIPEAK, so
         * copy the exact string rather than rebuilding it.
         */
        public final static Property OvulationDayAIPeak = new Property(34, String.class, "ovulationDayAIPeak", false, "OVULATION_DAY_AIPEAK");
        public final static Property FamVersion = new Property(35, int.class, "famVersion", false, "FAM_VERSION");
        public final static Property Cyc_end = new Property(36, String.class, "cyc_end", false, "CYC_END");
        /**
         * Ordinal 37 is the last one, giving 38 columns: the binders fill slots 1 to 38, and the
         * readers read offset + 0 to offset + 37.
         */
        public final static Property Cyc_type = new Property(37, int.class, "cyc_type", false, "CYC_TYPE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no owning session.
     */
    public AlgCycleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but it also passes the DaoSession on to
     * AbstractDao.
     */
    public AlgCycleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes in front of both the table statement and the index statement. With
        // ifNotExists true, createTable can run on a database that already has both without error;
        // with false, a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else. AUTOINCREMENT keeps
        // SQLite from reusing the _id of a deleted row. The unique index on CYC_USER_ID and
        // CYC_NUMBER makes SQLite reject an insert that repeats an existing pair, e.g. a second
        // row for user 7, cycle 3, with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ALG_CYCLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CYC_USER_ID\" INTEGER NOT NULL ," + // 1: cyc_user_id
                "\"CYC_NUMBER\" INTEGER NOT NULL ," + // 2: cyc_number
                "\"CYC_MENSTRUATION_START_FORECAST\" TEXT," + // 3: cyc_menstruation_start_forecast
                "\"CYC_MENSTRUATION_END_FORECAST\" TEXT," + // 4: cyc_menstruation_end_forecast
                "\"CYC_MENSTRUATION_START_CONFIRM\" TEXT," + // 5: cyc_menstruation_start_confirm
                "\"CYC_MENSTRUATION_END_CONFIRM\" TEXT," + // 6: cyc_menstruation_end_confirm
                "\"CYC__BBT_RISE\" TEXT," + // 7: cyc_BBT_rise
                "\"CYC_PEAK\" TEXT," + // 8: cyc_peak
                "\"CYC_OVULATION_FORECAST\" TEXT," + // 9: cyc_ovulation_forecast
                "\"CYC_OVULATION_CONFIRM\" TEXT," + // 10: cyc_ovulation_confirm
                "\"CYC_OVULATION_USER_RECORD\" TEXT," + // 11: cyc_ovulation_user_record
                "\"CYC_OVULATION_USER_RECORD_BASIS\" TEXT," + // 12: cyc_ovulation_user_record_basis
                "\"CYC_OVULATION__BBT_RISE\" TEXT," + // 13: cyc_ovulation_BBT_rise
                "\"CYC_OVULATION_NEXT_MENSTRUATION\" TEXT," + // 14: cyc_ovulation_next_menstruation
                "\"CYC_FERTILE_START_FORECAST\" TEXT," + // 15: cyc_fertile_start_forecast
                "\"CYC_FERTILE_END_FORECAST\" TEXT," + // 16: cyc_fertile_end_forecast
                "\"CYC_FERTILE_START_CONFIRM\" TEXT," + // 17: cyc_fertile_start_confirm
                "\"CYC_FERTILE_END_CONFIRM\" TEXT," + // 18: cyc_fertile_end_confirm
                "\"CYC_DANGER_START_FORECAST\" TEXT," + // 19: cyc_danger_start_forecast
                "\"CYC_DANGER_END_FORECAST\" TEXT," + // 20: cyc_danger_end_forecast
                "\"CYC_DANGER_START_CONFIRM\" TEXT," + // 21: cyc_danger_start_confirm
                "\"CYC_DANGER_END_CONFIRM\" TEXT," + // 22: cyc_danger_end_confirm
                "\"CYC_NEXT_MENSTRUATION_START_FORECAST\" TEXT," + // 23: cyc_next_menstruation_start_forecast
                "\"CYC_NEXT_MENSTRUATION_END_FORECAST\" TEXT," + // 24: cyc_next_menstruation_end_forecast
                "\"CYC_NEXT_OVULATE_FORECAST\" TEXT," + // 25: cyc_next_ovulate_forecast
                "\"CYC_NEXT_FERTILE_START_FORECAST\" TEXT," + // 26: cyc_next_fertile_start_forecast
                "\"CYC_NEXT_FERTILE_END_FORECAST\" TEXT," + // 27: cyc_next_fertile_end_forecast
                "\"CYC_NEXT_DANGER_START_FORECAST\" TEXT," + // 28: cyc_next_danger_start_forecast
                "\"CYC_NEXT_DANGER_END_FORECAST\" TEXT," + // 29: cyc_next_danger_end_forecast
                "\"AI_PEAK_DATE\" TEXT," + // 30: ai_peak_date
                "\"DELETED\" INTEGER NOT NULL ," + // 31: deleted
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 32: syncType
                "\"OVULATION_DAY_LH_PEAK\" TEXT," + // 33: ovulationDayLhPeak
                "\"OVULATION_DAY_AIPEAK\" TEXT," + // 34: ovulationDayAIPeak
                "\"FAM_VERSION\" INTEGER NOT NULL ," + // 35: famVersion
                "\"CYC_END\" TEXT," + // 36: cyc_end
                "\"CYC_TYPE\" INTEGER NOT NULL );"); // 37: cyc_type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALG_CYCLE_CYC_USER_ID_CYC_NUMBER" +
                " ON \"ALG_CYCLE\"" +
                " (\"CYC_USER_ID\" ASC,\"CYC_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing; SQLite drops the
        // unique index along with the table, so no separate index statement is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALG_CYCLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlgCycle entity) {
        // Clearing comes first because the null fields skipped below rely on their slots reading
        // as NULL; without it, a statement reused for a second entity would keep the first
        // entity's strings in those slots.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns a new row id. A set id is written as it
        // stands, which makes a plain insert collide with any existing row that has the same _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // NOT NULL primitives are bound with no null check. Each slot number is the Property
        // ordinal plus one, because SQLite bind slots start at 1.
        stmt.bindLong(2, entity.getCyc_user_id());
        stmt.bindLong(3, entity.getCyc_number());
 
        // Every String field follows this pattern: bind it when it is non-null, otherwise leave
        // the cleared slot, so a null forecast lands in column 3 as NULL and reads back as null.
        String cyc_menstruation_start_forecast = entity.getCyc_menstruation_start_forecast();
        if (cyc_menstruation_start_forecast != null) {
            stmt.bindString(4, cyc_menstruation_start_forecast);
        }
 
        String cyc_menstruation_end_forecast = entity.getCyc_menstruation_end_forecast();
        if (cyc_menstruation_end_forecast != null) {
            stmt.bindString(5, cyc_menstruation_end_forecast);
        }
 
        String cyc_menstruation_start_confirm = entity.getCyc_menstruation_start_confirm();
        if (cyc_menstruation_start_confirm != null) {
            stmt.bindString(6, cyc_menstruation_start_confirm);
        }
 
        String cyc_menstruation_end_confirm = entity.getCyc_menstruation_end_confirm();
        if (cyc_menstruation_end_confirm != null) {
            stmt.bindString(7, cyc_menstruation_end_confirm);
        }
 
        // Slot 8 feeds the CYC__BBT_RISE column; the double underscore exists only in the column
        // name, not in the getter.
        String cyc_BBT_rise = entity.getCyc_BBT_rise();
        if (cyc_BBT_rise != null) {
            stmt.bindString(8, cyc_BBT_rise);
        }
 
        String cyc_peak = entity.getCyc_peak();
        if (cyc_peak != null) {
            stmt.bindString(9, cyc_peak);
        }
 
        String cyc_ovulation_forecast = entity.getCyc_ovulation_forecast();
        if (cyc_ovulation_forecast != null) {
            stmt.bindString(10, cyc_ovulation_forecast);
        }
 
        String cyc_ovulation_confirm = entity.getCyc_ovulation_confirm();
        if (cyc_ovulation_confirm != null) {
            stmt.bindString(11, cyc_ovulation_confirm);
        }
 
        String cyc_ovulation_user_record = entity.getCyc_ovulation_user_record();
        if (cyc_ovulation_user_record != null) {
            stmt.bindString(12, cyc_ovulation_user_record);
        }
 
        String cyc_ovulation_user_record_basis = entity.getCyc_ovulation_user_record_basis();
        if (cyc_ovulation_user_record_basis != null) {
            stmt.bindString(13, cyc_ovulation_user_record_basis);
        }
 
        String cyc_ovulation_BBT_rise = entity.getCyc_ovulation_BBT_rise();
        if (cyc_ovulation_BBT_rise != null) {
            stmt.bindString(14, cyc_ovulation_BBT_rise);
        }
 
        String cyc_ovulation_next_menstruation = entity.getCyc_ovulation_next_menstruation();
        if (cyc_ovulation_next_menstruation != null) {
            stmt.bindString(15, cyc_ovulation_next_menstruation);
        }
 
        // Slots 16 to 19 hold the fertile start and end values, forecasts before confirms,
        // matching ordinals 15 to 18.
        String cyc_fertile_start_forecast = entity.getCyc_fertile_start_forecast();
        if (cyc_fertile_start_forecast != null) {
            stmt.bindString(16, cyc_fertile_start_forecast);
        }
 
        String cyc_fertile_end_forecast = entity.getCyc_fertile_end_forecast();
        if (cyc_fertile_end_forecast != null) {
            stmt.bindString(17, cyc_fertile_end_forecast);
        }
 
        String cyc_fertile_start_confirm = entity.getCyc_fertile_start_confirm();
        if (cyc_fertile_start_confirm != null) {
            stmt.bindString(18, cyc_fertile_start_confirm);
        }
 
        String cyc_fertile_end_confirm = entity.getCyc_fertile_end_confirm();
        if (cyc_fertile_end_confirm != null) {
            stmt.bindString(19, cyc_fertile_end_confirm);
        }
 
        // Slots 20 to 23 repeat that forecast-then-confirm order for the danger fields.
        String cyc_danger_start_forecast = entity.getCyc_danger_start_forecast();
        if (cyc_danger_start_forecast != null) {
            stmt.bindString(20, cyc_danger_start_forecast);
        }
 
        String cyc_danger_end_forecast = entity.getCyc_danger_end_forecast();
        if (cyc_danger_end_forecast != null) {
            stmt.bindString(21, cyc_danger_end_forecast);
        }
 
        String cyc_danger_start_confirm = entity.getCyc_danger_start_confirm();
        if (cyc_danger_start_confirm != null) {
            stmt.bindString(22, cyc_danger_start_confirm);
        }
 
        String cyc_danger_end_confirm = entity.getCyc_danger_end_confirm();
        if (cyc_danger_end_confirm != null) {
            stmt.bindString(23, cyc_danger_end_confirm);
        }
 
        // Slots 24 to 30 carry the next-cycle forecasts, which have no confirm counterparts.
        String cyc_next_menstruation_start_forecast = entity.getCyc_next_menstruation_start_forecast();
        if (cyc_next_menstruation_start_forecast != null) {
            stmt.bindString(24, cyc_next_menstruation_start_forecast);
        }
 
        String cyc_next_menstruation_end_forecast = entity.getCyc_next_menstruation_end_forecast();
        if (cyc_next_menstruation_end_forecast != null) {
            stmt.bindString(25, cyc_next_menstruation_end_forecast);
        }
 
        String cyc_next_ovulate_forecast = entity.getCyc_next_ovulate_forecast();
        if (cyc_next_ovulate_forecast != null) {
            stmt.bindString(26, cyc_next_ovulate_forecast);
        }
 
        String cyc_next_fertile_start_forecast = entity.getCyc_next_fertile_start_forecast();
        if (cyc_next_fertile_start_forecast != null) {
            stmt.bindString(27, cyc_next_fertile_start_forecast);
        }
 
        String cyc_next_fertile_end_forecast = entity.getCyc_next_fertile_end_forecast();
        if (cyc_next_fertile_end_forecast != null) {
            stmt.bindString(28, cyc_next_fertile_end_forecast);
        }
 
        String cyc_next_danger_start_forecast = entity.getCyc_next_danger_start_forecast();
        if (cyc_next_danger_start_forecast != null) {
            stmt.bindString(29, cyc_next_danger_start_forecast);
        }
 
        String cyc_next_danger_end_forecast = entity.getCyc_next_danger_end_forecast();
        if (cyc_next_danger_end_forecast != null) {
            stmt.bindString(30, cyc_next_danger_end_forecast);
        }
 
        // Slot 31 closes the first run of String fields; slots 32 and 33 below hold the ints
        // deleted and syncType.
        String ai_peak_date = entity.getAi_peak_date();
        if (ai_peak_date != null) {
            stmt.bindString(31, ai_peak_date);
        }
        // Bound unconditionally: the NOT NULL columns would reject a NULL, and a primitive getter
        // cannot supply one.
        stmt.bindLong(32, entity.getDeleted());
        stmt.bindLong(33, entity.getSyncType());
 
        // Slots 34 and 35 return to the null-skipping pattern for the two ovulation-day strings.
        String ovulationDayLhPeak = entity.getOvulationDayLhPeak();
        if (ovulationDayLhPeak != null) {
            stmt.bindString(34, ovulationDayLhPeak);
        }
 
        String ovulationDayAIPeak = entity.getOvulationDayAIPeak();
        if (ovulationDayAIPeak != null) {
            stmt.bindString(35, ovulationDayAIPeak);
        }
        // famVersion, ordinal 35, goes in slot 36, between the two remaining String fields.
        stmt.bindLong(36, entity.getFamVersion());
 
        String cyc_end = entity.getCyc_end();
        if (cyc_end != null) {
            stmt.bindString(37, cyc_end);
        }
        // Slot 38 is the last and matches ordinal 37; adding a column means appending a slot here
        // and in the SQLiteStatement overload.
        stmt.bindLong(38, entity.getCyc_type());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlgCycle entity) {
        // Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement.
        // Every slot number and null rule must stay identical across the two, because either one
        // may write rows of the same table.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves slot 1 NULL so that SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are again bound without checks; int values are widened to long by
        // bindLong.
        stmt.bindLong(2, entity.getCyc_user_id());
        stmt.bindLong(3, entity.getCyc_number());
 
        // Null strings are skipped and rely on the clearBindings call above, exactly as in the
        // first overload.
        String cyc_menstruation_start_forecast = entity.getCyc_menstruation_start_forecast();
        if (cyc_menstruation_start_forecast != null) {
            stmt.bindString(4, cyc_menstruation_start_forecast);
        }
 
        String cyc_menstruation_end_forecast = entity.getCyc_menstruation_end_forecast();
        if (cyc_menstruation_end_forecast != null) {
            stmt.bindString(5, cyc_menstruation_end_forecast);
        }
 
        String cyc_menstruation_start_confirm = entity.getCyc_menstruation_start_confirm();
        if (cyc_menstruation_start_confirm != null) {
            stmt.bindString(6, cyc_menstruation_start_confirm);
        }
 
        String cyc_menstruation_end_confirm = entity.getCyc_menstruation_end_confirm();
        if (cyc_menstruation_end_confirm != null) {
            stmt.bindString(7, cyc_menstruation_end_confirm);
        }
 
        String cyc_BBT_rise = entity.getCyc_BBT_rise();
        if (cyc_BBT_rise != null) {
            stmt.bindString(8, cyc_BBT_rise);
        }
 
        String cyc_peak = entity.getCyc_peak();
        if (cyc_peak != null) {
            stmt.bindString(9, cyc_peak);
        }
 
        String cyc_ovulation_forecast = entity.getCyc_ovulation_forecast();
        if (cyc_ovulation_forecast != null) {
            stmt.bindString(10, cyc_ovulation_forecast);
        }
 
        String cyc_ovulation_confirm = entity.getCyc_ovulation_confirm();
        if (cyc_ovulation_confirm != null) {
            stmt.bindString(11, cyc_ovulation_confirm);
        }
 
        String cyc_ovulation_user_record = entity.getCyc_ovulation_user_record();
        if (cyc_ovulation_user_record != null) {
            stmt.bindString(12, cyc_ovulation_user_record);
        }
 
        String cyc_ovulation_user_record_basis = entity.getCyc_ovulation_user_record_basis();
        if (cyc_ovulation_user_record_basis != null) {
            stmt.bindString(13, cyc_ovulation_user_record_basis);
        }
 
        String cyc_ovulation_BBT_rise = entity.getCyc_ovulation_BBT_rise();
        if (cyc_ovulation_BBT_rise != null) {
            stmt.bindString(14, cyc_ovulation_BBT_rise);
        }
 
        String cyc_ovulation_next_menstruation = entity.getCyc_ovulation_next_menstruation();
        if (cyc_ovulation_next_menstruation != null) {
            stmt.bindString(15, cyc_ovulation_next_menstruation);
        }
 
        String cyc_fertile_start_forecast = entity.getCyc_fertile_start_forecast();
        if (cyc_fertile_start_forecast != null) {
            stmt.bindString(16, cyc_fertile_start_forecast);
        }
 
        String cyc_fertile_end_forecast = entity.getCyc_fertile_end_forecast();
        if (cyc_fertile_end_forecast != null) {
            stmt.bindString(17, cyc_fertile_end_forecast);
        }
 
        String cyc_fertile_start_confirm = entity.getCyc_fertile_start_confirm();
        if (cyc_fertile_start_confirm != null) {
            stmt.bindString(18, cyc_fertile_start_confirm);
        }
 
        String cyc_fertile_end_confirm = entity.getCyc_fertile_end_confirm();
        if (cyc_fertile_end_confirm != null) {
            stmt.bindString(19, cyc_fertile_end_confirm);
        }
 
        String cyc_danger_start_forecast = entity.getCyc_danger_start_forecast();
        if (cyc_danger_start_forecast != null) {
            stmt.bindString(20, cyc_danger_start_forecast);
        }
 
        String cyc_danger_end_forecast = entity.getCyc_danger_end_forecast();
        if (cyc_danger_end_forecast != null) {
            stmt.bindString(21, cyc_danger_end_forecast);
        }
 
        String cyc_danger_start_confirm = entity.getCyc_danger_start_confirm();
        if (cyc_danger_start_confirm != null) {
            stmt.bindString(22, cyc_danger_start_confirm);
        }
 
        String cyc_danger_end_confirm = entity.getCyc_danger_end_confirm();
        if (cyc_danger_end_confirm != null) {
            stmt.bindString(23, cyc_danger_end_confirm);
        }
 
        String cyc_next_menstruation_start_forecast = entity.getCyc_next_menstruation_start_forecast();
        if (cyc_next_menstruation_start_forecast != null) {
            stmt.bindString(24, cyc_next_menstruation_start_forecast);
        }
 
        String cyc_next_menstruation_end_forecast = entity.getCyc_next_menstruation_end_forecast();
        if (cyc_next_menstruation_end_forecast != null) {
            stmt.bindString(25, cyc_next_menstruation_end_forecast);
        }
 
        String cyc_next_ovulate_forecast = entity.getCyc_next_ovulate_forecast();
        if (cyc_next_ovulate_forecast != null) {
            stmt.bindString(26, cyc_next_ovulate_forecast);
        }
 
        String cyc_next_fertile_start_forecast = entity.getCyc_next_fertile_start_forecast();
        if (cyc_next_fertile_start_forecast != null) {
            stmt.bindString(27, cyc_next_fertile_start_forecast);
        }
 
        String cyc_next_fertile_end_forecast = entity.getCyc_next_fertile_end_forecast();
        if (cyc_next_fertile_end_forecast != null) {
            stmt.bindString(28, cyc_next_fertile_end_forecast);
        }
 
        String cyc_next_danger_start_forecast = entity.getCyc_next_danger_start_forecast();
        if (cyc_next_danger_start_forecast != null) {
            stmt.bindString(29, cyc_next_danger_start_forecast);
        }
 
        String cyc_next_danger_end_forecast = entity.getCyc_next_danger_end_forecast();
        if (cyc_next_danger_end_forecast != null) {
            stmt.bindString(30, cyc_next_danger_end_forecast);
        }
 
        // ai_peak_date in slot 31 ends the first String run, as in the first overload.
        String ai_peak_date = entity.getAi_peak_date();
        if (ai_peak_date != null) {
            stmt.bindString(31, ai_peak_date);
        }
        // deleted and syncType occupy slots 32 and 33, matching ordinals 31 and 32.
        stmt.bindLong(32, entity.getDeleted());
        stmt.bindLong(33, entity.getSyncType());
 
        String ovulationDayLhPeak = entity.getOvulationDayLhPeak();
        if (ovulationDayLhPeak != null) {
            stmt.bindString(34, ovulationDayLhPeak);
        }
 
        String ovulationDayAIPeak = entity.getOvulationDayAIPeak();
        if (ovulationDayAIPeak != null) {
            stmt.bindString(35, ovulationDayAIPeak);
        }
        // famVersion in slot 36, unconditional like the other NOT NULL ints.
        stmt.bindLong(36, entity.getFamVersion());
 
        String cyc_end = entity.getCyc_end();
        if (cyc_end != null) {
            stmt.bindString(37, cyc_end);
        }
        // The final slot, 38 for cyc_type, must line up with the last column of the CREATE TABLE
        // statement.
        stmt.bindLong(38, entity.getCyc_type());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at offset + 0, since a row's own columns may start after
        // other tables' columns in the cursor; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlgCycle readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its 38-argument constructor in column order. The offset
        // shifts every read, so with offset 5 the cyc_peak value comes from column 13. String
        // columns go through isNull checks, while the NOT NULL integer columns are read directly.
        AlgCycle entity = new AlgCycle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // cyc_user_id
            cursor.getInt(offset + 2), // cyc_number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cyc_menstruation_start_forecast
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cyc_menstruation_end_forecast
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cyc_menstruation_start_confirm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cyc_menstruation_end_confirm
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cyc_BBT_rise
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cyc_peak
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cyc_ovulation_forecast
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cyc_ovulation_confirm
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cyc_ovulation_user_record
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cyc_ovulation_user_record_basis
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cyc_ovulation_BBT_rise
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cyc_ovulation_next_menstruation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cyc_fertile_start_forecast
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cyc_fertile_end_forecast
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cyc_fertile_start_confirm
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cyc_fertile_end_confirm
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cyc_danger_start_forecast
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cyc_danger_end_forecast
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cyc_danger_start_confirm
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cyc_danger_end_confirm
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cyc_next_menstruation_start_forecast
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // cyc_next_menstruation_end_forecast
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cyc_next_ovulate_forecast
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cyc_next_fertile_start_forecast
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // cyc_next_fertile_end_forecast
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // cyc_next_danger_start_forecast
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // cyc_next_danger_end_forecast
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ai_peak_date
            cursor.getInt(offset + 31), // deleted
            cursor.getInt(offset + 32), // syncType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ovulationDayLhPeak
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ovulationDayAIPeak
            cursor.getInt(offset + 35), // famVersion
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // cyc_end
            cursor.getInt(offset + 37) // cyc_type
        );
        // The instance returned is new; no identity-scope lookup happens in this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlgCycle entity, int offset) {
        // Overwrites all 38 fields of an existing instance in place, setting a field to null
        // wherever its column is NULL, so no stale value survives a reload from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same offset rule as the constructor form: the field with ordinal n comes from column
        // offset + n.
        entity.setCyc_user_id(cursor.getLong(offset + 1));
        entity.setCyc_number(cursor.getInt(offset + 2));
        entity.setCyc_menstruation_start_forecast(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCyc_menstruation_end_forecast(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCyc_menstruation_start_confirm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCyc_menstruation_end_confirm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCyc_BBT_rise(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCyc_peak(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCyc_ovulation_forecast(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCyc_ovulation_confirm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCyc_ovulation_user_record(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCyc_ovulation_user_record_basis(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCyc_ovulation_BBT_rise(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCyc_ovulation_next_menstruation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCyc_fertile_start_forecast(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCyc_fertile_end_forecast(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCyc_fertile_start_confirm(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCyc_fertile_end_confirm(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCyc_danger_start_forecast(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCyc_danger_end_forecast(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCyc_danger_start_confirm(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCyc_danger_end_confirm(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCyc_next_menstruation_start_forecast(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCyc_next_menstruation_end_forecast(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCyc_next_ovulate_forecast(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCyc_next_fertile_start_forecast(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCyc_next_fertile_end_forecast(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCyc_next_danger_start_forecast(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCyc_next_danger_end_forecast(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAi_peak_date(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // NOT NULL integer columns are read with getInt and no isNull guard, just as in the
        // constructor form.
        entity.setDeleted(cursor.getInt(offset + 31));
        entity.setSyncType(cursor.getInt(offset + 32));
        entity.setOvulationDayLhPeak(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOvulationDayAIPeak(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFamVersion(cursor.getInt(offset + 35));
        entity.setCyc_end(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The last setter, ordinal 37; both readEntity forms must cover the same set of columns.
        entity.setCyc_type(cursor.getInt(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlgCycle entity, long rowId) {
        // Writes the row id that SQLite reported for the insert back onto the entity, so later
        // update and delete calls can find the row; the same value is returned, boxed, as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlgCycle entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlgCycle entity) {
        // The entity must be non-null here, unlike in getKey; a null id reports that there is no
        // key, as for an entity that has not yet gone through insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated and refreshed in
        // place.
        return true;
    }

}
