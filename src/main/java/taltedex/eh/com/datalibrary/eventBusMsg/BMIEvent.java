/*
 * Carries a changed weight and height, their unit codes and the change time.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class BMIEvent {
    public Double  weight;
    public Double  height;
    public Integer weightUnit;
    public Integer heightUnit;
    //客户修改BMI的时间
    public Long    time;
}
