/*
 * Holds one dated record and its daily-log values as a greenDAO entity, and converts it to and
 * from the RecordReq request beans. Temperatures are linked to the record by record_id.
 * getTemperatures loads them lazily through the attached DaoSession; getTemperatureList
 * re-queries, sorts and filters them for display, and getBBTTemp, getFirstBBTTemp and the static
 * isBBT build on that list. getRecordsBean flattens the record and its unsynced temperatures into
 * a bean; setRecordsBean reads a bean back in; setBtRecordData copies the daily-log fields from
 * another record. Nullable Integer columns read back as 0 through their getters.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.DaoSession;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Cloneable is implemented so clone() can call Object.clone without an exception; DAO operations
 * need a session attached through __setDaoSession.
 */
public class Btrecord implements BaseTbl, Cloneable {

  /**
   * Shared "nothing recorded" value for the coded fields below, since every code group starts at 1
   * or above.
   */
  public static final int VALUE_NONE = 0x00;

  /**
   * Single-choice codes for the ferning field; 0 (VALUE_NONE) means not recorded.
   */
  public static final int VALUE_FERNING_PRESENT = 0x01;
  public static final int VALUE_FERNING_ABSENT = 0x02;

  /**
   * Cervical amount, position, openness and texture each use the bit values 1, 2 and 4, so the
   * same number means different things depending on the field it is stored in.
   */
  public static final int VALUE_CERVICAL_AMOUNT_LIGHT = 0x01;
  public static final int VALUE_CERVICAL_AMOUNT_MEDIUM = 0x02;
  public static final int VALUE_CERVICAL_AMOUNT_HEAVY = 0x04;

  public static final int VALUE_CERVICAL_POSITION_LOW = 0x01;
  public static final int VALUE_CERVICAL_POSITION_MIDDLE = 0x02;
  public static final int VALUE_CERVICAL_POSITION_HIGH = 0x04;

  public static final int VALUE_CERVICAL_OPENNESS_OPEN = 0x01;
  public static final int VALUE_CERVICAL_OPENNESS_SLIGHTLY_OPEN = 0x02;
  public static final int VALUE_CERVICAL_OPENNESS_CLOSED = 0x04;

  public static final int VALUE_CERVICAL_TEXTURE_FIRM = 0x01;
  public static final int VALUE_CERVICAL_TEXTURE_MEDIUM = 0x02;
  public static final int VALUE_CERVICAL_TEXTURE_SOFT = 0x04;

  /**
   * Legacy sleepTime codes, counted in hours. getShowSleepTime multiplies the code by 60, so
   * VALUE_SLEEP_TIME_8_10 becomes 480 minutes and VALUE_SLEEP_TIME_GT_10 becomes 660.
   */
  public static final int VALUE_SLEEP_TIME_LT_6 = 5;
  public static final int VALUE_SLEEP_TIME_6_8 = 6;
  public static final int VALUE_SLEEP_TIME_8_10 = 8;
  public static final int VALUE_SLEEP_TIME_GT_10 = 11;

  /**
   * Alternative sleepTime codes that getShowSleepTime remaps to the VALUE_SLEEP_TIME_ codes before
   * converting to minutes. None of them equals a VALUE_SLEEP_TIME_ code, so the remap cannot
   * misread a value. There is no 8–10 entry, so a stored 8 passes through unchanged.
   */
  public static final int IOS_VALUE_SLEEP_TIME_LT_6 = 2;
  public static final int IOS_VALUE_SLEEP_TIME_6_8 = 3;
  public static final int IOS_VALUE_SLEEP_TIME_GT_10 = 10;

  public static final int VALUE_AIDED_INSEMINATION_YES = 0x01;
  public static final int VALUE_AIDED_INSEMINATION_NO = 0x02;

  /**
   * Unit code for pregnancyWeight; the float itself is stored without conversion.
   */
  public static final int VALUE_WEIGHT_UNIT_KG = 0x01;
  public static final int VALUE_WEIGHT_UNIT_LB = 0x02;

  /**
   * Cervical mucus codes run 1 to 5 in sequence rather than as bits, so one int holds exactly one
   * of them.
   */
  public static final int VALUE_CM_DRY = 0x01;
  public static final int VALUE_CM_STICKY = 0x02;
  public static final int VALUE_CM_WATERY = 0x03;
  public static final int VALUE_CM_EGG_WHITE = 0x04;
  public static final int VALUE_CM_CREAMY = 0x05;
  /**
   * Manual result labels shared by opkManualLabel and hcgManualLabel.
   */
  public static final int VALUE_MANUAL_LABEL_NONE = 0x00;
  public static final int VALUE_MANUAL_LABEL_NEGATIVE = 0x01;
  public static final int VALUE_MANUAL_LABEL_POSITIVE = 0x02;

