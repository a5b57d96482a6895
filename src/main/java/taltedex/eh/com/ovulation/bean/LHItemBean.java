/*
 * Holds one test-strip reading as a plain mutable record: user and strip IDs, test date, local and
 * remote image locations, sync and delete flags, automatic and manual T/C values, side values,
 * peak markers, logo type and algorithm version. Each private field has a getter and setter that
 * store or return the value unchanged, with no validation, so callers own ranges and consistency
 * between related fields. Implementing Serializable lets whole instances go through Java
 * serialization.
 */
package taltedex.eh.com.ovulation.bean;

import java.io.Serializable;

public class LHItemBean implements Serializable{

    /**
     * A fixed UID keeps Java serialization matching across builds of this class; if a field change
     * makes old streams incompatible, this value has to change with it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so an unset user reads back as 0, not null.
     */
    private long user_id;
    /** 排卵条ID **/
    private String strip_id;
    /** 检测时间  **/
    private String test_date;
    /**
     * Plain ints with no enumerated range; any value a caller sets is kept as is.
     */
    private int type;
    private int result;
    private int peak;
    /** 图片位置 本地路径 **/
    private String img;
    /**
     * A second image location kept separately from img; the setters do not keep the two in step.
     */
    private String img_path;
    /**
     * Flag fields such as these are ints rather than booleans, so values other than 0 and 1 are
     * stored unchanged.
     */
    private int syncType;
    private int deleted;
    /** 错误码  **/
    private int errorCode;
    /** 图片来源 **/
    private int pictureSource;
    /** 是否保存 **/
    private int isSaved;

    /**
     * Separate from peak and aiPeak; each has its own getter and setter, and none is derived from
     * another.
     */
    private int LHPeak;
    /** LH 水平 **/
    private float lhLevel; // 自动计算出的lh水平
    /**
     * The automatic T/C pair sits beside the manual pair, and both keep whatever floats callers
     * set.
     */
    private float autoT;
    private float autoC;
    private float manualT;
    private float manualC;
    /**
     * These explicit zero initialisers match Java's default for float fields, so new instances
     * start at 0 either way.
     */
    private float leftT = 0;
    private float rightT = 0;
    private float leftC = 0;
    private float rightC = 0;

    /**
     * Starts at 0 until setAiPeak is called.
     */
    private int aiPeak = 0;

    /** logo类型 **/
    private int logoType;

    private boolean isNextCycle;
    private int autoResult;


    /** 算法版本号 **/
    private String version;

    public int getAiPeak() {
        return aiPeak;
    }

    public void setAiPeak(int aiPeak) {
        this.aiPeak = aiPeak;
    }

    public float getAutoC() {
        return autoC;
    }
    public int getAutoResult() {
        return autoResult;
    }
    public float getAutoT() {
        return autoT;
    }
    public int getDeleted() {
        return deleted;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public String getImg() {
        return img;
    }
    public String getImg_path() {
        return img_path;
    }
    public int getIsSaved() {
        return isSaved;
    }
    public int getLHPeak() {
        return LHPeak;
    }
    public float getLeftC() {
        return leftC;
    }
    public float getLeftT() {
        return leftT;
    }
    public float getLhLevel() {
        return lhLevel;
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
    public int getPeak() {
        return peak;
    }
    public int getPictureSource() {
        return pictureSource;
    }
    public int getResult() {
        return result;
    }
    public float getRightC() {
        return rightC;
    }
    public float getRightT() {
        return rightT;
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
    public String getVersion() {
        return version;
    }
    /**
     * The boolean getter follows the JavaBean isX form, so the matching setter is setNextCycle
     * rather than setIsNextCycle.
     */
    public boolean isNextCycle() {
        return isNextCycle;
    }
    public void setAutoC(float autoC) {
        this.autoC = autoC;
    }
    public void setAutoResult(int autoResult) {
        this.autoResult = autoResult;
    }
    public void setAutoT(float autoT) {
        this.autoT = autoT;
    }
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }
    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * needs no this qualifier.
     */
    public void setLHPeak(int lHPeak) {
        LHPeak = lHPeak;
    }
    public void setLeftC(float leftC) {
        this.leftC = leftC;
    }
    public void setLeftT(float leftT) {
        this.leftT = leftT;
    }
    public void setLhLevel(float lhLevel) {
        this.lhLevel = lhLevel;
    }
    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }
    public void setManualC(float manualC) {
        this.manualC = manualC;
    }
    public void setManualT(float manualT) {
        this.manualT = manualT;
    }
    public void setNextCycle(boolean isNextCycle) {
        this.isNextCycle = isNextCycle;
    }
    public void setPeak(int peak) {
        this.peak = peak;
    }
    public void setPictureSource(int pictureSource) {
        this.pictureSource = pictureSource;
    }
    public void setResult(int result) {
        this.result = result;
    }
    public void setRightC(float rightC) {
        this.rightC = rightC;
    }
    public void setRightT(float rightT) {
        this.rightT = rightT;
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
    public void setVersion(String version) {
        this.version = version;
    }


}
