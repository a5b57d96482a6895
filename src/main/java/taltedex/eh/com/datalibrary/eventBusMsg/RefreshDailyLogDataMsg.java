/*
 * Mutable message describing which daily log data changed and its new values. The type string
 * names the kind of change, and the class declares constants such as OVU, NOTE and WEIGHT for it;
 * a sender fills only the fields that kind needs through setters, and the rest stay at zero, false
 * or null. A separate constructor sets only refreshCalendar.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshDailyLogDataMsg {
    private String type;
    private String dateStr;
    private int exerciseTime; //运动时长
    private int exerciseResult; // 运动类型
    /**
     * Weight is a float beside an int unit code; the two are set separately, so a receiver needs
     * both to read the weight.
     */
    private float pregnancyWeight; //体重
    private int pregnancyWeightUnit; //体重单位
    /**
     * Plain text like dateStr; no date format is checked here.
     */
    private String newOvuDate;
    private String notesContent; //笔记内容
    private boolean refreshCalendar; //是否刷新calendar区域
    private int moodsResult;
    private long symptomsResult;   //症状
    private String symptomsDegree; // 症状程度
    /**
     * An int rather than a boolean, so 0 is also what an unset message carries.
     */
    private int hadSex;
    private String recordID;

    /**
     * Values differ in case, with OVU and PERIOD in capitals and the rest lower or mixed case, so
     * comparisons must use these constants rather than retyped text.
     */
    public static final String OVU = "OVU"; // 排卵日期同步
    public static final String NOTE = "note"; // 笔记同步
    public static final String EXERCISE = "exercise"; //运动同步
    public static final String WEIGHT = "weight"; //体重同步
    public static final String SYMPTOM = "symptom"; //症状同步
    public static final String MOOD = "mood"; //情绪同步
    public static final String MEDICINE = "medicine"; //药物同步
    public static final String PERIOD = "PERIOD"; //月经同步
    public static final String ULTRASOUND = "Ultrasound"; //超音波同步

    public String getDateStr() {
        return dateStr;
    }

    public int getExerciseResult() {
        return exerciseResult;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getHadSex() {
        return hadSex;
    }

    public int getMoodsResult() {
        return moodsResult;
    }

    public String getNewOvuDate() {
        return newOvuDate;
    }

    public String getNotesContent() {
        return notesContent;
    }

    public float getPregnancyWeight() {
        return pregnancyWeight;
    }

    public int getPregnancyWeightUnit() {
        return pregnancyWeightUnit;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getSymptomsDegree() {
        return symptomsDegree;
    }

    public long getSymptomsResult() {
        return symptomsResult;
    }

    public String getType() {
        return type;
    }

    public boolean isRefreshCalendar() {
        return refreshCalendar;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setExerciseResult(int exerciseResult) {
        this.exerciseResult = exerciseResult;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setHadSex(int hadSex) {
        this.hadSex = hadSex;
    }

    public void setMoodsResult(int moodsResult) {
        this.moodsResult = moodsResult;
    }

    public void setNewOvuDate(String newOvuDate) {
        this.newOvuDate = newOvuDate;
    }

    public void setNotesContent(String notesContent) {
        this.notesContent = notesContent;
    }

    public void setPregnancyWeight(float pregnancyWeight) {
        this.pregnancyWeight = pregnancyWeight;
    }

    public void setPregnancyWeightUnit(int pregnancyWeightUnit) {
        this.pregnancyWeightUnit = pregnancyWeightUnit;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setRefreshCalendar(boolean refreshCalendar) {
        this.refreshCalendar = refreshCalendar;
    }

    public void setSymptomsDegree(String symptomsDegree) {
        this.symptomsDegree = symptomsDegree;
    }

    public void setSymptomsResult(long symptomsResult) {
        this.symptomsResult = symptomsResult;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves type null, so receivers that branch on type see no kind.
     */
    public RefreshDailyLogDataMsg() {
    }

    /**
     * Sets only the kind; the data fields stay at their defaults until set.
     */
    public RefreshDailyLogDataMsg(String type) {
        this.type = type;
    }

    /**
     * Sets only refreshCalendar; type stays null.
     */
    public RefreshDailyLogDataMsg(boolean refreshCalendar) {
        this.refreshCalendar = refreshCalendar;
    }

}
