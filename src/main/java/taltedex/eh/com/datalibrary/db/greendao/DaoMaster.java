/*
 * Sets up the greenDAO database for this schema: it creates or drops the tables of 34 DAO classes,
 * registers those DAO classes, and opens sessions that hand out the DAOs. The usual path is to
 * open a database through an OpenHelper subclass, wrap it in a DaoMaster, then call newSession.
 * The helper calls createAllTables on first creation, and DevOpenHelper calls dropAllTables then
 * recreates the tables when the stored version is lower than SCHEMA_VERSION. The daoConfigMap
 * filled by the constructor is shared by every session this master creates, so a DAO that is not
 * registered there is not reachable from a session.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the SQLite file through the open helpers; raising it makes an existing database
     * older than the code, which calls onUpgrade on the next open, and with DevOpenHelper that
     * wipes all stored rows.
     */
    public static final int SCHEMA_VERSION = 49;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs its own CREATE TABLE; with ifNotExists true, tables that already exist are
        // skipped, so the call only adds missing tables, while false makes SQLite throw on the
        // first existing table and leaves the later tables uncreated.
        AlgCycleDao.createTable(db, ifNotExists);
        AlgDataDao.createTable(db, ifNotExists);
        AlgInfoDao.createTable(db, ifNotExists);
        BannerCloseRecordDao.createTable(db, ifNotExists);
        BloodTestDao.createTable(db, ifNotExists);
        BtrecordDao.createTable(db, ifNotExists);
        BtrecordPeriodTxnDao.createTable(db, ifNotExists);
        BtrecordPeriodTxnItemDao.createTable(db, ifNotExists);
        CoverLineDao.createTable(db, ifNotExists);
        DayRecordDao.createTable(db, ifNotExists);
        DialogRecordDao.createTable(db, ifNotExists);
        HardwareDao.createTable(db, ifNotExists);
        HistoryAlgCycleDao.createTable(db, ifNotExists);
        InseminationCycleDao.createTable(db, ifNotExists);
        InseminationLogDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        MedicineInfoDao.createTable(db, ifNotExists);
        MedicineRecordDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MyDoctorInfoDao.createTable(db, ifNotExists);
        MyQBChatDialogDao.createTable(db, ifNotExists);
        MyQBUserDao.createTable(db, ifNotExists);
        PregnancyInfoDao.createTable(db, ifNotExists);
        ReminderInfoDao.createTable(db, ifNotExists);
        ReminderTaskDao.createTable(db, ifNotExists);
        RemindersDao.createTable(db, ifNotExists);
        ResourceRequestCacheDao.createTable(db, ifNotExists);
        SpermPrepDao.createTable(db, ifNotExists);
        TemperatureDao.createTable(db, ifNotExists);
        TestStripDao.createTable(db, ifNotExists);
        UltrasoundInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        InseminationMedicationDao.createTable(db, ifNotExists);
        TrackDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables for the same 34 DAOs; a DAO added to one list but not the other
        // would keep its table across an upgrade or never get one, and with ifExists false a
        // missing table aborts the remaining drops.
        AlgCycleDao.dropTable(db, ifExists);
        AlgDataDao.dropTable(db, ifExists);
        AlgInfoDao.dropTable(db, ifExists);
        BannerCloseRecordDao.dropTable(db, ifExists);
        BloodTestDao.dropTable(db, ifExists);
        BtrecordDao.dropTable(db, ifExists);
        BtrecordPeriodTxnDao.dropTable(db, ifExists);
        BtrecordPeriodTxnItemDao.dropTable(db, ifExists);
        CoverLineDao.dropTable(db, ifExists);
        DayRecordDao.dropTable(db, ifExists);
        DialogRecordDao.dropTable(db, ifExists);
        HardwareDao.dropTable(db, ifExists);
        HistoryAlgCycleDao.dropTable(db, ifExists);
        InseminationCycleDao.dropTable(db, ifExists);
        InseminationLogDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        MedicineInfoDao.dropTable(db, ifExists);
        MedicineRecordDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MyDoctorInfoDao.dropTable(db, ifExists);
        MyQBChatDialogDao.dropTable(db, ifExists);
        MyQBUserDao.dropTable(db, ifExists);
        PregnancyInfoDao.dropTable(db, ifExists);
        ReminderInfoDao.dropTable(db, ifExists);
        ReminderTaskDao.dropTable(db, ifExists);
        RemindersDao.dropTable(db, ifExists);
        ResourceRequestCacheDao.dropTable(db, ifExists);
        SpermPrepDao.dropTable(db, ifExists);
        TemperatureDao.dropTable(db, ifExists);
        TestStripDao.dropTable(db, ifExists);
        UltrasoundInfoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        InseminationMedicationDao.dropTable(db, ifExists);
        TrackDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or the destructive onUpgrade before the
        // session exists, so any version mismatch has already erased data by the time the session
        // is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }



    /**
     * Leaves onUpgrade abstract, so each concrete helper must decide how to move an older database
     * to SCHEMA_VERSION; DevOpenHelper is the one given here.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION here is what lets the platform compare the stored version
            // with the code and choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only on a brand-new, empty database, where no
            // table can exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Ignores oldVersion and newVersion entirely, so a move from version 48 to 49 clears
            // every table just as a move from 1 to 49 would; ifExists true keeps the drop from
            // failing on tables that an older schema never had.
            dropAllTables(db, true);
            // Rebuilds the empty schema right after the drops; without this call the database
            // would report version 49 while holding no tables.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass adds a DaoConfig to daoConfigMap, which holds column and statement
        // data read from the DAO class; these calls must finish before newSession, which reads
        // that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlgCycleDao.class);
        registerDaoClass(AlgDataDao.class);
        registerDaoClass(AlgInfoDao.class);
        registerDaoClass(BannerCloseRecordDao.class);
        registerDaoClass(BloodTestDao.class);
        registerDaoClass(BtrecordDao.class);
        registerDaoClass(BtrecordPeriodTxnDao.class);
        registerDaoClass(BtrecordPeriodTxnItemDao.class);
        registerDaoClass(CoverLineDao.class);
        registerDaoClass(DayRecordDao.class);
        registerDaoClass(DialogRecordDao.class);
        registerDaoClass(HardwareDao.class);
        registerDaoClass(HistoryAlgCycleDao.class);
        registerDaoClass(InseminationCycleDao.class);
        registerDaoClass(InseminationLogDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(MedicineInfoDao.class);
        registerDaoClass(MedicineRecordDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MyDoctorInfoDao.class);
        registerDaoClass(MyQBChatDialogDao.class);
        registerDaoClass(MyQBUserDao.class);
        registerDaoClass(PregnancyInfoDao.class);
        registerDaoClass(ReminderInfoDao.class);
        registerDaoClass(ReminderTaskDao.class);
        registerDaoClass(RemindersDao.class);
        registerDaoClass(ResourceRequestCacheDao.class);
        registerDaoClass(SpermPrepDao.class);
        registerDaoClass(TemperatureDao.class);
        registerDaoClass(TestStripDao.class);
        registerDaoClass(UltrasoundInfoDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(InseminationMedicationDao.class);
        registerDaoClass(TrackDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same row twice in one
        // session returns the same object instead of a new copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another identity scope, such as None to get a fresh object on every
        // load, while sharing the same registered configs.
        return new DaoSession(db, type, daoConfigMap);
    }

}