  /**
   * Sex flags are distinct powers of two, so several can be OR-ed into the one hadSex int and
   * tested with a bitwise AND.
   */
  public static final int FLAG_SEX_UNPROTECTED = 0x01;
  public static final int FLAG_SEX_NO_SEX = 0x02;
  public static final int FLAG_SEX_PROTECTED = 0x04;
  public static final int FLAG_SEX_HIGH_SEX_DRIVE = 0x08;
  public static final int FLAG_SEX_LOW_SEX_DRIVE = 0x10;
  public static final int FLAG_SEX_WITHDRAWAL = 0x20;

  /**
   * Bit flags for the others field; they combine the same way as the sex flags.
   */
  public static final int FLAG_OTHERS_TRAVEL = 0x01;
  public static final int FLAG_OTHERS_STRESS = 0x02;
  public static final int FLAG_OTHERS_INJURY = 0x04;
  public static final int FLAG_OTHERS_ILLNESS = 0x08;
  public static final int FLAG_OTHERS_ATHLETIC_EVENT = 0x10;
  public static final int FLAG_OTHERS_ALCOHOL = 0x20;

  /**
   * Period flags are also distinct bits, but they start at 0x04, so the bits 0x01 and 0x02 are not
   * used by this group.
   */
  public static final int FLAG_PERIOD_SPOTTING = 0x04;
  public static final int FLAG_PERIOD_LIGHT = 0x08;
  public static final int FLAG_PERIOD_MEDIUM = 0x10;
  public static final int FLAG_PERIOD_HEAVY = 0x20;
  public static final int FLAG_PERIOD_PERIOD = 0x40;
  public static final int FLAG_PERIOD_MISCARRIAGE_BLEEDING = 0x80;

  /**
   * Transient, so it is not stored as a column. It is set only through __setDaoSession and is
   * needed by getTemperatures.
   */
  private transient DaoSession daoSession;
  /**
   * Cached record DAO behind delete, refresh and update. It is null while the entity is detached.
   */
  private transient BtrecordDao myDao;
  /**
   * Lazily loaded cache of the temperatures whose foreign key matches record_id. Null means "query
   * again on next access".
   */
  private List<Temperature> temperatures;

  private Long id;
  private long user_id;
  private String record_id;
  private String record_date;
  /**
   * Starts at 0, so a record created with the no-arg constructor reports no period property until
   * one is set.
   */
  private int period_property = 0;

  private String edit_date;
  private int confirm_ovulation = 0; //已确认排卵日
  private int bbt_spike = 0;  //排卵温度尖峰
  /**
   * Boxed so the column can be null in the database. The getter and setter both turn null into 0,
   * so callers only ever see an int.
   */
  private Integer confirm_bbt_spike = 0;  //已确认排卵温度尖峰
  private int LH_surge = 0;
  private int pdg_positive = 0;
  /**
   * Sync marker. setBtrecordSyncType writes 1 here, and getBtrecordTempBeanList applies the same
   * value on temperatures to skip them.
   */
  private int syncType = 0;

  private int hadSex = 0;
  private int moods = 0;
  private int cervicalMucus = 0;
  /**
   * A long, unlike the other flag fields, so it has room for up to 64 distinct bits.
   */
  private long symptoms = 0;
  private String notes;

  private float pregnancyWeight;
  private int pregnancyWeightUnit;
  private int cervicalAmount;
  private int cervicalPosition;
  private int cervicalOpenness;
  private int cervicalTexture;
  private String symptomLv;
  private int others;

  /**
   * Legacy hour code read from the VALUE_SLEEP_TIME_ or IOS_VALUE_SLEEP_TIME_ sets.
   * getShowSleepTime uses it only when sleepMinutes is not positive.
   */
  @Deprecated
  private int sleepTime;

  /**
   * Nullable minute count. getSleepMinutes reads null as 0, and any positive value overrides
   * sleepTime for display.
   */
  private Integer sleepMinutes;
  private int exercise;
  private int exerciseTime;
  private int aidedInsemination;

  /**
   * 记录是否有记录微量元素
   */
  private int dietarySupplement;

  /**
   * These Integer columns may be null. Their int getters return 0 for null, while aiPeak keeps its
   * null through getAiPeak.
   */
  private Integer ferning;  //干燥蕨类图案
  private Integer periodBloodColors; //经血颜色
  private Integer periodTexture; //经血质感
  private Integer miscarriageBloodColors; //流产出血颜色
  private Integer miscarriageTexture; //流产出血质感
  private Integer aiPeak; //ai排卵尖峰
  private Long createTime;
  private int opkManualLabel;
  private int hcgManualLabel;


  @Override
  public void uploadUnsyncData() {

  }

