/*
 * The outer class has no fields of its own; it only scopes PregnancyRecordBean. A caller builds
 * one bean per record through its setters, and may set toMode and currentMode directly.
 */
package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Holds the body of addUserPregnancy.
 */
public class ReplacePregnancyReq {

    /**
     * One pregnancy record as sent to the server; toMode and currentMode name the mode change it belongs to.
     */
    public static class PregnancyRecordBean {
        /**
         * The time fields are plain longs, so any left unset go out as 0, not absent.
         */
        private long createTime;
        private long updateTime;
        private long recuperationPeriodBeginTime;
        private long postpartumRecoveryBeginTime;
        private int state;
        private long stateTime;
        private long lastMenstrualPeriodTime;
        private String uniqueId;
        private int deleted;
        /**
         * toMode and currentMode are public with no setters, so callers assign them directly; they
         * stay null unless set.
         */
        public String toMode;
        public String currentMode;

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setRecuperationPeriodBeginTime(long recuperationPeriodBeginTime) {
            this.recuperationPeriodBeginTime = recuperationPeriodBeginTime;
        }

        public void setPostpartumRecoveryBeginTime(long postpartumRecoveryBeginTime) {
            this.postpartumRecoveryBeginTime = postpartumRecoveryBeginTime;
        }

        /**
         * Only state, uniqueId and deleted can be read back from a bean; the time fields are
         * write-only.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateTime(long stateTime) {
            this.stateTime = stateTime;
        }

        public void setLastMenstrualPeriodTime(long lastMenstrualPeriodTime) {
            this.lastMenstrualPeriodTime = lastMenstrualPeriodTime;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }
    }
}
