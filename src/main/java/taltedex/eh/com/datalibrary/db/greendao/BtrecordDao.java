/*
 * Maps Btrecord objects to rows of a SQLite table with 40 columns, and back, using greenDAO's
 * AbstractDao with a nullable Long primary key. Properties gives each column an ordinal from 0 to
 * 39. That ordinal is the column's position in createTable, its cursor position relative to offset
 * in both readEntity methods, and one less than its statement parameter in both bindValues
 * methods. createTable also adds a unique index over user id and record date. The key methods all
 * work on the entity's id, and attachEntity hands the stored DaoSession to each entity the base
 * class attaches.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;

/** 
 * DAO for table "BTRECORD".
*/
public class BtrecordDao extends AbstractDao<Btrecord, Long> {

    /**
     * createTable and dropTable spell the table name out as literals rather than using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "BTRECORD";

    /**
     * Properties of entity Btrecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Ordinal 0 means the id is read at cursor offset + 0
         * and bound to statement parameter 1. The column is the conventional "_id", not an
         * upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is NOT NULL and is bound and read without any null
         * check.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        /**
         * This column is declared UNIQUE but may be NULL, and SQLite lets any number of rows hold
         * NULL in a unique column.
         */
        public final static Property Record_id = new Property(2, String.class, "record_id", false, "RECORD_ID");
        /**
         * Together with User_id this column forms the unique index
         * IDX_BTRECORD_USER_ID_RECORD_DATE, so a second row with the same user id and the same
         * date string fails to insert.
         */
        public final static Property Record_date = new Property(3, String.class, "record_date", false, "RECORD_DATE");
        public final static Property Period_property = new Property(4, int.class, "period_property", false, "PERIOD_PROPERTY");
        public final static Property Edit_date = new Property(5, String.class, "edit_date", false, "EDIT_DATE");
        public final static Property Confirm_ovulation = new Property(6, int.class, "confirm_ovulation", false, "CONFIRM_OVULATION");
        public final static Property Bbt_spike = new Property(7, int.class, "bbt_spike", false, "BBT_SPIKE");
        /**
         * A boxed Integer, so the column is nullable and readEntity turns SQL NULL into null
         * instead of a number.
         */
        public final static Property Confirm_bbt_spike = new Property(8, Integer.class, "confirm_bbt_spike", false, "CONFIRM_BBT_SPIKE");
        public final static Property LH_surge = new Property(9, int.class, "LH_surge", false, "LH_SURGE");
        public final static Property Pdg_positive = new Property(10, int.class, "pdg_positive", false, "PDG_POSITIVE");
        public final static Property SyncType = new Property(11, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property HadSex = new Property(12, int.class, "hadSex", false, "HAD_SEX");
        public final static Property Moods = new Property(13, int.class, "moods", false, "MOODS");
        public final static Property CervicalMucus = new Property(14, int.class, "cervicalMucus", false, "CERVICAL_MUCUS");
        /**
         * A long rather than an int, so it is stored as a 64-bit INTEGER and read back with
         * getLong.
         */
        public final static Property Symptoms = new Property(15, long.class, "symptoms", false, "SYMPTOMS");
        public final static Property Notes = new Property(16, String.class, "notes", false, "NOTES");
        /**
         * A float field is stored in a REAL column. It is bound through bindDouble and read with
         * getFloat, so it keeps only float precision after a round trip.
         */
        public final static Property PregnancyWeight = new Property(17, float.class, "pregnancyWeight", false, "PREGNANCY_WEIGHT");
        public final static Property PregnancyWeightUnit = new Property(18, int.class, "pregnancyWeightUnit", false, "PREGNANCY_WEIGHT_UNIT");
        public final static Property CervicalAmount = new Property(19, int.class, "cervicalAmount", false, "CERVICAL_AMOUNT");
        public final static Property CervicalPosition = new Property(20, int.class, "cervicalPosition", false, "CERVICAL_POSITION");
        public final static Property CervicalOpenness = new Property(21, int.class, "cervicalOpenness", false, "CERVICAL_OPENNESS");
        public final static Property CervicalTexture = new Property(22, int.class, "cervicalTexture", false, "CERVICAL_TEXTURE");
        public final static Property SymptomLv = new Property(23, String.class, "symptomLv", false, "SYMPTOM_LV");
        public final static Property Others = new Property(24, int.class, "others", false, "OTHERS");
        public final static Property SleepTime = new Property(25, int.class, "sleepTime", false, "SLEEP_TIME");
        /**
         * Nullable like the other Integer-typed properties. Its neighbour SleepTime is a primitive
         * int and maps to a NOT NULL column.
         */
        public final static Property SleepMinutes = new Property(26, Integer.class, "sleepMinutes", false, "SLEEP_MINUTES");
        public final static Property Exercise = new Property(27, int.class, "exercise", false, "EXERCISE");
        public final static Property ExerciseTime = new Property(28, int.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property AidedInsemination = new Property(29, int.class, "aidedInsemination", false, "AIDED_INSEMINATION");
        public final static Property DietarySupplement = new Property(30, int.class, "dietarySupplement", false, "DIETARY_SUPPLEMENT");
        public final static Property Ferning = new Property(31, Integer.class, "ferning", false, "FERNING");
        public final static Property PeriodBloodColors = new Property(32, Integer.class, "periodBloodColors", false, "PERIOD_BLOOD_COLORS");
        public final static Property PeriodTexture = new Property(33, Integer.class, "periodTexture", false, "PERIOD_TEXTURE");
        public final static Property MiscarriageBloodColors = new Property(34, Integer.class, "miscarriageBloodColors", false, "MISCARRIAGE_BLOOD_COLORS");
        public final static Property MiscarriageTexture = new Property(35, Integer.class, "miscarriageTexture", false, "MISCARRIAGE_TEXTURE");
        public final static Property AiPeak = new Property(36, Integer.class, "aiPeak", false, "AI_PEAK");
        /**
         * A nullable Long. A NULL column reads back as null, and a null field is left unbound and
         * so is stored as NULL.
         */
        public final static Property CreateTime = new Property(37, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpkManualLabel = new Property(38, int.class, "opkManualLabel", false, "OPK_MANUAL_LABEL");
        /**
         * The highest ordinal, 39. This sets the total at 40 columns, and statement parameter 40
         * is the last one the bindValues methods fill.
         */
        public final static Property HcgManualLabel = new Property(39, int.class, "hcgManualLabel", false, "HCG_MANUAL_LABEL");
    }

    /**
     * Stays null when the one-argument constructor is used, and in that case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO from its configuration alone without storing a session.
     */
    public BtrecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is given to the base class and also kept here, because attachEntity needs it.
     */
    public BtrecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the fragment be spliced straight into both CREATE statements.
        // With ifNotExists false it is empty, so creating over an existing table or index fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. Every primitive-typed property gets NOT NULL. Boxed and
        // String properties are nullable, except RECORD_DATE, which is NOT NULL. AUTOINCREMENT
        // makes SQLite avoid reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BTRECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"RECORD_ID\" TEXT UNIQUE ," + // 2: record_id
                "\"RECORD_DATE\" TEXT NOT NULL ," + // 3: record_date
                "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," + // 4: period_property
                "\"EDIT_DATE\" TEXT," + // 5: edit_date
                "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," + // 6: confirm_ovulation
                "\"BBT_SPIKE\" INTEGER NOT NULL ," + // 7: bbt_spike
                "\"CONFIRM_BBT_SPIKE\" INTEGER," + // 8: confirm_bbt_spike
                "\"LH_SURGE\" INTEGER NOT NULL ," + // 9: LH_surge
                "\"PDG_POSITIVE\" INTEGER NOT NULL ," + // 10: pdg_positive
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 11: syncType
                "\"HAD_SEX\" INTEGER NOT NULL ," + // 12: hadSex
                "\"MOODS\" INTEGER NOT NULL ," + // 13: moods
                "\"CERVICAL_MUCUS\" INTEGER NOT NULL ," + // 14: cervicalMucus
                "\"SYMPTOMS\" INTEGER NOT NULL ," + // 15: symptoms
                "\"NOTES\" TEXT," + // 16: notes
                "\"PREGNANCY_WEIGHT\" REAL NOT NULL ," + // 17: pregnancyWeight
                "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL ," + // 18: pregnancyWeightUnit
                "\"CERVICAL_AMOUNT\" INTEGER NOT NULL ," + // 19: cervicalAmount
                "\"CERVICAL_POSITION\" INTEGER NOT NULL ," + // 20: cervicalPosition
                "\"CERVICAL_OPENNESS\" INTEGER NOT NULL ," + // 21: cervicalOpenness
                "\"CERVICAL_TEXTURE\" INTEGER NOT NULL ," + // 22: cervicalTexture
                "\"SYMPTOM_LV\" TEXT," + // 23: symptomLv
                "\"OTHERS\" INTEGER NOT NULL ," + // 24: others
                "\"SLEEP_TIME\" INTEGER NOT NULL ," + // 25: sleepTime
                "\"SLEEP_MINUTES\" INTEGER," + // 26: sleepMinutes
                "\"EXERCISE\" INTEGER NOT NULL ," + // 27: exercise
                "\"EXERCISE_TIME\" INTEGER NOT NULL ," + // 28: exerciseTime
                "\"AIDED_INSEMINATION\" INTEGER NOT NULL ," + // 29: aidedInsemination
                "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL ," + // 30: dietarySupplement
                "\"FERNING\" INTEGER," + // 31: ferning
                "\"PERIOD_BLOOD_COLORS\" INTEGER," + // 32: periodBloodColors
                "\"PERIOD_TEXTURE\" INTEGER," + // 33: periodTexture
                "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," + // 34: miscarriageBloodColors
                "\"MISCARRIAGE_TEXTURE\" INTEGER," + // 35: miscarriageTexture
                "\"AI_PEAK\" INTEGER," + // 36: aiPeak
                "\"CREATE_TIME\" INTEGER," + // 37: createTime
                "\"OPK_MANUAL_LABEL\" INTEGER NOT NULL ," + // 38: opkManualLabel
                "\"HCG_MANUAL_LABEL\" INTEGER NOT NULL );"); // 39: hcgManualLabel
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\"" +
                " (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BTRECORD\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity. The parameter index is the property
     * ordinal plus one, so user_id with ordinal 1 goes to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Btrecord entity) {
        // Statements can be reused between entities. Clearing first makes every parameter skipped
        // below for a null value NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid on insert, and
        // updateKeyAfterInsert then copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        // record_id, edit_date, notes and symptomLv are Strings that are bound only when non-null.
        // Otherwise they stay NULL because of the clearing above.
        String record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindString(3, record_id);
        }
        stmt.bindString(4, entity.getRecord_date());
        stmt.bindLong(5, entity.getPeriod_property());
 
