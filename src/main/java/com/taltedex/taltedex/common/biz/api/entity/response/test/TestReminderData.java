/*
 * Carries reminder display data: content text, a show type, test and check-in day counts and
 * several show flags. Every field is private with a getter and setter, and no method reads one
 * field to decide another.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

public class TestReminderData {


        /**
         * A boxed Integer, unlike testDays, so it stays null when unset and unboxing it to int
         * then throws NullPointerException.
         */
        private Integer checkInDays;


        private String content;


        /**
         * All boolean flags default to false until set.
         */
        private boolean showCheckInData;


        private boolean showHelpIcon;


        private boolean showSharedButton;


        /**
         * A primitive int, so an unset value reads as 0 rather than null.
         */
        private int testDays;


        /**
         * A free string; no allowed values are checked here.
         */
        private String showType;


        private boolean showPopup;

        /**
         * Returns the boxed value; compare with null before doing arithmetic.
         */
        public Integer getCheckInDays() {
            return checkInDays;
        }

        public String getContent() {
            return content;
        }

        public String getShowType() {
            return showType;
        }

        public int getTestDays() {
            return testDays;
        }

        public boolean isShowCheckInData() {
            return showCheckInData;
        }

        public boolean isShowHelpIcon() {
            return showHelpIcon;
        }

        public boolean isShowPopup() {
            return showPopup;
        }

        public boolean isShowSharedButton() {
            return showSharedButton;
        }

        public void setCheckInDays(Integer checkInDays) {
            this.checkInDays = checkInDays;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setShowCheckInData(boolean showCheckInData) {
            this.showCheckInData = showCheckInData;
        }

        public void setShowHelpIcon(boolean showHelpIcon) {
            this.showHelpIcon = showHelpIcon;
        }

        public void setShowPopup(boolean showPopup) {
            this.showPopup = showPopup;
        }

        public void setShowSharedButton(boolean showSharedButton) {
            this.showSharedButton = showSharedButton;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setTestDays(int testDays) {
            this.testDays = testDays;
        }

        @Override
        public String toString() {
            // Leaves out testDays, so a logged instance does not show the test day count.
            return "TestReminderData{" +
                    "checkInDays=" + checkInDays +
                    ", content='" + content + '\'' +
                    ", showCheckInData=" + showCheckInData +
                    ", showHelpIcon=" + showHelpIcon +
                    ", showSharedButton=" + showSharedButton +
                    ", showType='" + showType + '\'' +
                    ", showPopup=" + showPopup +
                    '}';
        }
}
