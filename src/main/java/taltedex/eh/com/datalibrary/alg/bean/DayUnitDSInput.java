/*
 * Holds one day's raw inputs, namely a date, BBT and coded record values, as public fields that
 * start at 0.
 */
package taltedex.eh.com.datalibrary.alg.bean;

public class DayUnitDSInput {

    public int dayOfCycle = 0;                   //月经状态标记

    public long date = 0;

    //基础体温数据
    public float BBT = 0;


    public int menstruationRecord = 0;        //月经记录

    public int cervicalMunusRecord = 0;       //宫颈粘液记录

    public int ovulationTestResult = 0;       //排卵测试结果

    public int tempFlag = 0;//BBT有效标记

    /**
     * Clears date and BBT and writes its argument into every int field, so setData(0) resets the
     * whole record to zero.
     */
    public void setData (int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
        this.date = 0;
        this.BBT = 0;
        this.menstruationRecord = dayOfCycle;
        this.cervicalMunusRecord = dayOfCycle;
        this.ovulationTestResult = dayOfCycle;
        this.tempFlag = dayOfCycle;
    }
}