  /**
   * Sets createTime to the current wall-clock millis, so a new record carries its creation instant
   * without an explicit setter call.
   */
  public Btrecord() {
    createTime = 0L;
    setCreateTime(System.currentTimeMillis());
  }

  /**
   * Builds the temperature part of the request from each temperature whose syncType is not 1.
   * Deleted entries are still included, because the deleted flag is copied onto the bean. Example:
   * three temperatures, one with syncType 1, give a list of two beans. An empty input gives an
   * empty list.
   */
  private List<RecordReq.RecordsBean.TemperaturesBean> getBtrecordTempBeanList(List<Temperature> temperatureList) {
    List<RecordReq.RecordsBean.TemperaturesBean> btrecordBeanList = new ArrayList<>();
    for (Temperature temperature : temperatureList) {
      if (temperature.getSyncType() == 1) {
        continue;
      }
      RecordReq.RecordsBean.TemperaturesBean temperaturesBean = new RecordReq.RecordsBean.TemperaturesBean();
      temperaturesBean.setTempID(temperature.getTemp_id());
      temperaturesBean.setTemperature(temperature.getTemperature());
      temperaturesBean.setMeasureDate(temperature.getMeasure_date());
      temperaturesBean.setIsBBT(temperature.getIs_BBT());
      temperaturesBean.setEditDate(temperature.getEdit_date());
      temperaturesBean.setType(temperature.getType());
      temperaturesBean.setDeleted(temperature.getDeleted());
      temperaturesBean.setCreateTime(temperature.getCreateTime());
      btrecordBeanList.add(temperaturesBean);
    }
    return btrecordBeanList;
  }

  /**
   * Looks up the in-memory record for the date. It returns true when no record exists, or when
   * that record has no displayable temperatures (none left after the deleted and user filter).
   * Because getTemperatureList queries through the session, a detached record found in the map
   * throws DaoException.
   */
  public static boolean isBBT(String record_date) {
    Btrecord todayBtrecord = (Btrecord) MemData.getTimeBtrecordMap().get(record_date);
    if (todayBtrecord != null) {
      return todayBtrecord.getTemperatureList().size() == 0;
    } else  {
      return true;
    }
  }

  //设置此记录SyncType为1，下次同步不再与服务器同步记录
  private void setBtrecordSyncType(List<Btrecord> btrecordList) {
    // On a null or empty list it only logs and writes nothing. Otherwise each record gets syncType
    // 1 and is written one by one through DBManager's DAO, not through this instance's myDao.
    if (btrecordList != null && btrecordList.size() > 0) {
      for (Btrecord btrecord : btrecordList) {
        btrecord.setSyncType(1);
        DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
      }
    } else {
      AppLog.e("btrecordList == null || btrecordList.size() == 0 when setBtrecordSyncType!");
    }
  }

  /**
   * Same pattern for temperatures: each one is marked 1 and updated individually, and a null or
   * empty list only logs.
   */
  private void setTempListSyncType(List<Temperature> temperatureList) {
    if (temperatureList != null && temperatureList.size() > 0) {
      for (Temperature temperature : temperatureList) {
        temperature.setSyncType(1);
        DBManager.getDaoInstance().getTemperatureDao().update(temperature);
      }
    } else {
      AppLog.e("temperatureList == null || temperatureList.size() == 0 when setTempListSyncType!");
    }
  }

