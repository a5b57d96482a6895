/*
 * Maps HistoryAlgCycle entities to rows of the HISTORY_ALG_CYCLE SQLite table for the greenDAO
 * base class, which calls the overridden hooks here whenever it inserts, updates or loads rows.
 * The Properties ordinals 0 to 37 fix one column order that every other member repeats.
 * createTable declares the columns in that order, both bindValues methods bind each field to SQL
 * parameter ordinal plus one, and both readEntity methods read cursor column offset plus ordinal.
 * On insert the base class binds the entity, runs the statement and passes the new row id to
 * updateKeyAfterInsert, which writes it back into the entity. The Long and String fields are
 * nullable and become SQL NULL, while the long and int fields go to NOT NULL columns and are
 * always bound.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.HistoryAlgCycle;

/**
 * Typed over the entity and its Long key; because the key is the nullable Long id, getKey and
 * hasKey treat a null id as an entity that has no row yet.
 */
public class HistoryAlgCycleDao extends AbstractDao<HistoryAlgCycle, Long> {

    /**
     * Table name as the base class sees it; createTable, dropTable and the index statement spell
     * the same name as string literals, so a rename has to change all of them together.
     */
    public static final String TABLENAME = "HISTORY_ALG_CYCLE";

    /**
     * Properties of entity HistoryAlgCycle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; it maps to the column "_id"
         * rather than an upper-cased name, so raw SQL has to use that spelling. For every property
         * here, ordinal n is cursor column offset plus n and statement parameter n plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, so its column is NOT NULL and bindValues binds it without a null check;
         * together with Cyc_number it forms the key of the unique index.
         */
        public final static Property Cyc_user_id = new Property(1, long.class, "cyc_user_id", false, "CYC_USER_ID");
        /**
         * Second half of the unique pair: under a plain INSERT, a row that repeats an existing
         * combination of CYC_USER_ID and CYC_NUMBER is rejected by the index.
         */
        public final static Property Cyc_number = new Property(2, int.class, "cyc_number", false, "CYC_NUMBER");
        public final static Property Cyc_menstruation_start_forecast = new Property(3, String.class, "cyc_menstruation_start_forecast", false, "CYC_MENSTRUATION_START_FORECAST");
        public final static Property Cyc_menstruation_end_forecast = new Property(4, String.class, "cyc_menstruation_end_forecast", false, "CYC_MENSTRUATION_END_FORECAST");
        public final static Property Cyc_menstruation_start_confirm = new Property(5, String.class, "cyc_menstruation_start_confirm", false, "CYC_MENSTRUATION_START_CONFIRM");
        public final static Property Cyc_menstruation_end_confirm = new Property(6, String.class, "cyc_menstruation_end_confirm", false, "CYC_MENSTRUATION_END_CONFIRM");
        /**
         * The column name has a double underscore, CYC__BBT_RISE, so it differs from the property
         * name; hand-written SQL must use the column name exactly, while query builders that take
         * this Property use its stored column name.
         */
        public final static Property Cyc_BBT_rise = new Property(7, String.class, "cyc_BBT_rise", false, "CYC__BBT_RISE");
        public final static Property Cyc_peak = new Property(8, String.class, "cyc_peak", false, "CYC_PEAK");
        /**
         * Ordinals 9 to 29 are all String properties, each stored in a TEXT column that accepts
         * NULL.
         */
        public final static Property Cyc_ovulation_forecast = new Property(9, String.class, "cyc_ovulation_forecast", false, "CYC_OVULATION_FORECAST");
        public final static Property Cyc_ovulation_confirm = new Property(10, String.class, "cyc_ovulation_confirm", false, "CYC_OVULATION_CONFIRM");
        public final static Property Cyc_ovulation_user_record = new Property(11, String.class, "cyc_ovulation_user_record", false, "CYC_OVULATION_USER_RECORD");
        public final static Property Cyc_ovulation_user_record_basis = new Property(12, String.class, "cyc_ovulation_user_record_basis", false, "CYC_OVULATION_USER_RECORD_BASIS");
        /**
         * The column CYC_OVULATION__BBT_RISE also has a double underscore that the property name
         * lacks.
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
        /**
         * Ordinals 23 to 29 bind to parameters 24 to 30 and are the last String block before
         * ai_peak_date.
         */
        public final static Property Cyc_next_menstruation_start_forecast = new Property(23, String.class, "cyc_next_menstruation_start_forecast", false, "CYC_NEXT_MENSTRUATION_START_FORECAST");
        public final static Property Cyc_next_menstruation_end_forecast = new Property(24, String.class, "cyc_next_menstruation_end_forecast", false, "CYC_NEXT_MENSTRUATION_END_FORECAST");
        public final static Property Cyc_next_ovulate_forecast = new Property(25, String.class, "cyc_next_ovulate_forecast", false, "CYC_NEXT_OVULATE_FORECAST");
        public final static Property Cyc_next_fertile_start_forecast = new Property(26, String.class, "cyc_next_fertile_start_forecast", false, "CYC_NEXT_FERTILE_START_FORECAST");
        public final static Property Cyc_next_fertile_end_forecast = new Property(27, String.class, "cyc_next_fertile_end_forecast", false, "CYC_NEXT_FERTILE_END_FORECAST");
        public final static Property Cyc_next_danger_start_forecast = new Property(28, String.class, "cyc_next_danger_start_forecast", false, "CYC_NEXT_DANGER_START_FORECAST");
        public final static Property Cyc_next_danger_end_forecast = new Property(29, String.class, "cyc_next_danger_end_forecast", false, "CYC_NEXT_DANGER_END_FORECAST");
        public final static Property Ai_peak_date = new Property(30, String.class, "ai_peak_date", false, "AI_PEAK_DATE");
        /**
         * Deleted and SyncType, ordinals 31 and 32, are int columns declared NOT NULL, so they are
         * bound without a null check and read without isNull.
         */
        public final static Property Deleted = new Property(31, int.class, "deleted", false, "DELETED");
        public final static Property SyncType = new Property(32, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property OvulationDayLhPeak = new Property(33, String.class, "ovulationDayLhPeak", false, "OVULATION_DAY_LH_PEAK");
        /**
         * Its column is OVULATION_DAY_AIPEAK, with no underscore between AI and PEAK, unlike the
         * property name.
         */
        public final static Property OvulationDayAIPeak = new Property(34, String.class, "ovulationDayAIPeak", false, "OVULATION_DAY_AIPEAK");
        /**
         * FamVersion, ordinal 35, is an int like Deleted and SyncType and binds at parameter 36.
         */
        public final static Property FamVersion = new Property(35, int.class, "famVersion", false, "FAM_VERSION");
        public final static Property Cyc_end = new Property(36, String.class, "cyc_end", false, "CYC_END");
        /**
         * Last ordinal, 37: it binds to parameter 38 and is read from cursor column offset plus
         * 37. A new property would take ordinal 38 and parameter 39, and its column would go at
         * the end of createTable.
         */
        public final static Property Cyc_type = new Property(37, int.class, "cyc_type", false, "CYC_TYPE");
    }


