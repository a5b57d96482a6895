/*
 * Saves one day's log entries for the current user into the Btrecord table and handles confirming
 * an ovulation day on the calendar. Each public save method stores its arguments in shared
 * instance fields and hands a DBRequest to DataManager.sendDBRequest. Inside that request the
 * fields are set again, updateLocalTab finds or creates the row for that user and date,
 * setRecordDate copies the field for a numeric record type into the row, and the row is written.
 * After the write the code refreshes MemData, posts EventBus messages and starts a
 * DataSynchronizationManager upload. saveBatch writes several values to one row in a single
 * request, while onEditOvulation clears confirmed ovulation days in the cycle before marking the
 * chosen date and rerunning the cycle algorithms.
 */
package taltedex.eh.com.home.model;

import android.database.sqlite.SQLiteConstraintException;

import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.enums.SymptomDegreeType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 跟数据库交互所需要的model
 */
public class DailyLogsModel {

    /**
     * Staging fields for the next write. A save method sets the ones its record type uses, and
     * setRecordDate or insertNewBtrecord read them when the request runs. One instance holds only
     * one set, so a later save call on the same object overwrites values an earlier call left
     * here.
     */
    private long symptomsResult;
    private String recordDate, symptomsDegree, notesContent;
    private int othersResult, cmResult, flowResult, exerciseResult, exerciseTime, dietarySupplement,
            sleepTime, sexResult, moodsResult, cervicalAmount, cervicalPosition, cervicalOpenness, cervicalTexture, ferning, periodBloodColors;
    private float pregnancyWeight;
    private int pregnancyWeightUnit;
    /**
     * The two-argument saveCM sets this to false and the three-argument one sets it to true.
     * setRecordDate writes cervicalAmount only when it is true, so a plain mucus save leaves the
     * stored amount as it was.
     */
    private boolean hasCervicalAmount;

    /**
     * 更新用户的本地数据库表（公用）
     */
    private void updateLocalTab(int recordType) {
        // Records which kind of entry was logged last, for tracking. Type 1 (sex) is an explicit
        // no-op, and types 9 and 10 (supplement and sleep) match no case, so for those three the
        // last tracked method stays whatever it was before.
        switch (recordType) {
            case 1:
                break;
            case 2:
                TrackerUtils.setLastLogDataMethod("Moods");
                break;
            case 3:
                TrackerUtils.setLastLogDataMethod("CM");
                break;
            case 4:
                TrackerUtils.setLastLogDataMethod("Symptoms");
                break;
            case 5:
                TrackerUtils.setLastLogDataMethod("Notes");
                break;
            case 6:
                TrackerUtils.setLastLogDataMethod("Flow");
                break;
            case 7:
                TrackerUtils.setLastLogDataMethod("Weight");
                break;
            case 8:
                TrackerUtils.setLastLogDataMethod("Exercise");
                break;
            case 11:
                TrackerUtils.setLastLogDataMethod("Others");
                break;
            case 12:
                TrackerUtils.setLastLogDataMethod("CervicalPosition");
                break;
            case 13:
                TrackerUtils.setLastLogDataMethod("Ferning");
                break;
            case 14:
                TrackerUtils.setLastLogDataMethod("PeriodBloodColors");
                break;
            case 15:
                TrackerUtils.setLastLogDataMethod("PeriodTexture");
                break;
        }
        // Looks up the single row for the current user and recordDate. When there is none, a new
        // row is inserted already filled by setRecordDate. btrecord then stays null, so the update
        // block below is skipped after a fresh insert.
        Btrecord btrecord = queryBtrecord(recordDate);
        if (btrecord == null) {
            // A SQLiteConstraintException from the insert is taken to mean a row for this user and
            // date now exists. The row is read again, so the values go in through the update path
            // instead of being lost.
            try {
                insertBtrecord(recordType);
            } catch (SQLiteConstraintException ignored) {
                btrecord = queryBtrecord(recordDate);
            }
        }
        // An existing row gets a new edit date and syncType 0 before the field for recordType is
        // copied in and the row is updated.
        if (btrecord != null) {
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            insertNewBtrecord(btrecord, recordType);
        }

        //刷新数据库缓存信息
        MemData.refresh();

        // Posted after MemData.refresh, so the script call always follows the cache refresh for
        // this write.
        EventBus.getDefault().post(new WebviewJSCall("pcosAfterUpdate()"));
    }

