/*
 * Holds one test strip's data as a Serializable bean. assemblyLHItemBean copies a TestStrip's
 * stored values into it and returns the bean, and plain getters and setters expose each value.
 * aiPeak and isNextCycle are never filled from the strip; on a new bean they stay 0 and false
 * until set directly. isLH derives from the type code through TestType rather than from a stored
 * flag.
 */
package com.taltedex.taltedex.common.biz.data;

import java.io.Serializable;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TestType;

public class LHItemBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read older streams after compatible changes
     * such as added fields; changing it makes previously serialized beans unreadable.
     */
    private static final long serialVersionUID = 1L;
    private Long createTime;
    private String img;
    private String strip_id;//id of the test strip
    private int type;

    private float autoT;
    private float autoC;
    /**
     * The explicit zeros match the float default; assemblyLHItemBean overwrites all four from the
     * strip.
     */
    private float leftT=0;
    private float rightT=0;
    private float leftC=0;
    private float rightC=0;
    private float manualT;
    private float manualC;
    private float lhLevel;

    private String img_path;//bitmap path on device
    private String test_date;//test date
    private long user_id;//user id
    private int deleted = 0;
    private int errorCode;
    private Long localId;
    private int pictureSource;
    private int autoResult;
    private int isSaved;//test strip is saved on device successfully
    private int LHPeak;
    private int result;
    private int logoType;
    private int peak;
    /**
     * Set only through setAiPeak; assembly leaves it untouched.
     */
    private int aiPeak = 0;
    private int syncType;//是否上传成功
    /**
     * Not taken from TestStrip; callers set it through setNextCycle.
     */
    private boolean isNextCycle;
    private String version;

    /**
     * Mutates and returns this, so it can be chained on a new bean; every field except aiPeak and
     * isNextCycle is overwritten. A null testStrip throws NullPointerException on the first getter
     * call.
     */
    public LHItemBean assemblyLHItemBean(TestStrip testStrip){
        setLocalId(testStrip.getId());
        setImg_path(testStrip.getImg_path());
        setIsSaved(testStrip.getIsSaved());
        setCreateTime(testStrip.getCreateTime());
        // peak is filled from the strip's auto peak, which is separate from LHPeak (from lhpeak)
        // and from aiPeak.
        setPeak(testStrip.getAutoPeak());
        setResult(testStrip.getResult());
        setLHPeak(testStrip.getLhpeak());
        // The date is normalized through DateUtil.changeErrorTimeToYYMMDDHHMMSS rather than copied
        // verbatim, so test_date holds that method's output instead of the strip's raw text.
        setTest_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date()));
        setStrip_id(testStrip.getStrip_id());
        setLogoType(testStrip.getLogoType());
        setUser_id(testStrip.getUser_id());
        setDeleted(testStrip.getDeleted());
        setType(testStrip.getType());
        setSyncType(testStrip.getSyncType());
        setImg(testStrip.getImg());
        setAutoT(testStrip.getAutoT());
        setAutoC(testStrip.getAutoC());
        setManualT(testStrip.getManualT());
        setManualC(testStrip.getManualC());
        setAutoResult(testStrip.getAutoResult());
        setPictureSource(testStrip.getPictureSource());
        setLhLevel(testStrip.getLhLevel());
        setErrorCode(testStrip.getErrorCode());
        setVersion(testStrip.getVersion());
        setLeftT(testStrip.getLeftT());
        setRightT(testStrip.getRightT());
        setLeftC(testStrip.getLeftC());
        setRightC(testStrip.getRightC());
        return this;
    }

    public int getAiPeak() {
        return aiPeak;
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

    public Long getCreateTime() {
        return createTime;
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

    public Long getLocalId() {
        return localId;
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
     * Computed from type on every call, so it follows later setType changes.
     */
    public boolean isLH(){
        return TestType.isLH(type);
    }

    public boolean isNextCycle() {
        return isNextCycle;
    }

    public void setAiPeak(int aiPeak) {
        this.aiPeak = aiPeak;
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

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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

    public void setLHPeak(int LHPeak) {
        this.LHPeak = LHPeak;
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

    public void setLocalId(Long localId) {
        this.localId = localId;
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

    public void setNextCycle(boolean nextCycle) {
        isNextCycle = nextCycle;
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
