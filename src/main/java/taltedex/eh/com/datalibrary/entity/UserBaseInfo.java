/*
 * Holds a user's profile and settings along with five nested holder classes: community status,
 * free-test activity state, membership entrance data, feature switches and activity entries. Most
 * fields sit behind getters and setters, while a few are public with no accessors. Derived answers
 * come from small checks on stored values. A unit code of 1 marks kilograms or centimetres, and
 * the free-test methods combine activityType with activityStatus. MembershipStatus counts its
 * remaining time from the moment the object was created.
 */
package taltedex.eh.com.datalibrary.entity;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 获取用户信息
 */
public class UserBaseInfo {
    private String userId;
    private String countryCode;
    private String countryName;
    private String firstName;
    private String lastName;
    private String fullName;
    private String avatarUrl;
    private long registerTime;
    private long signUpGuaranteeTime;
    private int weightUnit;//1-公斤
    private int lengthUnit;//1-CM
    private int tempUnit = 1;//默认值为1
    private List<Activity> activities;
    private boolean joinGuarantee;
    private boolean reportTips;
    private FamSwitchInfo famSwitch;
    private FreeTestsInfo freeTestsInfo;
    /**
     * Public with no getter or setter, unlike most fields here; callers read and assign it
     * directly.
     */
    public MembershipStatus memberEntranceInfo;
    private boolean enableSexDriveTutorial;
    /**
     * Starts true rather than false, as bbtBuy below does, so an instance whose setter is never
     * called reports it enabled.
     */
    private boolean enableWebSocket = true;
    public boolean languageGuide;
    public boolean pregnancyTests;
    public boolean bbtBuy = true;

