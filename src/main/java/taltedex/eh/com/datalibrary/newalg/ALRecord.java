/*
 * Models one input record as nested plain beans: a debug flag, a ParamBean of settings, a
 * UserDataBean of averaged float statistics, and a list of DaysInputBean entries, one per recorded
 * day. None of the types computes anything; they only hold values set from outside and hand them
 * back unchanged. ParamBean is the only one with non-zero defaults, and those apply only once a
 * ParamBean is created and attached. The nested classes are static, so each can be built on its
 * own.
 */
package taltedex.eh.com.datalibrary.newalg;

import java.util.List;

public class ALRecord {

    /**
     * Zero by default; any int is stored, with no range check.
     */
    private int debug;
    /**
     * Null until setParam is called; the defaults inside ParamBean apply only after one is
     * created.
     */
    private ParamBean param;
    private UserDataBean userData;
    /**
     * The setter keeps the given list itself, so the record and its caller share one list.
     */
    private List<DaysInputBean> daysInput;

    public int getDebug() {
        return debug;
    }

    public ParamBean getParam() {
        return param;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public List<DaysInputBean> getDaysInput() {
        return daysInput;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public void setDaysInput(List<DaysInputBean> daysInput) {
        this.daysInput = daysInput;
    }

    /**
     * Unlike the other beans, its fields start from initialisers rather than zero, and the setters
     * can overwrite them with any int, including zero or negatives.
     */
    public static class ParamBean {
        /**
         * version : 1
         * mensLeastLength : 5
         */

        private int version = 1;
        private int mensLeastLength = 5;//5 天

        public int getVersion() {
            return version;
        }

        public int getMensLeastLength() {
            return mensLeastLength;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setMensLeastLength(int mensLeastLength) {
            this.mensLeastLength = mensLeastLength;
        }
    }

    /**
     * Per-user averages kept as floats; each starts at 0.0 until set, so a caller cannot tell an
     * unset value from a real zero.
     */
    public static class UserDataBean {

        private float userAverageCycleLength;
        private float userAverageLuteumLength;
        private float userAverageMenstruationLength;
        private float userCycleLengthError;
        private float userCycleRegularity;

        public float getUserAverageCycleLength() {
            return userAverageCycleLength;
        }

        public float getUserAverageLuteumLength() {
            return userAverageLuteumLength;
        }

        public float getUserAverageMenstruationLength() {
            return userAverageMenstruationLength;
        }

        public float getUserCycleLengthError() {
            return userCycleLengthError;
        }

        public float getUserCycleRegularity() {
            return userCycleRegularity;
        }

        public void setUserAverageCycleLength(float userAverageCycleLength) {
            this.userAverageCycleLength = userAverageCycleLength;
        }

        public void setUserAverageLuteumLength(float userAverageLuteumLength) {
            this.userAverageLuteumLength = userAverageLuteumLength;
        }

        public void setUserAverageMenstruationLength(float userAverageMenstruationLength) {
            this.userAverageMenstruationLength = userAverageMenstruationLength;
        }

        public void setUserCycleLengthError(float userCycleLengthError) {
            this.userCycleLengthError = userCycleLengthError;
        }

        public void setUserCycleRegularity(float userCycleRegularity) {
            this.userCycleRegularity = userCycleRegularity;
        }
    }

    /**
     * One entry per recorded day; every field is a primitive or a String, so numeric fields read 0
     * until set and String fields read null.
     */
    public static class DaysInputBean {

        /**
         * A long value with no unit fixed by the shown code; it is stored and returned as is.
         */
        private long timestamp;
        /**
         * Position of the day within its cycle as set by the caller; nothing here ties it to
         * timestamp or checks it against other entries.
         */
        private int dayOfCycle;

        /**
         * A double with no range check; an entry without a reading still holds 0.0, which a reader
         * cannot tell from a recorded zero.
         */
        private double BBT;
        /**
         * 1,2,3 经血量(1:少,2:中,3:多)
         */
        private int menstruationRecord;
        /**
         * 1,2,3 点滴、有、无
         */
        private int cervicalMunusRecord;
        /**
         * 0,1 阴,阳
         */
        private int ovulationResultByLH;
        /**
         * 0,1 阴,阳
         */
        private int ovulationResultByAI;
        /**
         * 0,1 阴,阳
         */
        private int ovulationResultByUser;
        /**
         * 0：默认正常体温
         * 1：部分原因测量体温出现异常
         * 2：睡眠中断（偶发）
         * 3：夜晚测量（偶发）
         * 4：晚睡（偶发）
         * 5：长期缺少睡眠
         * 6：长期熬夜
         * 7：体温无法正常测量
         * 8：信息不足（比如循环总天数小于身体测量总天数）
         * 9: 孕期异常
         */
        private int impactTempFlag;
        /**
         * Four free-form String slots with no meaning given by the shown code; each is null until
         * set.
         */
        private String reserved1;
        private String reserved2;
        private String reserved3;
        private String reserved4;

        public long getTimestamp() {
            return timestamp;
        }

        public int getDayOfCycle() {
            return dayOfCycle;
        }

        public double getBBT() {
            return BBT;
        }

        public int getMenstruationRecord() {
            return menstruationRecord;
        }

        public int getCervicalMunusRecord() {
            return cervicalMunusRecord;
        }

        public int getOvulationResultByLH() {
            return ovulationResultByLH;
        }

        public int getOvulationResultByAI() {
            return ovulationResultByAI;
        }

        public int getOvulationResultByUser() {
            return ovulationResultByUser;
        }

        public int getImpactTempFlag() {
            return impactTempFlag;
        }

        public String getReserved1() {
            return reserved1;
        }

        public String getReserved2() {
            return reserved2;
        }

        public String getReserved3() {
            return reserved3;
        }

        public String getReserved4() {
            return reserved4;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setDayOfCycle(int dayOfCycle) {
            this.dayOfCycle = dayOfCycle;
        }

        public void setBBT(double BBT) {
            this.BBT = BBT;
        }

        /**
         * Accepts any int; the 1 to 3 scale in the field's comment is not enforced here, and an
         * unset entry reads 0, outside that scale.
         */
        public void setMenstruationRecord(int menstruationRecord) {
            this.menstruationRecord = menstruationRecord;
        }

        public void setCervicalMunusRecord(int cervicalMunusRecord) {
            this.cervicalMunusRecord = cervicalMunusRecord;
        }

        public void setOvulationResultByLH(int ovulationResultByLH) {
            this.ovulationResultByLH = ovulationResultByLH;
        }

        public void setOvulationResultByAI(int ovulationResultByAI) {
            this.ovulationResultByAI = ovulationResultByAI;
        }

        public void setOvulationResultByUser(int ovulationResultByUser) {
            this.ovulationResultByUser = ovulationResultByUser;
        }

        /**
         * Accepts any int, so values beyond the listed flags pass through unchanged.
         */
        public void setImpactTempFlag(int impactTempFlag) {
            this.impactTempFlag = impactTempFlag;
        }

        public void setReserved1(String reserved1) {
            this.reserved1 = reserved1;
        }

        public void setReserved2(String reserved2) {
            this.reserved2 = reserved2;
        }

        public void setReserved3(String reserved3) {
            this.reserved3 = reserved3;
        }

        public void setReserved4(String reserved4) {
            this.reserved4 = reserved4;
        }
    }
}