    /**
     * Builds the DAO without a session; the base class gets only the table configuration.
     */
    public HistoryAlgCycleDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the DaoSession to the base class, for DAOs created through a
     * session.
     */
    public HistoryAlgCycleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index. With ifNotExists true, a repeated
        // call leaves an existing table and index untouched; with false, a repeated call fails on
        // CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, matching Properties. Because _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, inserting NULL there makes SQLite assign a new id that is not reused
        // after deletes. Each primitive property gets a NOT NULL column, and each String a
        // nullable TEXT column.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ALG_CYCLE\" (" +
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
        // 创建唯一索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HISTORY_ALG_CYCLE_CYC_USER_ID_CYC_NUMBER " +
                "ON \"HISTORY_ALG_CYCLE\"" +
                " (\"CYC_USER_ID\" ASC,\"CYC_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped explicitly; SQLite removes the unique index along with the
        // table, so a later createTable can recreate both. With ifExists false, dropping a missing
        // table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ALG_CYCLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryAlgCycle entity) {
        // The base class reuses compiled statements for many entities, so old bindings are cleared
        // first; any parameter skipped below then reads as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert writes NULL into _id and SQLite generates the
        // key; a non-null id is written as given, and a plain insert with an id that already
        // exists fails on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 and 3 feed the NOT NULL unique pair; as primitives they are always bound.
        stmt.bindLong(2, entity.getCyc_user_id());
        stmt.bindLong(3, entity.getCyc_number());
 
        // Each String field from here on follows one pattern: bind at ordinal plus one when
        // non-null, otherwise leave the parameter NULL after clearBindings. For example,
        // cyc_menstruation_start_forecast has ordinal 3 and binds to parameter 4.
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
 
        // Parameter 8 feeds the column CYC__BBT_RISE, with its double underscore.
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
 
        // Parameter 14 goes to CYC_OVULATION__BBT_RISE.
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
 
        // ai_peak_date, ordinal 30, is the last String before the int pair and ends the String run
        // at parameter 31.
        String ai_peak_date = entity.getAi_peak_date();
        if (ai_peak_date != null) {
            stmt.bindString(31, ai_peak_date);
        }
        // deleted and syncType are bound even when zero, because their columns reject NULL.
        stmt.bindLong(32, entity.getDeleted());
        stmt.bindLong(33, entity.getSyncType());
 
        String ovulationDayLhPeak = entity.getOvulationDayLhPeak();
        if (ovulationDayLhPeak != null) {
            stmt.bindString(34, ovulationDayLhPeak);
        }
 