  /**
   * Assigns every persisted column straight from the arguments. Unlike the no-arg constructor it
   * does not stamp the current time, so createTime keeps whatever is passed in, including null.
   */
  public Btrecord(Long id, long user_id, String Rid, String Bt_date, int period_property, String edit_date, int confirm_ovulation, int bbt_spike, Integer confirm_bbt_spike, int LH_surge, int pdg_positive, int syncType,
                  int hadSex, int moods, int cervicalMucus, long symptoms, String notes,
                  float pregnancyWeight, int pregnancyWeightUnit, int cervicalAmount, int cervicalPosition, int cervicalOpenness, int cervicalTexture,
                  String symptomLv, int others, int sleepTime, Integer sleepMinutes, int exercise, int exerciseTime, int aidedInsemination, int dietarySupplement,
                  Integer ferning, Integer periodBloodColors, Integer periodTexture, Integer miscarriageBloodColors, Integer miscarriageTexture, Integer aiPeak, Long createTime, int opkManualLabel, int hcgManualLabel) {
    this.id = id;
    this.user_id = user_id;
    this.record_id = Rid;
    this.record_date = Bt_date;
    this.period_property = period_property;
    this.edit_date = edit_date;
    this.confirm_ovulation = confirm_ovulation;
    this.bbt_spike = bbt_spike;
    this.confirm_bbt_spike = confirm_bbt_spike;
    this.LH_surge = LH_surge;
    this.pdg_positive = pdg_positive;
    this.syncType = syncType;
    this.hadSex = hadSex;
    this.moods = moods;
    this.cervicalMucus = cervicalMucus;
    this.symptoms = symptoms;
    this.notes = notes;
    this.pregnancyWeight = pregnancyWeight;
    this.pregnancyWeightUnit = pregnancyWeightUnit;
    this.cervicalAmount = cervicalAmount;
    this.cervicalPosition = cervicalPosition;
    this.cervicalOpenness = cervicalOpenness;
    this.cervicalTexture = cervicalTexture;
    this.symptomLv = symptomLv;
    this.others = others;
    this.sleepTime = sleepTime;
    this.sleepMinutes = sleepMinutes;
    this.exercise = exercise;
    this.exerciseTime = exerciseTime;
    this.aidedInsemination = aidedInsemination;
    this.dietarySupplement = dietarySupplement;
    this.ferning = ferning;
    this.periodBloodColors = periodBloodColors;
    this.periodTexture = periodTexture;
    this.miscarriageBloodColors = miscarriageBloodColors;
    this.miscarriageTexture = miscarriageTexture;
    this.aiPeak = aiPeak;
    this.createTime = createTime;
    this.opkManualLabel = opkManualLabel;
    this.hcgManualLabel = hcgManualLabel;
  }

  /** called by internal mechanisms, do not call yourself. */
  public void __setDaoSession(DaoSession daoSession) {
      // Passing null detaches the entity: myDao is cleared along with the session, and later DAO
      // calls then throw.
      this.daoSession = daoSession;
      myDao = daoSession != null ? daoSession.getBtrecordDao() : null;
  }

