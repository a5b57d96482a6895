/*
 * Removes the day's reading flagged is_BBT 1 and promotes that day's earliest other reading in its
 * place. deleteBBT(long) turns the time into a date string and hands a DBRequest to DataManager.
 * That request updates the local rows first, may then rerun the cycle algorithm, refreshes
 * MemData, posts RefreshUIMsg and uploads algorithm results. The scan results live in fields, so
 * one instance carries them between calls; MarkerViewPresenter builds a new instance for each
 * deletion.
 */
package taltedex.eh.com.chart.model;

import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class MarkerViewModel {

    private Temperature secondEarlyTemperature;
    private Temperature bbtTemperature;

    /**
     * Registering here means each instance must be unregistered when done, as MarkerViewPresenter
     * does.
     */
    public MarkerViewModel(){
        EventBus.getDefault().register(this);
    }

    /**
     * Zero means no reading has been seen yet. An earlier measure time replaces the candidate, and
     * on a tie the first reading seen is kept.
     */
    private long minMeasureTempTime = 0;
    private void findSecEarlyTemperature(Temperature temperature) {
        if (minMeasureTempTime == 0) {
            minMeasureTempTime = DateUtil.getStringToDate(temperature.getMeasure_date());
            secondEarlyTemperature = temperature;
        } else {
            long measureTempTime = DateUtil.getStringToDate(temperature.getMeasure_date());
            if (measureTempTime < minMeasureTempTime) {
                minMeasureTempTime = measureTempTime;
                secondEarlyTemperature = temperature;
            }
        }
    }

    private void setNewBBT(Temperature temperature) {
        if (temperature != null) {
            // Flags the reading as the day's BBT and sets syncType to 0 before writing it back
            // through the temperature DAO.
            temperature.setIs_BBT(1);
            temperature.setSyncType(0);
            DBManager.getDaoInstance().getTemperatureDao().update(temperature);
        } else {
            AppLog.e("should have secondEarlyTemperature BUT NULL!");
        }
    }

    public void deleteBBT(long selectTempTime) {
        final String dateStr = DateUtil.getTimeStr(selectTempTime);
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // 先更新本地
                updateLocalTbl(dateStr);
                // 调用算法
                boolean shouldCallAlg = BBTAlg.shouldCallBBTAlg(dateStr);
                // Algorithm data version 2 rebuilds through recordToCycle; any other version goes
                // through oldToNewAlg.
                if (shouldCallAlg) {
                    AppLog.i("Chart删除BBT 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                    if (MemData.algorithmDataVersion == 2) {
                        NewAlgInfoUtil.recordToCycle();
                    } else {
                        NewAlgInfoUtil.oldToNewAlg();
                    }
                }

                MemData.refresh();
                EventBus.getDefault().post(new RefreshUIMsg());

                // bbtTemperature was set by updateLocalTbl in this request; if the day had no BBT,
                // it stays null or keeps a value from an earlier call on this instance.
                deleteBBTFromCloud(bbtTemperature);
                // 上传算法结果
                if (shouldCallAlg) {
                    AlgDataManager.uploadAlgResult();
                }
            }
        });
    }

    private void updateLocalTbl(String date12) {
        AppLog.i("updateLocalTbl! dateTime12 = " + date12);

        QueryBuilder<Btrecord> btrecordQueryBuilder = DBManager.getDaoInstance()
                .getBtrecordDao().queryBuilder();
        // greenDAO's unique() returns null when no record matches this user and date, and throws
        // if more than one matches.
        Btrecord btrecord = btrecordQueryBuilder
                .where(btrecordQueryBuilder.and(BtrecordDao.Properties.User_id.eq(MemData.userId),
                        BtrecordDao.Properties.Record_date.eq(date12)))
                .build()
                .unique();
        if (btrecord != null) {
            List<Temperature> temperatures = btrecord.getTemperatureList();
            // One pass splits the day's readings: the flagged one becomes the delete target, and
            // every other one competes for the earliest measure time.
            for (Temperature temperature : temperatures) {
                if (temperature.getIs_BBT() == 1) {
                    bbtTemperature = temperature;
                } else {
                    findSecEarlyTemperature(temperature);
                }
            }

            // The BBT is soft-deleted first and the earliest other reading then takes the flag, so
            // the day keeps a BBT whenever another reading exists.
            deleteBBT(bbtTemperature);

            if (secondEarlyTemperature != null) {
                setNewBBT(secondEarlyTemperature);
            }
        }
    }

    private void deleteBBTFromCloud(Temperature temperature) {
    }

    private void deleteBBT(Temperature temperature) {
        if (temperature != null) {
            // Only the deleted flag and syncType change before the row update; the row stays in
            // the table.
            temperature.setDeleted(1);
            temperature.setSyncType(0);
            AppLog.e("deleteBBT  时间 = "+temperature.getMeasure_date()+"，温度 = "+temperature.getTemperature());
            DBManager.getDaoInstance().getTemperatureDao().update(temperature);
        } else {
            AppLog.e("should have BBT temperature BUT DID NOT EXIST!");
        }
    }
}
