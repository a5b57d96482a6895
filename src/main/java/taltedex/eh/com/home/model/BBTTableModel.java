/*
 * Deletes a temperature reading from the local database, keeping one BBT reading per day where
 * possible, then either reruns the cycle algorithm or just refreshes memory and uploads the daily
 * log. Either way a "refreshBBTTableView" event is posted, directly or from the obtainDays
 * callback. The deletion chain is updateLocalTab, deleteTemperature, then deleteBBTTemp,
 * findSecEarlyTemperature and updateBBT. These share the instance fields as scratch state instead
 * of taking parameters. initDataList separately turns in-memory user data into table rows, with
 * year header rows and cycle days.
 */
package taltedex.eh.com.home.model;

import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.home.bean.BBTTableBean;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * Deletes a temperature reading and rebuilds the BBT table list. deleteTemp hands its request to
 * the database step, which sets the fields it reads just before reading them.
 */
public class BBTTableModel {

    /**
     * Measure-date form of the request date, matched against Temperature measure dates in
     * deleteBBTTemp.
     */
    private String measureDate;
    /**
     * The reading to mark deleted, set either straight from the tempId match or by deleteBBTTemp's
     * search.
     */
    private Temperature bbtTemperature;
    /**
     * Earliest non-BBT reading seen in the current search; it is promoted to BBT once the old one
     * is deleted.
     */
    private Temperature secondEarlyTemperature;
    /**
     * Parsed time of secondEarlyTemperature; 0 means no non-BBT reading has been seen yet.
     */
    private long minMeasureTempTime = 0;
    private String tempId, temp;
    /**
     * Record-date form of the request date; it keys the Btrecord lookup and the BBTAlg check.
     */
    private String recordDate;

    public BBTTableModel() {
        EventBus.getDefault().register(this);
    }

