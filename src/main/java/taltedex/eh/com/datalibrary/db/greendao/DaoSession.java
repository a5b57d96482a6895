/*
 * Builds and holds one data access object per stored entity type for a single greenDAO session
 * over one database. The constructor takes the shared per-DAO configurations and gives each DAO
 * its own copy, with an identity scope of the requested type. It then creates each DAO around that
 * copy and this session, and registers it under its entity class so the session's generic entity
 * operations can find it. The configuration copies are the state this session shares with its
 * DAOs: clear() empties their identity scopes, while the getters hand out the 34 DAOs built once
 * in the constructor.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.BannerCloseRecord;
import taltedex.eh.com.datalibrary.db.entity.BloodTest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxn;
import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxnItem;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.DayRecord;
import taltedex.eh.com.datalibrary.db.entity.DialogRecord;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.HistoryAlgCycle;
import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.datalibrary.db.entity.MyQBUser;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderTask;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.db.entity.ResourceRequestCache;
import taltedex.eh.com.datalibrary.db.entity.SpermPrep;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.entity.track.Track;

/**
 * Subclass of AbstractDaoSession, which keeps the Database passed to super and the
 * entity-class-to-DAO map that registerDao fills. Inherited methods that take an entity object,
 * such as insert or delete, look up the DAO in that map by the object's runtime class, so an
 * entity class that is not registered below cannot go through them.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per DAO, each a private clone made in the constructor. Besides the table
     * metadata, it carries this session's identity scope, the cache of entities already loaded,
     * which is why clear() works on these configs rather than on the DAOs.
     */
    private final DaoConfig algCycleDaoConfig;
    private final DaoConfig algDataDaoConfig;
    private final DaoConfig algInfoDaoConfig;
    private final DaoConfig bannerCloseRecordDaoConfig;
    private final DaoConfig bloodTestDaoConfig;
    private final DaoConfig btrecordDaoConfig;
    private final DaoConfig btrecordPeriodTxnDaoConfig;
    private final DaoConfig btrecordPeriodTxnItemDaoConfig;
    private final DaoConfig coverLineDaoConfig;
    private final DaoConfig dayRecordDaoConfig;
    private final DaoConfig dialogRecordDaoConfig;
    private final DaoConfig hardwareDaoConfig;
    private final DaoConfig historyAlgCycleDaoConfig;
    private final DaoConfig inseminationCycleDaoConfig;
    private final DaoConfig inseminationLogDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig medicineInfoDaoConfig;
    private final DaoConfig medicineRecordDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig myDoctorInfoDaoConfig;
    private final DaoConfig myQBChatDialogDaoConfig;
    private final DaoConfig myQBUserDaoConfig;
    private final DaoConfig pregnancyInfoDaoConfig;
    private final DaoConfig reminderInfoDaoConfig;
    private final DaoConfig reminderTaskDaoConfig;
    private final DaoConfig remindersDaoConfig;
    private final DaoConfig resourceRequestCacheDaoConfig;
    private final DaoConfig spermPrepDaoConfig;
    private final DaoConfig temperatureDaoConfig;
    private final DaoConfig testStripDaoConfig;
    private final DaoConfig ultrasoundInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig inseminationMedicationDaoConfig;
    private final DaoConfig trackDaoConfig;

    /**
     * The DAOs, each built on the matching config above and on this session. They are final and
     * set only in the constructor, so each getter returns the same instance for the life of the
     * session, and DAOs from two different sessions do not share cached entities.
     */
    private final AlgCycleDao algCycleDao;
    private final AlgDataDao algDataDao;
    private final AlgInfoDao algInfoDao;
    private final BannerCloseRecordDao bannerCloseRecordDao;
    private final BloodTestDao bloodTestDao;
    private final BtrecordDao btrecordDao;
    private final BtrecordPeriodTxnDao btrecordPeriodTxnDao;
    private final BtrecordPeriodTxnItemDao btrecordPeriodTxnItemDao;
    private final CoverLineDao coverLineDao;
    private final DayRecordDao dayRecordDao;
    private final DialogRecordDao dialogRecordDao;
    private final HardwareDao hardwareDao;
    private final HistoryAlgCycleDao historyAlgCycleDao;
    private final InseminationCycleDao inseminationCycleDao;
    private final InseminationLogDao inseminationLogDao;
    private final LoginDao loginDao;
    private final MedicineInfoDao medicineInfoDao;
    private final MedicineRecordDao medicineRecordDao;
    private final MessageDao messageDao;
    private final MyDoctorInfoDao myDoctorInfoDao;
    private final MyQBChatDialogDao myQBChatDialogDao;
    private final MyQBUserDao myQBUserDao;
    private final PregnancyInfoDao pregnancyInfoDao;
    private final ReminderInfoDao reminderInfoDao;
    private final ReminderTaskDao reminderTaskDao;
    private final RemindersDao remindersDao;
    private final ResourceRequestCacheDao resourceRequestCacheDao;
    private final SpermPrepDao spermPrepDao;
    private final TemperatureDao temperatureDao;
    private final TestStripDao testStripDao;
    private final UltrasoundInfoDao ultrasoundInfoDao;
    private final UserDao userDao;
    private final InseminationMedicationDao inseminationMedicationDao;
    private final TrackDao trackDao;

    /**
     * Every DAO class used below must have an entry in daoConfigMap. Map.get returns null for a
     * missing key, and the clone() call that follows would then throw a NullPointerException,
     * leaving the session unbuilt. The type argument is applied to every config alike, so all 34
     * DAOs cache the same way: all with a per-session scope, or all with none.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires the super call first; the base class keeps db as the database this session
        // works against and prepares the empty entity-to-DAO map that the registerDao calls at the
        // end fill in.
        super(db);

        // Cloning leaves the map's entry untouched, so the identity scope set up on the next line
        // belongs to this session alone, and two sessions built from the same map never return
        // each other's cached objects. The same clone-then-init pair repeats for each entity
        // below.
        algCycleDaoConfig = daoConfigMap.get(AlgCycleDao.class).clone();
        // When type is IdentityScopeType.Session, loading the same row twice through one DAO gives
        // back one Java object. For example, two loads of the AlgCycle with key 5 yield the same
        // instance until clear() runs; with IdentityScopeType.None each load builds a new object.
        algCycleDaoConfig.initIdentityScope(type);

        algDataDaoConfig = daoConfigMap.get(AlgDataDao.class).clone();
        algDataDaoConfig.initIdentityScope(type);

        algInfoDaoConfig = daoConfigMap.get(AlgInfoDao.class).clone();
        algInfoDaoConfig.initIdentityScope(type);

        bannerCloseRecordDaoConfig = daoConfigMap.get(BannerCloseRecordDao.class).clone();
        bannerCloseRecordDaoConfig.initIdentityScope(type);

        bloodTestDaoConfig = daoConfigMap.get(BloodTestDao.class).clone();
        bloodTestDaoConfig.initIdentityScope(type);

        btrecordDaoConfig = daoConfigMap.get(BtrecordDao.class).clone();
        btrecordDaoConfig.initIdentityScope(type);

        btrecordPeriodTxnDaoConfig = daoConfigMap.get(BtrecordPeriodTxnDao.class).clone();
        btrecordPeriodTxnDaoConfig.initIdentityScope(type);

        btrecordPeriodTxnItemDaoConfig = daoConfigMap.get(BtrecordPeriodTxnItemDao.class).clone();
        btrecordPeriodTxnItemDaoConfig.initIdentityScope(type);

        coverLineDaoConfig = daoConfigMap.get(CoverLineDao.class).clone();
        coverLineDaoConfig.initIdentityScope(type);

        dayRecordDaoConfig = daoConfigMap.get(DayRecordDao.class).clone();
        dayRecordDaoConfig.initIdentityScope(type);

        dialogRecordDaoConfig = daoConfigMap.get(DialogRecordDao.class).clone();
        dialogRecordDaoConfig.initIdentityScope(type);

        hardwareDaoConfig = daoConfigMap.get(HardwareDao.class).clone();
        hardwareDaoConfig.initIdentityScope(type);

        historyAlgCycleDaoConfig = daoConfigMap.get(HistoryAlgCycleDao.class).clone();
        historyAlgCycleDaoConfig.initIdentityScope(type);

        inseminationCycleDaoConfig = daoConfigMap.get(InseminationCycleDao.class).clone();
        inseminationCycleDaoConfig.initIdentityScope(type);

        inseminationLogDaoConfig = daoConfigMap.get(InseminationLogDao.class).clone();
        inseminationLogDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        medicineInfoDaoConfig = daoConfigMap.get(MedicineInfoDao.class).clone();
        medicineInfoDaoConfig.initIdentityScope(type);

        medicineRecordDaoConfig = daoConfigMap.get(MedicineRecordDao.class).clone();
        medicineRecordDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        myDoctorInfoDaoConfig = daoConfigMap.get(MyDoctorInfoDao.class).clone();
        myDoctorInfoDaoConfig.initIdentityScope(type);

        myQBChatDialogDaoConfig = daoConfigMap.get(MyQBChatDialogDao.class).clone();
        myQBChatDialogDaoConfig.initIdentityScope(type);

        myQBUserDaoConfig = daoConfigMap.get(MyQBUserDao.class).clone();
        myQBUserDaoConfig.initIdentityScope(type);

        pregnancyInfoDaoConfig = daoConfigMap.get(PregnancyInfoDao.class).clone();
        pregnancyInfoDaoConfig.initIdentityScope(type);

        reminderInfoDaoConfig = daoConfigMap.get(ReminderInfoDao.class).clone();
        reminderInfoDaoConfig.initIdentityScope(type);

        reminderTaskDaoConfig = daoConfigMap.get(ReminderTaskDao.class).clone();
        reminderTaskDaoConfig.initIdentityScope(type);

        remindersDaoConfig = daoConfigMap.get(RemindersDao.class).clone();
        remindersDaoConfig.initIdentityScope(type);

        resourceRequestCacheDaoConfig = daoConfigMap.get(ResourceRequestCacheDao.class).clone();
        resourceRequestCacheDaoConfig.initIdentityScope(type);

        spermPrepDaoConfig = daoConfigMap.get(SpermPrepDao.class).clone();
        spermPrepDaoConfig.initIdentityScope(type);

        temperatureDaoConfig = daoConfigMap.get(TemperatureDao.class).clone();
        temperatureDaoConfig.initIdentityScope(type);

        testStripDaoConfig = daoConfigMap.get(TestStripDao.class).clone();
        testStripDaoConfig.initIdentityScope(type);

        ultrasoundInfoDaoConfig = daoConfigMap.get(UltrasoundInfoDao.class).clone();
        ultrasoundInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // InseminationMedication and Track live in subpackages but are set up exactly like the
        // rest, since the map is keyed by DAO class and package placement makes no difference.
        inseminationMedicationDaoConfig = daoConfigMap.get(InseminationMedicationDao.class).clone();
        inseminationMedicationDaoConfig.initIdentityScope(type);

        trackDaoConfig = daoConfigMap.get(TrackDao.class).clone();
        trackDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config field is assigned and has its identity scope,
        // because each DAO is handed its finished config here. Each DAO also receives this
        // session, which is still being constructed at this point. Adding an entity means a config
        // field and clone-and-init pair above, a construction here, a registration below, a line
        // in clear() and a getter.
        algCycleDao = new AlgCycleDao(algCycleDaoConfig, this);
        algDataDao = new AlgDataDao(algDataDaoConfig, this);
        algInfoDao = new AlgInfoDao(algInfoDaoConfig, this);
        bannerCloseRecordDao = new BannerCloseRecordDao(bannerCloseRecordDaoConfig, this);
        bloodTestDao = new BloodTestDao(bloodTestDaoConfig, this);
        btrecordDao = new BtrecordDao(btrecordDaoConfig, this);
        btrecordPeriodTxnDao = new BtrecordPeriodTxnDao(btrecordPeriodTxnDaoConfig, this);
        btrecordPeriodTxnItemDao = new BtrecordPeriodTxnItemDao(btrecordPeriodTxnItemDaoConfig, this);
        coverLineDao = new CoverLineDao(coverLineDaoConfig, this);
        dayRecordDao = new DayRecordDao(dayRecordDaoConfig, this);
        dialogRecordDao = new DialogRecordDao(dialogRecordDaoConfig, this);
        hardwareDao = new HardwareDao(hardwareDaoConfig, this);
        historyAlgCycleDao = new HistoryAlgCycleDao(historyAlgCycleDaoConfig, this);
        inseminationCycleDao = new InseminationCycleDao(inseminationCycleDaoConfig, this);
        inseminationLogDao = new InseminationLogDao(inseminationLogDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        medicineInfoDao = new MedicineInfoDao(medicineInfoDaoConfig, this);
        medicineRecordDao = new MedicineRecordDao(medicineRecordDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        myDoctorInfoDao = new MyDoctorInfoDao(myDoctorInfoDaoConfig, this);
        myQBChatDialogDao = new MyQBChatDialogDao(myQBChatDialogDaoConfig, this);
        myQBUserDao = new MyQBUserDao(myQBUserDaoConfig, this);
        pregnancyInfoDao = new PregnancyInfoDao(pregnancyInfoDaoConfig, this);
        reminderInfoDao = new ReminderInfoDao(reminderInfoDaoConfig, this);
        reminderTaskDao = new ReminderTaskDao(reminderTaskDaoConfig, this);
        remindersDao = new RemindersDao(remindersDaoConfig, this);
        resourceRequestCacheDao = new ResourceRequestCacheDao(resourceRequestCacheDaoConfig, this);
        spermPrepDao = new SpermPrepDao(spermPrepDaoConfig, this);
        temperatureDao = new TemperatureDao(temperatureDaoConfig, this);
        testStripDao = new TestStripDao(testStripDaoConfig, this);
        ultrasoundInfoDao = new UltrasoundInfoDao(ultrasoundInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        inseminationMedicationDao = new InseminationMedicationDao(inseminationMedicationDaoConfig, this);
        trackDao = new TrackDao(trackDaoConfig, this);

        // Registration maps each entity class to its DAO in the base class, where the inherited
        // generic methods look it up by an entity's runtime class. An entity left out here could
        // still be used through its getter, but not through those session-level methods.
        registerDao(AlgCycle.class, algCycleDao);
        registerDao(AlgData.class, algDataDao);
        registerDao(AlgInfo.class, algInfoDao);
        registerDao(BannerCloseRecord.class, bannerCloseRecordDao);
        registerDao(BloodTest.class, bloodTestDao);
        registerDao(Btrecord.class, btrecordDao);
        registerDao(BtrecordPeriodTxn.class, btrecordPeriodTxnDao);
        registerDao(BtrecordPeriodTxnItem.class, btrecordPeriodTxnItemDao);
        registerDao(CoverLine.class, coverLineDao);
        registerDao(DayRecord.class, dayRecordDao);
        registerDao(DialogRecord.class, dialogRecordDao);
        registerDao(Hardware.class, hardwareDao);
        registerDao(HistoryAlgCycle.class, historyAlgCycleDao);
        registerDao(InseminationCycle.class, inseminationCycleDao);
        registerDao(InseminationLog.class, inseminationLogDao);
        registerDao(Login.class, loginDao);
        registerDao(MedicineInfo.class, medicineInfoDao);
        registerDao(MedicineRecord.class, medicineRecordDao);
        registerDao(Message.class, messageDao);
        registerDao(MyDoctorInfo.class, myDoctorInfoDao);
        registerDao(MyQBChatDialog.class, myQBChatDialogDao);
        registerDao(MyQBUser.class, myQBUserDao);
        registerDao(PregnancyInfo.class, pregnancyInfoDao);
        registerDao(ReminderInfo.class, reminderInfoDao);
        registerDao(ReminderTask.class, reminderTaskDao);
        registerDao(Reminders.class, remindersDao);
        registerDao(ResourceRequestCache.class, resourceRequestCacheDao);
        registerDao(SpermPrep.class, spermPrepDao);
        registerDao(Temperature.class, temperatureDao);
        registerDao(TestStrip.class, testStripDao);
        registerDao(UltrasoundInfo.class, ultrasoundInfoDao);
        registerDao(User.class, userDao);
        registerDao(InseminationMedication.class, inseminationMedicationDao);
        registerDao(Track.class, trackDao);
    }
    
    /**
     * Drops every entity cached in the 34 identity scopes without touching stored rows, so later
     * loads read fresh objects from the database. Objects a caller already holds keep their state,
     * but they are no longer the ones a later load returns. This matters after rows change outside
     * these DAOs, when a cached object would otherwise be handed back with old values.
     */
    public void clear() {
        algCycleDaoConfig.clearIdentityScope();
        algDataDaoConfig.clearIdentityScope();
        algInfoDaoConfig.clearIdentityScope();
        bannerCloseRecordDaoConfig.clearIdentityScope();
        bloodTestDaoConfig.clearIdentityScope();
        btrecordDaoConfig.clearIdentityScope();
        btrecordPeriodTxnDaoConfig.clearIdentityScope();
        btrecordPeriodTxnItemDaoConfig.clearIdentityScope();
        coverLineDaoConfig.clearIdentityScope();
        dayRecordDaoConfig.clearIdentityScope();
        dialogRecordDaoConfig.clearIdentityScope();
        hardwareDaoConfig.clearIdentityScope();
        historyAlgCycleDaoConfig.clearIdentityScope();
        inseminationCycleDaoConfig.clearIdentityScope();
        inseminationLogDaoConfig.clearIdentityScope();
        loginDaoConfig.clearIdentityScope();
        medicineInfoDaoConfig.clearIdentityScope();
        medicineRecordDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        myDoctorInfoDaoConfig.clearIdentityScope();
        myQBChatDialogDaoConfig.clearIdentityScope();
        myQBUserDaoConfig.clearIdentityScope();
        pregnancyInfoDaoConfig.clearIdentityScope();
        reminderInfoDaoConfig.clearIdentityScope();
        reminderTaskDaoConfig.clearIdentityScope();
        remindersDaoConfig.clearIdentityScope();
        resourceRequestCacheDaoConfig.clearIdentityScope();
        spermPrepDaoConfig.clearIdentityScope();
        temperatureDaoConfig.clearIdentityScope();
        testStripDaoConfig.clearIdentityScope();
        ultrasoundInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        inseminationMedicationDaoConfig.clearIdentityScope();
        // The order of these calls does not matter, since each scope belongs to one config only.
        // An entity whose config is missing from this list would keep its cache across clear().
        trackDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor rather than a new DAO, so every caller of this
     * session shares its identity scope; the same holds for each getter below.
     */
    public AlgCycleDao getAlgCycleDao() {
        return algCycleDao;
    }

    public AlgDataDao getAlgDataDao() {
        return algDataDao;
    }

    public AlgInfoDao getAlgInfoDao() {
        return algInfoDao;
    }

    public BannerCloseRecordDao getBannerCloseRecordDao() {
        return bannerCloseRecordDao;
    }

    public BloodTestDao getBloodTestDao() {
        return bloodTestDao;
    }

    public BtrecordDao getBtrecordDao() {
        return btrecordDao;
    }

    public BtrecordPeriodTxnDao getBtrecordPeriodTxnDao() {
        return btrecordPeriodTxnDao;
    }

    public BtrecordPeriodTxnItemDao getBtrecordPeriodTxnItemDao() {
        return btrecordPeriodTxnItemDao;
    }

    public CoverLineDao getCoverLineDao() {
        return coverLineDao;
    }

    public DayRecordDao getDayRecordDao() {
        return dayRecordDao;
    }

    public DialogRecordDao getDialogRecordDao() {
        return dialogRecordDao;
    }

    public HardwareDao getHardwareDao() {
        return hardwareDao;
    }

    public HistoryAlgCycleDao getHistoryAlgCycleDao() {
        return historyAlgCycleDao;
    }

    public InseminationCycleDao getInseminationCycleDao() {
        return inseminationCycleDao;
    }

    public InseminationLogDao getInseminationLogDao() {
        return inseminationLogDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public MedicineInfoDao getMedicineInfoDao() {
        return medicineInfoDao;
    }

    public MedicineRecordDao getMedicineRecordDao() {
        return medicineRecordDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MyDoctorInfoDao getMyDoctorInfoDao() {
        return myDoctorInfoDao;
    }

    public MyQBChatDialogDao getMyQBChatDialogDao() {
        return myQBChatDialogDao;
    }

    public MyQBUserDao getMyQBUserDao() {
        return myQBUserDao;
    }

    public PregnancyInfoDao getPregnancyInfoDao() {
        return pregnancyInfoDao;
    }

    public ReminderInfoDao getReminderInfoDao() {
        return reminderInfoDao;
    }

    public ReminderTaskDao getReminderTaskDao() {
        return reminderTaskDao;
    }

    public RemindersDao getRemindersDao() {
        return remindersDao;
    }

    public ResourceRequestCacheDao getResourceRequestCacheDao() {
        return resourceRequestCacheDao;
    }

    public SpermPrepDao getSpermPrepDao() {
        return spermPrepDao;
    }

    public TemperatureDao getTemperatureDao() {
        return temperatureDao;
    }

    public TestStripDao getTestStripDao() {
        return testStripDao;
    }

    public UltrasoundInfoDao getUltrasoundInfoDao() {
        return ultrasoundInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public InseminationMedicationDao getInseminationMedicationDao() {
        return inseminationMedicationDao;
    }

    /**
     * Like the other getters it cannot return null once the constructor has finished, since every
     * DAO field is final and assigned there.
     */
    public TrackDao getTrackDao() {
        return trackDao;
    }

}
