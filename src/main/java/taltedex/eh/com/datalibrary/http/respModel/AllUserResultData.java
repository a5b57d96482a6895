/*
 * Gson-bound HTTP response model for a payload that returns a user's full data set at once. The
 * top-level object has one data field. Its UserAllDataBean gathers reminders, the user profile,
 * cycle algorithm results, medicines, test strips, paired hardware and daily sign records. Each
 * nested static class mirrors one JSON object, and Gson fills its fields by reflection, using each
 * field name as the JSON key. The exception is fields annotated @SerializedName("code"), which
 * read the key code. Lists are held by reference and stay null when their key is absent; only the
 * temperature interference tag and the strip LH level are altered when read or written.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;

/**
 * Top-level response object. Apart from whatever BaseModel contributes, the whole payload sits
 * under one key, data. A response without that key still parses but leaves getData() null, so
 * callers have to check it before reaching any nested list.
 */
public class AllUserResultData extends BaseModel {

    /**
     * data : UserAllDataBean 对象
     */

    private UserAllDataBean data;

    /**
     * Returns the stored aggregate unchanged. It is null when the key was missing or was sent as
     * JSON null.
     */
    public UserAllDataBean getData() {
        return data;
    }

    public void setData(UserAllDataBean data) {
        this.data = data;
    }

    /**
     * Aggregate of the user's records. Four fields borrow only the element type of a sibling
     * wrapper (RemindersBean, MedicinesBean, StripsBean, MACAddresssBean), so those lists sit
     * directly under allReminders, medicines, gynas and hardwares without the wrapper's code.
     * userInfo, cycleRes and signRecords are held as whole wrapper objects instead.
     */
    public static class UserAllDataBean {

        private List<RemindGetAllRemindersResultBean.RemindersBean> allReminders;
        /**
         * Holds the whole profile object, including its code and its pregnancy list, rather than a
         * flattened list.
         */
        private UserGetUserInfoResultBean userInfo;
        /**
         * Whole cycle-result object. Its cycles, infos, coverLines and data members can each be
         * null independently, so each needs its own check.
         */
        private CycleGetAllCycleResultBean cycleRes;
        private List<MedicineInfoResultBean.MedicinesBean> medicines;
        /**
         * The key gynas holds StripsBean objects directly, not a GynaGetAllSignsGynasResultBean
         * with a strips member.
         */
        private List<GynaGetAllSignsGynasResultBean.StripsBean> gynas;
        /**
         * The key hardwares holds device objects directly. The wrapper's MACAddresss key and its
         * code play no part at this level.
         */
        private List<HardwareObtainMacIDResultBean.MACAddresssBean> hardwares;
        /**
         * Kept as one object because it bundles three separate lists (records, ultrasounds,
         * dailyLogMedicines) rather than a single array.
         */
        private SyncGetAllSignsRecordsResultBean signRecords;


        /**
         * Returns the list reference itself, not a copy. Adding or removing entries through it
         * changes this bean for every holder, and every list getter in this model works the same
         * way.
         */
        public List<RemindGetAllRemindersResultBean.RemindersBean> getAllReminders() {
            return allReminders;
        }

        /**
         * Entry point to the algorithm results. Check this for null first, then each of its four
         * members.
         */
        public CycleGetAllCycleResultBean getCycleRes() {
            return cycleRes;
        }

        public List<GynaGetAllSignsGynasResultBean.StripsBean> getGynas() {
            return gynas;
        }

        public List<HardwareObtainMacIDResultBean.MACAddresssBean> getHardwares() {
            return hardwares;
        }

        public List<MedicineInfoResultBean.MedicinesBean> getMedicines() {
            return medicines;
        }

        /**
         * Null when the payload has no signRecords key. A present object can still have any of its
         * three lists null.
         */
        public SyncGetAllSignsRecordsResultBean getSignRecords() {
            return signRecords;
        }

        public UserGetUserInfoResultBean getUserInfo() {
            return userInfo;
        }

        /**
         * Stores the reference as given, with no copy and no null check. Passing null makes
         * getAllReminders return null, the same state parsing produces when the key is absent. The
         * other setters of this class behave the same way.
         */
        public void setAllReminders(List<RemindGetAllRemindersResultBean.RemindersBean> allReminders) {
            this.allReminders = allReminders;
        }

        public void setCycleRes(CycleGetAllCycleResultBean cycleRes) {
            this.cycleRes = cycleRes;
        }

        public void setGynas(List<GynaGetAllSignsGynasResultBean.StripsBean> gynas) {
            this.gynas = gynas;
        }

        public void setHardwares(List<HardwareObtainMacIDResultBean.MACAddresssBean> hardwares) {
            this.hardwares = hardwares;
        }

        public void setMedicines(List<MedicineInfoResultBean.MedicinesBean> medicines) {
            this.medicines = medicines;
        }

        public void setSignRecords(SyncGetAllSignsRecordsResultBean signRecords) {
            this.signRecords = signRecords;
        }

        public void setUserInfo(UserGetUserInfoResultBean userInfo) {
            this.userInfo = userInfo;
        }
    }


    /**
     * Wrapper holding a result code and a pregnancy list. Here only its PregnancyBean element type
     * is reused, by UserGetUserInfoResultBean.pregnancy; UserAllDataBean has no field of the
     * wrapper type itself.
     */
    public static class PregnancyResultBean {
        /**
         * code : 错误码
         */
        @SerializedName("code")
        private int codeX;
        /**
         * Null when the payload has no pregnancy key. An empty JSON array yields an empty list
         * instead.
         */
        private List<PregnancyBean> pregnancy;

        /**
         * Returns what Gson read from the JSON key code, through the annotation on codeX. The Java
         * name can change freely but the annotation value cannot. An absent key leaves the int
         * default 0.
         */
        public int getCodeX() {
            return codeX;
        }

