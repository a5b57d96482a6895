/*
 * Mutable message describing one ovulation test strip record: user, strip id, test date, result,
 * peak values, images, sync type, deletion flag and both automatic and hand-corrected T and C
 * positions. It has only the default constructor, so a sender fills the fields it needs through
 * setters and the rest stay at zero or null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OvulationListRefreshMsg {
    private long userId;
    private String stripId;

    private int type;

    private String testDate;
    private int result;
    //是否手动纠正峰值
    private int lhpeak;
    /**
     * Kept beside lhpeak, so a receiver gets both the automatic peak value and the hand-correction
     * flag.
     */
    private int autoPeak;
    private String img;
    private int syncType;
    /**
     * Automatic T and C positions; manualT and manualC below hold the hand-corrected ones, and all
     * four default to 0.0 when not set.
     */
    private float autoT, autoC;

    private float manualT, manualC;//人工纠正的位置
    /**
     * Separate from img; each has its own setter, so one may be set while the other stays null.
     */
    private String imgPath;
    /**
     * Deletion state as an int; a message that never calls setDeleted carries 0.
     */
    private int deleted;

    public float getAutoC() {
        return autoC;
    }

    public int getAutoPeak() {
        return autoPeak;
    }

    public float getAutoT() {
        return autoT;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getImg() {
        return img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getLhpeak() {
        return lhpeak;
    }

    public float getManualC() {
        return manualC;
    }

    public float getManualT() {
        return manualT;
    }

    public int getResult() {
        return result;
    }

    public String getStripId() {
        return stripId;
    }

    public int getSyncType() {
        return syncType;
    }

    public String getTestDate() {
        return testDate;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setAutoC(float autoC) {
        this.autoC = autoC;
    }

    public void setAutoPeak(int autoPeak) {
        this.autoPeak = autoPeak;
    }

    public void setAutoT(float autoT) {
        this.autoT = autoT;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLhpeak(int lhpeak) {
        this.lhpeak = lhpeak;
    }

    public void setManualC(float manualC) {
        this.manualC = manualC;
    }

    public void setManualT(float manualT) {
        this.manualT = manualT;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStripId(String stripId) {
        this.stripId = stripId;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
