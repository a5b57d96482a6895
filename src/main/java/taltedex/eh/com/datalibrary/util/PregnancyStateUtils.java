/*
 * Checks a date against the pregnancy records held in MemData. checkPeriodOrPregnancy finds the
 * record whose window, from last menstrual period to state time, contains the date.
 * getMiscarriageDay finds a state-2 record that the date follows by at most four days. Record
 * times are in seconds and are multiplied by 1000 before they are compared with millisecond dates.
 */
package taltedex.eh.com.datalibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnancyStateUtils {

    /**
     * Matches the yyyy-MM-dd form that the String overload expects.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

    /**
     * 判断是否是怀孕期间并返回怀孕期间事件
     *
     * @param queryDate yyyy-MM-dd 格式的日期
     * @return 怀孕期间事件
     */
    public PregnancyInfo checkPeriodOrPregnancy(String queryDate) {
        // The list is not copied, so setting isLastPregnancy below marks the shared first record
        // on every call.
        List<PregnancyInfo> pregnancyInfoList = getPregnancyInfoList();
        if (pregnancyInfoList != null) {
            AppLog.d("checkPeriodOrPregnancy，长度为：" + pregnancyInfoList.size());
            if (pregnancyInfoList.size() > 0) {
                PregnancyInfo pregnancyInfo0 = pregnancyInfoList.get(0);
                pregnancyInfo0.isLastPregnancy = true;
                long dateTime = DateUtil.getYYMMDDDate(queryDate).getTime();
                //第一条数据为当前状态 且查询时间大于末次月经时间 返回第一条数据
                if (!(pregnancyInfo0.isCurrentState() && dateTime >= pregnancyInfo0.getLast_menstrual_period_datetime() * 1000L)) {
                    for (int i = 0; i < pregnancyInfoList.size(); i++) {
                        PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                        // Null entries in the list are skipped rather than ending the search.
                        if (pregnancyInfo != null) {
                            //查询时间小于等于状态发生时间
                            if (dateTime <= pregnancyInfo.getState_datetime() * 1000L) {
                                //查询时间大于末次月经时间
                                if (dateTime >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                                    AppLog.d("当前天：" + queryDate + " 存在怀孕数据！");
                                    return pregnancyInfo;
                                }
                            }
                        }
                    }
                } else {
                    return pregnancyInfo0;
                }
            }
        }
        AppLog.d("当前天：" + queryDate + " 不存在怀孕数据！");
        return null;
    }

    /**
     * 获取小产当天数据
     */
    public PregnancyInfo getMiscarriageDay(long selectTime) {
        // 345600000 ms is 4*24*60*60*1000, so the window excludes the state instant itself and
        // includes exactly four days after it. Example: a state time of 100 s gives 100,000 ms, so
        // a selectTime from 100,001 to 345,700,000 matches. The first match in list order is
        // returned.
        List<PregnancyInfo> pregnancyInfoList = getPregnancyInfoList();
        if (pregnancyInfoList != null) {
            AppLog.d("checkPeriodOrPregnancy，长度为：" + pregnancyInfoList.size());
            if (!pregnancyInfoList.isEmpty()) {
                for (int i = 0; i < pregnancyInfoList.size(); i++) {
                    PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                    if (pregnancyInfo != null) {
                        //小产状态
                        if (pregnancyInfo.getState() == 2) {
                            long miscarriageTime = pregnancyInfo.getState_datetime() * 1000L;
                            //大于小产的状态事件，且不超过4天后
                            if (selectTime > miscarriageTime && miscarriageTime + 345600000L >= selectTime) {
                                return pregnancyInfo;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取孕期信息
     *
     * @return 返回孕期信息
     */
    public List<PregnancyInfo> getPregnancyInfoList() {
        // Returns the MemData list directly, without copying it; it can be null, which both
        // callers check for.
        return MemData.getPregnancyInfoList();
    }

    /**
     * 判断是否处于孕期
     *
     * @return 所在的孕期事件，不在孕期返回 null
     */
    public PregnancyInfo checkPeriodOrPregnancy(Date date) {
        // Formatting to yyyy-MM-dd drops the time of day before the String overload parses the
        // date.
        return checkPeriodOrPregnancy(simpleDateFormat.format(date));
    }
}
