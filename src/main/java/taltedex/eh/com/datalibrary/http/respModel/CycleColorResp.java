/*
 * Holds one cycle's color entry, number, flag and start/end text. Its getters turn missing values
 * into null, 0 or date-only text.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import android.text.TextUtils;

public class CycleColorResp {
    /**
     * Boxed, so a missing number stays null here; getCycleNumber maps that null to 0.
     */
    private Integer cycleNumber;
    private ColorItemDTO colorItem;
    public boolean predicated;
    public String cycleStart;
    public String cycleEnd;

    public ColorItemDTO getColorItem() {
        return colorItem;
    }
    /**
     * Returns null when there is no color item instead of throwing.
     */
    public String getCycleColor(){
        return colorItem == null ? null : colorItem.getCycleColor();
    }

    public int getCycleNumber() {
        return cycleNumber == null ? 0 : cycleNumber;
    }

    /**
     * Picks cycleStart when isStart is true, else cycleEnd, and keeps only the text before the
     * first space: "a b" gives "a", text without a space comes back whole, and null or empty comes
     * back as is.
     */
    public String getCycleTime(boolean isStart){
        String cycleTime = isStart ? cycleStart : cycleEnd;
        if(TextUtils.isEmpty(cycleTime)){
            return cycleTime;
        }
        String[] timeAry = cycleTime.split(" ");
        // A string of only spaces splits into an empty array, so this check returns it unchanged
        // instead of reading a missing timeAry[0].
        if(timeAry.length >= 1){
            cycleTime =  timeAry[0];
        }
        return cycleTime;

    }

    public void setColorItem(ColorItemDTO colorItem) {
        this.colorItem = colorItem;
    }

    public void setCycleNumber(Integer cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    @Override
    public String toString() {
        return "CycleColorResp{" +
                "cycleNumber=" + cycleNumber +
                ", colorItem=" + colorItem +
                ", predicated=" + predicated +
                ", cycleStart='" + cycleStart + '\'' +
                ", cycleEnd='" + cycleEnd + '\'' +
                '}';
    }

    /**
     * Color detail with boxed flags; getLh and getBbt return null when a flag is absent, so it
     * must be checked before unboxing.
     */
    public static class ColorItemDTO {
        private String cycleColor;
        private Boolean lh;
        private Boolean bbt;

        public Boolean getBbt() {
            return bbt;
        }

        public String getCycleColor() {
            return cycleColor;
        }

        public Boolean getLh() {
            return lh;
        }

        public void setBbt(Boolean bbt) {
            this.bbt = bbt;
        }

        public void setCycleColor(String cycleColor) {
            this.cycleColor = cycleColor;
        }

        public void setLh(Boolean lh) {
            this.lh = lh;
        }

        @Override
        public String toString() {
            return "ColorItemDTO{" +
                    "cycleColor='" + cycleColor + '\'' +
                    ", lh=" + lh +
                    ", bbt=" + bbt +
                    '}';
        }
    }
}