        // Parameter 35 targets the column OVULATION_DAY_AIPEAK.
        String ovulationDayAIPeak = entity.getOvulationDayAIPeak();
        if (ovulationDayAIPeak != null) {
            stmt.bindString(35, ovulationDayAIPeak);
        }
        // famVersion at parameter 36 is another NOT NULL int and is bound unconditionally.
        stmt.bindLong(36, entity.getFamVersion());
 
        String cyc_end = entity.getCyc_end();
        if (cyc_end != null) {
            stmt.bindString(37, cyc_end);
        }
        // Parameter 38 is the highest index and matches the 38 columns declared in createTable;
        // statements built from the Properties list the columns in the same order, so every index
        // here must stay equal to ordinal plus one.
        stmt.bindLong(38, entity.getCyc_type());
    }

    /**
     * Same binding as the SQLiteStatement variant above, but through greenDAO's DatabaseStatement
     * wrapper used with its Database abstraction; the two bodies must be changed together, or the
     * two paths would write different values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryAlgCycle entity) {
        // Cleared for the same reason as above: skipped nullable fields must become NULL, not
        // stale values from the last entity bound.
        stmt.clearBindings();
 
        // An unbound null id again lets SQLite allocate the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The unique-pair columns, always bound.
        stmt.bindLong(2, entity.getCyc_user_id());
        stmt.bindLong(3, entity.getCyc_number());
 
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
 
        // Parameter 31, ai_peak_date, closes the run of String columns that began at parameter 4.
        String ai_peak_date = entity.getAi_peak_date();
        if (ai_peak_date != null) {
            stmt.bindString(31, ai_peak_date);
        }
        // Both NOT NULL ints are bound without checks, at parameters 32 and 33.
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
        // famVersion, parameter 36, bound without a null check.
        stmt.bindLong(36, entity.getFamVersion());
 
        String cyc_end = entity.getCyc_end();
        if (cyc_end != null) {
            stmt.bindString(37, cyc_end);
        }
        // Parameter 38 must equal the last Property ordinal, 37, plus one, as in the other
        // bindValues.
        stmt.bindLong(38, entity.getCyc_type());
    }

    /**
     * Called by the base class after an insert, with the row id SQLite reported. Storing it in the
     * entity makes hasKey true afterwards and lets later update or delete calls find the row.
     * Example: on a freshly created table, inserting an entity with a null id gets row id 1, and
     * the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryAlgCycle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the id as the entity's key, or null for a null entity; a null id also yields null,
     * meaning the entity has no row yet.
     */
    @Override
    public Long getKey(HistoryAlgCycle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, for example after updateKeyAfterInsert. Unlike getKey,
     * it dereferences the entity directly, so callers must not pass null.
     */
    @Override
    public boolean hasKey(HistoryAlgCycle entity) {
        return entity.getId() != null;
    }

    /**
     * Reads only the key column, the first of this entity's columns at offset; a NULL there gives
     * null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reports to the base class that entity objects can be changed in place; updateKeyAfterInsert
     * and the in-place readEntity below both rely on the entity's setters for that.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row starting at column offset. Offset is 0 for a plain row of
     * this table and larger when these columns follow others in the same cursor; with offset 5, id
     * is read from column 5 and cyc_type from column 42. Arguments are passed in ordinal order and
     * must match the constructor's parameter order exactly.
     */
    @Override
    public HistoryAlgCycle readEntity(Cursor cursor, int offset) {
        HistoryAlgCycle entity = new HistoryAlgCycle( //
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
        return entity;
    }
     
    /**
     * Refills an existing entity from a row instead of allocating one, using the same offset rule
     * and column order as the constructor form above. Every field is overwritten, including the
     * id, so nothing from the entity's previous state survives.
     */
    @Override
    public void readEntity(Cursor cursor, HistoryAlgCycle entity, int offset) {
        // A NULL key column sets the id to null, which makes hasKey false for this entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter call mirrors one constructor argument in the form above; a column added to
        // one form must be added to the other, or refreshed and newly loaded entities would
        // differ.
        entity.setCyc_user_id(cursor.getLong(offset + 1));
        entity.setCyc_number(cursor.getInt(offset + 2));
        entity.setCyc_menstruation_start_forecast(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCyc_menstruation_end_forecast(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCyc_menstruation_start_confirm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCyc_menstruation_end_confirm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Ordinal 7 reads the column CYC__BBT_RISE into cyc_BBT_rise.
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
        // Ordinals 31 and 32 are read as int, matching the int binding in bindValues.
        entity.setDeleted(cursor.getInt(offset + 31));
        entity.setSyncType(cursor.getInt(offset + 32));
        entity.setOvulationDayLhPeak(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOvulationDayAIPeak(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFamVersion(cursor.getInt(offset + 35));
        entity.setCyc_end(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Ordinal 37 is the last column, so the cursor must hold at least offset plus 38 columns
        // for this read to succeed.
        entity.setCyc_type(cursor.getInt(offset + 37));
     }
}