        String edit_date = entity.getEdit_date();
        if (edit_date != null) {
            stmt.bindString(6, edit_date);
        }
        stmt.bindLong(7, entity.getConfirm_ovulation());
        stmt.bindLong(8, entity.getBbt_spike());
        stmt.bindLong(9, entity.getConfirm_bbt_spike());
        stmt.bindLong(10, entity.getLH_surge());
        stmt.bindLong(11, entity.getPdg_positive());
        stmt.bindLong(12, entity.getSyncType());
        stmt.bindLong(13, entity.getHadSex());
        stmt.bindLong(14, entity.getMoods());
        stmt.bindLong(15, entity.getCervicalMucus());
        // The full 64-bit value is bound, matching the long property and the getLong read in
        // readEntity.
        stmt.bindLong(16, entity.getSymptoms());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(17, notes);
        }
        // The float is widened to double for binding. For example, 62.5f binds as 62.5, and values
        // that a float cannot hold exactly carry the float's rounding into the column.
        stmt.bindDouble(18, entity.getPregnancyWeight());
        stmt.bindLong(19, entity.getPregnancyWeightUnit());
        stmt.bindLong(20, entity.getCervicalAmount());
        stmt.bindLong(21, entity.getCervicalPosition());
        stmt.bindLong(22, entity.getCervicalOpenness());
        stmt.bindLong(23, entity.getCervicalTexture());
 
        String symptomLv = entity.getSymptomLv();
        if (symptomLv != null) {
            stmt.bindString(24, symptomLv);
        }
        stmt.bindLong(25, entity.getOthers());
        stmt.bindLong(26, entity.getSleepTime());
        stmt.bindLong(27, entity.getSleepMinutes());
        stmt.bindLong(28, entity.getExercise());
        stmt.bindLong(29, entity.getExerciseTime());
        stmt.bindLong(30, entity.getAidedInsemination());
        stmt.bindLong(31, entity.getDietarySupplement());
        stmt.bindLong(32, entity.getFerning());
        stmt.bindLong(33, entity.getPeriodBloodColors());
        stmt.bindLong(34, entity.getPeriodTexture());
        stmt.bindLong(35, entity.getMiscarriageBloodColors());
        stmt.bindLong(36, entity.getMiscarriageTexture());
 
        // aiPeak and createTime are the two boxed numbers bound only when non-null, which leaves
        // parameters 37 and 38 NULL otherwise.
        Integer aiPeak = entity.getAiPeak();
        if (aiPeak != null) {
            stmt.bindLong(37, aiPeak);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(38, createTime);
        }
        // The two final NOT NULL columns, with ordinals 38 and 39, take parameters 39 and 40.
        stmt.bindLong(39, entity.getOpkManualLabel());
        stmt.bindLong(40, entity.getHcgManualLabel());
    }

    /**
     * Does the same binding for Android's own SQLiteStatement. The two overloads must list the
     * same columns at the same indexes, or rows written through one would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Btrecord entity) {
        // Cleared for the same reason as in the other overload, so that skipped null parameters
        // end up NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindString(3, record_id);
        }
        stmt.bindString(4, entity.getRecord_date());
        stmt.bindLong(5, entity.getPeriod_property());
 
        String edit_date = entity.getEdit_date();
        if (edit_date != null) {
            stmt.bindString(6, edit_date);
        }
        stmt.bindLong(7, entity.getConfirm_ovulation());
        stmt.bindLong(8, entity.getBbt_spike());
        stmt.bindLong(9, entity.getConfirm_bbt_spike());
        stmt.bindLong(10, entity.getLH_surge());
        stmt.bindLong(11, entity.getPdg_positive());
        stmt.bindLong(12, entity.getSyncType());
        stmt.bindLong(13, entity.getHadSex());
        stmt.bindLong(14, entity.getMoods());
        stmt.bindLong(15, entity.getCervicalMucus());
        stmt.bindLong(16, entity.getSymptoms());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(17, notes);
        }
        // Same widening from float to double as in the DatabaseStatement overload.
        stmt.bindDouble(18, entity.getPregnancyWeight());
        stmt.bindLong(19, entity.getPregnancyWeightUnit());
        stmt.bindLong(20, entity.getCervicalAmount());
        stmt.bindLong(21, entity.getCervicalPosition());
        stmt.bindLong(22, entity.getCervicalOpenness());
        stmt.bindLong(23, entity.getCervicalTexture());
 
        String symptomLv = entity.getSymptomLv();
        if (symptomLv != null) {
            stmt.bindString(24, symptomLv);
        }
        stmt.bindLong(25, entity.getOthers());
        stmt.bindLong(26, entity.getSleepTime());
        stmt.bindLong(27, entity.getSleepMinutes());
        stmt.bindLong(28, entity.getExercise());
        stmt.bindLong(29, entity.getExerciseTime());
        stmt.bindLong(30, entity.getAidedInsemination());
        stmt.bindLong(31, entity.getDietarySupplement());
        stmt.bindLong(32, entity.getFerning());
        stmt.bindLong(33, entity.getPeriodBloodColors());
        stmt.bindLong(34, entity.getPeriodTexture());
        stmt.bindLong(35, entity.getMiscarriageBloodColors());
        stmt.bindLong(36, entity.getMiscarriageTexture());
 
        // Left unbound when null, so after clearBindings the column gets NULL.
        Integer aiPeak = entity.getAiPeak();
        if (aiPeak != null) {
            stmt.bindLong(37, aiPeak);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(38, createTime);
        }
        stmt.bindLong(39, entity.getOpkManualLabel());
        stmt.bindLong(40, entity.getHcgManualLabel());
    }

    /**
     * super.attachEntity runs first, and then the entity receives the session stored by the
     * two-argument constructor. That session is null if the DAO was built without one.
     */
    @Override
    protected final void attachEntity(Btrecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the row's first column, offset + 0. SQL NULL maps to null, so a missing
        // key is not confused with id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Btrecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its constructor. The arguments are in ordinal order and
        // column i is read at offset + i, so with offset 10, notes (ordinal 16) comes from column
        // 26. Nullable columns go through isNull, so they yield null, while primitive columns are
        // read directly.
        Btrecord entity = new Btrecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // record_id
            cursor.getString(offset + 3), // record_date
            cursor.getInt(offset + 4), // period_property
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // edit_date
            cursor.getInt(offset + 6), // confirm_ovulation
            cursor.getInt(offset + 7), // bbt_spike
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // confirm_bbt_spike
            cursor.getInt(offset + 9), // LH_surge
            cursor.getInt(offset + 10), // pdg_positive
            cursor.getInt(offset + 11), // syncType
            cursor.getInt(offset + 12), // hadSex
            cursor.getInt(offset + 13), // moods
            cursor.getInt(offset + 14), // cervicalMucus
            cursor.getLong(offset + 15), // symptoms
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // notes
            cursor.getFloat(offset + 17), // pregnancyWeight
            cursor.getInt(offset + 18), // pregnancyWeightUnit
            cursor.getInt(offset + 19), // cervicalAmount
            cursor.getInt(offset + 20), // cervicalPosition
            cursor.getInt(offset + 21), // cervicalOpenness
            cursor.getInt(offset + 22), // cervicalTexture
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // symptomLv
            cursor.getInt(offset + 24), // others
            cursor.getInt(offset + 25), // sleepTime
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // sleepMinutes
            cursor.getInt(offset + 27), // exercise
            cursor.getInt(offset + 28), // exerciseTime
            cursor.getInt(offset + 29), // aidedInsemination
            cursor.getInt(offset + 30), // dietarySupplement
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // ferning
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // periodBloodColors
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // periodTexture
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // miscarriageBloodColors
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // miscarriageTexture
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // aiPeak
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // createTime
            cursor.getInt(offset + 38), // opkManualLabel
            cursor.getInt(offset + 39) // hcgManualLabel
        );
        // The result is not attached here. Attaching it is left to whoever called readEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Btrecord entity, int offset) {
        // Overwrites every field of an existing instance from the same column positions as the
        // constructing variant. The two must be kept in step when a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setRecord_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecord_date(cursor.getString(offset + 3));
        entity.setPeriod_property(cursor.getInt(offset + 4));
        entity.setEdit_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConfirm_ovulation(cursor.getInt(offset + 6));
        entity.setBbt_spike(cursor.getInt(offset + 7));
        // The nullable Integer columns are checked with isNull before getInt, so a stored NULL
        // becomes null in the field.
        entity.setConfirm_bbt_spike(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLH_surge(cursor.getInt(offset + 9));
        entity.setPdg_positive(cursor.getInt(offset + 10));
        entity.setSyncType(cursor.getInt(offset + 11));
        entity.setHadSex(cursor.getInt(offset + 12));
        entity.setMoods(cursor.getInt(offset + 13));
        entity.setCervicalMucus(cursor.getInt(offset + 14));
        entity.setSymptoms(cursor.getLong(offset + 15));
        entity.setNotes(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // REAL is read back as a float, matching the field type and losing any extra double
        // precision.
        entity.setPregnancyWeight(cursor.getFloat(offset + 17));
        entity.setPregnancyWeightUnit(cursor.getInt(offset + 18));
        entity.setCervicalAmount(cursor.getInt(offset + 19));
        entity.setCervicalPosition(cursor.getInt(offset + 20));
        entity.setCervicalOpenness(cursor.getInt(offset + 21));
        entity.setCervicalTexture(cursor.getInt(offset + 22));
        entity.setSymptomLv(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOthers(cursor.getInt(offset + 24));
        entity.setSleepTime(cursor.getInt(offset + 25));
        entity.setSleepMinutes(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setExercise(cursor.getInt(offset + 27));
        entity.setExerciseTime(cursor.getInt(offset + 28));
        entity.setAidedInsemination(cursor.getInt(offset + 29));
        entity.setDietarySupplement(cursor.getInt(offset + 30));
        entity.setFerning(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPeriodBloodColors(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setPeriodTexture(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setMiscarriageBloodColors(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setMiscarriageTexture(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setAiPeak(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        // createTime is read with getLong, not getInt, so values wider than 32 bits come back
        // intact.
        entity.setCreateTime(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setOpkManualLabel(cursor.getInt(offset + 38));
        entity.setHcgManualLabel(cursor.getInt(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Btrecord entity, long rowId) {
        // SQLite reports the new rowid, which for an INTEGER PRIMARY KEY column equals _id. For
        // example, inserting with a null id and getting rowId 7 sets the entity id to 7 and
        // returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Btrecord entity) {
        // Accepts a null entity and returns null for it. A non-null entity that was never inserted
        // also returns null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be changed in place, not
        // only inserted or deleted.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(Btrecord entity) {
        // Unlike getKey, this method calls entity.getId() directly, so a non-null entity is
        // expected. An entity counts as keyed once its id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