        public List<PregnancyBean> getPregnancy() {
            return pregnancy;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setPregnancy(List<PregnancyBean> pregnancy) {
            this.pregnancy = pregnancy;
        }

        /**
         * One pregnancy entry. The time fields are longs and deleted and state are ints, so a
         * missing key reads as 0, the same as an explicit 0. uniqueId is the only field that can
         * be null.
         */
        public static class PregnancyBean {
            /**
             * updateTime : 更新时间
             * uniqueId : 唯一id
             * deleted : 是否删除
             * postpartumRecoveryBeginTime : 产后恢复期开始时间
             * state : 怀孕状态
             */

            private long createTime;
            private long updateTime;
            private String uniqueId;
            private int deleted;
            /**
             * lastMenstrualPeriodTime, recuperationPeriodBeginTime and stateTime are not in the
             * notes above. They bind to keys spelled exactly like the fields. As longs they hold
             * values beyond the int range intact, such as 3000000000, which Gson would reject for
             * an int field.
             */
            private long lastMenstrualPeriodTime;
            private long recuperationPeriodBeginTime;
            private long postpartumRecoveryBeginTime;
            private long stateTime;
            private int state;

            public long getCreateTime() {
                return createTime;
            }

            public int getDeleted() {
                return deleted;
            }

            public long getLastMenstrualPeriodTime() {
                return lastMenstrualPeriodTime;
            }

            public long getPostpartumRecoveryBeginTime() {
                return postpartumRecoveryBeginTime;
            }

            public long getRecuperationPeriodBeginTime() {
                return recuperationPeriodBeginTime;
            }

            public int getState() {
                return state;
            }

            public long getStateTime() {
                return stateTime;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Writes the same deleted field as setDeleted below, so the two are interchangeable.
             * Gson calls neither, because it sets the field by reflection.
             */
            public void setDelated(int deleted) {
                this.deleted = deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setLastMenstrualPeriodTime(long lastMenstrualPeriodTime) {
                this.lastMenstrualPeriodTime = lastMenstrualPeriodTime;
            }

            public void setPostpartumRecoveryBeginTime(long postpartumRecoveryBeginTime) {
                this.postpartumRecoveryBeginTime = postpartumRecoveryBeginTime;
            }

            public void setRecuperationPeriodBeginTime(long recuperationPeriodBeginTime) {
                this.recuperationPeriodBeginTime = recuperationPeriodBeginTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStateTime(long stateTime) {
                this.stateTime = stateTime;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Wrapper whose MedicinesBean element type is what UserAllDataBean.medicines holds. The
     * wrapper's own code is not part of that aggregate.
     */
    public static class MedicineInfoResultBean {
        /**
         * code : 错误码
         */

        @SerializedName("code")
        private int codeX;
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list. Callers
         * that treat both alike must test for null as well as isEmpty.
         */
        private List<MedicinesBean> medicines;

        public int getCodeX() {
            return codeX;
        }

        public List<MedicinesBean> getMedicines() {
            return medicines;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setMedicines(List<MedicinesBean> medicines) {
            this.medicines = medicines;
        }

        /**
         * One medicine definition. Everything except reminder and the strings is an int that reads
         * 0 when absent. Gson reads reminder from a JSON boolean, while the int flags such as
         * deleted take JSON numbers.
         */
        public static class MedicinesBean {
            /**
             * deleted : 是否删除
             * medicineId : 药品ID
             * reminderTime : 提醒时间
             * reminder : 是否提醒
             * name : 名称
             * intakeNumber : 服药次数
             * type : 服药类型
             */

            private int deleted;
            private int reorder;
            private String medicineId;
            /**
             * Kept as the raw string from the payload. No time parsing or format check happens
             * here, so a malformed value only shows up where a caller parses it.
             */
            private String reminderTime;
            private boolean reminder;
            private String name;
            private int intakeNumber;
            private int type;

            public int getDeleted() {
                return deleted;
            }

            public int getIntakeNumber() {
                return intakeNumber;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public String getName() {
                return name;
            }

            public String getReminderTime() {
                return reminderTime;
            }

            /**
             * reorder is not in the notes above. It binds to the key reorder and, as an int, reads
             * 0 both when absent and when sent as 0.
             */
            public int getReorder() {
                return reorder;
            }

            public int getType() {
                return type;
            }

            /**
             * A boolean getter with the is prefix. Gson ignores accessor names, so the prefix has
             * no effect on the JSON key.
             */
            public boolean isReminder() {
                return reminder;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setIntakeNumber(int intakeNumber) {
                this.intakeNumber = intakeNumber;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReminder(boolean reminder) {
                this.reminder = reminder;
            }

            public void setReminderTime(String reminderTime) {
                this.reminderTime = reminderTime;
            }

            public void setReorder(int reorder) {
                this.reorder = reorder;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Wrapper for the device list. The list field is named MACAddresss, and Gson matches keys by
     * exact, case-sensitive spelling, so the payload key must be exactly MACAddresss for the list
     * to be filled.
     */
    public static class HardwareObtainMacIDResultBean {
        /**
         * code : 错误码
         */

        private List<MACAddresssBean> MACAddresss;
        @SerializedName("code")
        private int codeX;

        /**
         * Field order does not matter to Gson. Only the annotation on codeX ties it to the key
         * code, so declaring the list first does not change which value lands here.
         */
        public int getCodeX() {
            return codeX;
        }

        /**
         * Null when the key is absent, and empty only when the payload sends an empty array.
         */
        public List<MACAddresssBean> getMACAddresss() {
            return MACAddresss;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setMACAddresss(List<MACAddresssBean> MACAddresss) {
            this.MACAddresss = MACAddresss;
        }

        /**
         * One paired device record. hardwareType is the only numeric field and reads 0 when
         * absent, while the three strings read null.
         */
        public static class MACAddresssBean {
            /**
             * deviceName : 名称
             * hardwareVersion : 硬件版本
             * macAddress : 设备MacAddress
             * hardwareType : 硬件类型
             */

            private String deviceName;
            private String hardwareVersion;
            private String macAddress;
            private int hardwareType;

            public String getDeviceName() {
                return deviceName;
            }

            public int getHardwareType() {
                return hardwareType;
            }

            public String getHardwareVersion() {
                return hardwareVersion;
            }

            /**
             * Returned exactly as sent, with no change to case or separators. Comparing it with an
             * address formatted differently therefore needs normalizing by the caller.
             */
            public String getMacAddress() {
                return macAddress;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setHardwareType(int hardwareType) {
                this.hardwareType = hardwareType;
            }

            public void setHardwareVersion(String hardwareVersion) {
                this.hardwareVersion = hardwareVersion;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }
        }
    }

    /**
     * Profile and settings returned with the aggregate. Most settings are ints, so callers cannot
     * tell an absent key from a sent 0. birthday, pregnantTime, avatarPath, nickName and language
     * are strings kept exactly as sent, and no date parsing happens here.
     */
    public static class UserGetUserInfoResultBean {
        /**
         * showTemChartType : 显示图表类型
         * birthday : 生日日期
         * avatarPath : 头像url
         * nickName : 昵称
         * id : 用户ID
         * tempUnit : 体温单位
         * clock24 : 时间制式
         * pregnantTime : 孕期时间
         * physiologyStatus : 生理状态
         * algorithmDataVersion : 算法结果版本号
         * cycleLen : 周期长度
         * periodLen : 经期长度
         * periodReminders : 经期提醒
         * ovReminders : 排卵提醒
         * facebookGroupPopUp : 显示加入fb群界面标记
         * language : 语言标签
         * code : 错误码
         */

        private int showTemChartType;
        private String birthday;
        private String avatarPath;
        private String nickName;
        private int tempUnit;
        private int clock24;
        /**
         * alertLh, frameSwitch and periodPredition are not in the notes above. Each binds to a
         * JSON key spelled exactly like its field and reads 0 when absent.
         */
        private int alertLh;
        private String pregnantTime;
        private int physiologyStatus;
        private int algorithmDataVersion;
        private int cycleLen;
        private int periodLen;
        private int periodReminders;
        private int ovReminders;
        private int frameSwitch;
        private int periodPredition;
        private int facebookGroupPopUp;
        private String language;
        @SerializedName("code")
        private int codeX;
        /**
         * Gson binds this field to the JSON key userId, its field name, and getId/setId are its
         * accessors. Renaming the field changes the key Gson reads. As a long it holds values
         * beyond the int range, such as 3000000000, without overflow.
         */
        private long userId;
        /**
         * Reuses PregnancyResultBean.PregnancyBean as the element type, so a profile carries its
         * pregnancy entries without that wrapper's code.
         */
        private List<PregnancyResultBean.PregnancyBean> pregnancy;

        public int getAlertLh() {
            return alertLh;
        }

        /**
         * An int that reads 0 when the key is absent, so 0 cannot be told apart from a missing
         * version.
         */
        public int getAlgorithmDataVersion() {
            return algorithmDataVersion;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getClock24() {
            return clock24;
        }

        /**
         * Returns the value Gson read from the key code, through the annotation on codeX. It is 0
         * when the key is absent.
         */
        public int getCodeX() {
            return codeX;
        }

        public int getCycleLen() {
            return cycleLen;
        }

        public int getFacebookGroupPopUp() {
            return facebookGroupPopUp;
        }

        public int getFrameSwitch() {
            return frameSwitch;
        }

        /**
         * getId and setId read and write userId. The JSON key stays userId whatever these methods
         * are called.
         */
        public long getId() {
            return userId;
        }

        public String getLanguage() {
            return language;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOvReminders() {
            return ovReminders;
        }

        public int getPeriodLen() {
            return periodLen;
        }

        public int getPeriodPredition() {
            return periodPredition;
        }

        public int getPeriodReminders() {
            return periodReminders;
        }

        public int getPhysiologyStatus() {
            return physiologyStatus;
        }

        /**
         * The same list reference the parser stored. It is null when the profile has no pregnancy
         * key.
         */
        public List<PregnancyResultBean.PregnancyBean> getPregnancy() {
            return pregnancy;
        }

        /**
         * A string in this class, not a long like the time fields of PregnancyBean, so no numeric
         * conversion happens here.
         */
        public String getPregnantTime() {
            return pregnantTime;
        }

        public int getShowTemChartType() {
            return showTemChartType;
        }

        public int getTempUnit() {
            return tempUnit;
        }

        public void setAlertLh(int alertLh) {
            this.alertLh = alertLh;
        }

        public void setAlgorithmDataVersion(int algorithmDataVersion) {
            this.algorithmDataVersion = algorithmDataVersion;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setClock24(int clock24) {
            this.clock24 = clock24;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setCycleLen(int cycleLen) {
            this.cycleLen = cycleLen;
        }

        public void setFacebookGroupPopUp(int facebookGroupPopUp) {
            this.facebookGroupPopUp = facebookGroupPopUp;
        }

        public void setFrameSwitch(int frameSwitch) {
            this.frameSwitch = frameSwitch;
        }

        public void setId(long userId) {
            this.userId = userId;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOvReminders(int ovReminders) {
            this.ovReminders = ovReminders;
        }

        public void setPeriodLen(int periodLen) {
            this.periodLen = periodLen;
        }

        public void setPeriodPredition(int periodPredition) {
            this.periodPredition = periodPredition;
        }

        public void setPeriodReminders(int periodReminders) {
            this.periodReminders = periodReminders;
        }

        public void setPhysiologyStatus(int physiologyStatus) {
            this.physiologyStatus = physiologyStatus;
        }

        public void setPregnancy(List<PregnancyResultBean.PregnancyBean> pregnancy) {
            this.pregnancy = pregnancy;
        }

        public void setPregnantTime(String pregnantTime) {
            this.pregnantTime = pregnantTime;
        }

        public void setShowTemChartType(int showTemChartType) {
            this.showTemChartType = showTemChartType;
        }

        public void setTempUnit(int tempUnit) {
            this.tempUnit = tempUnit;
        }
    }

    /**
     * Wrapper whose RemindersBean element type is what UserAllDataBean.allReminders holds. The
     * code here is not carried into that aggregate.
     */
    public static class RemindGetAllRemindersResultBean {
        /**
         * code : 错误码
         */

        @SerializedName("code")
        private int codeX;
        private List<RemindersBean> reminders;

        public int getCodeX() {
            return codeX;
        }

        public List<RemindersBean> getReminders() {
            return reminders;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setReminders(List<RemindersBean> reminders) {
            this.reminders = reminders;
        }

        /**
         * One reminder. reminderId is the only field not in the notes above. It and reminderTime
         * are strings kept as sent, and the rest are ints that read 0 when absent.
         */
        public static class RemindersBean {
            /**
             * deleted : 是否删除
             * alarmStatus : 通知开关
             * reminderRepeat : 重复提醒
             * reminderTime : 提醒时间
             * type : 提醒类型
             */

            private String reminderId;
            private int deleted;
            private int alarmStatus;
            private int reminderRepeat;
            private String reminderTime;
            private int type;

            public int getAlarmStatus() {
                return alarmStatus;
            }

            public int getDeleted() {
                return deleted;
            }

            public String getReminderId() {
                return reminderId;
            }

            public int getReminderRepeat() {
                return reminderRepeat;
            }

            public String getReminderTime() {
                return reminderTime;
            }

            public int getType() {
                return type;
            }

            public void setAlarmStatus(int alarmStatus) {
                this.alarmStatus = alarmStatus;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setReminderId(String reminderId) {
                this.reminderId = reminderId;
            }

            public void setReminderRepeat(int reminderRepeat) {
                this.reminderRepeat = reminderRepeat;
            }

            public void setReminderTime(String reminderTime) {
                this.reminderTime = reminderTime;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Daily sign data in three independent lists, with no code field. ultrasounds uses the
     * database entity UltrasoundInfo directly as its element type, so the payload's ultrasound
     * objects are parsed straight into that entity class.
     */
    public static class SyncGetAllSignsRecordsResultBean {
        private List<RecordsBean> records;
        private List<UltrasoundInfo> ultrasounds;
        private List<DailyLogMedicinesBean> dailyLogMedicines;

        /**
         * Null when the key is absent. Each element pairs a medicineId with a recordDate, both
         * kept as strings.
         */
        public List<DailyLogMedicinesBean> getDailyLogMedicines() {
            return dailyLogMedicines;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Returns the entity list as parsed, with no conversion layer in between.
         */
        public List<UltrasoundInfo> getUltrasounds() {
            return ultrasounds;
        }

        public void setDailyLogMedicines(List<DailyLogMedicinesBean> dailyLogMedicines) {
            this.dailyLogMedicines = dailyLogMedicines;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setUltrasounds(List<UltrasoundInfo> ultrasounds) {
            this.ultrasounds = ultrasounds;
        }

        /**
         * One day's sign record. Almost every observation is an int code that reads 0 when absent.
         * aiPeak and createTime are boxed and stay null when absent, so callers can tell "not
         * sent" from 0, but unboxing them without a null check throws NullPointerException.
         * exerciseMinutes is public with no accessors, and Gson still binds it by name.
         */
        public static class RecordsBean {
            //数据实体类id
            private String recordId;
            //记录日期
            private String recordDate;
            //月经特性
            private int periodProperty;
            //月经血块
            private int periodTexture;
            //月经颜色
            private int periodBloodColors;
            //流产血块
            private int miscarriageTexture;
            //流产颜色
            private int miscarriageBloodColors;
            //子宫颈部位
            private int cervicalPosition;
            //子宫颈开口
            private int cervicalOpenness;
            //子宫颈分泌物量
            private int cervicalAmount;
            //子宫颈粘液
            private int cervicalMucus;
            //AI峰值
            private Integer aiPeak;
            //是否确认排卵
            private int confirmOvulation;
            //LH激增
            private int lhSurge;
            //是否确认高温点
            private int confirmBbtSpike;
            //高温点信号
            private int bbtSpike;
            //情绪
            private int moods;
            //PdG阳性
            private int pdgPositive;
            //是否运动
            private int exercise;
            //运动时间
            private int exerciseTime;
            //羊齿状结晶
            private int ferning;
            //HCG测试手动标记
            private int hcgManualLabel;
            //OPK测试手动标记
            private int opkManualLabel;
            //子宫颈质地
            private int cervicalTexture;
            //其他
            private int others;
            //数据更新时间
            private String editDate;
            //创建时间
            private Long createTime;
            //备注
            private String notes;
            //孕期体重
            private float pregnancyWeight;
            //孕期体重单位
            private int pregnancyWeightUnit;
            //辅助授精
            private int aidedInsemination;
            //膳食补充剂
            private int dietarySupplement;
            //症状等级
            private String symptomLv;
            /**
             * symptoms is a long that binds to the key symptoms and reads 0 when absent. It is
             * separate from the string symptomLv above.
             */
            private long symptoms;
            //睡眠时间
            private int sleepTime;
            //睡眠分钟数
            private int sleepMinutes;
            //运动分钟数
            public int exerciseMinutes;
            //性生活
            private int hadSex;
            /**
             * Nested temperature points for this record. It is null when the record object has no
             * temperatures key.
             */
            private List<TemperaturesBean> temperatures;

            /**
             * Returns the boxed value, which may be null. Assigning it to an int unboxes it and
             * throws NullPointerException when it is null.
             */
            public Integer getAiPeak() {
                return aiPeak;
            }

            public int getAidedInsemination() {
                return aidedInsemination;
            }

            public int getBbtSpike() {
                return bbtSpike;
            }

            public int getCervicalAmount() {
                return cervicalAmount;
            }

            public int getCervicalMucus() {
                return cervicalMucus;
            }

            public int getCervicalOpenness() {
                return cervicalOpenness;
            }

            public int getCervicalPosition() {
                return cervicalPosition;
            }

            public int getCervicalTexture() {
                return cervicalTexture;
            }

            public int getConfirmBbtSpike() {
                return confirmBbtSpike;
            }

            public int getConfirmOvulation() {
                return confirmOvulation;
            }

            /**
             * Null when the record arrived without createTime, because this Long has no
             * initializer. TemperaturesBean and StripsBean, by contrast, start at 0L.
             */
            public Long getCreateTime() {
                return createTime;
            }

            public int getDietarySupplement() {
                return dietarySupplement;
            }

            public String getEditDate() {
                return editDate;
            }

            public int getExercise() {
                return exercise;
            }

            public int getExerciseTime() {
                return exerciseTime;
            }

            public int getFerning() {
                return ferning;
            }

            public int getHadSex() {
                return hadSex;
            }

            public int getHcgManualLabel() {
                return hcgManualLabel;
            }

            public int getLhSurge() {
                return lhSurge;
            }

            public int getMiscarriageBloodColors() {
                return miscarriageBloodColors;
            }

            public int getMiscarriageTexture() {
                return miscarriageTexture;
            }

            public int getMoods() {
                return moods;
            }

            public String getNotes() {
                return notes;
            }

            public int getOpkManualLabel() {
                return opkManualLabel;
            }

            public int getOthers() {
                return others;
            }

            public int getPdgPositive() {
                return pdgPositive;
            }

            public int getPeriodBloodColors() {
                return periodBloodColors;
            }

            public int getPeriodProperty() {
                return periodProperty;
            }

            public int getPeriodTexture() {
                return periodTexture;
            }

            /**
             * Returns the parsed float. Its unit lives in pregnancyWeightUnit, so the number alone
             * is not comparable across records that use different units.
             */
            public float getPregnancyWeight() {
                return pregnancyWeight;
            }

            public int getPregnancyWeightUnit() {
                return pregnancyWeightUnit;
            }

            /**
             * Returned as the string that was sent, with no date parsing.
             */
            public String getRecordDate() {
                return recordDate;
            }

            public String getRecordId() {
                return recordId;
            }

            public int getSleepMinutes() {
                return sleepMinutes;
            }

            public int getSleepTime() {
                return sleepTime;
            }

            public String getSymptomLv() {
                return symptomLv;
            }

            public long getSymptoms() {
                return symptoms;
            }

            public List<TemperaturesBean> getTemperatures() {
                return temperatures;
            }

            /**
             * Accepts null, which restores the "not sent" state that getAiPeak reports as null.
             */
            public void setAiPeak(Integer aiPeak) {
                this.aiPeak = aiPeak;
            }

            public void setAidedInsemination(int aidedInsemination) {
                this.aidedInsemination = aidedInsemination;
            }

            public void setBbtSpike(int bbtSpike) {
                this.bbtSpike = bbtSpike;
            }

            public void setCervicalAmount(int cervicalAmount) {
                this.cervicalAmount = cervicalAmount;
            }

            public void setCervicalMucus(int cervicalMucus) {
                this.cervicalMucus = cervicalMucus;
            }

            public void setCervicalOpenness(int cervicalOpenness) {
                this.cervicalOpenness = cervicalOpenness;
            }

            public void setCervicalPosition(int cervicalPosition) {
                this.cervicalPosition = cervicalPosition;
            }

            public void setCervicalTexture(int cervicalTexture) {
                this.cervicalTexture = cervicalTexture;
            }

            public void setConfirmBbtSpike(int confirmBbtSpike) {
                this.confirmBbtSpike = confirmBbtSpike;
            }

            public void setConfirmOvulation(int confirmOvulation) {
                this.confirmOvulation = confirmOvulation;
            }

            /**
             * Accepts null, which puts the record back into the state of a payload without
             * createTime.
             */
            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setDietarySupplement(int dietarySupplement) {
                this.dietarySupplement = dietarySupplement;
            }

            public void setEditDate(String editDate) {
                this.editDate = editDate;
            }

            public void setExercise(int exercise) {
                this.exercise = exercise;
            }

            public void setExerciseTime(int exerciseTime) {
                this.exerciseTime = exerciseTime;
            }

            public void setFerning(int ferning) {
                this.ferning = ferning;
            }

            public void setHadSex(int hadSex) {
                this.hadSex = hadSex;
            }

            public void setHcgManualLabel(int hcgManualLabel) {
                this.hcgManualLabel = hcgManualLabel;
            }

            public void setLhSurge(int lhSurge) {
                this.lhSurge = lhSurge;
            }

            public void setMiscarriageBloodColors(int miscarriageBloodColors) {
                this.miscarriageBloodColors = miscarriageBloodColors;
            }

            public void setMiscarriageTexture(int miscarriageTexture) {
                this.miscarriageTexture = miscarriageTexture;
            }

            public void setMoods(int moods) {
                this.moods = moods;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setOpkManualLabel(int opkManualLabel) {
                this.opkManualLabel = opkManualLabel;
            }

            public void setOthers(int others) {
                this.others = others;
            }

            public void setPdgPositive(int pdgPositive) {
                this.pdgPositive = pdgPositive;
            }

            public void setPeriodBloodColors(int periodBloodColors) {
                this.periodBloodColors = periodBloodColors;
            }

            public void setPeriodProperty(int periodProperty) {
                this.periodProperty = periodProperty;
            }

            public void setPeriodTexture(int periodTexture) {
                this.periodTexture = periodTexture;
            }

            public void setPregnancyWeight(float pregnancyWeight) {
                this.pregnancyWeight = pregnancyWeight;
            }

            public void setPregnancyWeightUnit(int pregnancyWeightUnit) {
                this.pregnancyWeightUnit = pregnancyWeightUnit;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setSleepMinutes(int sleepMinutes) {
                this.sleepMinutes = sleepMinutes;
            }

            public void setSleepTime(int sleepTime) {
                this.sleepTime = sleepTime;
            }

            public void setSymptomLv(String symptomLv) {
                this.symptomLv = symptomLv;
            }

            public void setSymptoms(long symptoms) {
                this.symptoms = symptoms;
            }

            /**
             * Stores the list reference as given. Later changes to that list show up through
             * getTemperatures.
             */
            public void setTemperatures(List<TemperaturesBean> temperatures) {
                this.temperatures = temperatures;
            }

            /**
             * One temperature point. The reading is a string kept as sent, separate from the int
             * bbt. createTime starts at 0L, so a point parsed through the no-arg constructor
             * without that key reports 0 rather than null, although setCreateTime(null) can still
             * make it null.
             */
            public static class TemperaturesBean {
                //体温点的类型
                private int type;
                //体温
                private String temperature;
                private int bbt;
                private String tempId;
                private String recordId;
                private String measureDate;
                private Long createTime = 0L;
                private String editDate;
                //干扰标签
                private String interferenceTag;
                private int deleted;

                public int getBbt() {
                    return bbt;
                }

                /**
                 * Returns 0L when the payload lacked createTime. It returns null if the payload
                 * sent null explicitly or setCreateTime(null) was called.
                 */
                public Long getCreateTime() {
                    return createTime;
                }

                public int getDeleted() {
                    return deleted;
                }

                public String getEditDate() {
                    return editDate;
                }

                /**
                 * Passes the stored value through BBTInterferenceTag.normalize on every read. Gson
                 * writes the field by reflection without calling the setter, so the raw payload
                 * value can sit in the field. Normalizing here means callers never see that raw
                 * form.
                 */
                public String getInterferenceTag() {
                    return BBTInterferenceTag.normalize(interferenceTag);
                }

                public String getMeasureDate() {
                    return measureDate;
                }

                public String getRecordId() {
                    return recordId;
                }

                public String getTempId() {
                    return tempId;
                }

                /**
                 * The reading stays a string. Gson also accepts a JSON number for a String field
                 * and stores its text, so 36.55 arrives as "36.55" and callers parse it
                 * themselves.
                 */
                public String getTemperature() {
                    return temperature;
                }

                public int getType() {
                    return type;
                }

                public void setBbt(int bbt) {
                    this.bbt = bbt;
                }

                public void setCreateTime(Long createTime) {
                    this.createTime = createTime;
                }

                public void setDeleted(int deleted) {
                    this.deleted = deleted;
                }

                public void setEditDate(String editDate) {
                    this.editDate = editDate;
                }

                /**
                 * Normalizes on write too, so a value set by hand is stored in the same form the
                 * getter returns. Null arguments are handed to normalize as they are.
                 */
                public void setInterferenceTag(String interferenceTag) {
                    this.interferenceTag = BBTInterferenceTag.normalize(interferenceTag);
                }

                public void setMeasureDate(String measureDate) {
                    this.measureDate = measureDate;
                }

                public void setRecordId(String recordId) {
                    this.recordId = recordId;
                }

                public void setTempId(String tempId) {
                    this.tempId = tempId;
                }

                public void setTemperature(String temperature) {
                    this.temperature = temperature;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Per-day medicine log entry. medicineId and recordDate are strings kept as sent, and
         * deleted is an int that reads 0 when absent.
         */
        public static class DailyLogMedicinesBean {
            /**
             * deleted : 是否删除
             * recordDate : 日志记录日期
             * medicineId : 药品ID
             */

            private String medicineId;
            private String recordDate;
            private int deleted;

            public int getDeleted() {
                return deleted;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }
        }
    }

    /**
     * Test-strip list wrapper with no code field. UserAllDataBean.gynas holds its StripsBean
     * elements directly.
     */
    public static class GynaGetAllSignsGynasResultBean {
        private List<StripsBean> strips;

        /**
         * Null when the key is absent. Otherwise it is the parsed list itself, not a copy.
         */
        public List<StripsBean> getStrips() {
            return strips;
        }

        public void setStrips(List<StripsBean> strips) {
            this.strips = strips;
        }

        /**
         * One strip result. type and imgPath are not in the notes above and bind by their field
         * names. Automatic and manual T and C values are stored side by side, and nothing in this
         * class picks one over the other.
         */
        public static class StripsBean {
            /**
             * autoPeak : 尿检图峰值
             * saved : 是否保存
             * lhLevel : LH浓度，若没有则是-1
             * pictureSource : 图片来源
             * date : 标签日
             * autoT : 自动标签的 t 线
             * manualT : T 线值
             * autoC : 自动标签的 c 线
             * manualC : C 线值
             * createTime : 绝对时间
             * version : 识别版本
             * autoResult : 自动结果
             * deleted : 是否删除
             * lhPeak : LH峰值
             * errorCode : 错误码
             * logoType : 识别中的logo类型
             * result : 检测结果
             * stripId : 试纸ID
             */

            private int autoPeak;
            private int saved;
            private int type;
            /**
             * Boxed so that "no LH level" can be told apart from a real reading. It is null when
             * the key is absent or sent as null, and callers read it through getLhLevel and
             * hasLhLevel.
             */
            private Float lhLevel;
            private int pictureSource;
            private String date;
            private float autoT;
            private float manualT;

            private float autoC;
            private float manualC;


            /**
             * Starts at 0L, so a strip parsed without createTime reports 0 instead of null. An
             * explicit JSON null or setCreateTime(null) still makes it null.
             */
            private Long createTime = 0L;
            private String version;
            private int autoResult;
            private int deleted;
            private int lhPeak;
            private int errorCode;
            private int logoType;
            private int result;
            private String stripId;
            private String imgPath;

            /**
             * Returned as stored. Nothing here compares it with manualC or chooses between them.
             */
            public float getAutoC() {
                return autoC;
            }

            public int getAutoPeak() {
                return autoPeak;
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

            public String getDate() {
                return date;
            }

            public int getDeleted() {
                return deleted;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public String getImgPath() {
                return imgPath;
            }

            /**
             * Maps a missing level to -1 so callers always get a primitive float. For example,
             * null gives -1.0f and a stored 12.5 gives 12.5f. A stored -1 and a missing value both
             * read -1, so use hasLhLevel when that difference matters.
             */
            public float getLhLevel() {
                if (lhLevel == null) {
                    return -1;
                }
                return lhLevel;
            }

            public int getLhPeak() {
                return lhPeak;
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

            public int getPictureSource() {
                return pictureSource;
            }

            public int getResult() {
                return result;
            }

            public int getSaved() {
                return saved;
            }

            public String getStripId() {
                return stripId;
            }

            public int getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }

            /**
             * True exactly when a value is stored. It is the only way through this API to tell an
             * absent level from a sent -1.
             */
            public boolean hasLhLevel() {
                return lhLevel != null;
            }

            public void setAutoC(float autoC) {
                this.autoC = autoC;
            }

            public void setAutoPeak(int autoPeak) {
                this.autoPeak = autoPeak;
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

            public void setDate(String date) {
                this.date = date;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            /**
             * Takes a primitive float, so it always stores a non-null value and makes hasLhLevel
             * true. No setter clears the level back to null.
             */
            public void setLhLevel(float lhLevel) {
                this.lhLevel = lhLevel;
            }

            public void setLhPeak(int lhPeak) {
                this.lhPeak = lhPeak;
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

            public void setPictureSource(int pictureSource) {
                this.pictureSource = pictureSource;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public void setSaved(int saved) {
                this.saved = saved;
            }

            public void setStripId(String stripId) {
                this.stripId = stripId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }

    /**
     * Cycle algorithm output: per-cycle dates in cycles, per-day values in infos, cycle bars in
     * coverLines and summary statistics in data. Dates are strings kept as sent.
     * AlgDataBean.menstruationStartForecast is the exception: it is a long.
     */
    public static class CycleGetAllCycleResultBean {
        private List<AlgCycleBean> cycles;
        private List<AlgInfoBean> infos;
        private List<CoverLinesBean> coverLines;
        /**
         * Named data like AllUserResultData.data, but it sits one level deeper inside cycleRes, so
         * the two keys never meet in the same JSON object.
         */
        private AlgDataBean data;

        public List<CoverLinesBean> getCoverLines() {
            return coverLines;
        }

        public List<AlgCycleBean> getCycles() {
            return cycles;
        }

        public AlgDataBean getData() {
            return data;
        }

        public List<AlgInfoBean> getInfos() {
            return infos;
        }

        public void setCoverLines(List<CoverLinesBean> coverLines) {
            this.coverLines = coverLines;
        }

        public void setCycles(List<AlgCycleBean> cycles) {
            this.cycles = cycles;
        }

        public void setData(AlgDataBean data) {
            this.data = data;
        }

        public void setInfos(List<AlgInfoBean> infos) {
            this.infos = infos;
        }

        /**
         * Per-cycle algorithm dates, each a string exactly as sent and null when its key was
         * absent. Confirmed and forecast variants of the same date are separate fields, and
         * nothing here chooses between them. cycleNumber and famVersion fall back to 0.
         */
        public static class AlgCycleBean {

            private String ovulationDayConfirm;
            private String ovulationDayForecast;
            private String cycOvulationAIPeak;
            private String menstruationEndConfirm;
            private String menstruationEndForecast;
            private String bbtriseDay;
            private String cycleEnd;
            private String aiPeakDate;
            private String fertileEndConfirm;

            private String dangerStartConfirm;
            private String dangerEndConfirm;
            private String nextDangerStartForecast;
            private String fertileEndForecast;
            private String fertileStartForecast;
            private String nextFertileStartForecast;
            private String ovulationDayBBTRiseDay;
            private String nextOvulateForecast;
            private String nextMenstruationEndForecast;


            private String fertileStartConfirm;
            private String dangerEndForecast;
            private String menstruationStartConfirm;
            private String nextMenstruationStartForecast;
            private String dangerStartForecast;
            private String peakDay;
            private String ovulationDayNextMenstruation;
            private String ovulationDayLhPeak;

            private String ovulationDayUserRecord;
            private String nextDangerEndForecast;
            private String ovulationDayUserRecordBasis;
            private String nextFertileEndForecast;
            private String menstruationStartForecast;

            private int cycleNumber;
            /**
             * The default 1 applies only when the bean is built through its no-arg constructor and
             * the payload has no cycleType key. A value in the payload, or from setCycleType,
             * overwrites it.
             */
            private int cycleType = 1;


            private int famVersion;

            /**
             * Like the other date getters of this class, returns the string as sent, or null when
             * the key was absent. No date parsing happens here.
             */
            public String getAiPeakDate() {
                return aiPeakDate;
            }

            public String getBbtriseDay() {
                return bbtriseDay;
            }

            public String getCycOvulationAIPeak() {
                return cycOvulationAIPeak;
            }

            public String getCycleEnd() {
                return cycleEnd;
            }

            public int getCycleNumber() {
                return cycleNumber;
            }

            /**
             * Returns 1 unless the payload or setCycleType supplied another value.
             */
            public int getCycleType() {
                return cycleType;
            }

            public String getDangerEndConfirm() {
                return dangerEndConfirm;
            }

            public String getDangerEndForecast() {
                return dangerEndForecast;
            }

            public String getDangerStartConfirm() {
                return dangerStartConfirm;
            }

            public String getDangerStartForecast() {
                return dangerStartForecast;
            }

            /**
             * Reads 0 when absent, the int default. Unlike cycleType, this field has no
             * initializer.
             */
            public int getFamVersion() {
                return famVersion;
            }

            public String getFertileEndConfirm() {
                return fertileEndConfirm;
            }

            public String getFertileEndForecast() {
                return fertileEndForecast;
            }

            public String getFertileStartConfirm() {
                return fertileStartConfirm;
            }

            public String getFertileStartForecast() {
                return fertileStartForecast;
            }

            public String getMenstruationEndConfirm() {
                return menstruationEndConfirm;
            }

            public String getMenstruationEndForecast() {
                return menstruationEndForecast;
            }

            public String getMenstruationStartConfirm() {
                return menstruationStartConfirm;
            }

            public String getMenstruationStartForecast() {
                return menstruationStartForecast;
            }

            public String getNextDangerEndForecast() {
                return nextDangerEndForecast;
            }

            public String getNextDangerStartForecast() {
                return nextDangerStartForecast;
            }

            public String getNextFertileEndForecast() {
                return nextFertileEndForecast;
            }

            public String getNextFertileStartForecast() {
                return nextFertileStartForecast;
            }

            public String getNextMenstruationEndForecast() {
                return nextMenstruationEndForecast;
            }

            public String getNextMenstruationStartForecast() {
                return nextMenstruationStartForecast;
            }

            public String getNextOvulateForecast() {
                return nextOvulateForecast;
            }

            public String getOvulationDayBBTRiseDay() {
                return ovulationDayBBTRiseDay;
            }

            public String getOvulationDayConfirm() {
                return ovulationDayConfirm;
            }

            public String getOvulationDayForecast() {
                return ovulationDayForecast;
            }

            public String getOvulationDayLhPeak() {
                return ovulationDayLhPeak;
            }

            public String getOvulationDayNextMenstruation() {
                return ovulationDayNextMenstruation;
            }

            public String getOvulationDayUserRecord() {
                return ovulationDayUserRecord;
            }

            public String getOvulationDayUserRecordBasis() {
                return ovulationDayUserRecordBasis;
            }

            public String getPeakDay() {
                return peakDay;
            }

            public void setAiPeakDate(String aiPeakDate) {
                this.aiPeakDate = aiPeakDate;
            }

            public void setBbtriseDay(String bbtriseDay) {
                this.bbtriseDay = bbtriseDay;
            }

            public void setCycOvulationAIPeak(String cycOvulationAIPeak) {
                this.cycOvulationAIPeak = cycOvulationAIPeak;
            }

            public void setCycleEnd(String cycleEnd) {
                this.cycleEnd = cycleEnd;
            }

            public void setCycleNumber(int cycleNumber) {
                this.cycleNumber = cycleNumber;
            }

            public void setCycleType(int cycleType) {
                this.cycleType = cycleType;
            }

            public void setDangerEndConfirm(String dangerEndConfirm) {
                this.dangerEndConfirm = dangerEndConfirm;
            }

            public void setDangerEndForecast(String dangerEndForecast) {
                this.dangerEndForecast = dangerEndForecast;
            }

            public void setDangerStartConfirm(String dangerStartConfirm) {
                this.dangerStartConfirm = dangerStartConfirm;
            }

            public void setDangerStartForecast(String dangerStartForecast) {
                this.dangerStartForecast = dangerStartForecast;
            }

            public void setFamVersion(int famVersion) {
                this.famVersion = famVersion;
            }

            public void setFertileEndConfirm(String fertileEndConfirm) {
                this.fertileEndConfirm = fertileEndConfirm;
            }

            public void setFertileEndForecast(String fertileEndForecast) {
                this.fertileEndForecast = fertileEndForecast;
            }

            public void setFertileStartConfirm(String fertileStartConfirm) {
                this.fertileStartConfirm = fertileStartConfirm;
            }

            public void setFertileStartForecast(String fertileStartForecast) {
                this.fertileStartForecast = fertileStartForecast;
            }

            public void setMenstruationEndConfirm(String menstruationEndConfirm) {
                this.menstruationEndConfirm = menstruationEndConfirm;
            }

            public void setMenstruationEndForecast(String menstruationEndForecast) {
                this.menstruationEndForecast = menstruationEndForecast;
            }

            public void setMenstruationStartConfirm(String menstruationStartConfirm) {
                this.menstruationStartConfirm = menstruationStartConfirm;
            }

            public void setMenstruationStartForecast(String menstruationStartForecast) {
                this.menstruationStartForecast = menstruationStartForecast;
            }

            public void setNextDangerEndForecast(String nextDangerEndForecast) {
                this.nextDangerEndForecast = nextDangerEndForecast;
            }

            public void setNextDangerStartForecast(String nextDangerStartForecast) {
                this.nextDangerStartForecast = nextDangerStartForecast;
            }

            public void setNextFertileEndForecast(String nextFertileEndForecast) {
                this.nextFertileEndForecast = nextFertileEndForecast;
            }

            public void setNextFertileStartForecast(String nextFertileStartForecast) {
                this.nextFertileStartForecast = nextFertileStartForecast;
            }

            public void setNextMenstruationEndForecast(String nextMenstruationEndForecast) {
                this.nextMenstruationEndForecast = nextMenstruationEndForecast;
            }

            public void setNextMenstruationStartForecast(String nextMenstruationStartForecast) {
                this.nextMenstruationStartForecast = nextMenstruationStartForecast;
            }

            public void setNextOvulateForecast(String nextOvulateForecast) {
                this.nextOvulateForecast = nextOvulateForecast;
            }

            public void setOvulationDayBBTRiseDay(String ovulationDayBBTRiseDay) {
                this.ovulationDayBBTRiseDay = ovulationDayBBTRiseDay;
            }

            public void setOvulationDayConfirm(String ovulationDayConfirm) {
                this.ovulationDayConfirm = ovulationDayConfirm;
            }

            public void setOvulationDayForecast(String ovulationDayForecast) {
                this.ovulationDayForecast = ovulationDayForecast;
            }

            public void setOvulationDayLhPeak(String ovulationDayLhPeak) {
                this.ovulationDayLhPeak = ovulationDayLhPeak;
            }

            public void setOvulationDayNextMenstruation(String ovulationDayNextMenstruation) {
                this.ovulationDayNextMenstruation = ovulationDayNextMenstruation;
            }

            public void setOvulationDayUserRecord(String ovulationDayUserRecord) {
                this.ovulationDayUserRecord = ovulationDayUserRecord;
            }

            public void setOvulationDayUserRecordBasis(String ovulationDayUserRecordBasis) {
                this.ovulationDayUserRecordBasis = ovulationDayUserRecordBasis;
            }

            public void setPeakDay(String peakDay) {
                this.peakDay = peakDay;
            }
        }

        /**
         * Summary statistics. The averages and error lengths are floats that read 0.0 when absent,
         * so 0 cannot be told from "not sent". validCycleCount and abnormalCaseAlert are ints with
         * the same 0 fallback.
         */
        public static class AlgDataBean {
            /**
             * averageMenstruationLength : 平均月经长度
             * averageLuteumPhaseLength : 平均黄体长度
             * averageCycleLength : 平均月经周期
             * cycleErrorLength : 周期偏差值
             * menstruationErrorLength : 月经偏差值
             * menstruationStartForecast : 月经预测START
             * validCycleCount : 有效月经周期数量
             * abnormalCaseAlert : 异常提醒
             */
            private int abnormalCaseAlert;
            private float averageMenstruationLength;
            private float averageLuteumPhaseLength;
            private float averageCycleLength;
            private float cycleErrorLength;
            private float menstruationErrorLength;
            /**
             * A long here, unlike the string forecast dates in AlgCycleBean. A string value cannot
             * be stored in it, and this class fixes no unit for it.
             */
            private long menstruationStartForecast;
            private int validCycleCount;

            public int getAbnormalCaseAlert() {
                return abnormalCaseAlert;
            }

            /**
             * Float as parsed, so a value such as 28.5 keeps its fraction within float precision.
             */
            public float getAverageCycleLength() {
                return averageCycleLength;
            }

            public float getAverageLuteumPhaseLength() {
                return averageLuteumPhaseLength;
            }

            public float getAverageMenstruationLength() {
                return averageMenstruationLength;
            }

            public float getCycleErrorLength() {
                return cycleErrorLength;
            }

            public float getMenstruationErrorLength() {
                return menstruationErrorLength;
            }

            public long getMenstruationStartForecast() {
                return menstruationStartForecast;
            }

            /**
             * Reads 0 both when absent and when sent as 0.
             */
            public int getValidCycleCount() {
                return validCycleCount;
            }

            public void setAbnormalCaseAlert(int abnormalCaseAlert) {
                this.abnormalCaseAlert = abnormalCaseAlert;
            }

            public void setAverageCycleLength(float averageCycleLength) {
                this.averageCycleLength = averageCycleLength;
            }

            public void setAverageLuteumPhaseLength(float averageLuteumPhaseLength) {
                this.averageLuteumPhaseLength = averageLuteumPhaseLength;
            }

            public void setAverageMenstruationLength(float averageMenstruationLength) {
                this.averageMenstruationLength = averageMenstruationLength;
            }

            public void setCycleErrorLength(float cycleErrorLength) {
                this.cycleErrorLength = cycleErrorLength;
            }

            public void setMenstruationErrorLength(float menstruationErrorLength) {
                this.menstruationErrorLength = menstruationErrorLength;
            }

            public void setMenstruationStartForecast(long menstruationStartForecast) {
                this.menstruationStartForecast = menstruationStartForecast;
            }

            public void setValidCycleCount(int validCycleCount) {
                this.validCycleCount = validCycleCount;
            }
        }

        /**
         * One cycle bar. temperature is not in the notes above; it is a string kept as sent, and
         * cycNumber reads 0 when absent.
         */
        public static class CoverLinesBean {
            /**
             * startDate : <date>周期条的起始日
             * endDate : <date>周期条的结束日
             * cycNumber : <int>周期序号
             */

            private String endDate;
            private String temperature;
            private String startDate;
            private int cycNumber;

            /**
             * Reads 0 when the key is absent, the int default.
             */
            public int getCycNumber() {
                return cycNumber;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setCycNumber(int cycNumber) {
                this.cycNumber = cycNumber;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }

        /**
         * Per-day algorithm values. Every field, dayOfCycle included, is a string, so numeric use
         * requires parsing by the caller, and a missing key reads null.
         */
        public static class AlgInfoBean {
            /**
             * dataDate : <date>数据日期
             * dayOfCycle : 周期中的第几天
             * menstruationEnd : <date>月经结束日
             * nextMenstruation : <date>下次月经预测日
             */

            private String dataDate;
            private String dayOfCycle;
            private String menstruationEnd;
            private String nextMenstruation;
            private String periodAchieveForecast;
            private String periodAvoidConfirm;
            private String periodAchieveConfirm;
            private String ovulation;
            private String periodAvoidForecast;
            private String conceptionChance;//可怀孕几率
            public String getDataDate() {
                return dataDate;
            }

            /**
             * A string even though it counts days. Gson stores the text of a JSON number sent
             * here, so 14 becomes "14", and callers convert it themselves.
             */
            public String getDayOfCycle() {
                return dayOfCycle;
            }

            public String getMenstruationEnd() {
                return menstruationEnd;
            }

            public String getNextMenstruation() {
                return nextMenstruation;
            }

            public String getOvulation() {
                return ovulation;
            }

            public String getPeriodAchieveConfirm() {
                return periodAchieveConfirm;
            }

            public String getPeriodAchieveForecast() {
                return periodAchieveForecast;
            }

            public String getPeriodAvoidConfirm() {
                return periodAvoidConfirm;
            }

            public String getPeriodAvoidForecast() {
                return periodAvoidForecast;
            }
            /**
             * A string like the other fields here, so parsing it and handling a bad value is left
             * to callers.
             */
            public String getConceptionChance() {
                return conceptionChance;
            }

            public void setConceptionChance(String conceptionChance) {
                this.conceptionChance = conceptionChance;
            }
            public void setDataDate(String dataDate) {
                this.dataDate = dataDate;
            }

            public void setDayOfCycle(String dayOfCycle) {
                this.dayOfCycle = dayOfCycle;
            }

            public void setMenstruationEnd(String menstruationEnd) {
                this.menstruationEnd = menstruationEnd;
            }

            public void setNextMenstruation(String nextMenstruation) {
                this.nextMenstruation = nextMenstruation;
            }

            public void setOvulation(String ovulation) {
                this.ovulation = ovulation;
            }

            public void setPeriodAchieveConfirm(String periodAchieveConfirm) {
                this.periodAchieveConfirm = periodAchieveConfirm;
            }

            public void setPeriodAchieveForecast(String periodAchieveForecast) {
                this.periodAchieveForecast = periodAchieveForecast;
            }

            public void setPeriodAvoidConfirm(String periodAvoidConfirm) {
                this.periodAvoidConfirm = periodAvoidConfirm;
            }

            public void setPeriodAvoidForecast(String periodAvoidForecast) {
                this.periodAvoidForecast = periodAvoidForecast;
            }

        }
    }
}