    /**
     * 删除基础体温数据
     */
    public void deleteTemp(String tempId, Date date, String temp) {
        // Both date forms are computed on the caller's thread, but the fields are only assigned
        // inside dbOperation.
        final String reqRecordDate = DateUtil.getSimpleDateForRecord(date);
        final String reqMeasureDate = DateUtil.getSimpleDateMeasure(date);
        AppLog.i("time：" + date + " temp：" + temp + " tempId：" +tempId);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        //删除本地数据库数据
                        BBTTableModel.this.temp = temp;
                        // These fields must be set before updateLocalTab, because it and every
                        // helper below read them rather than parameters.
                        BBTTableModel.this.tempId = tempId;
                        recordDate = reqRecordDate;
                        measureDate = reqMeasureDate;
                        updateLocalTab();
                        AppLog.i("updateLocalTab");
                        //需要时调用BBT算法
                        if (BBTAlg.shouldCallBBTAlg(recordDate)) {
                            AppLog.i("BBT 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                            // Version 2 builds cycles directly with createCycle; any other version
                            // first converts the algorithm and syncs its version.
                            if (MemData.algorithmDataVersion == 2) {
                                // subscribeOn(Schedulers.io()) subscribes on an io thread, and
                                // observeOn hands the result to the main thread, where obtainDays
                                // is started.
                                AlgorithmResolve.createCycle()
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean result) throws Exception {
                                                AppLog.i("调用算法 result = " + result);
                                                AlgorithmResolve.obtainDays(() -> EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView")));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                AppLog.i("调用算法 accept = " + throwable.toString());
                                                // On failure the algorithm error is flagged for log
                                                // upload, and the refresh event is still posted so
                                                // the table reloads.
                                                uploadErrorAlgorithmResolve();
                                                EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView"));
                                            }
                                        });
                            } else {
                                // concat subscribes to synAlgorithmVersionObservable only after
                                // convertAlgorithm completes, and map runs once per emitted
                                // Boolean. So calculateCycles, refresh and upload can run more
                                // than once.
                                Observable.concat(AlgorithmResolve.convertAlgorithm(),

                                        AlgorithmResolve.synAlgorithmVersionObservable())
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean flag) {
                                                //返回true计算周期
                                                AlgorithmResolve.calculateCycles();
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }
                                            //算法返回true  获得天数
                                            @Override
                                            public void onNext(Boolean result) {
                                                if (result) {
                                                    AlgorithmResolve.obtainDays(() -> EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView")));
                                                } else {
                                                    AppLog.e("算法调用出现异常");
                                                    uploadErrorAlgorithmResolve();
                                                    EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView"));
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                //对异常进行处理
                                                MemData.initData();
                                                AppLog.e("算法调用出现异常:" + e.toString());
                                                uploadErrorAlgorithmResolve();
                                                EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView"));
                                            }

                                            @Override
                                            public void onComplete() {
                                                AppLog.i("换算法转以及同步版本号成功");
                                            }
                                        });
                            }
                        } else {
                            // No algorithm run is needed, so memory is refreshed, the daily log is
                            // uploaded and the table refresh is posted at once.
                            MemData.refresh();
                            new DataSynchronizationManager().uploadDailyLogData();
                            EventBus.getDefault().post(new RefreshUIMsg("refreshBBTTableView"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化列表数据
     */
    public void initDataList(List<BBTTableBean> bbtDataList, Map<String, Integer> dateMap) {
        // Fills dateMap with info date to cycle day, so addDataToList can label each row.
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        for (int i = 0; i < algInfoList.size(); i++) {
            dateMap.put(algInfoList.get(i).getInfo_date(), algInfoList.get(i).getInfo_day_cycle());
        }
        List<UserCoreData> coreDataList = MemData.getUserCoreDataList();
        // Starts as the current calendar year, so readings from this year get no header before
        // them.
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (coreDataList != null && coreDataList.size() > 0) {
            // Walks the core data list and each temperature list from last to first, so rows come
            // out in reverse of stored order.
            for (int i = coreDataList.size() - 1; i >= 0 && i < coreDataList.size(); i--) {
                List<Temperature> tList = coreDataList.get(i).getTemperatureList();
                if (tList != null && tList.size() > 0) {
                    for (int j = tList.size() - 1; j >= 0; j--) {
                        Temperature t = tList.get(j);
                        String y = DateUtil.getMeasureYear(t.getMeasure_date());
                        // A header bean holding only the year is inserted whenever a reading's
                        // year differs from the previous reading's year. For example, the first
                        // reading from last year gets a header, and later readings from that same
                        // year do not.
                        if (!y.equals(currentYear)) {
                            BBTTableBean showYearBean = new BBTTableBean();
                            showYearBean.setDate(y);
                            bbtDataList.add(showYearBean);
                            addDataToList(t, bbtDataList, dateMap);
                        } else {
                            addDataToList(t, bbtDataList, dateMap);
                        }
                        currentYear = y;
                    }
                }
            }
        }
        if (bbtDataList.size() > 1) {
            String temp = bbtDataList.get(0).getTemp();
        }
    }

    private void addDataToList(Temperature t, List<BBTTableBean> bbtDataList, Map<String, Integer> dateMap) {
        BBTTableBean bean = new BBTTableBean();
        String date = DateUtil.getSimpleDateForRecord(t.getMeasure_date());
        // The cycle day is looked up by record-date string; dates missing from dateMap get 0.
        bean.setCycle(dateMap.get(date) != null ? dateMap.get(date) : 0);
        bean.setTempId(t.getTemp_id());
        bean.setDate(DateUtil.getBBTTableDate(t.getMeasure_date()));
        bean.setTemp(t.getTemperature());
        bean.setMeasureDate(t.getMeasure_date());
        bean.setTime(DateUtil.getBBTTableTime(t.getMeasure_date()));
        bbtDataList.add(bean);
    }

    /**
     * 更新本地表
     */
    private void updateLocalTab() {
        AppLog.i("删除BBT的日期：" + recordDate);
        // Uses greenDAO unique(), so at most one Btrecord is expected per user and record date.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId), BtrecordDao.Properties.Record_date.eq(recordDate))
                .build().unique();
        if (btrecord != null) {
            AppLog.i("开始删除BBT");
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            // Temperatures are adjusted before the record itself is saved, so the record update
            // carries the new edit date and syncType.
            deleteTemperature(btrecord);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            AppLog.e("delete temperature error no btrecord");
        }
    }

    private void deleteTemperature(Btrecord btrecord) {
        // These fields persist across calls, so they are cleared before each search;
        // minMeasureTempTime must return to 0 for findSecEarlyTemperature to start fresh.
        bbtTemperature = null;
        secondEarlyTemperature = null;
        minMeasureTempTime = 0;
        // Drops the record's cached temperature list so getTemperatureList reloads it from the
        // database.
        btrecord.resetTemperatures();
        List<Temperature> temperatureList = btrecord.getTemperatureList();
        if (temperatureList != null && temperatureList.size() > 0) {
            AppLog.i("temperatureList：" + temperatureList.size());
            // Finds the readings carrying this tempId in this record, newest edit first.
            List<Temperature> isHasTemp = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                    .where(TemperatureDao.Properties.User_id.eq(MemData.userId),
                            TemperatureDao.Properties.Record_id.eq(btrecord.getRecord_id()),
                            TemperatureDao.Properties.Temp_id.eq(tempId))
                    .orderDesc(TemperatureDao.Properties.Edit_date)
                    .build().list();
            Temperature t = null;
            // Keeps the newest match and deletes any older duplicates with the same tempId.
            if (null != isHasTemp && !isHasTemp.isEmpty()) {
                t = isHasTemp.get(0);
                if (isHasTemp.size() > 1) {
                    for (int p = 1; p < isHasTemp.size(); p++) {
                        Temperature bbtt = isHasTemp.get(p);
                        DBManager.getDaoInstance().getTemperatureDao().delete(bbtt);
                    }
                }
            }
            // A matching non-BBT reading is simply marked deleted. If the match is a BBT reading,
            // or nothing matched, deleteBBTTemp finds the BBT reading by measureDate and temp and
            // promotes a replacement.
            if (t != null && t.getIs_BBT() == 0) {
                AppLog.i("要删除的temperature：" + t.getMeasure_date());
                t.setDeleted(1);
                t.setSyncType(0);
                bbtTemperature = t;
                DBManager.getDaoInstance().getTemperatureDao().update(t);
            } else {
                deleteBBTTemp(temperatureList);
            }
            btrecord.setSyncType(0);
        } else {
            AppLog.e("delete temperature error no  temperature");
        }
    }

    /**
     * 从所有的体温 temperature 中找到基础体温，并更新
     */
    private void deleteBBTTemp(List<Temperature> temperatureList) {
        // Prefers the BBT reading that matches both measureDate and temp. Only if none matches
        // does the second loop take the last BBT reading; it always looks for the earliest non-BBT
        // reading to promote.
        AppLog.d("deleteBBTTemp: " + temperatureList.size());
        // A match needs a non-null measureDate and the same measure date and temperature string.
        for (Temperature t : temperatureList) {
            if (t.getIs_BBT() == 1) {
                if (null != measureDate && measureDate.equals(t.getMeasure_date()) && temp.equals(t.getTemperature())) {
                    bbtTemperature = t;
                    break;
                }
            }
        }
        // Captured before the second loop so that a reading matched here is not overwritten by a
        // later BBT reading.
        boolean matched = bbtTemperature != null;
        for (Temperature temperature : temperatureList) {
            if (temperature.getIs_BBT() == 1) {
                if (!matched) {
                    bbtTemperature = temperature;
                }
            } else {
                // Every non-BBT reading is offered as a replacement candidate, whether or not a
                // match was found.
                findSecEarlyTemperature(temperature);
            }
        }
        updateBBT();
    }

    private void findSecEarlyTemperature(Temperature temperature) {
        // The first candidate is always taken. A later one replaces it only if its time is
        // strictly smaller: for times 500, 300 and 400, the 300 reading wins, and on ties the
        // first reading seen is kept.
        if (minMeasureTempTime == 0) {
            minMeasureTempTime = DateUtil.getStringToDate(temperature.getMeasure_date());
            secondEarlyTemperature = temperature;
        } else if (DateUtil.getStringToDate(temperature.getMeasure_date()) < minMeasureTempTime) {
            minMeasureTempTime = DateUtil.getStringToDate(temperature.getMeasure_date());
            secondEarlyTemperature = temperature;
        }
    }

    /**
     * 更新新的基础体温
     */
    private void updateBBT() {
        // The old BBT reading is deleted first; if there are no non-BBT readings, the day is left
        // with none marked BBT.
        deleteBBT(bbtTemperature);
        if (secondEarlyTemperature != null) {
            setNewBBT(secondEarlyTemperature);
        }
    }

    private void deleteBBT(Temperature oldBBT) {
        if (oldBBT != null) {
            oldBBT.setDeleted(1);
            oldBBT.setSyncType(0);
            DBManager.getDaoInstance().getTemperatureDao().update(oldBBT);
        } else {
            // Nothing is written when no BBT reading was found; the error is only logged.
            AppLog.e("should have BBT temperature BUT DID NOT EXIST!");
        }
    }

    private void setNewBBT(Temperature secondEarlyTemperature) {
        if (secondEarlyTemperature != null) {
            // Marks the chosen reading as the day's BBT and writes it back.
            secondEarlyTemperature.setIs_BBT(1);
            secondEarlyTemperature.setSyncType(0);
            DBManager.getDaoInstance().getTemperatureDao().update(secondEarlyTemperature);
        } else {
            AppLog.e("should have secondEarlyTemperature BUT NULL!");
        }
    }

    private void uploadErrorAlgorithmResolve() {
        // Flags the algorithm error on LogTrigger before handing log handling to LogResolve.
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1, 2);
    }
}
