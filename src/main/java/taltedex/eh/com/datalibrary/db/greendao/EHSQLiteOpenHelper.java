package taltedex.eh.com.datalibrary.db.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Subclass of the generated greenDAO DaoMaster.OpenHelper that overrides only onOpen and
 * onUpgrade, so first-time creation of the database stays with the parent's onCreate. The static
 * helpers below are package-visible and are shared by onOpen and the newest upgrade steps.
 */
public class EHSQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Adds a nullable TEXT column, so after it runs, existing TEMPERATURE rows read NULL for
     * INTERFERENCE_TAG because no DEFAULT is given. addInterferenceTagColumn issues it only after
     * hasColumn has reported the column missing.
     */
    private static final String ADD_TEMPERATURE_INTERFERENCE_TAG_COLUMN_SQL =
            "ALTER TABLE \"TEMPERATURE\" ADD COLUMN \"INTERFERENCE_TAG\" TEXT";

    private static final String TEMPERATURE_TABLE = "TEMPERATURE";
    private static final String INTERFERENCE_TAG_COLUMN = "INTERFERENCE_TAG";
    private static final String BTRECORD_TABLE = "BTRECORD";
    private static final String OPK_MANUAL_LABEL_COLUMN = "OPK_MANUAL_LABEL";
    private static final String HCG_MANUAL_LABEL_COLUMN = "HCG_MANUAL_LABEL";
    /**
     * SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is supplied. DEFAULT 0
     * meets that rule and fills every existing BTRECORD row with 0. The column named here must
     * equal OPK_MANUAL_LABEL_COLUMN, or a duplicate-column failure would not be recognised and
     * would be rethrown.
     */
    private static final String ADD_BTRECORD_OPK_MANUAL_LABEL_COLUMN_SQL =
            "ALTER TABLE \"BTRECORD\" ADD COLUMN \"OPK_MANUAL_LABEL\" INTEGER NOT NULL DEFAULT 0";
    /**
     * Same form as the OPK statement, for the hCG label. Each of the two is probed and added on
     * its own, so a BTRECORD table that already has the OPK column still gains this one.
     */
    private static final String ADD_BTRECORD_HCG_MANUAL_LABEL_COLUMN_SQL =
            "ALTER TABLE \"BTRECORD\" ADD COLUMN \"HCG_MANUAL_LABEL\" INTEGER NOT NULL DEFAULT 0";

    /**
     * Only forwards to the parent. No schema version is taken as an argument, so the version this
     * helper upgrades to is fixed by the parent constructor.
     */
    public EHSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Android calls onOpen after any onCreate or onUpgrade has finished. That makes this the one
     * hook that runs even when the stored version already equals the target and onUpgrade is never
     * called.
     */
    @Override
    public void onOpen(Database db) {
        super.onOpen(db);
        // Both createTable calls pass true, greenDAO's ifNotExists flag, so repeating them on
        // every open does not fail once the tables exist. An exception here would still surface
        // from the open itself.
        createPeriodTxnTables(db);
    }

    /**
     * Called by step 49 of onUpgrade. Example: if OPK_MANUAL_LABEL already exists but
     * HCG_MANUAL_LABEL does not, the first call returns at the hasColumn check and only the second
     * issues an ALTER. A failure on the first call other than a duplicate column propagates before
     * the second column is tried.
     */
    static void addManualLabelColumns(Database db) {
        ensureBtrecordColumn(db, OPK_MANUAL_LABEL_COLUMN, ADD_BTRECORD_OPK_MANUAL_LABEL_COLUMN_SQL);
        ensureBtrecordColumn(db, HCG_MANUAL_LABEL_COLUMN, ADD_BTRECORD_HCG_MANUAL_LABEL_COLUMN_SQL);
    }

    /**
     * Shared by onOpen and, through ensureInterferenceTagAndPeriodTxnTables, by step 48. The
     * transaction table is created before its item table, and both use the ifNotExists flag, so
     * either caller may find them already present.
     */
    static void createPeriodTxnTables(Database db) {
        BtrecordPeriodTxnDao.createTable(db, true);
        BtrecordPeriodTxnItemDao.createTable(db, true);
    }

    /**
     * Probe-then-alter helper that works only on BTRECORD. The sql passed in must add exactly
     * columnName, because the same name drives both the existence probe and the recognition of a
     * duplicate-column error.
     */
    private static void ensureBtrecordColumn(Database db, String columnName, String sql) {
        if (hasColumn(db, BTRECORD_TABLE, columnName)) {
            return;
        }
        // hasColumn also returns false when its own probe throws, so this ALTER can still run
        // against a column that exists. SQLite then reports a duplicate column, which is swallowed
        // because the wanted end state already holds. Any other RuntimeException is rethrown and
        // aborts the upgrade.
        try {
            db.execSQL(sql);
        } catch (RuntimeException e) {
            if (!isDuplicateColumnException(e, columnName)) {
                throw e;
            }
        }
    }

    /**
     * Full BTRECORD definition that step 43 hands to MigrationHelper. Compared with step 38, it
     * adds SLEEP_MINUTES after SLEEP_TIME. It also declares CONFIRM_BBT_SPIKE as a plain INTEGER
     * with neither NOT NULL nor a default, so from this version on that column can hold NULL. Any
     * later BTRECORD change has to start from this column list, not from step 38's.
     */
    private String get43() {
        return "CREATE TABLE IF NOT EXISTS \"BTRECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"RECORD_ID\" TEXT UNIQUE ," +
                "\"RECORD_DATE\" TEXT NOT NULL ," +
                "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                "\"EDIT_DATE\" TEXT," +
                "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                "\"CONFIRM_BBT_SPIKE\" INTEGER," +
                "\"LH_SURGE\" INTEGER NOT NULL ," +
                "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0," +
                "\"MOODS\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"NOTES\" TEXT," +
                "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0 ," +
                "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"SYMPTOM_LV\" TEXT," +
                "\"OTHERS\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"SLEEP_MINUTES\" INTEGER," +
                "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0 ," +
                "\"FERNING\" INTEGER," +
                "\"PERIOD_BLOOD_COLORS\" INTEGER," +
                "\"PERIOD_TEXTURE\" INTEGER," +
                "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," +
                "\"MISCARRIAGE_TEXTURE\" INTEGER," +
                "\"AI_PEAK\" INTEGER," +
                "\"CREATE_TIME\" INTEGER);";
    }

    private static boolean hasColumn(Database db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            // A null cursor is treated like a missing column, so the caller goes on to attempt its
            // ALTER.
            if (cursor == null) {
                return false;
            }
            // Looked up once, before the loop. A value of -1 means the result has no name field;
            // the loop then walks every row without a match and the method returns false.
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                // equalsIgnoreCase mirrors SQLite's case-insensitive identifiers, so a column
                // stored as interference_tag still counts as present when asked about
                // INTERFERENCE_TAG.
                if (index >= 0 && columnName.equalsIgnoreCase(cursor.getString(index))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            AppLog.e("EHSQLiteOpenHelper check column failed: " + tableName + "." + columnName + ", " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decides whether a failed ADD COLUMN failed only because the column already exists. It walks
     * e and its cause chain, needing one message that contains both SQLite's phrase duplicate
     * column name and the column's name. For example, a message ending in duplicate column name:
     * INTERFERENCE_TAG matches for INTERFERENCE_TAG. A message naming another column, or a syntax
     * error, does not match and is rethrown by the caller.
     */
    private static boolean isDuplicateColumnException(RuntimeException e, String columnName) {
        String expected = columnName.toLowerCase(Locale.US);
        Throwable current = e;
        while (current != null) {
            String message = current.getMessage();
            if (message != null) {
                String lowerMessage = message.toLowerCase(Locale.US);
                // Both parts are required: the phrase alone could come from a different column
                // added in the same statement, and the name alone could appear in any unrelated
                // error about that column.
                if (lowerMessage.contains("duplicate column name") && lowerMessage.contains(expected)) {
                    return true;
                }
            }
            // Moving to the cause covers wrapper exceptions whose own message lacks SQLite's text.
            // Throwable.getCause returns null at the end of the chain, which stops the loop.
            current = current.getCause();
        }
        return false;
    }

    /**
     * Used as step 48 of onUpgrade. It first repeats the step-47 column addition, which is a no-op
     * when the column is present, then creates the period transaction tables. A database that
     * passes this step therefore has both, whichever earlier steps ran.
     */
    static void ensureInterferenceTagAndPeriodTxnTables(Database db) {
        addInterferenceTagColumn(db);
        createPeriodTxnTables(db);
    }

    /**
     * Same probe, alter and tolerate-duplicate sequence as ensureBtrecordColumn, fixed to
     * TEMPERATURE. Step 47 calls it directly, and step 48 calls it through
     * ensureInterferenceTagAndPeriodTxnTables.
     */
    static void addInterferenceTagColumn(Database db) {
        if (hasColumn(db, TEMPERATURE_TABLE, INTERFERENCE_TAG_COLUMN)) {
            return;
        }
        try {
            db.execSQL(ADD_TEMPERATURE_INTERFERENCE_TAG_COLUMN_SQL);
        } catch (RuntimeException e) {
            // Only a duplicate-column failure naming INTERFERENCE_TAG is ignored. Anything else
            // leaves onUpgrade and stops the remaining steps.
            if (!isDuplicateColumnException(e, INTERFERENCE_TAG_COLUMN)) {
                throw e;
            }
        }
    }

    /**
     * Brings the schema from oldVersion up to newVersion. Most steps build a fresh sqlList holding
     * the complete CREATE statement a table should have after that version, sometimes followed by
     * index statements, and pass it to MigrationHelper.migrate with the table's DAO class. A
     * statement lists all of the table's columns for that version, not only the new ones. Other
     * steps just create tables for new DAOs, and the last three patch columns in place.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs the requested range before any step, so a failed upgrade can be tied to the
        // versions it was attempting.
        AppLog.i("EHSQLite upgrade from oldVersion " + oldVersion + " to newVersion " + newVersion);
        // The parent's upgrade hook runs before any step below.
        super.onUpgrade(db, oldVersion, newVersion);
        List<String> sqlList;
        // Android's SQLiteOpenHelper runs onUpgrade inside a transaction and stores newVersion
        // only when it returns normally. An exception from any step therefore leaves the stored
        // version unchanged, and the next open attempts the whole range again.
        while (oldVersion < newVersion) {
            // The counter is incremented before the switch, so case N performs the change from
            // version N-1 to N. Example: oldVersion 45 and newVersion 49 run cases 46, 47, 48 and
            // 49 in that order, and the loop ends once the counter reaches 49. Equal versions run
            // nothing.
            ++oldVersion;
            // Numbers without a case, such as 28, 31, 32 and 42, match nothing because the switch
            // has no default, so those increments leave the schema unchanged.
            switch (oldVersion) {
                // Step 2 defines TEST_STRIP with IS_SAVED defaulting to 0. Every step creates a
                // new sqlList, so a migrate call never receives statements from an earlier table
                // or step.
                case 2:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL DEFAULT 0," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);
                    break;

                // Step 3 defines BTRECORD with HAD_SEX, MOODS, CERVICAL_MUCUS and SYMPTOMS
                // defaulting to 0. The list also carries a unique index on USER_ID and
                // RECORD_DATE, which allows one record per user per date. Two rows for the same
                // user on the same RECORD_DATE would make the CREATE UNIQUE INDEX fail.
                case 3:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RECORD_DATE\" TEXT NOT NULL ," +
                            "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT UNIQUE ," +
                            "\"EDIT_DATE\" TEXT," +
                            "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                            "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                            "\"LH_SURGE\" INTEGER NOT NULL ," +
                            "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"MOODS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"NOTES\" TEXT);");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    break;

                // Step 4 only creates the two medicine tables through their DAOs. With the
                // ifNotExists flag set, a table that already exists is left untouched rather than
                // redefined.
                case 4:
                    MedicineInfoDao.createTable(db, true);
                    MedicineRecordDao.createTable(db, true);
                    break;

                // Step 5 defines LOGIN with the FACEBOOK_ID and FACEBOOK_EMAIL text columns beside
                // the password and email.
                case 5:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"LOGIN\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"PASSWORD\" TEXT," +
                            "\"EMAIL\" TEXT," +
                            "\"FACEBOOK_ID\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_EMAIL\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, LoginDao.class);
                    break;

                // Step 6 defines USER with FACEBOOK_GROUP_POP_UP declared NOT NULL DEFAULT 0.
                case 6:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"USER\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TEMP_UNIT\" INTEGER NOT NULL ," +
                            "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL ," +
                            "\"CYCLE_LEN\" INTEGER NOT NULL ," +
                            "\"PERIOD_LEN\" INTEGER NOT NULL ," +
                            "\"CLOCK_24\" INTEGER NOT NULL ," +
                            "\"PERIOD_PREDITION\" INTEGER NOT NULL ," +
                            "\"PERIOD_REMINDERS\" INTEGER NOT NULL ," +
                            "\"OV_REMINDERS\" INTEGER NOT NULL ," +
                            "\"BIRTHDAY\" TEXT," +
                            "\"NICK_NAME\" TEXT," +
                            "\"PREGNANT_TIME\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, UserDao.class);

                    break;

                // Step 7 adds six TEST_STRIP columns, all with DEFAULT 0: the automatic and manual
                // T and C values as REAL, plus AUTO_PEAK, LOGO_TYPE and AUTO_RESULT. IS_SAVED is
                // now declared NOT NULL without the default it had at step 2.
                case 7:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT," +
                            "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0)");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);
                    break;

                // Step 8 repeats step 6's USER columns and adds FRAME_SWITCH, NOT NULL DEFAULT 0.
                case 8:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"USER\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TEMP_UNIT\" INTEGER NOT NULL ," +
                            "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL ," +
                            "\"CYCLE_LEN\" INTEGER NOT NULL ," +
                            "\"PERIOD_LEN\" INTEGER NOT NULL ," +
                            "\"CLOCK_24\" INTEGER NOT NULL ," +
                            "\"PERIOD_PREDITION\" INTEGER NOT NULL ," +
                            "\"PERIOD_REMINDERS\" INTEGER NOT NULL ," +
                            "\"OV_REMINDERS\" INTEGER NOT NULL ," +
                            "\"BIRTHDAY\" TEXT," +
                            "\"NICK_NAME\" TEXT," +
                            "\"PREGNANT_TIME\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"FRAME_SWITCH\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, UserDao.class);

                    break;

                // Step 9 runs three migrations in order: USER with ALGORITHM_DATA_VERSION, the
                // ALG_CYCLE definition, then TEST_STRIP with PICTURE_SOURCE. sqlList is replaced
                // before each call, so every migrate call receives only its own table's statement.
                case 9:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"USER\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TEMP_UNIT\" INTEGER NOT NULL ," +
                            "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL ," +
                            "\"CYCLE_LEN\" INTEGER NOT NULL ," +
                            "\"PERIOD_LEN\" INTEGER NOT NULL ," +
                            "\"CLOCK_24\" INTEGER NOT NULL ," +
                            "\"PERIOD_PREDITION\" INTEGER NOT NULL ," +
                            "\"PERIOD_REMINDERS\" INTEGER NOT NULL ," +
                            "\"OV_REMINDERS\" INTEGER NOT NULL ," +
                            "\"BIRTHDAY\" TEXT," +
                            "\"NICK_NAME\" TEXT," +
                            "\"PREGNANT_TIME\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"FRAME_SWITCH\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"ALGORITHM_DATA_VERSION\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, UserDao.class);

                    sqlList = new ArrayList<>();
                    // ALG_CYCLE keys its rows to a user through CYC_USER_ID rather than USER_ID,
                    // and stores its forecast and confirmation dates as TEXT.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"ALG_CYCLE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"CYC_USER_ID\" INTEGER NOT NULL ," +
                            "\"CYC_NUMBER\" INTEGER NOT NULL ," +
                            "\"CYC_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_START_CONFIRM\" TEXT," +
                            "\"CYC_MENSTRUATION_END_CONFIRM\" TEXT," +
                            "\"CYC__BBT_RISE\" TEXT," +
                            "\"CYC_PEAK\" TEXT," +
                            "\"CYC_OVULATION_FORECAST\" TEXT," +
                            "\"CYC_OVULATION_CONFIRM\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD_BASIS\" TEXT," +
                            "\"CYC_OVULATION__BBT_RISE\" TEXT," +
                            "\"CYC_OVULATION_NEXT_MENSTRUATION\" TEXT," +
                            "\"CYC_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_START_CONFIRM\" TEXT," +
                            "\"CYC_FERTILE_END_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_DANGER_END_FORECAST\" TEXT," +
                            "\"CYC_DANGER_START_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_END_CONFIRM\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_OVULATE_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_END_FORECAST\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"OVULATION_DAY_LH_PEAK\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, AlgCycleDao.class);

                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT," +
                            "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PICTURE_SOURCE\" INTEGER NOT NULL DEFAULT 0)");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);
                    break;

                case 10:   // Support temperature chart type
                    sqlList = new ArrayList<>();
                    // USER keeps the step-9 column list and adds SHOW_TEM_CHART_TYPE, declared NOT
                    // NULL DEFAULT 0.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"USER\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TEMP_UNIT\" INTEGER NOT NULL ," +
                            "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL ," +
                            "\"CYCLE_LEN\" INTEGER NOT NULL ," +
                            "\"PERIOD_LEN\" INTEGER NOT NULL ," +
                            "\"CLOCK_24\" INTEGER NOT NULL ," +
                            "\"PERIOD_PREDITION\" INTEGER NOT NULL ," +
                            "\"PERIOD_REMINDERS\" INTEGER NOT NULL ," +
                            "\"OV_REMINDERS\" INTEGER NOT NULL ," +
                            "\"BIRTHDAY\" TEXT," +
                            "\"NICK_NAME\" TEXT," +
                            "\"PREGNANT_TIME\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"FRAME_SWITCH\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"ALGORITHM_DATA_VERSION\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"SHOW_TEM_CHART_TYPE\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, UserDao.class);
                    break;

                // Step 11 adds LH_LEVEL to TEST_STRIP as REAL NOT NULL DEFAULT 0. The remaining
                // columns are the same as in step 9.
                case 11:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT," +
                            "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PICTURE_SOURCE\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"LH_LEVEL\" REAL NOT NULL DEFAULT 0 );");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);

                    break;

                case 12:  // Pregnancy info table & alg cycle type column
                    sqlList = new ArrayList<>();
                    // PREGNANCY_INFO declares every column NOT NULL without a default, including
                    // its datetime columns. Those are typed INTEGER here, while most dates
                    // elsewhere in this method are TEXT.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"PREGNANCY_INFO\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"CLIENT_UNIQUE_ID\" TEXT NOT NULL ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"CREATE_DATETIME\" INTEGER NOT NULL ," +
                            "\"UPDATE_DATETIME\" INTEGER NOT NULL ," +
                            "\"LAST_MENSTRUAL_PERIOD_DATETIME\" INTEGER NOT NULL ," +
                            "\"POSTPARTUM_RECOVERY_BEGIN_DATETIME\" INTEGER NOT NULL ," +
                            "\"RECUPERATION_PERIOD_BEGIN_DATETIME\" INTEGER NOT NULL ," +
                            "\"STATE_DATETIME\" INTEGER NOT NULL ," +
                            "\"STATE\" INTEGER NOT NULL );");
                    MigrationHelper.migrate(sqlList, db, PregnancyInfoDao.class);

                    sqlList = new ArrayList<>();
                    // ALG_CYCLE keeps step 9's columns and gains CYC_END as TEXT and CYC_TYPE as
                    // NOT NULL DEFAULT 0.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"ALG_CYCLE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"CYC_USER_ID\" INTEGER NOT NULL ," +
                            "\"CYC_NUMBER\" INTEGER NOT NULL ," +
                            "\"CYC_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_START_CONFIRM\" TEXT," +
                            "\"CYC_MENSTRUATION_END_CONFIRM\" TEXT," +
                            "\"CYC__BBT_RISE\" TEXT," +
                            "\"CYC_PEAK\" TEXT," +
                            "\"CYC_OVULATION_FORECAST\" TEXT," +
                            "\"CYC_OVULATION_CONFIRM\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD_BASIS\" TEXT," +
                            "\"CYC_OVULATION__BBT_RISE\" TEXT," +
                            "\"CYC_OVULATION_NEXT_MENSTRUATION\" TEXT," +
                            "\"CYC_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_START_CONFIRM\" TEXT," +
                            "\"CYC_FERTILE_END_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_DANGER_END_FORECAST\" TEXT," +
                            "\"CYC_DANGER_START_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_END_CONFIRM\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_OVULATE_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_END_FORECAST\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"OVULATION_DAY_LH_PEAK\" TEXT," +
                            "\"CYC_END\" TEXT," +
                            "\"CYC_TYPE\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, AlgCycleDao.class);

                    break;

                // Step 13 adds LANGUAGE to USER. It also gives DEFAULT 0 to USER_ID through
                // OV_REMINDERS and to SYNC_TYPE, which earlier USER definitions declared NOT NULL
                // without a default.
                case 13:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"USER\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL DEFAULT 0," +
                            "\"TEMP_UNIT\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"PHYSIOLOGY_STATUS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CYCLE_LEN\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PERIOD_LEN\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CLOCK_24\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PERIOD_PREDITION\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PERIOD_REMINDERS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"OV_REMINDERS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"BIRTHDAY\" TEXT," +
                            "\"NICK_NAME\" TEXT," +
                            "\"PREGNANT_TIME\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"FACEBOOK_GROUP_POP_UP\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"FRAME_SWITCH\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"ALGORITHM_DATA_VERSION\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"SHOW_TEM_CHART_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LANGUAGE\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, UserDao.class);
                    break;

                // The MESSAGE table is first created here from its DAO. Steps 17, 18, 20, 22 and
                // 41 later redefine it through MigrationHelper.
                case 14:
                    MessageDao.createTable(db, true);
                    break;

                // Step 15 defines ALG_DATA, with a unique index on DATA_USER_ID that allows one
                // row per user. It then redefines TEST_STRIP with VERSION, ERROR_CODE and a unique
                // index on USER_ID and STRIP_ID.
                case 15:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"ALG_DATA\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"DATA_USER_ID\" INTEGER NOT NULL ," +
                            "\"DATA_AVERAGE_LUTEUM_PHASE_LENGTH\" REAL NOT NULL DEFAULT 0," +
                            "\"DATA_AVERAGE_MENSTRUATION_LENGTH\" REAL NOT NULL DEFAULT 0," +
                            "\"DATA_AVERAGE_CYCLE_LENGTH\" REAL NOT NULL DEFAULT 0," +
                            "\"DATA_ABNORMAL_CASE_ALERT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"DATA_MENSTRUATION_ERROR_LENGTH\" REAL NOT NULL DEFAULT 0," +
                            "\"DATA_VALID_CYCLE_COUNT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"DATA_CYCLE_ERROR_LENGTH\" REAL NOT NULL DEFAULT 0," +
                            "\"DATA_MENSTRUATION_START_FORECAST\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL );");
                    // Dropping first keeps the CREATE ... IF NOT EXISTS that follows from being
                    // skipped because an index of that name already exists, so the index is built
                    // to this step's definition. DROP INDEX IF EXISTS does not fail when there is
                    // nothing to drop.
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_ALG_DATA_DATA_USER_ID;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_ALG_DATA_DATA_USER_ID ON \"ALG_DATA\" (\"DATA_USER_ID\" ASC);");
                    MigrationHelper.migrate(sqlList, db, AlgDataDao.class);

                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT," +
                            "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PICTURE_SOURCE\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"LH_LEVEL\" REAL NOT NULL DEFAULT 0 ," +
                            "\"VERSION\" TEXT," +
                            "\"ERROR_CODE\" INTEGER NOT NULL DEFAULT 0);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID ON \"TEST_STRIP\" (\"USER_ID\" ASC,\"STRIP_ID\" ASC);");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);
                    break;

                // Step 16 adds PREGNANCY_WEIGHT as REAL and PREGNANCY_WEIGHT_UNIT as INTEGER to
                // BTRECORD, both defaulting to 0. Unlike the later BTRECORD steps, it re-issues
                // the unique index without dropping it first.
                case 16:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"RECORD_DATE\" TEXT NOT NULL ," +
                        "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                        "\"RECORD_ID\" TEXT UNIQUE ," +
                        "\"EDIT_DATE\" TEXT," +
                        "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                        "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                        "\"LH_SURGE\" INTEGER NOT NULL ," +
                        "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                        "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                        "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0," +
                        "\"MOODS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"NOTES\" TEXT," +
                        "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0," +
                        "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0" +
                        ");");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    break;

                // Step 17 redefines MESSAGE with EXTRA_ID, INVITE_ID and INVITE_STATUS. After that
                // migrate call, it creates three new tables from their DAOs with the ifNotExists
                // flag.
                case 17:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"MESSAGE_ID\" INTEGER NOT NULL ," +
                        "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                        "\"CAMPAIGN_ID\" INTEGER NOT NULL ," +
                        "\"TYPE\" INTEGER NOT NULL ," +
                        "\"TITLE\" TEXT," +
                        "\"CONTENT\" TEXT," +
                        "\"IMAGE_URL\" TEXT," +
                        "\"LINK\" TEXT," +
                        "\"CREATE_TIME\" INTEGER NOT NULL ," +
                        "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                        "\"EXTRA_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_STATUS\" TEXT" +
                        ");");
                    MigrationHelper.migrate(sqlList, db, MessageDao.class);

                    MyDoctorInfoDao.createTable(db, true);
                    MyQBChatDialogDao.createTable(db, true);
                    MyQBUserDao.createTable(db, true);
                    break;

                // Step 18 adds ANDROID_OPEN_TYPE and DISPLAYED to MESSAGE, both NOT NULL DEFAULT
                // 0.
                case 18:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"MESSAGE_ID\" INTEGER NOT NULL ," +
                        "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                        "\"CAMPAIGN_ID\" INTEGER NOT NULL ," +
                        "\"TYPE\" INTEGER NOT NULL ," +
                        "\"TITLE\" TEXT," +
                        "\"CONTENT\" TEXT," +
                        "\"IMAGE_URL\" TEXT," +
                        "\"LINK\" TEXT," +
                        "\"CREATE_TIME\" INTEGER NOT NULL ," +
                        "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                        "\"EXTRA_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_STATUS\" TEXT," +
                        "\"ANDROID_OPEN_TYPE\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"DISPLAYED\" INTEGER NOT NULL DEFAULT 0 " +
                        ");");
                    MigrationHelper.migrate(sqlList, db, MessageDao.class);
                    break;

                // Step 19 creates DAY_RECORD from its DAO. Step 37 later gives it an explicit
                // definition.
                case 19:
                    DayRecordDao.createTable(db, true);
                    break;

                // Step 20 adds IS_POPUP, ADD_MSG_LIST and PRIORITY to MESSAGE, each with DEFAULT
                // 0, plus the text column VIEW_LINK.
                case 20:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"MESSAGE_ID\" INTEGER NOT NULL ," +
                        "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                        "\"CAMPAIGN_ID\" INTEGER NOT NULL ," +
                        "\"TYPE\" INTEGER NOT NULL ," +
                        "\"TITLE\" TEXT," +
                        "\"CONTENT\" TEXT," +
                        "\"IMAGE_URL\" TEXT," +
                        "\"LINK\" TEXT," +
                        "\"CREATE_TIME\" INTEGER NOT NULL ," +
                        "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                        "\"EXTRA_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_STATUS\" TEXT," +
                        "\"ANDROID_OPEN_TYPE\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"DISPLAYED\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"IS_POPUP\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"ADD_MSG_LIST\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"PRIORITY\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"VIEW_LINK\" TEXT"+
                        ");");
                    MigrationHelper.migrate(sqlList, db, MessageDao.class);

                    break;

                // Step 21 adds LEFT_T, RIGHT_T, LEFT_C and RIGHT_C to TEST_STRIP as REAL DEFAULT
                // 0, and rebuilds the USER_ID and STRIP_ID unique index.
                case 21:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TEST_STRIP\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"RESULT\" INTEGER NOT NULL ," +
                        "\"IMG_PATH\" TEXT," +
                        "\"STRIP_ID\" TEXT UNIQUE ," +
                        "\"DELETED\" INTEGER NOT NULL ," +
                        "\"TEST_DATE\" TEXT," +
                        "\"TYPE\" INTEGER NOT NULL ," +
                        "\"LHPEAK\" INTEGER NOT NULL ," +
                        "\"IS_SAVED\" INTEGER NOT NULL ," +
                        "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                        "\"IMG\" TEXT," +
                        "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                        "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                        "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                        "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                        "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                        "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                        "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0," +
                        "\"PICTURE_SOURCE\" INTEGER NOT NULL DEFAULT 0," +
                        "\"LH_LEVEL\" REAL NOT NULL DEFAULT 0," +
                        "\"VERSION\" TEXT," +
                        "\"ERROR_CODE\" INTEGER NOT NULL DEFAULT 0," +
                        "\"LEFT_T\" REAL NOT NULL DEFAULT 0," +
                        "\"RIGHT_T\" REAL NOT NULL DEFAULT 0," +
                        "\"LEFT_C\" REAL NOT NULL DEFAULT 0," +
                        "\"RIGHT_C\" REAL NOT NULL DEFAULT 0);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID ON \"TEST_STRIP\" (\"USER_ID\" ASC,\"STRIP_ID\" ASC);");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);
                    break;


                // Step 22 adds NO_BACK to MESSAGE, NOT NULL DEFAULT 0.
                case 22:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"MESSAGE_ID\" INTEGER NOT NULL ," +
                        "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                        "\"CAMPAIGN_ID\" INTEGER NOT NULL ," +
                        "\"TYPE\" INTEGER NOT NULL ," +
                        "\"TITLE\" TEXT," +
                        "\"CONTENT\" TEXT," +
                        "\"IMAGE_URL\" TEXT," +
                        "\"LINK\" TEXT," +
                        "\"CREATE_TIME\" INTEGER NOT NULL ," +
                        "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                        "\"EXTRA_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_ID\" INTEGER NOT NULL DEFAULT 0," +
                        "\"INVITE_STATUS\" TEXT," +
                        "\"ANDROID_OPEN_TYPE\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"DISPLAYED\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"IS_POPUP\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"ADD_MSG_LIST\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"PRIORITY\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"VIEW_LINK\" TEXT,"+
                        "\"NO_BACK\" INTEGER NOT NULL DEFAULT 0"+
                        ");");
                    MigrationHelper.migrate(sqlList, db, MessageDao.class);
                    break;
                // Step 23 adds to BTRECORD the four CERVICAL_* columns, SYMPTOM_LV, OTHERS,
                // SLEEP_TIME, EXERCISE, EXERCISE_TIME, AIDED_INSEMINATION and DIETARY_SUPPLEMENT.
                // It rebuilds the unique index and then creates the ultrasound table from its DAO.
                case 23:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"RECORD_DATE\" TEXT NOT NULL ," +
                        "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                        "\"RECORD_ID\" TEXT UNIQUE ," +
                        "\"EDIT_DATE\" TEXT," +
                        "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                        "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                        "\"LH_SURGE\" INTEGER NOT NULL ," +
                        "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                        "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                        "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"MOODS\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"NOTES\" TEXT," +
                        "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0 ," +
                        "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"SYMPTOM_LV\" TEXT," +
                        "\"OTHERS\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0 ," +
                        "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0 " +
                        ");");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    UltrasoundInfoDao.createTable(db, true);
                    break;

                // Steps 24 to 26 only create tables from DAOs with the ifNotExists flag. TRACK,
                // created at step 26, is redefined at step 46.
                case 24:
                    ReminderInfoDao.createTable(db, true);
                    ReminderTaskDao.createTable(db, true);
                    break;

                case 25:
                    ResourceRequestCacheDao.createTable(db, true);
                    break;
                case 26:
                    TrackDao.createTable(db, true);
                    break;
                case 27: // 人工受孕
                    // All four tables are created with the ifNotExists flag. INSEMINATION_CYCLE is
                    // given an explicit definition again at step 30.
                    InseminationCycleDao.createTable(db, true);
                    InseminationLogDao.createTable(db, true);
                    SpermPrepDao.createTable(db, true);
                    BloodTestDao.createTable(db, true);
                    break;
                case 29: // hardware
                    sqlList = new ArrayList<>();
                    // HARDWARE rows belong to a USER_ID and carry the device's MAC, version, type
                    // and name. DELETED and SYNC_TYPE are NOT NULL without a default.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"HARDWARE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"MAC\" TEXT," +
                            "\"HARDWARE_VERSION\" TEXT," +
                            "\"HARDWARE_TYPE\" INTEGER NOT NULL ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"DEVICE_NAME\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, HardwareDao.class);
                    break;
                // Step 30 adds GOOGLE_ID to LOGIN, then redefines INSEMINATION_CYCLE, whose key is
                // the TEXT column ID rather than an autoincrement _id.
                case 30:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"LOGIN\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"PASSWORD\" TEXT," +
                            "\"EMAIL\" TEXT," +
                            "\"FACEBOOK_ID\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_EMAIL\" TEXT ," +
                            "\"GOOGLE_ID\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, LoginDao.class);
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"INSEMINATION_CYCLE\" (" +
                            "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                            "\"TIME\" TEXT," +
                            "\"ORAL_TYPE\" TEXT," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT," +
                            "\"INJECTABLE\" TEXT," +
                            "\"MG\" TEXT," +
                            "\"NON\" TEXT," +
                            "\"ORAL\" TEXT," +
                            "\"ORAL_DATE\" TEXT," +
                            "\"CYCLE_START_DATE\" TEXT," +
                            "\"CYCLE_END_DATE\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, InseminationCycleDao.class);
                    break;

                // Step 33 adds five nullable INTEGER columns to BTRECORD: FERNING, the two
                // PERIOD_* and the two MISCARRIAGE_* columns. A row without a value for them reads
                // NULL rather than 0. RECORD_ID now precedes RECORD_DATE in the column order.
                case 33:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" ("+
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT UNIQUE ," +
                            "\"RECORD_DATE\" TEXT NOT NULL ," +
                            "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                            "\"EDIT_DATE\" TEXT," +
                            "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                            "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                            "\"LH_SURGE\" INTEGER NOT NULL ," +
                            "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"MOODS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"NOTES\" TEXT," +
                            "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0 ," +
                            "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"SYMPTOM_LV\" TEXT," +
                            "\"OTHERS\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"FERNING\" INTEGER," +
                            "\"PERIOD_BLOOD_COLORS\" INTEGER," +
                            "\"PERIOD_TEXTURE\" INTEGER," +
                            "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," +
                            "\"MISCARRIAGE_TEXTURE\" INTEGER);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                        "IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    break;
                case 34:    // Add field to support ReBBTspike
                    sqlList = new ArrayList<>();
                    // Same as step 33 except that CONFIRM_BBT_SPIKE is inserted after BBT_SPIKE as
                    // NOT NULL DEFAULT 0.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" ("+
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"USER_ID\" INTEGER NOT NULL ," +
                        "\"RECORD_ID\" TEXT UNIQUE ," +
                        "\"RECORD_DATE\" TEXT NOT NULL ," +
                        "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                        "\"EDIT_DATE\" TEXT," +
                        "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                        "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                        "\"CONFIRM_BBT_SPIKE\" INTEGER NOT NULL DEFAULT 0," +
                        "\"LH_SURGE\" INTEGER NOT NULL ," +
                        "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                        "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                        "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0," +
                        "\"MOODS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"NOTES\" TEXT," +
                        "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0," +
                        "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0," +
                        "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0," +
                        "\"SYMPTOM_LV\" TEXT," +
                        "\"OTHERS\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0,"+
                        "\"FERNING\" INTEGER," +
                        "\"PERIOD_BLOOD_COLORS\" INTEGER," +
                        "\"PERIOD_TEXTURE\" INTEGER," +
                        "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," +
                        "\"MISCARRIAGE_TEXTURE\" INTEGER);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                        "IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    break;
                // Steps 35 and 36 create one table each from its DAO. DIALOG_RECORD, created here,
                // is redefined at step 44.
                case 35:
                    DialogRecordDao.createTable(db, true);
                    break;

                case 36:
                    InseminationMedicationDao.createTable(db, true);
                    break;

                case 37: // Support AI peak
                    sqlList = new ArrayList<>();
                    // Step 37 migrates three tables in turn. BTRECORD gains a nullable AI_PEAK,
                    // ALG_CYCLE gains AI_PEAK_DATE just before DELETED, and DAY_RECORD gains
                    // IS_HAVE_AI_PEAK and TODAY_HAVE_TEST.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" ("+
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT UNIQUE ," +
                            "\"RECORD_DATE\" TEXT NOT NULL ," +
                            "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                            "\"EDIT_DATE\" TEXT," +
                            "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                            "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                            "\"CONFIRM_BBT_SPIKE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LH_SURGE\" INTEGER NOT NULL ," +
                            "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0," +
                            "\"MOODS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"NOTES\" TEXT," +
                            "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0," +
                            "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"SYMPTOM_LV\" TEXT," +
                            "\"OTHERS\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"FERNING\" INTEGER," +
                            "\"PERIOD_BLOOD_COLORS\" INTEGER," +
                            "\"PERIOD_TEXTURE\" INTEGER," +
                            "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," +
                            "\"MISCARRIAGE_TEXTURE\" INTEGER," +
                            "\"AI_PEAK\" INTEGER);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);

                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"ALG_CYCLE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"CYC_USER_ID\" INTEGER NOT NULL ," +
                            "\"CYC_NUMBER\" INTEGER NOT NULL ," +
                            "\"CYC_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_START_CONFIRM\" TEXT," +
                            "\"CYC_MENSTRUATION_END_CONFIRM\" TEXT," +
                            "\"CYC__BBT_RISE\" TEXT," +
                            "\"CYC_PEAK\" TEXT," +
                            "\"CYC_OVULATION_FORECAST\" TEXT," +
                            "\"CYC_OVULATION_CONFIRM\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD_BASIS\" TEXT," +
                            "\"CYC_OVULATION__BBT_RISE\" TEXT," +
                            "\"CYC_OVULATION_NEXT_MENSTRUATION\" TEXT," +
                            "\"CYC_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_START_CONFIRM\" TEXT," +
                            "\"CYC_FERTILE_END_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_DANGER_END_FORECAST\" TEXT," +
                            "\"CYC_DANGER_START_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_END_CONFIRM\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_OVULATE_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_END_FORECAST\" TEXT," +
                            "\"AI_PEAK_DATE\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"OVULATION_DAY_LH_PEAK\" TEXT," +
                            "\"CYC_END\" TEXT," +
                            "\"CYC_TYPE\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, AlgCycleDao.class);

                    sqlList = new ArrayList<>();
                    // First explicit DAY_RECORD definition on the upgrade path. Apart from
                    // DATE_STR, DOCUMENT and the two new defaulted flags, every column is NOT NULL
                    // without a default.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"DAY_RECORD\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"PERIOD_ACHIEVE_FORECAST\" INTEGER NOT NULL ," +
                            "\"PERIOD_ACHIEVE_CONFIRM\" INTEGER NOT NULL ," +
                            "\"PERIOD_AVOID_FORECAST\" INTEGER NOT NULL ," +
                            "\"PERIOD_AVOID_CONFIRM\" INTEGER NOT NULL ," +
                            "\"HOME_PAGE_MENSTRUATION_END\" INTEGER NOT NULL ," +
                            "\"HOME_PAGE_MENSTRUATION_START\" INTEGER NOT NULL ," +
                            "\"HOME_PAGE_OVULATION\" INTEGER NOT NULL ," +
                            "\"HOME_PAGE_CONCEPTION_CHANCE\" REAL NOT NULL ," +
                            "\"HOME_PAGE_NEXT_MENSTRUATION\" INTEGER NOT NULL ," +
                            "\"DATE\" INTEGER NOT NULL ," +
                            "\"DATE_STR\" TEXT," +
                            "\"DAY_OF_CYCLE\" INTEGER NOT NULL ," +
                            "\"IS_FORECAST_DATA\" INTEGER NOT NULL ," +
                            "\"PERIOD_STATE\" INTEGER NOT NULL ," +
                            "\"HEIGHT_PERCENT\" REAL NOT NULL ," +
                            "\"LH_LEVEL\" INTEGER NOT NULL ," +
                            "\"HAVE_PEAK\" INTEGER NOT NULL ," +
                            "\"HAVE_BBTSPIKE\" INTEGER NOT NULL ," +
                            "\"CURRENT_CYCLE\" INTEGER NOT NULL ," +
                            "\"DOCUMENT\" TEXT," +
                            "\"IS_HAVE_AI_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"TODAY_HAVE_TEST\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, DayRecordDao.class);
                    break;

                case 38: // Support create time
                    // Step 38 adds a nullable CREATE_TIME INTEGER to BTRECORD, TEST_STRIP and
                    // TEMPERATURE. Each table is migrated with its own list, and the unique
                    // indexes of the first two are rebuilt.
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"BTRECORD\" ("+
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT UNIQUE ," +
                            "\"RECORD_DATE\" TEXT NOT NULL ," +
                            "\"PERIOD_PROPERTY\" INTEGER NOT NULL ," +
                            "\"EDIT_DATE\" TEXT," +
                            "\"CONFIRM_OVULATION\" INTEGER NOT NULL ," +
                            "\"BBT_SPIKE\" INTEGER NOT NULL ," +
                            "\"CONFIRM_BBT_SPIKE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LH_SURGE\" INTEGER NOT NULL ," +
                            "\"PDG_POSITIVE\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"HAD_SEX\" INTEGER NOT NULL DEFAULT 0," +
                            "\"MOODS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_MUCUS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"SYMPTOMS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"NOTES\" TEXT," +
                            "\"PREGNANCY_WEIGHT\" REAL NOT NULL DEFAULT 0," +
                            "\"PREGNANCY_WEIGHT_UNIT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_AMOUNT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_POSITION\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_OPENNESS\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CERVICAL_TEXTURE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"SYMPTOM_LV\" TEXT," +
                            "\"OTHERS\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"SLEEP_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"EXERCISE_TIME\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"AIDED_INSEMINATION\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"DIETARY_SUPPLEMENT\" INTEGER NOT NULL DEFAULT 0,"+
                            "\"FERNING\" INTEGER," +
                            "\"PERIOD_BLOOD_COLORS\" INTEGER," +
                            "\"PERIOD_TEXTURE\" INTEGER," +
                            "\"MISCARRIAGE_BLOOD_COLORS\" INTEGER," +
                            "\"MISCARRIAGE_TEXTURE\" INTEGER," +
                            "\"AI_PEAK\" INTEGER," +
                            "\"CREATE_TIME\" INTEGER);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_BTRECORD_USER_ID_RECORD_DATE ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);

                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TEST_STRIP\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"RESULT\" INTEGER NOT NULL ," +
                            "\"IMG_PATH\" TEXT," +
                            "\"STRIP_ID\" TEXT UNIQUE ," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"TEST_DATE\" TEXT," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"LHPEAK\" INTEGER NOT NULL ," +
                            "\"IS_SAVED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"IMG\" TEXT," +
                            "\"AUTO_T\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_C\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_T\" REAL NOT NULL DEFAULT 0," +
                            "\"MANUAL_C\" REAL NOT NULL DEFAULT 0," +
                            "\"AUTO_PEAK\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LOGO_TYPE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"AUTO_RESULT\" INTEGER NOT NULL DEFAULT 0," +
                            "\"PICTURE_SOURCE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LH_LEVEL\" REAL NOT NULL DEFAULT 0," +
                            "\"VERSION\" TEXT," +
                            "\"ERROR_CODE\" INTEGER NOT NULL DEFAULT 0," +
                            "\"LEFT_T\" REAL NOT NULL DEFAULT 0," +
                            "\"RIGHT_T\" REAL NOT NULL DEFAULT 0," +
                            "\"LEFT_C\" REAL NOT NULL DEFAULT 0," +
                            "\"RIGHT_C\" REAL NOT NULL DEFAULT 0," +
                            "\"CREATE_TIME\" INTEGER);");
                    sqlList.add("DROP INDEX IF EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "IDX_TEST_STRIP_USER_ID_STRIP_ID ON \"TEST_STRIP\" (\"USER_ID\" ASC,\"STRIP_ID\" ASC);");
                    MigrationHelper.migrate(sqlList, db, TestStripDao.class);

                    sqlList = new ArrayList<>();
                    // TEMPERATURE appears in no earlier step of this method. Its definition stores
                    // the reading as TEXT NOT NULL and requires a RECORD_ID, and step 47 later
                    // extends it with ALTER TABLE rather than a full definition.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TEMPERATURE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TEMPERATURE\" TEXT NOT NULL ," +
                            "\"MEASURE_DATE\" TEXT NOT NULL ," +
                            "\"IS__BBT\" INTEGER NOT NULL ," +
                            "\"TEMP_ID\" TEXT," +
                            "\"EDIT_DATE\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"RECORD_ID\" TEXT NOT NULL ," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"CREATE_TIME\" INTEGER);");
                    MigrationHelper.migrate(sqlList, db, TemperatureDao.class);
                    break;

                // Step 39 adds OVULATION_DAY_AIPEAK as TEXT and FAM_VERSION as NOT NULL DEFAULT 0
                // to ALG_CYCLE. It then creates the history cycle table from its DAO.
                case 39:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"ALG_CYCLE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"CYC_USER_ID\" INTEGER NOT NULL ," +
                            "\"CYC_NUMBER\" INTEGER NOT NULL ," +
                            "\"CYC_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_MENSTRUATION_START_CONFIRM\" TEXT," +
                            "\"CYC_MENSTRUATION_END_CONFIRM\" TEXT," +
                            "\"CYC__BBT_RISE\" TEXT," +
                            "\"CYC_PEAK\" TEXT," +
                            "\"CYC_OVULATION_FORECAST\" TEXT," +
                            "\"CYC_OVULATION_CONFIRM\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD\" TEXT," +
                            "\"CYC_OVULATION_USER_RECORD_BASIS\" TEXT," +
                            "\"CYC_OVULATION__BBT_RISE\" TEXT," +
                            "\"CYC_OVULATION_NEXT_MENSTRUATION\" TEXT," +
                            "\"CYC_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_FERTILE_START_CONFIRM\" TEXT," +
                            "\"CYC_FERTILE_END_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_DANGER_END_FORECAST\" TEXT," +
                            "\"CYC_DANGER_START_CONFIRM\" TEXT," +
                            "\"CYC_DANGER_END_CONFIRM\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_MENSTRUATION_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_OVULATE_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_FERTILE_END_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_START_FORECAST\" TEXT," +
                            "\"CYC_NEXT_DANGER_END_FORECAST\" TEXT," +
                            "\"AI_PEAK_DATE\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"OVULATION_DAY_LH_PEAK\" TEXT," +
                            "\"OVULATION_DAY_AIPEAK\" TEXT," +
                            "\"FAM_VERSION\" INTEGER NOT NULL DEFAULT 0," +
                            "\"CYC_END\" TEXT," +
                            "\"CYC_TYPE\" INTEGER NOT NULL DEFAULT 0);");
                    MigrationHelper.migrate(sqlList, db, AlgCycleDao.class);

                    HistoryAlgCycleDao.createTable(db, true);
                    break;
                // Step 40 adds SYSTEM_MEDICINE_TYPE and CATEGORY to MEDICINE_INFO. MEDICINE_ID is
                // NOT NULL UNIQUE, so two medicines cannot share an id and none may lack one.
                case 40:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MEDICINE_INFO\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"INTAKE_NUMBER\" INTEGER NOT NULL ," +
                            "\"NAME\" TEXT NOT NULL ," +
                            "\"REMINDER\" INTEGER NOT NULL ," +
                            "\"REMINDER_TIME\" TEXT," +
                            "\"DELETED\" INTEGER NOT NULL ," +
                            "\"MEDICINE_ID\" TEXT NOT NULL UNIQUE ," +
                            "\"REORDER\" INTEGER NOT NULL ," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"SYSTEM_MEDICINE_TYPE\" TEXT," +
                            "\"CATEGORY\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, MedicineInfoDao.class);
                    break;
                // Step 41 inserts BUTTON_LINK_TYPE and BUTTON_NAME after LINK. EXTRA_ID,
                // INVITE_ID, ANDROID_OPEN_TYPE, DISPLAYED, IS_POPUP, ADD_MSG_LIST, PRIORITY and
                // NO_BACK are now declared NOT NULL with no default.
                case 41:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"MESSAGE_ID\" INTEGER NOT NULL ," +
                            "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                            "\"CAMPAIGN_ID\" INTEGER NOT NULL ," +
                            "\"TYPE\" INTEGER NOT NULL ," +
                            "\"TITLE\" TEXT," +
                            "\"CONTENT\" TEXT," +
                            "\"IMAGE_URL\" TEXT," +
                            "\"LINK\" TEXT," +
                            "\"BUTTON_LINK_TYPE\" TEXT," +
                            "\"BUTTON_NAME\" TEXT," +
                            "\"CREATE_TIME\" INTEGER NOT NULL ," +
                            "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                            "\"EXTRA_ID\" INTEGER NOT NULL ," +
                            "\"INVITE_ID\" INTEGER NOT NULL ," +
                            "\"INVITE_STATUS\" TEXT," +
                            "\"ANDROID_OPEN_TYPE\" INTEGER NOT NULL ," +
                            "\"DISPLAYED\" INTEGER NOT NULL ," +
                            "\"IS_POPUP\" INTEGER NOT NULL ," +
                            "\"ADD_MSG_LIST\" INTEGER NOT NULL ," +
                            "\"PRIORITY\" INTEGER NOT NULL ," +
                            "\"VIEW_LINK\" TEXT," +
                            "\"NO_BACK\" INTEGER NOT NULL );");
                    MigrationHelper.migrate(sqlList, db, MessageDao.class);
                    break;
                // The braces give this case its own block. The BTRECORD statement comes from
                // get43, and the index drop and recreate follow it in the same list.
                case 43: {
                    sqlList = new ArrayList<>();
                    sqlList.add(get43());
                    sqlList.add("DROP INDEX IF EXISTS IDX_BTRECORD_USER_ID_RECORD_DATE;");
                    sqlList.add("CREATE UNIQUE INDEX IF NOT EXISTS IDX_BTRECORD_USER_ID_RECORD_DATE"
                            + " ON \"BTRECORD\" (\"USER_ID\" ASC,\"RECORD_DATE\" ASC);");
                    MigrationHelper.migrate(sqlList, db, BtrecordDao.class);
                    break;
                }
                // Step 44 adds PHONE_NUMBER to LOGIN and gives DIALOG_RECORD an explicit
                // definition, with its PRIORITY and TIME as NOT NULL integers.
                case 44:
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"LOGIN\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"PASSWORD\" TEXT," +
                            "\"EMAIL\" TEXT," +
                            "\"FACEBOOK_ID\" TEXT," +
                            "\"SYNC_TYPE\" INTEGER NOT NULL ," +
                            "\"FACEBOOK_EMAIL\" TEXT ," +
                            "\"GOOGLE_ID\" TEXT," +
                            "\"PHONE_NUMBER\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, LoginDao.class);
                    sqlList = new ArrayList<>();
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"DIALOG_RECORD\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"USER_ID\" INTEGER NOT NULL ," +
                            "\"TIME\" INTEGER NOT NULL ," +
                            "\"PRIORITY\" INTEGER NOT NULL ," +
                            "\"DATA_SOURCE\" TEXT," +
                            "\"POPUP_KEY\" TEXT," +
                            "\"EVENT_ID\" TEXT," +
                            "\"POPUP_SHOW_PAGE\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, DialogRecordDao.class);
                    break;
                // Step 45 creates the banner close record table from its DAO.
                case 45:
                    BannerCloseRecordDao.createTable(db, true);
                    break;
                case 46:
                    sqlList = new ArrayList<>();
                    // TRACK holds a BLOB payload, a unique UUID, a NOT NULL STATE, a TYPE
                    // defaulting to 0 and the text column V2_JSON.
                    sqlList.add("CREATE TABLE IF NOT EXISTS \"TRACK\" (" +
                            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "\"BYTES\" BLOB," +
                            "\"UUID\" TEXT UNIQUE ," +
                            "\"STATE\" INTEGER NOT NULL ," +
                            "\"TYPE\" INTEGER NOT NULL DEFAULT 0 ," +
                            "\"V2_JSON\" TEXT);");
                    MigrationHelper.migrate(sqlList, db, TrackDao.class);
                    break;
                case 47:    // Support interference tag
                    // Unlike the table-rebuild steps, this adds one column in place with ALTER
                    // TABLE. The probe makes a second run a no-op.
                    addInterferenceTagColumn(db);
                    break;
                case 48:    // Support interference tag and period transactions
                    // Calls the column helper again before creating the tables. If step 47 already
                    // ran in the same loop, the probe finds the column and skips the ALTER.
                    ensureInterferenceTagAndPeriodTxnTables(db);
                    break;
                case 49:    // Support OPK/hCG manual labels
                    // Last case in the switch. It adds both BTRECORD label columns with DEFAULT 0
                    // through ensureBtrecordColumn, one probe and possible ALTER per column.
                    addManualLabelColumns(db);
                    break;
            }
        }
    }
}
