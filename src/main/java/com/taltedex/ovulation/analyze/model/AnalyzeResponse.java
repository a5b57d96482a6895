/*
 * Result holder for a test-strip scan, filled from detector output (strip corner points and an
 * error code) and analyzer output (test and control line values, positions, widths, logo, score).
 * Constructors choose which of the two sources fill it. errorId doubles as the detection flag read
 * by isNotDetected. The cut strip image is kept as a file path, and getCutStrip decodes it back to
 * a Bitmap on demand. Strip style is attached afterwards through setStripStyle.
 */
package com.taltedex.ovulation.analyze.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.taltedex.teststripanalyzer.AnalyzeResult;
import com.taltedex.teststripdetector.DetectResult;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import taltedex.eh.com.utillibrary.log.AppLog;

public class AnalyzeResponse implements Serializable {

    private Integer controlRegionLineWidth;
    private Integer controlRegionPosition;
    private Float controlRegionValue;
    private Float costTime;
    private Integer cutStripHeight;
    private Integer cutStripWidth;
    private Integer errorId;
    private Long interfaceCostTime;
    private Integer leftBottomX;
    private Integer leftBottomY;
    private Integer leftTopX;
    private Integer leftTopY;
    /**
     * Stays -1 until an analyzer result supplies a logo.
     */
    private Integer logoId = -1;
    private Integer rightBottomX;
    private Integer rightBottomY;
    private Integer rightTopX;
    private Integer rightTopY;
    private Integer testRegionPosition;
    private Float testRegionValue;
    private Integer testRegionLineWidth;
    private String cutStripFile;
    private String cutStripData;
    public Float score;

    /**
     * styleCategory stays -1 and styleScore 0 until setStripStyle is called.
     */
    private int styleCategory = -1;
    private float styleScore;

    /**
     * Used when the detector finds nothing. errorId -1 makes isNotDetected return true, and every
     * other field stays null.
     */
    public AnalyzeResponse() {
        errorId = -1;
    }

    /**
     * For analysis of an already cut image with no detection step. errorId 0 counts as detected,
     * while the corner coordinates stay null.
     */
    public AnalyzeResponse(AnalyzeResult analyzeResult, String cutFile) {
        errorId = 0;
        setAnalyzeResult(analyzeResult);
        setCutStrip(cutFile);
    }

    /**
     * errorId here comes only from detectResult.code, since this constructor never sets it to 0 or
     * -1 itself.
     */
    public AnalyzeResponse(DetectResult detectResult, String cutFile, AnalyzeResult analyzeResult) {
        setDetectResult(detectResult, cutFile);
        setAnalyzeResult(analyzeResult);
    }

