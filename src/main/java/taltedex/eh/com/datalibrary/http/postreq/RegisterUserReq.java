/*
 * Builds the body of a user profile registration request from plain fields with getters and
 * setters, plus setNormalReq. setNormalReq fills a standard set of starting values, taking the
 * token, name, temperature unit and two display flags from MemData statics and the language from
 * LocaleUtil. Fields it does not touch keep their initializers or Java defaults.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class RegisterUserReq {
    private String authToken;//	String	授权令牌
    private String nickName;
    private int physiologyStatus;//	Int	生理状态	Y
    private int periodLen;//	Int	通经长	Y
    private int cycleLen;//	Int	周期长	Y
    /**
     * Starts as an empty string, not null, so a request built without setBirthday still carries a
     * non-null birthday.
     */
    private String birthday = "";//	String	出生日期	N
    private int tempUnit;//	Int	温度单位	Y
    /**
     * Preset to 2 and left alone by setNormalReq, so it stays 2 unless setAlgorithmDataVersion
     * changes it.
     */
    private int algorithmDataVersion = 2;//	Int	算法服务器的版本（App上报）	N
    private int periodPredition;//	Int	月经预测	Y
    private int periodReminders;//	Int	经期提醒	Y
    private int ovReminders;//	Int	排卵提醒	Y
    private String pregnantTime;//	String	预产期	N
    private int frameSwitch;//	Int	底框	Y
    private int facebookGoupPopUp;

    private int clock24;// 是否为24小时 0 12小时，1 24小时
    private int showTemChartType; //体温图展示天数
    private String menstruationStartForecast;//预测下次经期开始日期
    private String language;
    /**
     * Public with no accessor; it stays false unless a caller assigns it, and setNormalReq does
     * not set it.
     */
    public boolean birthdayManual;//是否为手动输入

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getClock24() {
        return clock24;
    }

    public void setClock24(int clock24) {
        this.clock24 = clock24;
    }

    public int getShowTemChartType() {
        return showTemChartType;
    }

    public void setShowTemChartType(int showTemChartType) {
        this.showTemChartType = showTemChartType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getCycleLen() {
        return cycleLen;
    }

    public int getFacebookGoupPopUp() {
        return facebookGoupPopUp;
    }

    public int getFrameSwitch() {
        return frameSwitch;
    }

    public int getOvReminders() {
        return ovReminders;
    }

    public int getPeriodLen() {
        return periodLen;
    }

    public int getPeriodPredition() {
        return periodPredition;
    }

    public int getPeriodReminders() {
        return periodReminders;
    }

    public int getPhysiologyStatus() {
        return physiologyStatus;
    }

    public String getPregnantTime() {
        return pregnantTime;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCycleLen(int cycleLen) {
        this.cycleLen = cycleLen;
    }

    public void setFacebookGoupPopUp(int facebookGoupPopUp) {
        this.facebookGoupPopUp = facebookGoupPopUp;
    }

    public void setFrameSwitch(int frameSwitch) {
        this.frameSwitch = frameSwitch;
    }

    public void setOvReminders(int ovReminders) {
        this.ovReminders = ovReminders;
    }

    public void setPeriodLen(int periodLen) {
        this.periodLen = periodLen;
    }

    public void setPeriodPredition(int periodPredition) {
        this.periodPredition = periodPredition;
    }

    public void setPeriodReminders(int periodReminders) {
        this.periodReminders = periodReminders;
    }

    public void setPhysiologyStatus(int physiologyStatus) {
        this.physiologyStatus = physiologyStatus;
    }

    public void setPregnantTime(String pregnantTime) {
        this.pregnantTime = pregnantTime;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    /**
     * Overwrites thirteen fields in one go, so call it before any setter whose value should win.
     * It reads MemData and LocaleUtil at call time, so the result reflects whatever those hold
     * then. Example: on a new object it leaves periodLen 5, cycleLen 28, showTemChartType 7,
     * ovReminders 1, periodPredition 1, periodReminders 0 and physiologyStatus 0. Birthday stays
     * empty, clock24 stays 0, and pregnantTime and menstruationStartForecast stay null.
     */
    public void setNormalReq() {
        // The token comes from MemData.getAuthToken(), while the other MemData values are read as
        // fields; each is stored as it is, with no null check.
        setAuthToken(MemData.getAuthToken());
        setPhysiologyStatus(0);
        setPeriodLen(5);
        setCycleLen(28);
        setNickName(MemData.userName);
        setTempUnit(MemData.memory_preference_tempType);
        setPeriodPredition(1);
        setPeriodReminders(0);
        setOvReminders(1);
        setFacebookGoupPopUp(MemData.facebookGroupPopUp);
        setFrameSwitch(MemData.frameSwitch);
        setShowTemChartType(7);
        setLanguage(LocaleUtil.getAppLanguageName());
    }

    public int getAlgorithmDataVersion() {
        return algorithmDataVersion;
    }

    public void setAlgorithmDataVersion(int algorithmDataVersion) {
        this.algorithmDataVersion = algorithmDataVersion;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMenstruationStartForecast() {
        return menstruationStartForecast;
    }

    public void setMenstruationStartForecast(String menstruationStartForecast) {
        this.menstruationStartForecast = menstruationStartForecast;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
