/*
 * Finds which stored pregnancy record, if any, covers a given calendar day. The record list is
 * fetched from PregnancyModel on every call. The first entry is treated as the newest, flagged,
 * and matched on its own when still current; then every entry is scanned for a closed range
 * containing the day. Returns null when the list is null, empty, or nothing matches.
 */
package taltedex.eh.com.home.view.home_pregnancy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class HomeUtilsOther {


    private PregnancyModel pregnancyModel = new PregnancyModel();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);


    /**
     * Stored times are seconds, scaled by 1000L to long milliseconds, e.g. 1700000000 becomes
     * 1700000000000. A match needs LMP <= day < state_datetime, and the first such entry in list
     * order wins.
     */
    public PregnancyInfo checkPeriodOrPregnancy(Date date) {
        List<PregnancyInfo> dataList = getPregnancyInfoList();
        if (dataList != null) {
            AppLog.d("checkPeriodOrPregnancy，长度为：" + dataList.size());
            if (dataList.size() > 0) {

                // The flag is written onto the list element itself, whether or not that record
                // ends up being returned.
                PregnancyInfo lastPregnancyInfo = dataList.get(0);
                lastPregnancyInfo.isLastPregnancy = true;

                // Formatting to yyyy-MM-dd and parsing back drops the time of day, so any two
                // instants on the same day compare alike.
                String simpleDate = simpleDateFormat.format(date);
                long simpleTime = DateUtil.getYYMMDDDate(simpleDate).getTime();

                // A current record has no end yet, so any day from its last menstrual period
                // onward matches.
                if (lastPregnancyInfo.isCurrentState()) {
                    if (simpleTime >= lastPregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                        return lastPregnancyInfo;
                    }
                }

                for (int i = 0; i < dataList.size(); i++) {
                    PregnancyInfo pregnancyInfo = dataList.get(i);
                    // Null entries are skipped, and the scan goes on.
                    if (pregnancyInfo == null)
                        continue;
                    if (simpleTime < pregnancyInfo.getState_datetime() * 1000L) {
                        if (simpleTime >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                            AppLog.d("当前天：" + simpleDate + " 存在怀孕数据！");
                            return pregnancyInfo;
                        }
                    }
                }
            }
        }
        AppLog.d("当前天：" + simpleDateFormat.format(date) + " 不存在怀孕数据！");
        return null;
    }

    public List<PregnancyInfo> getPregnancyInfoList() {
        return pregnancyModel.getPregnancyInfo();
    }

}
