/*
 * One test-strip reading inside AiPeakRequest.testStripReqList, holding the strip serial, its
 * source type, the automatically found and manually marked C and T peak values, and the test time
 * as both a long and a String dateKey.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

public class AiPeakTestStrip {

    /**
     * 试条序列号
     */
    private String stripId;

    private int logoType;

    /**
     * 数据源类型
     */
    private int type;
    /**
     * 自动C峰
     */
    private float autoC;

    /**
     * 自动T峰
     */
    private float autoT;

    /**
     * 手动C峰
     */
    private float manualC;

    /**
     * 手动T峰
     */
    private float manualT;

    /**
     * 测试时间
     */
    private long testTime;

    /**
     * 测试dateKey
     */
    private String testDate;

    public float getAutoC() {
        return autoC;
    }

    public float getAutoT() {
        return autoT;
    }

    public int getLogoType() {
        return logoType;
    }

    public float getManualC() {
        return manualC;
    }

    public float getManualT() {
        return manualT;
    }

    public String getStripId() {
        return stripId;
    }

    public String getTestDate() {
        return testDate;
    }

    public long getTestTime() {
        return testTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store raw values with no range check, so a peak that is never set stays at 0f and
     * cannot be told apart from a measured zero.
     */
    public void setAutoC(float autoC) {
        this.autoC = autoC;
    }

    public void setAutoT(float autoT) {
        this.autoT = autoT;
    }

    /**
     * Both logoType and type take any int; nothing in this class checks them against a set of
     * allowed codes.
     */
    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public void setManualC(float manualC) {
        this.manualC = manualC;
    }

    public void setManualT(float manualT) {
        this.manualT = manualT;
    }

    public void setStripId(String stripId) {
        this.stripId = stripId;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public void setType(int type) {
        this.type = type;
    }

}