  /** Resets a to-many relationship, making the next get call to query for a fresh result. */
  public synchronized void resetTemperatures() {
      temperatures = null;
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   * Changes to to-many relations are not persisted, make changes to the target entity.
   */
  public List<Temperature> getTemperatures() {
      // The query runs outside the lock, and the result is stored only if the cache is still null.
      // If two threads load at once, both see the same list, the one assigned first.
      if (temperatures == null) {
          final DaoSession daoSession = this.daoSession;
          if (daoSession == null) {
              throw new DaoException("Entity is detached from DAO context");
          }
          // The relation is keyed by record_id, not by id, so a record whose record_id is null or
          // changed loads a different set.
          List<Temperature> temperaturesNew = daoSession.getTemperatureDao()._queryBtrecord_Temperatures(record_id);
          synchronized (this) {
              if(temperatures == null) {
                  temperatures = temperaturesNew;
              }
          }
      }
      return temperatures;
  }


  /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
  public void delete() {
      if (myDao == null) {
          throw new DaoException("Entity is detached from DAO context");
      }
      myDao.delete(this);
  }

  /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
  public void refresh() {
      if (myDao == null) {
          throw new DaoException("Entity is detached from DAO context");
      }
      myDao.refresh(this);
  }

  /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
  public void update() {
      // myDao is non-null only after __setDaoSession is called with a non-null session, so an
      // instance built with either constructor throws here until then.
      if (myDao == null) {
          throw new DaoException("Entity is detached from DAO context");
      }
      myDao.update(this);
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public long getUser_id() {
    return user_id;
  }

  public void setUser_id(long user_id) {
    this.user_id = user_id;
  }

  public String getRecord_id() {
    return record_id;
  }

  public void setRecord_id(String record_id) {
    this.record_id = record_id;
  }

  public String getRecord_date() {
    return record_date;
  }

  public void setRecord_date(String record_date) {
    this.record_date = record_date;
  }

  public int getPeriod_property() {
    return period_property;
  }

  public void setPeriod_property(int period_property) {
    this.period_property = period_property;
  }

  public String getEdit_date() {
    return edit_date;
  }

  public void setEdit_date(String edit_date) {
    this.edit_date = edit_date;
  }

  public int getConfirm_ovulation() {
    return confirm_ovulation;
  }

  public void setConfirm_ovulation(int confirm_ovulation) {
    this.confirm_ovulation = confirm_ovulation;
  }

  public int getBbt_spike() {
    return bbt_spike;
  }

  public void setBbt_spike(int bbt_spike) {
    this.bbt_spike = bbt_spike;
  }

  /**
   * Never returns null, so callers can compare the result to an int directly.
   */
  public int getConfirm_bbt_spike() {
    if (confirm_bbt_spike == null) {
      return 0;
    }
    return confirm_bbt_spike;
  }

  public void setConfirm_bbt_spike(Integer confirm_bbt_spike) {
    // Stores 0 rather than null, so a cleared value is persisted as 0.
    if (confirm_bbt_spike == null) {
      this.confirm_bbt_spike = 0;
    } else {
      this.confirm_bbt_spike = confirm_bbt_spike;
    }
  }

  public int getLH_surge() {
    return LH_surge;
  }

  public void setLH_surge(int LH_surge) {
    this.LH_surge = LH_surge;
  }

  public int getPdg_positive() {
    return pdg_positive;
  }

  public void setPdg_positive(int pdg_positive) {
    this.pdg_positive = pdg_positive;
  }

  public int getSyncType() {
    return syncType;
  }

  public void setSyncType(int syncType) {
    this.syncType = syncType;
  }

  public int getHadSex() {
    return hadSex;
  }

  public void setHadSex(int hadSex) {
    this.hadSex = hadSex;
  }

  public int getMoods() {
    return moods;
  }

  public void setMoods(int moods) {
    this.moods = moods;
  }

  public int getCervicalMucus() {
    return cervicalMucus;
  }

  public void setCervicalMucus(int cervicalMucus) {
    this.cervicalMucus = cervicalMucus;
  }

  public long getSymptoms() {
    return symptoms;
  }

  public void setSymptoms(long symptoms) {
    this.symptoms = symptoms;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public float getPregnancyWeight() {
    return pregnancyWeight;
  }

  public void setPregnancyWeight(float pregnancyWeight) {
    this.pregnancyWeight = pregnancyWeight;
  }

  public int getPregnancyWeightUnit() {
    return pregnancyWeightUnit;
  }

  public void setPregnancyWeightUnit(int pregnancyWeightUnit) {
    this.pregnancyWeightUnit = pregnancyWeightUnit;
  }

  public int getCervicalAmount() {
    return cervicalAmount;
  }

  public void setCervicalAmount(int cervicalAmount) {
    this.cervicalAmount = cervicalAmount;
  }

  public int getCervicalPosition() {
    return cervicalPosition;
  }

  public void setCervicalPosition(int cervicalPosition) {
    this.cervicalPosition = cervicalPosition;
  }

  public int getCervicalOpenness() {
    return cervicalOpenness;
  }

  public void setCervicalOpenness(int cervicalOpenness) {
    this.cervicalOpenness = cervicalOpenness;
  }

  public int getCervicalTexture() {
    return cervicalTexture;
  }

  public void setCervicalTexture(int cervicalTexture) {
    this.cervicalTexture = cervicalTexture;
  }

  public String getSymptomLv() {
    return symptomLv;
  }

  public void setSymptomLv(String symptomLv) {
    this.symptomLv = symptomLv;
  }

  public int getOthers() {
    return others;
  }

  public void setOthers(int others) {
    this.others = others;
  }

  public int getSleepTime() {
    return sleepTime;
  }

  /**
   * Zeroes the legacy hour code once a positive minute count exists. Display does not change,
   * because getShowSleepTime already prefers minutes, but the old code stops travelling with the
   * record. Zero or null minutes leave sleepTime untouched.
   */
  public void changeSleepTime() {
    if (getSleepMinutes() > 0) {
      setSleepTime(0);
    }
  }

  public int getExercise() {
    return exercise;
  }

  public void setExercise(int exercise) {
    this.exercise = exercise;
  }
  public int getExerciseTime() {
    return exerciseTime;
  }

  public void setExerciseTime(int exerciseTime) {
    this.exerciseTime = exerciseTime;
  }

  public int getAidedInsemination() {
    return aidedInsemination;
  }

  public void setAidedInsemination(int aidedInsemination) {
    this.aidedInsemination = aidedInsemination;
  }

  /**
   * Returns 0 for a null column. setBtRecordData therefore copies a missing value as 0 through the
   * int overload.
   */
  public int getFerning() {
    if (ferning == null) {
      return 0;
    }
    return ferning;
  }

  /**
   * The int overload always stores a non-null value; the Integer overload below can store null.
   */
  public void setFerning(int ferning) {
    this.ferning = ferning;
  }

  public void setFerning(Integer ferning) {
    this.ferning = ferning;
  }

  public int getDietarySupplement() {
    return dietarySupplement;
  }

  public void setDietarySupplement(int dietarySupplement) {
    this.dietarySupplement = dietarySupplement;
  }

  public int getPeriodBloodColors() {
    if (periodBloodColors == null) {
      return 0;
    }
    return periodBloodColors;
  }

  public void setPeriodBloodColors(Integer periodBloodColors) {
    this.periodBloodColors = periodBloodColors;
  }

  public int getPeriodTexture() {
    if (periodTexture == null) {
      return 0;
    }
    return periodTexture;
  }

  public void setPeriodTexture(Integer periodTexture) {
    this.periodTexture = periodTexture;
  }

  public int getMiscarriageBloodColors() {
    if (miscarriageBloodColors == null) {
      return 0;
    }
    return miscarriageBloodColors;
  }

  public void setMiscarriageBloodColors(Integer miscarriageBloodColors) {
    this.miscarriageBloodColors = miscarriageBloodColors;
  }

  public int getMiscarriageTexture() {
    if (miscarriageTexture == null) {
      return 0;
    }
    return miscarriageTexture;
  }

  public void setMiscarriageTexture(Integer miscarriageTexture) {
    this.miscarriageTexture = miscarriageTexture;
  }

  public Integer getAiPeak() {
    return aiPeak;
  }

  public void setAiPeak(Integer aiPeak) {
    this.aiPeak = aiPeak;
  }

  public Long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public int getOpkManualLabel() {
    return opkManualLabel;
  }

  public void setOpkManualLabel(int opkManualLabel) {
    this.opkManualLabel = opkManualLabel;
  }

  public int getHcgManualLabel() {
    return hcgManualLabel;
  }

  public void setHcgManualLabel(int hcgManualLabel) {
    this.hcgManualLabel = hcgManualLabel;
  }

  /**
   * Result is in minutes. Example: sleepMinutes null and sleepTime 3 (IOS_VALUE_SLEEP_TIME_6_8)
   * remaps to 6 and returns 360. sleepTime 10 remaps to 11 and returns 660. sleepMinutes 450
   * returns 450 whatever sleepTime holds. With both unset the result is 0.
   */
  public int getShowSleepTime() {
    int showSleepTime = getSleepMinutes();
    if (showSleepTime <= 0) {
      int sleepTime = getSleepTime();
      if (sleepTime == IOS_VALUE_SLEEP_TIME_LT_6) {
        sleepTime = VALUE_SLEEP_TIME_LT_6;
      } else if (sleepTime == IOS_VALUE_SLEEP_TIME_6_8) {
        sleepTime = VALUE_SLEEP_TIME_6_8;
      } else if (sleepTime == IOS_VALUE_SLEEP_TIME_GT_10) {
        sleepTime = VALUE_SLEEP_TIME_GT_10;
      }
      // Codes other than the three IOS ones, including 0 and the VALUE_SLEEP_TIME_ codes, are
      // multiplied as they are.
      showSleepTime = sleepTime * 60;
    }

    return showSleepTime;
  }

  @Override
  public Btrecord clone() {
    try {
      return (Btrecord) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  public int getSleepMinutes() {
    if (sleepMinutes == null) {
      return 0;
    }
    return sleepMinutes;
  }

  public void setSleepMinutes(Integer sleepMinutes) {
    this.sleepMinutes = sleepMinutes;
  }

  public void setSleepTime(int sleepTime) {
    this.sleepTime = sleepTime;
  }

  /**
   * Returns the latest-dated shown temperature, because getTemperatureList sorts ascending.
   * Example: 06:00 and 07:30 readings return the 07:30 one. Null means nothing is left after
   * filtering.
   */
  public Temperature getBBTTemp() {
    List<Temperature> temperatureList = getTemperatureList();
    if (temperatureList != null && temperatureList.size() > 0) {
      return temperatureList.get(temperatureList.size() - 1);
    }
    return null;
  }

  /**
   * Earliest-dated shown temperature, or null when the filtered list is empty.
   */
  public Temperature getFirstBBTTemp() {
    List<Temperature> temperatureList = getTemperatureList();
    if (temperatureList != null && !temperatureList.isEmpty()) {
      return temperatureList.get(0);
    }
    return null;
  }

  //获取展示的所有温度数据
  public List<Temperature> getTemperatureList () {
    // Resetting first makes every call read from the database, so temperatures added since the
    // last access appear. This costs one query per call.
    resetTemperatures();
    List<Temperature> temps = getTemperatures();
    // getTemperatures itself can return null from the query, so an empty list is returned instead
    // to keep callers null-free.
    if (temps == null) {
      return new ArrayList<>();
    }
    // Sorting a copy leaves the cached relation list in query order.
    List<Temperature> tempList = new ArrayList<>(temps);
    List<Temperature> showExistTempList = new ArrayList<>();
    // sort
    if (!tempList.isEmpty()) {
      Collections.sort(tempList, new Comparator<Temperature>() {
        @Override
        public int compare(Temperature o1, Temperature o2) {
          // Dates are parsed on every comparison. If parsing throws, the pair compares as equal
          // and keeps its relative order, since Collections.sort is stable.
          try {
            double t1 = DateUtil.getStringToDate(o1.getMeasure_date());
            double t2 = DateUtil.getStringToDate(o2.getMeasure_date());
            if (t1 < t2) return -1;
            if (t1 > t2) return 1;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return 0;
        }
      });
      for (Temperature temp : tempList) {
        //不展示已删除(deleted=1)或不属于当前用户的数据
        if (temp.getDeleted() != 1 && temp.getUser_id() == MemData.userId) {
          showExistTempList.add(temp);
        }
      }
    }
    return showExistTempList;
  }

  /**
   * Fresh query with no sorting and no filtering, so deleted entries and other users' entries are
   * included. It returns the cached relation list itself, not a copy.
   */
  public List<Temperature> getAllTemperatureList () {
    resetTemperatures();
    return getTemperatures();
  }

  public RecordReq.RecordsBean getRecordsBean () {
    // Uses the unfiltered list so that deleted temperatures can still be sent.
    // getBtrecordTempBeanList then drops the ones already marked synced.
    List<Temperature> temps = getAllTemperatureList();
    RecordReq.RecordsBean recordsBean = new RecordReq.RecordsBean();
    recordsBean.setId(getId());
    recordsBean.setRecordID(getRecord_id());
    recordsBean.setRecordDate(getRecord_date());
    recordsBean.setPeriodProperty(getPeriod_property());
    recordsBean.setEditDate(getEdit_date());
    recordsBean.setConfirmOvulation(getConfirm_ovulation());
    recordsBean.setBbtSpike(getBbt_spike());
    recordsBean.setLHSurge(getLH_surge());
    recordsBean.setPdgPositive(getPdg_positive());
    recordsBean.setPregnancyWeightUnit(getPregnancyWeightUnit());
    recordsBean.setPregnancyWeight(getPregnancyWeight());
    recordsBean.setTemperatures(getBtrecordTempBeanList(temps));
    // aiPeak is passed as the boxed value and may be null. The nullable daily-log fields below go
    // through int getters and are sent as 0 instead.
    recordsBean.setAiPeak(getAiPeak());

    RecordReq.RecordsBean.DailyLogsBean dailyLogsBean = new RecordReq.RecordsBean.DailyLogsBean();
    dailyLogsBean.setCervicalMucus(getCervicalMucus());
    dailyLogsBean.setHadSex(getHadSex());
    dailyLogsBean.setMoods(getMoods());
    dailyLogsBean.setNotes(getNotes());
    dailyLogsBean.setSymptoms(getSymptoms());
    dailyLogsBean.setCervicalAmount(getCervicalAmount());
    dailyLogsBean.setCervicalPosition(getCervicalPosition());
    dailyLogsBean.setCervicalOpenness(getCervicalOpenness());
    dailyLogsBean.setCervicalTexture(getCervicalTexture());
    dailyLogsBean.setFerning(getFerning());
    dailyLogsBean.setSymptomLv(getSymptomLv());
    dailyLogsBean.setOthers(getOthers());
    dailyLogsBean.setSleepTime(getSleepTime());
    dailyLogsBean.setSleepMinutes(getSleepMinutes());
    dailyLogsBean.setExercise(getExercise());
    dailyLogsBean.setExerciseTime(getExerciseTime());
    dailyLogsBean.setAidedInsemination(getAidedInsemination());
    dailyLogsBean.setDietarySupplement(getDietarySupplement());
    dailyLogsBean.setPeriodBloodColors(getPeriodBloodColors());
    dailyLogsBean.setPeriodTexture(getPeriodTexture());
    dailyLogsBean.setMiscarriageBloodColors(getMiscarriageBloodColors());
    dailyLogsBean.setMiscarriageTexture(getMiscarriageTexture());
    // confirm_bbt_spike is sent inside the daily logs, although setBtRecordData and setRecordsBean
    // handle it alongside the top-level spike fields.
    dailyLogsBean.setConfirmBbtSpike(getConfirm_bbt_spike());
    dailyLogsBean.setOpkManualLabel(getOpkManualLabel());
    dailyLogsBean.setHcgManualLabel(getHcgManualLabel());
    recordsBean.setDailyLogs(dailyLogsBean);
    return recordsBean;
  }

  //设置Btrecord数据，不包括record_date、bbt_spike等字段
  public void setBtRecordData (Btrecord btrecord) {
    // Identity, date, edit date, bbt_spike, LH_surge, pdg_positive, syncType and createTime are
    // left as they are. A null argument throws NullPointerException on the first getter.
    setHadSex(btrecord.getHadSex());
    setMoods(btrecord.getMoods());
    setCervicalMucus(btrecord.getCervicalMucus());
    setSymptoms(btrecord.getSymptoms());
    setNotes(btrecord.getNotes());
    setPeriod_property(btrecord.getPeriod_property());
    setPregnancyWeight(btrecord.getPregnancyWeight());
    setPregnancyWeightUnit(btrecord.getPregnancyWeightUnit());
    setCervicalAmount(btrecord.getCervicalAmount());
    setCervicalPosition(btrecord.getCervicalPosition());
    setCervicalOpenness(btrecord.getCervicalOpenness());
    setCervicalTexture(btrecord.getCervicalTexture());
    // getFerning turns null into 0, so this copy never carries a null ferning.
    setFerning(btrecord.getFerning());
    setSymptomLv(btrecord.getSymptomLv());
    setOthers(btrecord.getOthers());
    setSleepTime(btrecord.getSleepTime());
    setSleepMinutes(btrecord.getSleepMinutes());
    setExercise(btrecord.getExercise());
    setExerciseTime(btrecord.getExerciseTime());
    setAidedInsemination(btrecord.getAidedInsemination());
    setDietarySupplement(btrecord.getDietarySupplement());
    setConfirm_ovulation(btrecord.getConfirm_ovulation());
    setPeriodBloodColors(btrecord.getPeriodBloodColors());
    setPeriodTexture(btrecord.getPeriodTexture());
    setMiscarriageBloodColors(btrecord.getMiscarriageBloodColors());
    setMiscarriageTexture(btrecord.getMiscarriageTexture());
    setConfirm_bbt_spike(btrecord.getConfirm_bbt_spike());
    // Copied as the boxed value, so a null aiPeak stays null here.
    setAiPeak(btrecord.getAiPeak());
    setOpkManualLabel(btrecord.getOpkManualLabel());
    setHcgManualLabel(btrecord.getHcgManualLabel());
  }

  public void setRecordsBean (RecordReq.RecordsBean recordsBean) {
    // A null bean changes nothing. Otherwise id and record_id are overwritten too, which changes
    // the key that getTemperatures queries by.
    if (recordsBean != null) {
      setId(recordsBean.getId());
      setRecord_id(recordsBean.getRecordID());
      setRecord_date(recordsBean.getRecordDate());
      setPeriod_property(recordsBean.getPeriodProperty());
      setEdit_date(recordsBean.getEditDate());
      setConfirm_ovulation(recordsBean.getConfirmOvulation());
      setBbt_spike(recordsBean.getBbtSpike());
      setLH_surge(recordsBean.getLHSurge());
      setPdg_positive(recordsBean.getPdgPositive());
      setPregnancyWeight(recordsBean.getPregnancyWeight());
      setPregnancyWeightUnit(recordsBean.getPregnancyWeightUnit());
      setAiPeak(recordsBean.getAiPeak());
      // Unlike the outgoing bean, the incoming one supplies createTime, replacing the timestamp
      // set at construction.
      setCreateTime(recordsBean.getCreateTime());

      RecordReq.RecordsBean.DailyLogsBean dailyLogsBean = recordsBean.getDailyLogs();
      // With no daily logs in the bean, the top-level fields above are still applied, and every
      // daily-log field keeps its current value.
      if (dailyLogsBean != null) {
        setCervicalMucus(dailyLogsBean.getCervicalMucus());
        setHadSex(dailyLogsBean.getHadSex());
        setMoods(dailyLogsBean.getMoods());
        setNotes(dailyLogsBean.getNotes());
        setSymptoms(dailyLogsBean.getSymptoms());
        setCervicalAmount(dailyLogsBean.getCervicalAmount());
        setCervicalPosition(dailyLogsBean.getCervicalPosition());
        setCervicalOpenness(dailyLogsBean.getCervicalOpenness());
        setCervicalTexture(dailyLogsBean.getCervicalTexture());
        setFerning(dailyLogsBean.getFerning());
        setSymptomLv(dailyLogsBean.getSymptomLv());
        setOthers(dailyLogsBean.getOthers());
        setSleepTime(dailyLogsBean.getSleepTime());
        setSleepMinutes(dailyLogsBean.getSleepMinutes());
        setExercise(dailyLogsBean.getExercise());
        setExerciseTime(dailyLogsBean.getExerciseTime());
        setAidedInsemination(dailyLogsBean.getAidedInsemination());
        setDietarySupplement(dailyLogsBean.getDietarySupplement());
        setPeriodBloodColors(dailyLogsBean.getPeriodBloodColors());
        setPeriodTexture(dailyLogsBean.getPeriodTexture());
        setMiscarriageBloodColors(dailyLogsBean.getMiscarriageBloodColors());
        setMiscarriageTexture(dailyLogsBean.getMiscarriageTexture());
        // Goes through the null-to-0 setter, so a missing value in the bean is stored as 0.
        setConfirm_bbt_spike(dailyLogsBean.getConfirmBbtSpike());
        setOpkManualLabel(dailyLogsBean.getOpkManualLabel());
        setHcgManualLabel(dailyLogsBean.getHcgManualLabel());
      }
    }


  }

}
