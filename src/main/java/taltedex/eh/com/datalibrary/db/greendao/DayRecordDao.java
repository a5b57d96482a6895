/*
 * Maps DayRecord objects to rows of the DAY_RECORD table for greenDAO, with 23 columns that hold
 * day-by-day cycle values, forecast and confirmation flags, and two optional text fields. The
 * Properties ordinals, the column order in createTable, the bind positions in bindValues and the
 * cursor offsets in readEntity all follow the same order, so a column added or moved in one place
 * must be changed in all four. Inserts go through bindValues and then updateKeyAfterInsert, which
 * writes the SQLite row id back into the entity. Reads go through readKey and the readEntity
 * overloads, each offset from the first column of this entity in the cursor.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.DayRecord;

/**
 * DAO for table "DAY_RECORD".
*/
public class DayRecordDao extends AbstractDao<DayRecord, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements, which repeat it as a
     * literal instead of using this constant.
     */
    public static final String TABLENAME = "DAY_RECORD";

    /**
     * Properties of entity DayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal equals the cursor column index and is one less than the bind index, so _id
         * is column 0 and bind parameter 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property PeriodAchieveForecast = new Property(1, int.class, "periodAchieveForecast", false, "PERIOD_ACHIEVE_FORECAST");
        public final static Property PeriodAchieveConfirm = new Property(2, int.class, "periodAchieveConfirm", false, "PERIOD_ACHIEVE_CONFIRM");
        public final static Property PeriodAvoidForecast = new Property(3, int.class, "periodAvoidForecast", false, "PERIOD_AVOID_FORECAST");
        public final static Property PeriodAvoidConfirm = new Property(4, int.class, "periodAvoidConfirm", false, "PERIOD_AVOID_CONFIRM");
        public final static Property HomePageMenstruationEnd = new Property(5, int.class, "homePageMenstruationEnd", false, "HOME_PAGE_MENSTRUATION_END");
        public final static Property HomePageMenstruationStart = new Property(6, int.class, "homePageMenstruationStart", false, "HOME_PAGE_MENSTRUATION_START");
        public final static Property HomePageOvulation = new Property(7, int.class, "homePageOvulation", false, "HOME_PAGE_OVULATION");
        public final static Property HomePageConceptionChance = new Property(8, float.class, "homePageConceptionChance", false, "HOME_PAGE_CONCEPTION_CHANCE");
        public final static Property HomePageNextMenstruation = new Property(9, int.class, "homePageNextMenstruation", false, "HOME_PAGE_NEXT_MENSTRUATION");
        /**
         * Declared as a primitive long, so it maps to a NOT NULL column and can never be read back
         * as null, unlike the String fields.
         */
        public final static Property Date = new Property(10, long.class, "date", false, "DATE");
        /**
         * One of two properties with a reference type, along with Document; these are the only
         * non-key columns allowed to be NULL.
         */
        public final static Property DateStr = new Property(11, String.class, "dateStr", false, "DATE_STR");
        public final static Property DayOfCycle = new Property(12, int.class, "dayOfCycle", false, "DAY_OF_CYCLE");
        /**
         * Booleans have no native SQLite type, so this and the other boolean properties are stored
         * as INTEGER 0 or 1.
         */
        public final static Property IsForecastData = new Property(13, boolean.class, "isForecastData", false, "IS_FORECAST_DATA");
        public final static Property PeriodState = new Property(14, int.class, "periodState", false, "PERIOD_STATE");
        public final static Property HeightPercent = new Property(15, float.class, "heightPercent", false, "HEIGHT_PERCENT");
        public final static Property LhLevel = new Property(16, int.class, "lhLevel", false, "LH_LEVEL");
        public final static Property HavePeak = new Property(17, boolean.class, "havePeak", false, "HAVE_PEAK");
        public final static Property HaveBBTSpike = new Property(18, boolean.class, "haveBBTSpike", false, "HAVE_BBTSPIKE");
        public final static Property CurrentCycle = new Property(19, int.class, "currentCycle", false, "CURRENT_CYCLE");
        public final static Property Document = new Property(20, String.class, "document", false, "DOCUMENT");
        public final static Property IsHaveAiPeak = new Property(21, boolean.class, "isHaveAiPeak", false, "IS_HAVE_AI_PEAK");
        public final static Property TodayHaveTest = new Property(22, boolean.class, "todayHaveTest", false, "TODAY_HAVE_TEST");
    }


    public DayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space is needed because the clause is spliced directly before the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite row id, so a NULL _id on insert
        // gets a new, never reused number; primitive fields get NOT NULL while DATE_STR and
        // DOCUMENT stay nullable, and floats are stored as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PERIOD_ACHIEVE_FORECAST\" INTEGER NOT NULL ," + // 1: periodAchieveForecast
                "\"PERIOD_ACHIEVE_CONFIRM\" INTEGER NOT NULL ," + // 2: periodAchieveConfirm
                "\"PERIOD_AVOID_FORECAST\" INTEGER NOT NULL ," + // 3: periodAvoidForecast
                "\"PERIOD_AVOID_CONFIRM\" INTEGER NOT NULL ," + // 4: periodAvoidConfirm
                "\"HOME_PAGE_MENSTRUATION_END\" INTEGER NOT NULL ," + // 5: homePageMenstruationEnd
                "\"HOME_PAGE_MENSTRUATION_START\" INTEGER NOT NULL ," + // 6: homePageMenstruationStart
                "\"HOME_PAGE_OVULATION\" INTEGER NOT NULL ," + // 7: homePageOvulation
                "\"HOME_PAGE_CONCEPTION_CHANCE\" REAL NOT NULL ," + // 8: homePageConceptionChance
                "\"HOME_PAGE_NEXT_MENSTRUATION\" INTEGER NOT NULL ," + // 9: homePageNextMenstruation
                "\"DATE\" INTEGER NOT NULL ," + // 10: date
                "\"DATE_STR\" TEXT," + // 11: dateStr
                "\"DAY_OF_CYCLE\" INTEGER NOT NULL ," + // 12: dayOfCycle
                "\"IS_FORECAST_DATA\" INTEGER NOT NULL ," + // 13: isForecastData
                "\"PERIOD_STATE\" INTEGER NOT NULL ," + // 14: periodState
                "\"HEIGHT_PERCENT\" REAL NOT NULL ," + // 15: heightPercent
                "\"LH_LEVEL\" INTEGER NOT NULL ," + // 16: lhLevel
                "\"HAVE_PEAK\" INTEGER NOT NULL ," + // 17: havePeak
                "\"HAVE_BBTSPIKE\" INTEGER NOT NULL ," + // 18: haveBBTSpike
                "\"CURRENT_CYCLE\" INTEGER NOT NULL ," + // 19: currentCycle
                "\"DOCUMENT\" TEXT," + // 20: document
                "\"IS_HAVE_AI_PEAK\" INTEGER NOT NULL ," + // 21: isHaveAiPeak
                "\"TODAY_HAVE_TEST\" INTEGER NOT NULL );"); // 22: todayHaveTest
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws, which is why the upgrade path
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DayRecord entity) {
        // Statements are reused between inserts, so clearing first resets every parameter to NULL;
        // without it, an entity with a null dateStr or document would silently reuse the text
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Leaving parameter 1 unbound keeps it NULL, so SQLite assigns a new _id; a non-null _id
        // inserts or replaces the row with that exact key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPeriodAchieveForecast());
        stmt.bindLong(3, entity.getPeriodAchieveConfirm());
        stmt.bindLong(4, entity.getPeriodAvoidForecast());
        stmt.bindLong(5, entity.getPeriodAvoidConfirm());
        stmt.bindLong(6, entity.getHomePageMenstruationEnd());
        stmt.bindLong(7, entity.getHomePageMenstruationStart());
        stmt.bindLong(8, entity.getHomePageOvulation());
        // The float is widened to double for binding and read back with getFloat, so a value such
        // as 0.25f makes the round trip unchanged.
        stmt.bindDouble(9, entity.getHomePageConceptionChance());
        stmt.bindLong(10, entity.getHomePageNextMenstruation());
        stmt.bindLong(11, entity.getDate());
 
        String dateStr = entity.getDateStr();
        // A null dateStr is not bound, so it stays NULL from clearBindings and readEntity returns
        // it as null again.
        if (dateStr != null) {
            stmt.bindString(12, dateStr);
        }
        stmt.bindLong(13, entity.getDayOfCycle());
        // true becomes 1 and false 0, matching the getShort(...) != 0 test used when reading back.
        stmt.bindLong(14, entity.getIsForecastData() ? 1L: 0L);
        stmt.bindLong(15, entity.getPeriodState());
        stmt.bindDouble(16, entity.getHeightPercent());
        stmt.bindLong(17, entity.getLhLevel());
        stmt.bindLong(18, entity.getHavePeak() ? 1L: 0L);
        stmt.bindLong(19, entity.getHaveBBTSpike() ? 1L: 0L);
        stmt.bindLong(20, entity.getCurrentCycle());
 
        String document = entity.getDocument();
        if (document != null) {
            stmt.bindString(21, document);
        }
        stmt.bindLong(22, entity.getIsHaveAiPeak() ? 1L: 0L);
        stmt.bindLong(23, entity.getTodayHaveTest() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DayRecord entity) {
        // Same binding as the DatabaseStatement overload but for the raw Android statement; the
        // two must stay identical or rows would differ depending on which statement type the base
        // class uses.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPeriodAchieveForecast());
        stmt.bindLong(3, entity.getPeriodAchieveConfirm());
        stmt.bindLong(4, entity.getPeriodAvoidForecast());
        stmt.bindLong(5, entity.getPeriodAvoidConfirm());
        stmt.bindLong(6, entity.getHomePageMenstruationEnd());
        stmt.bindLong(7, entity.getHomePageMenstruationStart());
        stmt.bindLong(8, entity.getHomePageOvulation());
        stmt.bindDouble(9, entity.getHomePageConceptionChance());
        stmt.bindLong(10, entity.getHomePageNextMenstruation());
        stmt.bindLong(11, entity.getDate());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(12, dateStr);
        }
        stmt.bindLong(13, entity.getDayOfCycle());
        stmt.bindLong(14, entity.getIsForecastData() ? 1L: 0L);
        stmt.bindLong(15, entity.getPeriodState());
        stmt.bindDouble(16, entity.getHeightPercent());
        stmt.bindLong(17, entity.getLhLevel());
        stmt.bindLong(18, entity.getHavePeak() ? 1L: 0L);
        stmt.bindLong(19, entity.getHaveBBTSpike() ? 1L: 0L);
        stmt.bindLong(20, entity.getCurrentCycle());
 
        String document = entity.getDocument();
        if (document != null) {
            stmt.bindString(21, document);
        }
        stmt.bindLong(22, entity.getIsHaveAiPeak() ? 1L: 0L);
        stmt.bindLong(23, entity.getTodayHaveTest() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(DayRecord entity, long rowId) {
        // Runs after a successful insert so the caller's object now carries its SQLite row id and
        // hasKey returns true; the returned key is what the base class uses to track the entity.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DayRecord entity) {
        // Accepts a null entity and returns null instead of failing, unlike hasKey.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DayRecord entity) {
        // Expects a non-null entity; an entity whose _id is still null counts as not yet stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports DayRecord as mutable through setters, which the three-argument
        // readEntity and updateKeyAfterInsert depend on.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query but higher
        // when the cursor also carries other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public DayRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order exactly; only _id, dateStr and
        // document are checked with isNull, since the other columns are NOT NULL and always hold a
        // value.
        DayRecord entity = new DayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // periodAchieveForecast
            cursor.getInt(offset + 2), // periodAchieveConfirm
            cursor.getInt(offset + 3), // periodAvoidForecast
            cursor.getInt(offset + 4), // periodAvoidConfirm
            cursor.getInt(offset + 5), // homePageMenstruationEnd
            cursor.getInt(offset + 6), // homePageMenstruationStart
            cursor.getInt(offset + 7), // homePageOvulation
            cursor.getFloat(offset + 8), // homePageConceptionChance
            cursor.getInt(offset + 9), // homePageNextMenstruation
            cursor.getLong(offset + 10), // date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dateStr
            cursor.getInt(offset + 12), // dayOfCycle
            cursor.getShort(offset + 13) != 0, // isForecastData
            cursor.getInt(offset + 14), // periodState
            cursor.getFloat(offset + 15), // heightPercent
            cursor.getInt(offset + 16), // lhLevel
            cursor.getShort(offset + 17) != 0, // havePeak
            cursor.getShort(offset + 18) != 0, // haveBBTSpike
            cursor.getInt(offset + 19), // currentCycle
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // document
            cursor.getShort(offset + 21) != 0, // isHaveAiPeak
            cursor.getShort(offset + 22) != 0 // todayHaveTest
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DayRecord entity, int offset) {
        // Overwrites every field of an existing instance from the cursor row, so an object already
        // held elsewhere picks up the stored values without being replaced.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPeriodAchieveForecast(cursor.getInt(offset + 1));
        entity.setPeriodAchieveConfirm(cursor.getInt(offset + 2));
        entity.setPeriodAvoidForecast(cursor.getInt(offset + 3));
        entity.setPeriodAvoidConfirm(cursor.getInt(offset + 4));
        entity.setHomePageMenstruationEnd(cursor.getInt(offset + 5));
        entity.setHomePageMenstruationStart(cursor.getInt(offset + 6));
        entity.setHomePageOvulation(cursor.getInt(offset + 7));
        entity.setHomePageConceptionChance(cursor.getFloat(offset + 8));
        entity.setHomePageNextMenstruation(cursor.getInt(offset + 9));
        entity.setDate(cursor.getLong(offset + 10));
        entity.setDateStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDayOfCycle(cursor.getInt(offset + 12));
        // Any non-zero stored value reads as true, so a row with 1 in IS_FORECAST_DATA gives true
        // and 0 gives false.
        entity.setIsForecastData(cursor.getShort(offset + 13) != 0);
        entity.setPeriodState(cursor.getInt(offset + 14));
        entity.setHeightPercent(cursor.getFloat(offset + 15));
        entity.setLhLevel(cursor.getInt(offset + 16));
        entity.setHavePeak(cursor.getShort(offset + 17) != 0);
        entity.setHaveBBTSpike(cursor.getShort(offset + 18) != 0);
        entity.setCurrentCycle(cursor.getInt(offset + 19));
        entity.setDocument(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsHaveAiPeak(cursor.getShort(offset + 21) != 0);
        entity.setTodayHaveTest(cursor.getShort(offset + 22) != 0);
     }
    
}