    private String bitmap2string(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Copies analyzer values field by field, and score is assigned directly. The cValue > 0 test
     * only picks which log line ("analysis succeeded" or "analysis failed") is written. It does
     * not change errorId.
     */
    private void setAnalyzeResult(AnalyzeResult analyzeResult) {
        setTestRegionValue(analyzeResult.tValue);
        setControlRegionValue(analyzeResult.cValue);
        setTestRegionPosition(analyzeResult.tPos);
        setControlRegionPosition(analyzeResult.cPos);
        setLogoId(analyzeResult.logo);
        setTestRegionLineWidth(analyzeResult.tWidth);
        setControlRegionLineWidth(analyzeResult.cWidth);
        score = analyzeResult.score;
        if (analyzeResult.cValue > 0) {
            AppLog.devLog("解析成功: " + analyzeResult);
        } else {
            AppLog.devLog("解析失败: " + analyzeResult);
        }
    }

    public Integer getControlRegionLineWidth() {
        return controlRegionLineWidth;
    }

    public Integer getControlRegionPosition() {
        return controlRegionPosition;
    }

    public Float getControlRegionValue() {
        return controlRegionValue;
    }

    public Float getCostTime() {
        return costTime;
    }

    /**
     * A file path wins over Base64 data, and each call decodes again. Returns null when neither is
     * set.
     */
    public Bitmap getCutStrip() {
        if (cutStripFile != null) {
            return BitmapFactory.decodeFile(cutStripFile);
        } else if (cutStripData != null) {
            byte[] decode = Base64.decode(cutStripData, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        }
        return null;
    }

    public String getCutStripData() {
        return cutStripData;
    }

    public String getCutStripFile() {
        return cutStripFile;
    }

    public Integer getCutStripHeight() {
        return cutStripHeight;
    }

    public Integer getCutStripWidth() {
        return cutStripWidth;
    }

    public Integer getErrorId() {
        return errorId;
    }

    public Long getInterfaceCostTime() {
        return interfaceCostTime;
    }

    public Integer getLeftBottomX() {
        return leftBottomX;
    }

    public Integer getLeftBottomY() {
        return leftBottomY;
    }

    public Integer getLeftTopX() {
        return leftTopX;
    }

    public Integer getLeftTopY() {
        return leftTopY;
    }

    public Integer getLogoId() {
        return logoId;
    }

    public Integer getRightBottomX() {
        return rightBottomX;
    }

    public Integer getRightBottomY() {
        return rightBottomY;
    }

    public Integer getRightTopX() {
        return rightTopX;
    }

    public Integer getRightTopY() {
        return rightTopY;
    }

    public int getStyleCategory() {
        return styleCategory;
    }

    public float getStyleScore() {
        return styleScore;
    }

    public Integer getTestRegionLineWidth() {
        return testRegionLineWidth;
    }

    public Integer getTestRegionPosition() {
        return testRegionPosition;
    }

    public Float getTestRegionValue() {
        return testRegionValue;
    }

    /**
     * Negative means not detected. For example, -1 from the no-arg constructor gives true, and 0
     * from the analyze-only constructor gives false. errorId is unboxed here, so it must be
     * non-null.
     */
    public boolean isNotDetected() {
        return errorId < 0;
    }

    public void setControlRegionLineWidth(Integer controlRegionLineWidth) {
        this.controlRegionLineWidth = controlRegionLineWidth;
    }

    public void setControlRegionPosition(Integer controlRegionPosition) {
        this.controlRegionPosition = controlRegionPosition;
    }

    public void setControlRegionValue(Float controlRegionValue) {
        this.controlRegionValue = controlRegionValue;
    }

    public void setCostTime(Float costTime) {
        this.costTime = costTime;
    }

    /**
     * Stores a path, not pixels. getCutStrip reads the file at that path.
     */
    public void setCutStrip(String cutStrip) {
        this.cutStripFile = cutStrip;
    }

    public void setCutStripHeight(Integer cutStripHeight) {
        this.cutStripHeight = cutStripHeight;
    }

    public void setCutStripWidth(Integer cutStripWidth) {
        this.cutStripWidth = cutStripWidth;
    }

    /**
     * Copies the detector's error code, the four corner points as separate x/y fields, and the
     * cut-file path. This replaces any earlier errorId and path, so calling it after the
     * analyze-only constructor overrides that constructor's errorId 0.
     */
    public void setDetectResult(DetectResult detectResult, String cutFile) {
        setErrorId(detectResult.code);
        setLeftTopX(detectResult.leftTopPoint.x);
        setLeftTopY(detectResult.leftTopPoint.y);
        setRightTopX(detectResult.rightTopPoint.x);
        setRightTopY(detectResult.rightTopPoint.y);
        setRightBottomX(detectResult.rightBottomPoint.x);
        setRightBottomY(detectResult.rightBottomPoint.y);
        setLeftBottomX(detectResult.leftBottomPoint.x);
        setLeftBottomY(detectResult.leftBottomPoint.y);
        setCutStrip(cutFile);
    }

    public void setErrorId(Integer errorId) {
        this.errorId = errorId;
    }

    public void setInterfaceCostTime(Long interfaceCostTime) {
        this.interfaceCostTime = interfaceCostTime;
    }

    public void setLeftBottomX(Integer leftBottomX) {
        this.leftBottomX = leftBottomX;
    }

    public void setLeftBottomY(Integer leftBottomY) {
        this.leftBottomY = leftBottomY;
    }

    public void setLeftTopX(Integer leftTopX) {
        this.leftTopX = leftTopX;
    }

    public void setLeftTopY(Integer leftTopY) {
        this.leftTopY = leftTopY;
    }

    public void setLogoId(Integer logoId) {
        this.logoId = logoId;
    }

    public void setRightBottomX(Integer rightBottomX) {
        this.rightBottomX = rightBottomX;
    }

    public void setRightBottomY(Integer rightBottomY) {
        this.rightBottomY = rightBottomY;
    }

    public void setRightTopX(Integer rightTopX) {
        this.rightTopX = rightTopX;
    }

    public void setRightTopY(Integer rightTopY) {
        this.rightTopY = rightTopY;
    }

    /**
     * Category and score are always set together.
     */
    public void setStripStyle(int styleCategory, float styleScore) {
        this.styleCategory = styleCategory;
        this.styleScore = styleScore;
    }

    public void setTestRegionLineWidth(Integer testRegionLineWidth) {
        this.testRegionLineWidth = testRegionLineWidth;
    }

    public void setTestRegionPosition(Integer testRegionPosition) {
        this.testRegionPosition = testRegionPosition;
    }

    public void setTestRegionValue(Float testRegionValue) {
        this.testRegionValue = testRegionValue;
    }

    @Override
    public String toString() {
        // Leaves out score, the style fields and cutStripData.
        return "AnalyzeResponse{" +
                "controlRegionPosition=" + controlRegionPosition +
                ", controlRegionValue=" + controlRegionValue +
                ", costTime=" + costTime +
                ", cutStripHeight=" + cutStripHeight +
                ", cutStripWidth=" + cutStripWidth +
                ", errorId=" + errorId +
                ", interfaceCostTime=" + interfaceCostTime +
                ", leftBottomX=" + leftBottomX +
                ", leftBottomY=" + leftBottomY +
                ", leftTopX=" + leftTopX +
                ", leftTopY=" + leftTopY +
                ", logoId=" + logoId +
                ", rightBottomX=" + rightBottomX +
                ", rightBottomY=" + rightBottomY +
                ", rightTopX=" + rightTopX +
                ", rightTopY=" + rightTopY +
                ", testRegionPosition=" + testRegionPosition +
                ", testRegionValue=" + testRegionValue +
                ", testRegionLineWidth=" + testRegionLineWidth +
                ", controlRegionLineWidth=" + controlRegionLineWidth +
                ", cutStripFile='" + cutStripFile + '\'' +
                '}';
    }
}
