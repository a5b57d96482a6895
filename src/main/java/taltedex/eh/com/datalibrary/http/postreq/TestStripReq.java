/*
 * Request body that pairs an authToken with a list of StripsBean entries. Both the outer body and
 * each strip are filled only through setters and expose no getters, so the object is built once
 * and then handed off as a whole.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

/**
 * Body of addTestStrip: the authToken and the strips to store.
 */
public class TestStripReq {
    private String authToken;
    private List<StripsBean> strips;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setStrips(List<StripsBean> strips) {
        this.strips = strips;
    }

    /**
     * One strip as the server keeps it.
     */
    public static class StripsBean {
        private String stripId;
        private String imgPath;
        private String date;
        /**
         * Each int and float field defaults to 0 when its setter is not called, so an unset value
         * is indistinguishable from a real 0.
         */
        private int result;
        private int deleted;
        private int type;
        private int lhPeak;
        private int saved;
        /**
         * The auto and manual T/C values are independent fields, and setting one pair never
         * changes the other.
         */
        private float autoT;
        private float autoC;
        private float manualT;
        private float manualC;
        private int autoPeak;
        private int logoType;
        private int autoResult;
        private int pictureSource;
        private float lhLevel;
        private int errorCode;
        private String version;
        /**
         * leftT, rightT, leftC and rightC are separate from the auto and manual values and have
         * their own setters.
         */
        private float leftT;
        private float rightT;
        private float leftC;
        private float rightC;
        /**
         * createTime is a boxed Long, unlike the other numbers, so it stays null rather than 0
         * when setCreateTime is not called or is passed null.
         */
        private Long createTime;

        public void setStripId(String stripId) {
            this.stripId = stripId;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLhPeak(int lhPeak) {
            this.lhPeak = lhPeak;
        }

        public void setSaved(int saved) {
            this.saved = saved;
        }

        public void setAutoT(float autoT) {
            this.autoT = autoT;
        }

        public void setAutoC(float autoC) {
            this.autoC = autoC;
        }

        public void setManualT(float manualT) {
            this.manualT = manualT;
        }

        public void setManualC(float manualC) {
            this.manualC = manualC;
        }

        public void setAutoPeak(int autoPeak) {
            this.autoPeak = autoPeak;
        }

        public void setLogoType(int logoType) {
            this.logoType = logoType;
        }

        public void setAutoResult(int autoResult) {
            this.autoResult = autoResult;
        }

        public void setPictureSource(int pictureSource) {
            this.pictureSource = pictureSource;
        }

        public void setLhLevel(float lhLevel) {
            this.lhLevel = lhLevel;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setLeftT(float leftT) {
            this.leftT = leftT;
        }

        public void setRightT(float rightT) {
            this.rightT = rightT;
        }

        public void setLeftC(float leftC) {
            this.leftC = leftC;
        }

        public void setRightC(float rightC) {
            this.rightC = rightC;
        }

        /**
         * Accepts null, which leaves createTime unset.
         */
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }
}
