package taltedex.eh.com.ovulation.msgbean;

import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;

/**
 * @ClassName CalendarLogicJudgment
 * @Description 日历端展示逻辑判断类
 */
public class CalendarLogicJudgment {

    /**
     * Each field holds 1 when its matching flag was true and 0 otherwise; initRecordData
     * overwrites all four on every call to onLogicJudgment.
     */
    private int ovulationDayValue;//排卵日
    private int lhSurgeValue;//LH Surge
    private int bbtSpikeValue;//BBt Spike
    private int pdgPositiveValue;//降PDG

    /**
     * @param dateString       日历点击日期
     * @param isPDGPositive    降PDG
     * @param isBbtSpikeRule2  BBt Spike
     * @param isOvulationRule1 排卵日：false/ture
     * @param isSurge          LH Surge:false/ture
     *                         逻辑判断方法
     */
    public void onLogicJudgment(String dateString, boolean isPDGPositive, boolean isBbtSpikeRule2
            , boolean isOvulationRule1, boolean isSurge) {
        //初始化记录数据
        initRecordData(isPDGPositive, isBbtSpikeRule2, isOvulationRule1, isSurge);
        // Flags are recorded before the cycle lookup for dateString.
        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        //获取所在周期的起止
        CycleStartAndEnd startAndEnd = new CycleStartAndEnd();
        startAndEnd.getCycleStartAndEnd(dateString);
    }

    /**
     * 将各判断结果转换为 1/0 保存
     *
     * @param isPDGPositive
     * @param isBbtSpikeRule2
     * @param isOvulationRule1
     * @param isSurge
     */
    private void initRecordData(boolean isPDGPositive, boolean isBbtSpikeRule2, boolean isOvulationRule1, boolean isSurge) {
        // Every flag sets both branches, so no value carries over from an earlier call.
        if (isPDGPositive) {
            pdgPositiveValue = 1;
        } else {
            pdgPositiveValue = 0;
        }
        if (isBbtSpikeRule2) {
            bbtSpikeValue = 1;
        } else {
            bbtSpikeValue = 0;
        }
        if (isOvulationRule1) {
            ovulationDayValue = 1;
        } else {
            ovulationDayValue = 0;
        }
        if (isSurge) {
            lhSurgeValue = 1;
        } else {
            lhSurgeValue = 0;
        }
    }

}
