/*
 * Converts four day markers (ovulation day, LH surge, BBT spike and positive PdG) into 0/1 fields.
 * It then creates a cycle message bean and asks the cycle helper for the cycle start and end
 * around the given day.
 */
package taltedex.eh.com.maincalendar.msgbean;

import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;

public class CalendarLogicJudgment {
    private int ovulationDayValue;
    private int lhSurgeValue;
    private int bbtSpikeValue;
    private int pdgPositiveValue;
    /**
     * Each flag maps true to 1 and false to 0, overwriting any values left from an earlier call.
     */
    private void initRecordData(boolean isPdgPositive, boolean isBBtSpike, boolean isOvulationDay, boolean isLhSurge){
        //1 封装标志位的值
        if(isOvulationDay){
            this.ovulationDayValue=1;
        }else{
            this.ovulationDayValue=0;
        }

        if(isLhSurge){
            this.lhSurgeValue=1;
        }else{
            this.lhSurgeValue=0;
        }

        if(isBBtSpike){
            this.bbtSpikeValue=1;
        }else{
            this.bbtSpikeValue=0;
        }

        if(isPdgPositive){
            this.pdgPositiveValue=1;
        }else{
            this.pdgPositiveValue=0;
        }
    }
    //日期和四个标志位
    public void onLogicJudgment(String day, boolean isPdgPositive, boolean isBBtSpike, boolean isOvulationDay, boolean isLhSurge){
        // The flags are stored before the cycle lookup, so they already match this call's
        // arguments.
        initRecordData(isPdgPositive,isBBtSpike,isOvulationDay,isLhSurge);
        CycleMsgBean msg=new CycleMsgBean();
        CycleStartAndEnd cycleStartAndEndHelper=new CycleStartAndEnd();
        cycleStartAndEndHelper.getCycleStartAndEnd(day);
    }
}
