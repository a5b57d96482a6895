/*
 * Mutable holder for everything needed to draw one chart cell: text and colours, background rect,
 * bitmaps, and flags for today, selection, prediction, peak and ovulation. It is filled through
 * setters and read back through getters. It does no checking and no drawing itself. Unset fields
 * keep Java defaults (0, false, null), except isPredicted, which starts true.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.taltedex.taltedex.common.biz.data.TodayInCycleData;

/**
 * 绘制数据对象
 */
public class DrawData {
    /**
     * Public with no accessor; its only reader here is isHomeV3.
     */
    public int pageType;
    //文本内容
    private String text;
    /**
     * Stored and returned unchanged; no unit or time base is enforced.
     */
    private long currentDataTime;
    //绘制类型

    private int drawType = 0;
    //需要绘制的文本颜色
    private int textColor;
    //用户选中标记
    private boolean isSelect;
    //背景区域
    private RectF bgRectF;
    //是否是今日
    private boolean isToday;
    //是否为预测数据
    private boolean isPredicted = true;
    //背景色
    private int bgColor;

    /**
     * Cycle context for the cell; it may be null until setCycleData is called.
     */
    private TodayInCycleData cycleData;

    //根据数据类型，需要绘制的图片信息
    private Bitmap bitmap;
    //文本位置
    private int textPos;
    //是否需要绘制右侧的文本信息
    private boolean needDrawText;
    //是否需要绘制今日提示信息
    private boolean needDrawTodayTip;
    /**
     * Bitmap drawn beside the text; it has its own setter and does not depend on needDrawText.
     */
    private Bitmap textRigthBitmap;

    /**
     * Label text for today. It is set separately from the isToday flag, and nothing ties the two
     * together.
     */
    private String todayText;
    /**
     * Peak and ovulation each pair a flag with a text. The flags and texts are set independently,
     * so a text may be present while its flag is false.
     */
    private boolean isPeak;
    private boolean isOvu;
    private String peakText;
    private String ovuText;



    /**
     * True only when pageType is exactly 3; every other value, including the default 0, gives
     * false.
     */
    public boolean isHomeV3(){
        return pageType==3;
    }


    /**
     * Defaults to 0 until setDrawType is called.
     */
    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public RectF getBgRectF() {
        return bgRectF;
    }

    /**
     * The colour and the rect can only be set together; the rect is kept as given, and there is no
     * separate setter for either.
     */
    public void setBg(int bgColor, RectF rectF) {
        this.bgColor = bgColor;
        this.bgRectF = rectF;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    /**
     * Starts true, so a cell counts as predicted unless setPredicted(false) is called.
     */
    public boolean isPredicted() {
        return isPredicted;
    }

    public void setPredicted(boolean predicted) {
        isPredicted = predicted;
    }

    public int getBgColor() {
        return bgColor;
    }

    public long getCurrentDataTime() {
        return currentDataTime;
    }

    public void setCurrentDataTime(long currentDataTime) {
        this.currentDataTime = currentDataTime;
    }

    public TodayInCycleData getCycleData() {
        return cycleData;
    }

    public void setCycleData(TodayInCycleData cycleData) {
        this.cycleData = cycleData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextPos() {
        return textPos;
    }

    public void setTextPos(int textPos) {
        this.textPos = textPos;
    }

    public boolean isNeedDrawText() {
        return needDrawText;
    }

    public void setNeedDrawText(boolean needDrawText) {
        this.needDrawText = needDrawText;
    }

    public boolean isNeedDrawTodayTip() {
        return needDrawTodayTip;
    }

    public void setNeedDrawTodayTip(boolean needDrawTodayTip) {
        this.needDrawTodayTip = needDrawTodayTip;
    }

    public Bitmap getTextRigthBitmap() {
        return textRigthBitmap;
    }

    public void setTextRigthBitmap(Bitmap textRigthBitmap) {
        this.textRigthBitmap = textRigthBitmap;
    }


    public String getTodayText() {
        return todayText;
    }

    public void setTodayText(String todayText) {
        this.todayText = todayText;
    }

    public boolean isPeak() {
        return isPeak;
    }

    public void setPeak(boolean peak) {
        isPeak = peak;
    }

    public boolean isOvu() {
        return isOvu;
    }

    public void setOvu(boolean ovu) {
        isOvu = ovu;
    }

    public String getPeakText() {
        return peakText;
    }

    public void setPeakText(String peakText) {
        this.peakText = peakText;
    }

    public String getOvuText() {
        return ovuText;
    }

    public void setOvuText(String ovuText) {
        this.ovuText = ovuText;
    }
}
