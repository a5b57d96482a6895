/*
 * Names the daily log settings, and each constant's ordinal matches the number in its trailing
 * comment, from LogPeriod at 0 to BLOOD_GLUCOSE at 27.
 */
package taltedex.eh.com.datalibrary.enums;

// 添加时请保持已知的日志枚举顺序不变，新增枚举值从HormoneTest的下一个开始添加（示例 = BLOOD_GLUCOSE）
public enum DailyLogSettingType {

    /**
     * Inserting or reordering before any existing constant would shift every later ordinal.
     */
    LogPeriod, //0
    LH, //1
    BBT, //2
    Sex, //3
    CM, //4
    CervicalPosition, //5
    AidedInsemination, //6
    Ovulation, //7
    Ultrasound, //8
    Symptoms, //9
    Medication, //10
    Moods, //11
    Flow, //12
    Sleep, //13
    Weight, //14
    Others, //15
    Exercise, //16
    DietarySupplement, //17
    Notes, //18
    LogSex, //19
    LabResults, //20
    Pregnancy, //21
    Miscarriage, //22
    Ferning, //23
    WRIST_TEMPERATURE, //24
    InVitroFertilization, //25
    HormoneTest, //26
    BLOOD_GLUCOSE, //27

}