    public List<Activity> getActivities() {
        return activities;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the field declared further down; its place in the class does not affect access, and
     * it is null until set.
     */
    public CommunityMemberStatus getCommunityMemberStatus() {
        return communityMemberStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public FamSwitchInfo getFamSwitch() {
        return famSwitch;
    }

    public String getFirstName() {
        return firstName;
    }

    public FreeTestsInfo getFreeTestsInfo() {
        return freeTestsInfo;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLengthUnit() {
        return lengthUnit;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getSignUpGuaranteeTime() {
        return signUpGuaranteeTime;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public boolean isAppStartAutoCallFam(){
        // Null-safe: returns false when no switch object has been set.
        return getFamSwitch()!=null&&getFamSwitch().isAppStartAutoCallFam();
    }

    public boolean isCM() {
        // Only code 1 counts; the default 0 or any other value gives false.
        return lengthUnit == 1;
    }

    public boolean isEnableSexDriveTutorial() {
        return enableSexDriveTutorial;
    }

    public boolean isEnableWebSocket() {
            return enableWebSocket;
    }

    public boolean isJoinGuarantee() {
        return joinGuarantee;
    }

    public boolean isKG() {
        // Same rule as isCM applied to weightUnit: only 1 counts.
        return weightUnit == 1;
    }

    public boolean isReportTips() {
        return reportTips;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCommunityMemberStatus(CommunityMemberStatus communityMemberStatus) {
        this.communityMemberStatus = communityMemberStatus;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setEnableSexDriveTutorial(boolean enableSexDriveTutorial) {
        this.enableSexDriveTutorial = enableSexDriveTutorial;
    }

    public void setEnableWebSocket(boolean enableWebSocket) {
        this.enableWebSocket = enableWebSocket;
    }

    public void setFamSwitch(FamSwitchInfo famSwitch) {
        this.famSwitch = famSwitch;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFreeTestsInfo(FreeTestsInfo freeTestsInfo) {
        this.freeTestsInfo = freeTestsInfo;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setJoinGuarantee(boolean joinGuarantee) {
        this.joinGuarantee = joinGuarantee;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setReportTips(boolean reportTips) {
        this.reportTips = reportTips;
    }

    public void setSignUpGuaranteeTime(long signUpGuaranteeTime) {
        this.signUpGuaranteeTime = signUpGuaranteeTime;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    private CommunityMemberStatus communityMemberStatus;


    public static class CommunityMemberStatus {
        private boolean community;
        private boolean guided;

        public boolean isCommunity() {
            return community;
        }

        public boolean isGuided() {
            return guided;
        }

        public void setCommunity(boolean community) {
            this.community = community;
        }

        public void setGuided(boolean guided) {
            this.guided = guided;
        }
    }

    public static class FreeTestsInfo {
        private String activityType;
        /**
         * activityType starts null while activityStatus starts as the NONE constant. A fresh
         * instance is therefore neither joined nor skipped, and isNotJoinActivity is false too.
         */
        private String activityStatus = ACTIVITY_TYPE_NONE;
        private long timeLeft;
        private boolean showInviteFriend;

        private static final String ACTIVITY_TYPE_GUARANTEE_FREE_TESTS = "GUARANTEE_FREE_TESTS";
        private static final String ACTIVITY_TYPE_SHOPIFY_FREE_TESTS = "SHOPIFY_FREE_TESTS";
        /**
         * NONE serves both as an activityType value, checked by isSkipGuaranteeFreeTestsActivity,
         * and as an activityStatus value, checked by isNotJoinActivity.
         */
        private static final String ACTIVITY_TYPE_NONE = "NONE";

        /**
         * 未跳过活动，且已参加的活动没有结束时，返回true。
         *
         * @return true or false
         */
        public boolean canJoinActivityAndActivityInProgress() {
            // Example: type GUARANTEE_FREE_TESTS with status END counts as joined and ended, so
            // the second clause fails and the result is false. With status NONE it is not joined,
            // so the result is true. A fresh instance with a null type also returns true.
            return !(isSkipGuaranteeFreeTestsActivity())
                    && (!isJoinedGuaranteeFreeTestsActivity() || !isActivityEnd())
                    && (!isJoinedInviteFriendActivity() || !isActivityEnd());
        }

        /**
         * 是否还能参加保证金的0元检测。
         *
         * @return true or false
         */
        public boolean canJoinGuaranteeFreeTestsActivity() {
            // True when activityType is null or any value other than SHOPIFY_FREE_TESTS and NONE,
            // or when it is GUARANTEE_FREE_TESTS with status NONE.
            return !isJoinedInviteFriendActivity()
                    && !isJoinedGuaranteeFreeTestsActivity()
                    && !isSkipGuaranteeFreeTestsActivity();
        }

        /**
         * 当前我的0元检测活动是否结束
         *
         * @return true or false
         */
        public boolean isActivityEnd() {
            // activityStatus must be non-null here; it starts as NONE, but a null passed to
            // setActivityStatus makes this call throw.
            return activityStatus.equals("END");
        }

        /**
         * 是否参加了保证金的免费检测活动
         *
         * @return true or false
         */
        public boolean isJoinedGuaranteeFreeTestsActivity() {
            // Any status other than NONE counts as joined, including END.
            return null != activityType
                    && activityType.equals(ACTIVITY_TYPE_GUARANTEE_FREE_TESTS)
                    && !activityStatus.equals(ACTIVITY_TYPE_NONE);
        }

        /**
         * 是否已参加了邀请好友类型的活动
         *
         * @return true or false
         */
        public boolean isJoinedInviteFriendActivity() {
            // Ignores activityStatus, so an invite activity that has ended still counts as joined.
            return null != activityType && activityType.equals(ACTIVITY_TYPE_SHOPIFY_FREE_TESTS);
        }

        /**
         * 是否保证金类型的活动-未参加活动
         */
        public boolean isNotJoinActivity() {
            // For the guarantee type this is the exact opposite of
            // isJoinedGuaranteeFreeTestsActivity; for any other type both return false.
            return null != activityType && activityType.equals(ACTIVITY_TYPE_GUARANTEE_FREE_TESTS)
                    && activityStatus.equals(ACTIVITY_TYPE_NONE);
        }

        /**
         * 是否展示邀请好友icon
         *
         * @return true or false
         */
        public boolean isShowInviteFriend() {
            return showInviteFriend;
        }

        /**
         * 是否跳过保证金的免费检测活动
         *
         * @return true or false
         */
        public boolean isSkipGuaranteeFreeTestsActivity() {
            // Only the string NONE matches; a null type is not treated as skipped.
            return null != activityType && activityType.equals(ACTIVITY_TYPE_NONE);
        }

        public void setShowInviteFriend(boolean showInviteFriend) {
            this.showInviteFriend = showInviteFriend;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setTimeLeft(long timeLeft) {
            // Stored and returned only; no other method here uses it.
            this.timeLeft = timeLeft;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getTimeLeft() {
            return timeLeft;
        }
    }

    public static class MembershipStatus {
        /**
         * Wall-clock time at creation, the baseline for overTime; marked transient, so serializers
         * that honour the modifier leave it out.
         */
        public transient long currentTime=System.currentTimeMillis();
        public String entranceType;
        public long leftTimeLong;
        public String validDate;
        public String memberTypeName;
        public String discount;
        public String memberType;
        public Map<String,String> badgeTxtList;

        public long overTime(){
            // Treats leftTimeLong as milliseconds and subtracts the time elapsed since creation:
            // 60000 with 15000 ms passed gives 45000, and the result goes negative once the time
            // runs out.
            return leftTimeLong -(System.currentTimeMillis()-currentTime);
        }

        public boolean showMembership(){
            // TextUtils.equals handles null, so a null entranceType counts as not NONE and this
            // returns true.
            return !TextUtils.equals(entranceType,"NONE");
        }


        public boolean usedMembership(){
            // True only for an exact, case-sensitive match on ONCE_MEMBER.
            return TextUtils.equals(entranceType,"ONCE_MEMBER");
        }

    }

    public static class FamSwitchInfo {//fam开关
        /**
         * The V2 switch defaults on; the AI peak switches and the auto-call switch default off.
         */
        private boolean enableV2Fam = true;
        private boolean enableAiPeak = false;
        private boolean enableAiPeakDisplay = false;
        private boolean appStartAutoCallFam=false;

        public boolean isAppStartAutoCallFam() {
            return appStartAutoCallFam;
        }

        public void setAppStartAutoCallFam(boolean appStartAutoCallFam) {
            this.appStartAutoCallFam = appStartAutoCallFam;
        }

        public boolean isEnableAiPeak() {
            return enableAiPeak;
        }

        public boolean isEnableAiPeakDisplay() {
            return enableAiPeakDisplay;
        }

        public boolean isEnableV2Fam() {
            return enableV2Fam;
        }

        public void setEnableAiPeak(boolean enableAiPeak) {
            this.enableAiPeak = enableAiPeak;
        }

        public void setEnableAiPeakDisplay(boolean enableAiPeakDisplay) {
            this.enableAiPeakDisplay = enableAiPeakDisplay;
        }

        public void setEnableV2Fam(boolean enableV2Fam) {
            this.enableV2Fam = enableV2Fam;
        }
    }

    /**
     * A name plus three flags, each false until its setter runs.
     */
    public static class Activity {
        private String name;
        private boolean isOpen;
        private boolean isIp;
        private boolean isObtained;

        public String getName() {
            return name;
        }

        public boolean isIp() {
            return isIp;
        }

        public boolean isObtained() {
            return isObtained;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setIp(boolean ip) {
            isIp = ip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObtained(boolean obtained) {
            isObtained = obtained;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }
}