    /**
     * 填充数据模型(公用）
     */
    private void setRecordDate(Btrecord btrecord, int recordType) {
        // Copies the staged field for one record type into the row: 1 sex, 2 moods, 3 cervical
        // mucus, 4 symptoms, 5 notes, 6 flow, 7 weight, 8 exercise, 9 dietary supplement, 10
        // sleep, 11 others, 12 cervical position with openness and texture, 13 ferning, 14 period
        // blood colors, 15 cervical texture alone. Any other value changes nothing. Only the
        // columns of the chosen type are touched, so other entries already on the row for that
        // date survive.
        if (recordType == 1) {
            btrecord.setHadSex(sexResult);
        } else if (recordType == 2) {
            btrecord.setMoods(moodsResult);
        } else if (recordType == 3) {
            btrecord.setCervicalMucus(cmResult);
            if (hasCervicalAmount) {
                btrecord.setCervicalAmount(cervicalAmount);
            }
        } else if (recordType == 4) {
            btrecord.setSymptoms(symptomsResult);
            btrecord.setSymptomLv(symptomsDegree);
        } else if (recordType == 5) {
            btrecord.setNotes(notesContent);
        } else if (recordType == 6) {
            btrecord.setPeriod_property(flowResult);
            AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());
        } else if (recordType == 7) {
            btrecord.setPregnancyWeight(pregnancyWeight);
            btrecord.setPregnancyWeightUnit(pregnancyWeightUnit);
            AppLog.i("insert a new weight" + pregnancyWeight);
        } else if (recordType == 8) {
            // The stored exercise value and the new selection both go to mergeVisibleSelection.
            // The saved result can therefore depend on what the row held before, whereas most
            // fields here are simply overwritten.
            btrecord.setExercise(ExerciseSelectionPolicy.mergeVisibleSelection(btrecord.getExercise(), exerciseResult));
            btrecord.setExerciseTime(exerciseTime);
            AppLog.i("insert a new exerciseResult" + exerciseResult + " exerciseTime:" + exerciseTime);
        } else if (recordType == 9) {
            btrecord.setDietarySupplement(dietarySupplement);
            AppLog.i("insert a dietarySupplement" + dietarySupplement);
        } else if (recordType == 10) {
            // The value goes to the sleep minutes column. The separate sleep time column is reset
            // to 0 on this path and also in applyBatchValues.
            btrecord.setSleepMinutes(sleepTime);
            //sleep_time 默认为零分钟
            btrecord.setSleepTime(0);
            AppLog.i("insert a sleepTime" + sleepTime);
        } else if (recordType == 11) {
            btrecord.setOthers(othersResult);
            AppLog.i("insert others" + othersResult);
        } else if (recordType == 12) {
            btrecord.setCervicalPosition(cervicalPosition);
            btrecord.setCervicalOpenness(cervicalOpenness);
            btrecord.setCervicalTexture(cervicalTexture);
        } else if (recordType == 13) {
            btrecord.setFerning(ferning);
        } else if (recordType == 14) {
            btrecord.setPeriodBloodColors(periodBloodColors);
        } else if (recordType == 15) {
            // savePeriodTexture shares the cervical texture column with type 12, so whichever of
            // the two is saved last wins.
            btrecord.setCervicalTexture(cervicalTexture);
        }
    }


    /**
     * 通过btrecord对象更新Btrecord记录(公用）
     */
    private void insertNewBtrecord(Btrecord btrecord, int recordType) {
        // Used only for rows that already exist. The caller has already set the edit date and
        // syncType, and the field for recordType is copied in before the symptom-specific step.
        setRecordDate(btrecord, recordType);

        // For symptoms, had_sex is kept in step with the Sex Drive degree. symptomsDegree is a
        // comma-separated list of degree names, and the entry at index
        // SymptomType.SexDrive.ordinal() - 1 is the one read.
        if (recordType == 4) {
            btrecord.setSymptoms(symptomsResult);
            btrecord.setSymptomLv(symptomsDegree);

            //根据Sex Drive程度同步had_sex对应位
            int old_had_sex =  btrecord.getHadSex();
            int new_had_sex = old_had_sex;

            // Any failure to read the degree falls into the catch, which clears both positions.
            // Examples are a list too short for the index, a name that SymptomDegreeType.valueOf
            // rejects, or a null symptomsDegree. The two-argument saveSymptoms never sets
            // symptomsDegree, so here it is either null or whatever an earlier call on this
            // instance left.
            try {
                String[] symptom_arr = symptomsDegree.split(",");
                String degree = symptom_arr[SymptomType.SexDrive.ordinal() - 1];
                switch (SymptomDegreeType.valueOf(degree)) {
                    case Mild :
                        //写入had_sex第4位，并清除第3位
                        if (AppUtils.divideBytes(new_had_sex,1,4) == 0) {
                            new_had_sex += 16;

                            if (AppUtils.divideBytes(new_had_sex,1,3) == 1) {
                                new_had_sex -= 8;
                            }
                        }
                        break;
                    case Severe :
                        //写入had_sex第3位，并清除第4位
                        if (AppUtils.divideBytes(new_had_sex,1,3) == 0) {
                            // Severe mirrors Mild: it adds 8 when position 3 reads 0, then
                            // subtracts 16 if position 4 reads 1, so 16 becomes 16 + 8 - 16 = 8.
                            new_had_sex += 8;

                            if (AppUtils.divideBytes(new_had_sex,1,4) == 1) {
                                new_had_sex -= 16;
                            }
                        }
                        break;
                    // Any other degree clears both positions, subtracting only for those that
                    // divideBytes reports as 1. A value where both read 1, such as 24, drops to 0,
                    // and 0 stays 0.
                    default:
                        //清除had_sex对应的两位
                        if (AppUtils.divideBytes(new_had_sex,1,3)==1) {
                            new_had_sex -= 8;
                        }
                        if (AppUtils.divideBytes(new_had_sex,1,4) == 1) {
                            new_had_sex -= 16;
                        }
                        break;
                }
            } catch (Exception ex) {
                //解析失败时清除对应位
                if (AppUtils.divideBytes(new_had_sex,1,3)==1) {
                    new_had_sex -= 8;
                }
                if (AppUtils.divideBytes(new_had_sex,1,4) == 1) {
                    new_had_sex -= 16;
                }
            }
            btrecord.setHadSex(new_had_sex);
        }

        AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());

        // Writes the whole entity back by its key, so every column of the loaded row is saved, not
        // just the one for recordType.
        DBManager.getDaoInstance().getBtrecordDao().update(btrecord);

    }

    /**
     * 插入新的Btrecord(公用）
     */
    private void insertBtrecord(int recordType) {
        // Builds a fresh row for the current user and recordDate, with a random UUID as record id.
        // It fills the field for recordType and inserts the row. A SQLiteConstraintException from
        // the insert is not caught here; it goes back to updateLocalTab, which re-reads the row.
        String recordID = UUID.randomUUID().toString();
        Btrecord btrecord = new Btrecord();
        btrecord.setUser_id(MemData.userId);
        btrecord.setRecord_date(recordDate);
        btrecord.setRecord_id(recordID);
        btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        btrecord.setSyncType(0);

        setRecordDate(btrecord, recordType);

        DBManager.getDaoInstance().getBtrecordDao().insert(btrecord);
        AppLog.i("insert a new btrecord" + recordDate);
    }

    /**
     * unique() returns null when no row matches and expects at most one row per user and date;
     * greenDAO throws if more than one matches.
     */
    private Btrecord queryBtrecord(String recordDate) {
        return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId), BtrecordDao.Properties.Record_date.eq(recordDate)).build().unique();
    }

    /**
     * Every public save method follows this pattern: store the arguments in the fields, queue a
     * DBRequest, and inside dbOperation store them again from the captured parameters before
     * calling updateLocalTab.
     */
    public void saveSex(final String recordDate, final int sexResult) {
        this.recordDate = recordDate;
        this.sexResult = sexResult;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                // The second assignment matters if another save call on this instance changes the
                // fields before this request runs. Reassigning from the captured parameters
                // restores this call's values just before updateLocalTab reads them.
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.sexResult = sexResult;
                updateLocalTab(1);

                // These saves post DailyLogsMsg(1): sex, cervical mucus, flow, ferning, blood
                // color, texture, weight, exercise, others and cervical position. Moods, symptoms,
                // notes, supplement and sleep post the no-argument DailyLogsMsg.
                EventBus.getDefault().post(new DailyLogsMsg(1));

                // The upload is started last, after the row write, the cache refresh and the
                // events.
                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    public void saveMoods(final String recordDate, final int moodsResult) {
        this.recordDate = recordDate;
        this.moodsResult = moodsResult;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.moodsResult = moodsResult;
                updateLocalTab(2);

                EventBus.getDefault().post(new DailyLogsMsg());

                //通知页面刷新心情数据
                RefreshDailyLogDataMsg refreshDailyLogDataMsg = new RefreshDailyLogDataMsg();
                // Besides the general event, the moods save posts a RefreshDailyLogDataMsg of type
                // mood with the date and value. The symptoms, notes and exercise saves do the same
                // with their own type strings and values.
                refreshDailyLogDataMsg.setDateStr(recordDate);
                refreshDailyLogDataMsg.setMoodsResult(DailyLogsModel.this.moodsResult);
                refreshDailyLogDataMsg.setType("mood");
                EventBus.getDefault().post(refreshDailyLogDataMsg);

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    public void saveCM(String recordDate, int cmResult) {
        this.recordDate = recordDate;
        this.cmResult = cmResult;
        // A mucus save without an amount clears hasCervicalAmount, so setRecordDate leaves the
        // stored cervical amount alone. Without this reset, a flag left true by an earlier
        // three-argument call would write that call's amount again.
        this.hasCervicalAmount = false;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.cmResult = cmResult;
                DailyLogsModel.this.hasCervicalAmount = false;
                updateLocalTab(3);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * This overload leaves symptomsDegree as it was and posts no RefreshDailyLogDataMsg. The int
     * symptom value is widened into the long field.
     */
    public void saveSymptoms(final String recordDate, final int symptomsResult) {
        this.recordDate = recordDate;
        this.symptomsResult = symptomsResult;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.symptomsResult = symptomsResult;
                updateLocalTab(4);

                EventBus.getDefault().post(new DailyLogsMsg());

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Saves the symptom value and the comma-separated degree list together. On a row that already
     * exists, the list also decides the had_sex update.
     */
    public void saveSymptoms(final String recordDate, long symptomsResult, final String symptomsDegree) {
        this.recordDate = recordDate;
        this.symptomsResult = symptomsResult;
        this.symptomsDegree = symptomsDegree;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.symptomsResult = symptomsResult;
                DailyLogsModel.this.symptomsDegree = symptomsDegree;
                updateLocalTab(4);

                EventBus.getDefault().post(new DailyLogsMsg());

                //通知页面刷新症状数据
                RefreshDailyLogDataMsg refreshDailyLogDataMsg = new RefreshDailyLogDataMsg();
                refreshDailyLogDataMsg.setSymptomsResult(DailyLogsModel.this.symptomsResult);
                refreshDailyLogDataMsg.setSymptomsDegree(DailyLogsModel.this.symptomsDegree);
                refreshDailyLogDataMsg.setDateStr(recordDate);
                refreshDailyLogDataMsg.setType("symptom");
                EventBus.getDefault().post(refreshDailyLogDataMsg);

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * The note text is passed to setNotes exactly as given, with no trimming or empty check.
     */
    public void saveNotes(final String recordDate, final String notesContent) {
        this.recordDate = recordDate;
        this.notesContent = notesContent;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.notesContent = notesContent;
                updateLocalTab(5);

                EventBus.getDefault().post(new DailyLogsMsg());

                //通知页面刷新笔记数据
                RefreshDailyLogDataMsg refreshDailyLogDataMsg = new RefreshDailyLogDataMsg();
                refreshDailyLogDataMsg.setNotesContent(DailyLogsModel.this.notesContent);
                refreshDailyLogDataMsg.setDateStr(recordDate);
                refreshDailyLogDataMsg.setType("note");
                EventBus.getDefault().post(refreshDailyLogDataMsg);

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Flow is stored in period_property, and the row date and value are logged when setRecordDate
     * runs.
     */
    public void saveFlow(final String recordDate, final int flowResult) {
        this.recordDate = recordDate;
        this.flowResult = flowResult;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.flowResult = flowResult;
                updateLocalTab(6);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    public void saveFerning(final String recordDate, final int ferning) {
        this.recordDate = recordDate;
        this.ferning = ferning;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.ferning = ferning;
                updateLocalTab(13);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    public void savePeriodBloodColors(final String recordDate, final int periodBloodColors) {
        this.recordDate = recordDate;
        this.periodBloodColors = periodBloodColors;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.periodBloodColors = periodBloodColors;
                updateLocalTab(14);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Although named for the period, this value goes to the cervical texture column as record type
     * 15, the same column saveCervicalPosition writes.
     */
    public void savePeriodTexture(final String recordDate, final int cervicalTexture) {
        this.recordDate = recordDate;
        this.cervicalTexture = cervicalTexture;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.cervicalTexture = cervicalTexture;
                updateLocalTab(15);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * The argument order is unit, then weight. The float weight is kept in pregnancyWeight and the
     * int unit in pregnancyWeightUnit.
     */
    public void saveWeight(final String recordDate, final int weightUnit, float weightResult) {
        this.recordDate = recordDate;
        this.pregnancyWeight = weightResult;
        this.pregnancyWeightUnit = weightUnit;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.pregnancyWeight = weightResult;
                DailyLogsModel.this.pregnancyWeightUnit = weightUnit;
                updateLocalTab(7);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Selection and minutes are saved together. setRecordDate merges the selection with the stored
     * one, while the minutes replace the stored value.
     */
    public void saveExercise(final String recordDate, final int exerciseResult, final int exerciseTime) {
        this.recordDate = recordDate;
        this.exerciseResult = exerciseResult;
        this.exerciseTime = exerciseTime;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.exerciseResult = exerciseResult;
                DailyLogsModel.this.exerciseTime = exerciseTime;
                updateLocalTab(8);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                //通知页面刷新运动数据
                RefreshDailyLogDataMsg refreshDailyLogDataMsg = new RefreshDailyLogDataMsg();
                refreshDailyLogDataMsg.setExerciseResult(DailyLogsModel.this.exerciseResult);
                refreshDailyLogDataMsg.setExerciseTime(DailyLogsModel.this.exerciseTime);
                refreshDailyLogDataMsg.setDateStr(recordDate);
                refreshDailyLogDataMsg.setType("exercise");
                EventBus.getDefault().post(refreshDailyLogDataMsg);

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Record type 9 writes the dietary supplement column; updateLocalTab sets no tracking method
     * for this type.
     */
    public void saveVtm(final String recordDate, final int dietarySupplement) {
        this.recordDate = recordDate;
        this.dietarySupplement = dietarySupplement;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.dietarySupplement = dietarySupplement;
                updateLocalTab(9);

                EventBus.getDefault().post(new DailyLogsMsg());

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * sleepTime is stored in the sleep minutes column, while the sleep time column is set to 0.
     */
    public void saveSleep(final String recordDate, final int sleepTime) {
        this.recordDate = recordDate;
        this.sleepTime = sleepTime;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.sleepTime = sleepTime;
                updateLocalTab(10);

                EventBus.getDefault().post(new DailyLogsMsg());

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    public void saveOthers(final String recordDate, final int othersResult) {
        this.recordDate = recordDate;
        this.othersResult = othersResult;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.othersResult = othersResult;
                updateLocalTab(11);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Position, openness and texture are written in one step under record type 12.
     */
    public void saveCervicalPosition(final String recordDate, final int cervicalPosition, final int cervicalOpenness, final int cervicalTexture) {
        this.recordDate = recordDate;
        this.cervicalPosition = cervicalPosition;
        this.cervicalOpenness = cervicalOpenness;
        this.cervicalTexture = cervicalTexture;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.cervicalPosition = cervicalPosition;
                DailyLogsModel.this.cervicalOpenness = cervicalOpenness;
                DailyLogsModel.this.cervicalTexture = cervicalTexture;
                updateLocalTab(12);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * This form also writes cervicalAmount, because it sets hasCervicalAmount to true for
     * setRecordDate.
     */
    public void saveCM(String recordDate, int cmResult, int cervicalAmount) {
        this.recordDate = recordDate;
        this.cmResult = cmResult;
        this.cervicalAmount = cervicalAmount;
        this.hasCervicalAmount = true;

        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                DailyLogsModel.this.recordDate = recordDate;
                DailyLogsModel.this.cmResult = cmResult;
                DailyLogsModel.this.cervicalAmount = cervicalAmount;
                DailyLogsModel.this.hasCervicalAmount = true;
                updateLocalTab(3);

                EventBus.getDefault().post(new DailyLogsMsg(1));

                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * Only queues editOvulation. Unlike the save methods, it stages no fields, because the date
     * and switch are captured directly by the anonymous request.
     */
    public void onEditOvulation(final String date, final boolean ovu_switch) {
        DBRequest DbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                editOvulation(date, ovu_switch);
            }
        };
        DataManager.sendDBRequest(DbRequest);
    }

    /**
     * A null or empty batch returns before any request is made, so it produces no row, event or
     * upload. Otherwise the batch is applied to one row, followed by one refresh, one
     * DailyLogsMsg(1), the pcosAfterUpdate call and one upload, instead of one of each per field.
     * No tracking method is set on this path.
     */
    public void saveBatch(final String recordDate, final DailyLogBatchValues values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        DBRequest dbRequest = new DBRequest() {
            @Override
            public void dbOperation() {
                applyBatchInternal(recordDate, values);
                MemData.refresh();
                EventBus.getDefault().post(new DailyLogsMsg(1));
                EventBus.getDefault().post(new WebviewJSCall("pcosAfterUpdate()"));
                new DataSynchronizationManager().uploadDailyLogData();
            }
        };
        DataManager.sendDBRequest(dbRequest);
    }

    /**
     * Finds or builds the row for this user and date. A new row gets a random UUID record id and
     * is inserted only after applyBatchValues has filled it, so the insert carries the edit date
     * and all batch fields at once.
     */
    private void applyBatchInternal(String recordDate, DailyLogBatchValues values) {
        Btrecord btrecord = queryBtrecord(recordDate);
        boolean isNew = btrecord == null;
        if (isNew) {
            btrecord = new Btrecord();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_id(UUID.randomUUID().toString());
            btrecord.setRecord_date(recordDate);
        }
        applyBatchValues(btrecord, values);
        if (isNew) {
            // A constraint failure on insert is taken to mean a row for the date now exists. That
            // row is re-read, the same values are applied to it, and it is updated, so the batch
            // is not dropped.
            try {
                DBManager.getDaoInstance().getBtrecordDao().insert(btrecord);
                AppLog.i("saveBatch insert a new btrecord " + recordDate);
            } catch (SQLiteConstraintException ignored) {
                Btrecord retry = queryBtrecord(recordDate);
                applyBatchValues(retry, values);
                DBManager.getDaoInstance().getBtrecordDao().update(retry);
                AppLog.i("saveBatch btrecord inserted concurrently, update instead " + recordDate);
            }
        } else {
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            AppLog.d("saveBatch update btrecord " + recordDate);
        }
    }

    /**
     * Each group is written only when its has flag is set, so a batch changes only the chosen
     * columns and leaves the rest of the row as stored. The edit date and syncType 0 are set every
     * time, even for a batch that touches a single field.
     */
    private void applyBatchValues(Btrecord btrecord, DailyLogBatchValues values) {
        btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        btrecord.setSyncType(0);
        if (values.hasMoods) {
            btrecord.setMoods(values.moodsValue);
        }
        if (values.hasSymptoms) {
            btrecord.setSymptoms(values.symptomsDate);
            btrecord.setSymptomLv(values.symptomsText);
            // The sex-drive coupling runs on the row's current had_sex value. An explicit sex
            // value applied next replaces it entirely. Example: with hasSymptoms and hasSex both
            // set and sexValue 2, had_sex ends as 2 and the coupling result is discarded.
            btrecord.setHadSex(applySymptomSexDriveCoupling(btrecord.getHadSex(), values.symptomsText));
        }
        if (values.hasSex) {
            btrecord.setHadSex(values.sexValue);
        }
        if (values.hasNotes) {
            btrecord.setNotes(values.notesText);
        }
        if (values.hasFlow) {
            btrecord.setPeriod_property(values.flowValue);
        }
        if (values.hasFerning) {
            btrecord.setFerning(values.ferningValue);
        }
        if (values.hasCm) {
            btrecord.setCervicalMucus(values.cmValue);
            if (values.hasCmDetail) {
                btrecord.setCervicalAmount(values.cmDetailValue);
            }
        }
        if (values.hasCervicalPosition) {
            btrecord.setCervicalPosition(values.cervicalPosition);
            btrecord.setCervicalOpenness(values.cervicalOpenness);
            // cervicalFirmness goes to the texture column. If hasPeriodTexture is also set,
            // periodTexture is written afterwards and replaces it.
            btrecord.setCervicalTexture(values.cervicalFirmness);
        }
        if (values.hasPeriodBloodColors) {
            btrecord.setPeriodBloodColors(values.periodBloodColors);
        }
        if (values.hasPeriodTexture) {
            btrecord.setCervicalTexture(values.periodTexture);
        }
        if (values.hasWeight) {
            // weightDecimal is stored as the weight and weightValue as the unit.
            btrecord.setPregnancyWeight(values.weightDecimal);
            btrecord.setPregnancyWeightUnit(values.weightValue);
        }
        if (values.hasExercise) {
            btrecord.setExercise(ExerciseSelectionPolicy.mergeVisibleSelection(btrecord.getExercise(), values.exerciseType));
            btrecord.setExerciseTime(values.exerciseMinutes);
        }
        if (values.hasSleep) {
            btrecord.setSleepMinutes(values.sleepValue);
            btrecord.setSleepTime(0);
        }
        if (values.hasVtm) {
            btrecord.setDietarySupplement(values.vtmValue);
        }
        if (values.hasOthers) {
            btrecord.setOthers(values.othersValue);
        }
        if (values.hasOpkManualLabel) {
            btrecord.setOpkManualLabel(values.opkManualLabelValue);
        }
        if (values.hasHcgManualLabel) {
            btrecord.setHcgManualLabel(values.hcgManualLabelValue);
        }
    }

    /**
     * The same sex-drive coupling as in insertNewBtrecord, written as a function of the old value
     * and the degree list. A null list returns the value unchanged, whereas in insertNewBtrecord a
     * null list reaches the catch and both positions are cleared.
     */
    private static int applySymptomSexDriveCoupling(int hadSexValue, String symptomText) {
        int newHadSex = hadSexValue;
        if (symptomText == null) {
            return newHadSex;
        }
        try {
            String[] symptomArr = symptomText.split(",");
            // The degree comes from index ordinal minus one. For example, if SexDrive had ordinal
            // 3, the third entry (index 2) would be read.
            String degree = symptomArr[SymptomType.SexDrive.ordinal() - 1];
            switch (SymptomDegreeType.valueOf(degree)) {
                case Mild:
                    if (AppUtils.divideBytes(newHadSex, 1, 4) == 0) {
                        newHadSex += 16;
                        if (AppUtils.divideBytes(newHadSex, 1, 3) == 1) {
                            newHadSex -= 8;
                        }
                    }
                    break;
                case Severe:
                    if (AppUtils.divideBytes(newHadSex, 1, 3) == 0) {
                        newHadSex += 8;
                        if (AppUtils.divideBytes(newHadSex, 1, 4) == 1) {
                            newHadSex -= 16;
                        }
                    }
                    break;
                default:
                    if (AppUtils.divideBytes(newHadSex, 1, 3) == 1) {
                        newHadSex -= 8;
                    }
                    if (AppUtils.divideBytes(newHadSex, 1, 4) == 1) {
                        newHadSex -= 16;
                    }
                    break;
            }
        } catch (Exception ex) {
            // Unreadable input, such as too few entries or an unknown degree name, clears both
            // positions instead of keeping the old ones.
            if (AppUtils.divideBytes(newHadSex, 1, 3) == 1) {
                newHadSex -= 8;
            }
            if (AppUtils.divideBytes(newHadSex, 1, 4) == 1) {
                newHadSex -= 16;
            }
        }
        return newHadSex;
    }

    /**
     * 获取周期的起始日期和结束日期
     */
    private String[] getCycleStartEnd(String currDate) {
        // Returns the cycle that contains currDate as a two-element array, start first and end
        // second, taken from CycleStartAndEnd.
        String[] str = new String[2];
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        //日历页面Ovulation day 设置
        cycleMsgBean = cycleStartAndEnd.getCycleStartAndEnd(currDate);
        str[0] = cycleMsgBean.getCycleStartDate();
        str[1] = cycleMsgBean.getCycleEndDate();
        return str;
    }


    /**
     * Returns all rows of the current user whose record_date lies between the two bounds, both
     * included as in SQL BETWEEN. The stored date values are compared as they are.
     */
    private List<Btrecord> getBtRecordList(String cycleStart, String cycleEnd) {
        return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(cycleStart, cycleEnd)).list();
    }

    /**
     * 更新单天排卵点
     */
    private void updateBtrecordOvu(int confirmStatus, String currentDate) {
        //根据用户userid和日期，找出所要修改的记录行
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(currentDate)).unique();

        // With no row for the date, a new one gets a random UUID record id, the confirm status and
        // an edit date, and is written with insertOrReplace. An existing row gets the status, a
        // new edit date and syncType 0, and is updated.
        if (btrecord == null) {//直接插入数据
            btrecord = new Btrecord();
            String recordID = UUID.randomUUID().toString();
            btrecord.setConfirm_ovulation(confirmStatus);
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_id(recordID);
            btrecord.setRecord_date(currentDate);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            //插入记录
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
        } else {
            btrecord.setConfirm_ovulation(confirmStatus);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);

            //更新记录
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        }

    }


    /**
     * Resets confirm_ovulation from 1 to 0 on the rows in the cycle containing dateStr and marks
     * each changed row with syncType 0. It then writes the full list back in one transaction,
     * unchanged rows included.
     */
    private void cleanAllOvulationDayLHSurgeData(String dateStr) {
        String[] str = getCycleStartEnd(dateStr);
        List<Btrecord> btRecordList = getBtRecordList(str[0], str[1]);
        if (btRecordList == null) {
            return;
        }
        // Only rows at 1 are changed; rows holding any other value keep it.
        for (int i = 0; i < btRecordList.size(); i++) {
            if (btRecordList.get(i).getConfirm_ovulation() == 1) {
                btRecordList.get(i).setConfirm_ovulation(0);
                btRecordList.get(i).setSyncType(0);
            }
        }
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btRecordList);
    }


    /**************************
     * 日历页面确认排卵点
     *
     * @param currentDateStr，日历页面当前选中的日期字符串
     * @param ovu_switch,        日历页面确认排卵点激活状态值，true,为激活；反之则未激活;true，则表示计量值确认为排卵点；反之为不是排卵点
     **************************/
    private void editOvulation(String currentDateStr, boolean ovu_switch) {
        //先清空该周期中所有的排卵点
        cleanAllOvulationDayLHSurgeData(currentDateStr);

        // Clearing runs first; doing it afterwards would reset the day just marked whenever that
        // date falls inside the cleared cycle. With the switch off, the date is still set to 0
        // explicitly, which also creates a row for it if none exists.
        if (ovu_switch) {//选中了
            //更新排卵日期，并通知算法推算
            callAlgorithm(1, currentDateStr);

        } else {
            callAlgorithm(0, currentDateStr);
        }
        new DataSynchronizationManager().uploadDailyLogData();
    }


    /**
     * 调用算法
     */
    private void callAlgorithm(int ovulation, String currentDateStr) {
        // Writes the confirm status for the date first. It then rebuilds cycle data with
        // recordToCycle when MemData.algorithmDataVersion is 2, or with oldToNewAlg for any other
        // value. Next it refreshes MemData, and last it asks AlgUtil for the forecast dates.
        AppLog.i("日历页面Ovulation day 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);

        //根据参数，更新当前数据
        updateBtrecordOvu(ovulation, currentDateStr);

        //通知算法更新日历数据(联级调用)
        if (MemData.algorithmDataVersion == 2)
            NewAlgInfoUtil.recordToCycle();
        else
            NewAlgInfoUtil.oldToNewAlg();

        //刷新数据
        MemData.refresh();

        //调用算法推算预测日期
        AlgUtil.callForcastDateBeforToday();
    }
}
