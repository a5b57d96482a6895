/*
 * Plain mutable data holder for one test strip record, with private fields each exposed through a
 * matching getter and setter that neither validates nor has side effects.
 */
package taltedex.eh.com.ovulation.bean;

public class TestStripBean {
    /**
     * A boxed Long, so it stays null until set, unlike user_id, which is a primitive long that
     * defaults to 0.
     */
    private Long id;
    private String strip_id;
    /**
     * Two separate float pairs, autoT/autoC and manualT/manualC; the class never derives one pair
     * from the other, and all four default to 0.0f.
     */
    private float autoT;
    private float autoC;
    private float manualT;
    private float manualC;
    /**
     * The int fields here default to 0, and the class gives no meaning to particular values, so
     * any int a setter receives is stored as is.
     */
    private int syncType;
    private int deleted;
    /**
     * test_date is held as a String, not a date type, so no format is checked here.
     */
    private String test_date;
    private int result;
    private int lhpeak;
    private int autoPeak;
    private int maxHeight;
    private int isOpen;
    private int isSaved;
    /**
     * img_path and img are two independent String fields; setting one leaves the other unchanged.
     */
    private String img_path;
    private String img;
    private int type;
    private long user_id;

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

    public Long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImg_path() {
        return img_path;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsSaved() {
        return isSaved;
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

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getResult() {
        return result;
    }

    public String getStrip_id() {
        return strip_id;
    }

    public int getSyncType() {
        return syncType;
    }

    public String getTest_date() {
        return test_date;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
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

    /**
     * Accepts null, which returns the id to its unset state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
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

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStrip_id(String strip_id) {
        this.strip_id = strip_id;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTest_date(String test_date) {
        this.test_date = test_date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
