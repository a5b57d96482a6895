/*
 * Holds per-user flags, counters, timestamps and date strings in one mutable object that has no
 * logic of its own. The private fields are reached through plain getters and setters. Four public
 * String fields whose names start with hcg, plus the public boolean homepageCycleReport, have no
 * accessors. Each method reads or writes only its own field, so a value changes only when a caller
 * sets it. A counter rises only if a caller reads it, adds one and writes the result back. Unset
 * fields keep Java defaults (false, 0, null), except the few given explicit starting values, which
 * decide what a fresh instance reports.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * 个人数据类
 */

public class PersonalData {

    /**
     * The field keeps the is prefix, but its accessors are isJoinPregnantPlan and
     * setJoinPregnantPlan, so the bean property is joinPregnantPlan. A mapper working from field
     * names and one working from accessor names would use different keys. The other is-prefixed
     * booleans follow the same pattern.
     */
    private boolean isJoinPregnantPlan = false;//是否开启了备孕计划
    /**
     * Starts at 0 and is independent of isJoinPregnantPlan: setting one never updates the other.
     */
    private long pregnantPlanJoinTime = 0;  //备孕计划加入时间
    private boolean isPregnantPlanDialogIsShow = false; //备孕计划提醒弹窗是否显示
    private boolean isShowHomeInvestigationDialog = false;//首页是否已显示备孕版新人调查问卷
    /**
     * The only boolean that starts true, so a new instance reports the tip as needed until
     * setNeedShowCalculateCycleTip(false) is called.
     */
    private boolean needShowCalculateCycleTip = true;   //是否显示计算经期长度提示(默认显示)
    private boolean haveCloseGetFreeTestsWindow = false;//是否有关闭免费领取测试窗口
    /**
     * Starts as the string "0" rather than null, so a fresh instance never returns null here; it
     * becomes null only if a caller passes null to the setter. Because the version is stored as
     * text, any comparison with a newer version is done by the caller.
     */
    private String lastMessageListDataVersion = "0";//上次获取消息列表的VERSION

    /**
     * No initializer, so it is false until set, the same as an explicit false.
     */
    private boolean hasAllowedPermissions; //用于标识6.0用户是否授权等存储权限
    private boolean isGotoFreeTestPage = false; //是否跳转到申请试纸的页面
    private boolean isClickNotice ;//是否点击通知消息了
    /**
     * Public with no getter or setter, so callers read and write it directly; these four strings
     * start null.
     */
    public String hcgPopupType;//混孕主页HCG阳性弹窗类型
    public String hcgPopupBanner;//混孕主页HCG阳性 banner 显示类型
    public String hcgModeDialog;//是否弹出备孕切换到怀孕弹窗
    public String hcgPopupChangeMode;//怀孕切换备孕弹窗弹出与否标示
    /**
     * Also public with no accessors; starts false.
     */
    public boolean homepageCycleReport;//主页周期报告首次弹窗标示
    private boolean isEnterAfterRegister = false; //是否为注册后进入APP
    private boolean closeChartConsultationEnter = false; //是否关闭过混孕图表邀请，咨询入口

    private boolean havePopupMessage = false;//是否弹过消息弹窗
    /**
     * Reference fields with no initializer start null, and their getters return whatever was
     * stored, so callers must handle null before the first set.
     */
    private String aaeCardInfo;//缓存aaeCard奖励信息
    private String newMemberFeedBack;//混孕新人回访

    /**
     * The dates in this group are kept as String with no format enforced here; parsing and
     * comparing them happens outside this class.
     */
    private String produceBBTSpikeDate;//产生新的突起日期
    private String homeTodayTipCloseDate;//主页面上关闭今日提示
    private String chartTipCloseDate; //混孕图标页相关功能引导提示关闭日期

    private boolean isTrackUserRegister = false;//是否已经上传过用户注册数据
    /**
     * There is no increment method: a caller bumps this by calling getShowTestToastNum, adding one
     * and passing the result to setShowTestToastNum. The setter accepts any int, including
     * negatives.
     */
    private int showTestToastNum   = 0 ;    //已经显示过测试结果toast提示的次数
    private boolean isFirsUploadTest = false;//用户是否首次上传测试结果

    private boolean guaranteeTip;

    private String chartBBTSpikeTipCloseDate;//产生新的BBT突起值后，混孕图标页第一次点击BBT突起值弹出对话框后的关闭日期
    private String chartLHPeakTipCloseDate;//产生新的LH峰值后，混孕图标页第一次点击LH峰值弹出对话框后的关闭日期
    private String chartLogPeriodTipCloseDate1; //产生新的LogPeriod 第一次记录经期再次进入混孕交大时弹窗
    private String chartLogPeriodTipCloseDate;//产生新的LogPeriod,第五次记录经期再次进入混孕交大时弹窗

    private String dailyLogSetting;//记录修改的设置项
    private String peakPopupDate;//混孕LH峰值 跨平台弹窗
    private String peakPopupOtherBrandDate;//混孕LH峰值 其他品牌试纸使用指引弹窗
    private String hcgPopupDate;//混孕HCG阳性 跨平台弹窗
    private String hcgPopupOtherBrandDate;//混孕HCG阳性 其他品牌试纸使用指引弹窗

    /**
     * These three counters start at 0 and follow the same read, add and write pattern; nothing
     * here caps them.
     */
    private int finishLogPeriodNum;//完成第{finishLogPeriodNum}次经期记录
    private int finishLogDailyLogNum;//完成第{finishLogDailyLogNum}次心情等症状记录
    private int finishLogLeaveCommentNum;//完成第{finishLogLeaveCommentNum}次留言

    /**
     * Held as a long in whatever unit the caller passes; it stays 0 until the setter is called.
     */
    private long dismissLogPeriodTipTime; //关闭记录经期提示的时间戳

    /**
     * The four tracking values are longs starting at 0, changed only through their setters.
     */
    private long hcgShareCommunityTrack; //备孕页--UV（量化--HCG分享到社区)

    private long testsReminderTrack; //备孕页--UV（量化--试纸测试提醒）

    private long logHomeTrackPV ;//首页--PV (量化--首页入口)

    private long logChartTrackPV;//混孕报表--PV (量化---混孕数据页)

    private String hcgShareCommunity;//备孕页--HCG分享到社区

    private boolean isShowHomePageDayChart;//主页显示的是否是趋势图的内容

    private String cycleReportFeedbackDialogShow;//周期内的统计信息
    private String cycleReportFeedbackIsClick;//用户是否操作

    /**
     * Explicitly 0, which is identical to the default for an int field.
     */
    private int showNineCycleWarningDialogNum = 0; //显示九个混孕周期弹窗的次数

    /**
     * An int with no range check: any value the caller stores is returned unchanged.
     */
    private int homeTrackPregnancyState;//首页跟踪怀孕状态

    public String getAaeCardInfo() {
        return aaeCardInfo;
    }

    public String getChartBBTSpikeTipCloseDate() {
        return chartBBTSpikeTipCloseDate;
    }

    public String getChartLHPeakTipCloseDate() {
        return chartLHPeakTipCloseDate;
    }

    public String getChartLogPeriodTipCloseDate() {
        return chartLogPeriodTipCloseDate;
    }

    public String getChartLogPeriodTipCloseDate1() {
        return chartLogPeriodTipCloseDate1;
    }

    public String getChartTipCloseDate() {
        return chartTipCloseDate;
    }

    public String getCycleReportFeedbackDialogShow() {
        return cycleReportFeedbackDialogShow;
    }

    public String getCycleReportFeedbackIsClick() {
        return cycleReportFeedbackIsClick;
    }

    public String getDailyLogSetting() {
        return dailyLogSetting;
    }

    public long getDismissLogPeriodTipTime() {
        return dismissLogPeriodTipTime;
    }

    public int getFinishLogDailyLogNum() {
        return finishLogDailyLogNum;
    }

    public int getFinishLogLeaveCommentNum() {
        return finishLogLeaveCommentNum;
    }

    public int getFinishLogPeriodNum() {
        return finishLogPeriodNum;
    }

    /**
     * Returns a field declared near the end of the class; Java lets methods use fields declared
     * later, so the position has no effect.
     */
    public String getHcgConsultationEnterPopupDate() {
        return hcgConsultationEnterPopupDate;
    }

    public String getHcgPopupDate() {
        return hcgPopupDate;
    }

    public String getHcgPopupOtherBrandDate() {
        return hcgPopupOtherBrandDate;
    }

    public String getHcgShareCommunity() {
        return hcgShareCommunity;
    }

    public long getHcgShareCommunityTrack() {
        return hcgShareCommunityTrack;
    }

    public String getHomeTodayTipCloseDate() {
        return homeTodayTipCloseDate;
    }

    public int getHomeTrackPregnancyState() {
        return homeTrackPregnancyState;
    }

    public String getLastMessageListDataVersion() {
        return lastMessageListDataVersion;
    }

    public long getLogChartTrackPV() {
        return logChartTrackPV;
    }

    public long getLogHomeTrackPV() {
        return logHomeTrackPV;
    }

    public String getNewMemberFeedBack() {
        return newMemberFeedBack;
    }

    public String getPeakPopupDate() {
        return peakPopupDate;
    }

    public String getPeakPopupOtherBrandDate() {
        return peakPopupOtherBrandDate;
    }

    public long getPregnantPlanJoinTime() {
        return pregnantPlanJoinTime;
    }

    public String getProduceBBTSpikeDate() {
        return produceBBTSpikeDate;
    }

    /**
     * Reads an int that is also declared near the end of the class and starts at 0 until
     * setShowHomePageCycleChartTipNum is called.
     */
    public int getShowHomePageCycleChartTipNum() {
        return showHomePageCycleChartTipNum;
    }

    public int getShowNineCycleWarningDialogNum() {
        return showNineCycleWarningDialogNum;
    }

    public int getShowTestToastNum() {
        return showTestToastNum;
    }

    public long getTestsReminderTrack() {
        return testsReminderTrack;
    }

    /**
     * Reads isClickNotice, which has no initializer and so stays false until setClickNotice(true).
     */
    public boolean isClickNotice() {
        return isClickNotice;
    }

    /**
     * The accessor adds an is prefix to closeChartConsultationEnter, whose field name has none, so
     * here field and property names match.
     */
    public boolean isCloseChartConsultationEnter() {
        return closeChartConsultationEnter;
    }

    public boolean isEnterAfterRegister() {
        return isEnterAfterRegister;
    }

    public boolean isFirsUploadTest() {
        return isFirsUploadTest;
    }

    public boolean isGotoFreeTestPage() {
        return isGotoFreeTestPage;
    }

    /**
     * guaranteeTip has no comment and no initializer, so it starts false.
     */
    public boolean isGuaranteeTip() {
        return guaranteeTip;
    }

    public boolean isHasAllowedPermissions() {
        return hasAllowedPermissions;
    }

    public boolean isHaveCloseGetFreeTestsWindow() {
        return haveCloseGetFreeTestsWindow;
    }

    public boolean isHavePopupMessage() {
        return havePopupMessage;
    }

    public boolean isJoinPregnantPlan() {
        return isJoinPregnantPlan;
    }

    public boolean isNeedShowCalculateCycleTip() {
        return needShowCalculateCycleTip;
    }

    public boolean isPregnantPlanDialogIsShow() {
        return isPregnantPlanDialogIsShow;
    }

    public boolean isShowHomeInvestigationDialog() {
        return isShowHomeInvestigationDialog;
    }

    public boolean isShowHomePageDayChart() {
        return isShowHomePageDayChart;
    }

    public boolean isTrackUserRegister() {
        return isTrackUserRegister;
    }

    public void setAaeCardInfo(String aaeCardInfo) {
        this.aaeCardInfo = aaeCardInfo;
    }

    public void setChartBBTSpikeTipCloseDate(String chartBBTSpikeTipCloseDate) {
        this.chartBBTSpikeTipCloseDate = chartBBTSpikeTipCloseDate;
    }

    public void setChartLHPeakTipCloseDate(String chartLHPeakTipCloseDate) {
        this.chartLHPeakTipCloseDate = chartLHPeakTipCloseDate;
    }

    public void setChartLogPeriodTipCloseDate(String chartLogPeriodTipCloseDate) {
        this.chartLogPeriodTipCloseDate = chartLogPeriodTipCloseDate;
    }

    public void setChartLogPeriodTipCloseDate1(String chartLogPeriodTipCloseDate1) {
        this.chartLogPeriodTipCloseDate1 = chartLogPeriodTipCloseDate1;
    }

    public void setChartTipCloseDate(String chartTipCloseDate) {
        this.chartTipCloseDate = chartTipCloseDate;
    }

    /**
     * Assigns without this. because the parameter clickNotice differs from the field name
     * isClickNotice; the other is-prefixed setters work the same way.
     */
    public void setClickNotice(boolean clickNotice) {
        isClickNotice = clickNotice;
    }

    public void setCloseChartConsultationEnter(boolean closeChartConsultationEnter) {
        this.closeChartConsultationEnter = closeChartConsultationEnter;
    }

    public void setCycleReportFeedbackDialogShow(String cycleReportFeedbackDialogShow) {
        this.cycleReportFeedbackDialogShow = cycleReportFeedbackDialogShow;
    }

    public void setCycleReportFeedbackIsClick(String cycleReportFeedbackIsClick) {
        this.cycleReportFeedbackIsClick = cycleReportFeedbackIsClick;
    }

    public void setDailyLogSetting(String dailyLogSetting) {
        this.dailyLogSetting = dailyLogSetting;
    }

    public void setDismissLogPeriodTipTime(long dismissLogPeriodTipTime) {
        this.dismissLogPeriodTipTime = dismissLogPeriodTipTime;
    }

    public void setEnterAfterRegister(boolean enterAfterRegister) {
        isEnterAfterRegister = enterAfterRegister;
    }

    public void setFinishLogDailyLogNum(int finishLogDailyLogNum) {
        this.finishLogDailyLogNum = finishLogDailyLogNum;
    }

    public void setFinishLogLeaveCommentNum(int finishLogLeaveCommentNum) {
        this.finishLogLeaveCommentNum = finishLogLeaveCommentNum;
    }

    public void setFinishLogPeriodNum(int finishLogPeriodNum) {
        this.finishLogPeriodNum = finishLogPeriodNum;
    }

    public void setFirsUploadTest(boolean firsUploadTest) {
        isFirsUploadTest = firsUploadTest;
    }

    public void setGotoFreeTestPage(boolean gotoFreeTestPage) {
        isGotoFreeTestPage = gotoFreeTestPage;
    }

    public void setGuaranteeTip(boolean guaranteeTip) {
        this.guaranteeTip = guaranteeTip;
    }

    public void setHasAllowedPermissions(boolean hasAllowedPermissions) {
        this.hasAllowedPermissions = hasAllowedPermissions;
    }

    public void setHaveCloseGetFreeTestsWindow(boolean haveCloseGetFreeTestsWindow) {
        this.haveCloseGetFreeTestsWindow = haveCloseGetFreeTestsWindow;
    }

    public void setHavePopupMessage(boolean havePopupMessage) {
        this.havePopupMessage = havePopupMessage;
    }

    /**
     * Writes a field declared after most of the setters; it starts null like the other date
     * strings.
     */
    public void setHcgConsultationEnterPopupDate(String hcgConsultationEnterPopupDate) {
        this.hcgConsultationEnterPopupDate = hcgConsultationEnterPopupDate;
    }

    public void setHcgPopupDate(String hcgPopupDate) {
        this.hcgPopupDate = hcgPopupDate;
    }

    public void setHcgPopupOtherBrandDate(String hcgPopupOtherBrandDate) {
        this.hcgPopupOtherBrandDate = hcgPopupOtherBrandDate;
    }

    public void setHcgShareCommunity(String hcgShareCommunity) {
        this.hcgShareCommunity = hcgShareCommunity;
    }

    public void setHcgShareCommunityTrack(long hcgShareCommunityTrack) {
        this.hcgShareCommunityTrack = hcgShareCommunityTrack;
    }

    public void setHomeTodayTipCloseDate(String homeTodayTipCloseDate) {
        this.homeTodayTipCloseDate = homeTodayTipCloseDate;
    }

    public void setHomeTrackPregnancyState(int homeTrackPregnancyState) {
        this.homeTrackPregnancyState = homeTrackPregnancyState;
    }

    public void setJoinPregnantPlan(boolean joinPregnantPlan) {
        isJoinPregnantPlan = joinPregnantPlan;
    }

    /**
     * Passing null replaces the "0" default, after which getLastMessageListDataVersion returns
     * null.
     */
    public void setLastMessageListDataVersion(String lastMessageListDataVersion) {
        this.lastMessageListDataVersion = lastMessageListDataVersion;
    }

    public void setLogChartTrackPV(long logChartTrackPV) {
        this.logChartTrackPV = logChartTrackPV;
    }

    public void setLogHomeTrackPV(long logHomeTrackPV) {
        this.logHomeTrackPV = logHomeTrackPV;
    }

    /**
     * Calling this with false is the only way to hide the tip, since the field starts true.
     */
    public void setNeedShowCalculateCycleTip(boolean needShowCalculateCycleTip) {
        this.needShowCalculateCycleTip = needShowCalculateCycleTip;
    }

    public void setNewMemberFeedBack(String newMemberFeedBack) {
        this.newMemberFeedBack = newMemberFeedBack;
    }

    public void setPeakPopupDate(String peakPopupDate) {
        this.peakPopupDate = peakPopupDate;
    }

    public void setPeakPopupOtherBrandDate(String peakPopupOtherBrandDate) {
        this.peakPopupOtherBrandDate = peakPopupOtherBrandDate;
    }

    public void setPregnantPlanDialogIsShow(boolean pregnantPlanDialogIsShow) {
        isPregnantPlanDialogIsShow = pregnantPlanDialogIsShow;
    }

    public void setPregnantPlanJoinTime(long pregnantPlanJoinTime) {
        this.pregnantPlanJoinTime = pregnantPlanJoinTime;
    }

    public void setProduceBBTSpikeDate(String produceBBTSpikeDate) {
        this.produceBBTSpikeDate = produceBBTSpikeDate;
    }

    public void setShowHomeInvestigationDialog(boolean showHomeInvestigationDialog) {
        isShowHomeInvestigationDialog = showHomeInvestigationDialog;
    }

    /**
     * Accepts any int: a count beyond the number of tips intended is not refused here.
     */
    public void setShowHomePageCycleChartTipNum(int showHomePageCycleChartTipNum) {
        this.showHomePageCycleChartTipNum = showHomePageCycleChartTipNum;
    }

    public void setShowHomePageDayChart(boolean showHomePageDayChart) {
        isShowHomePageDayChart = showHomePageDayChart;
    }

    public void setShowNineCycleWarningDialogNum(int showNineCycleWarningDialogNum) {
        this.showNineCycleWarningDialogNum = showNineCycleWarningDialogNum;
    }

    /**
     * Stores the new count as given; the class keeps no record of earlier values.
     */
    public void setShowTestToastNum(int showTestToastNum) {
        this.showTestToastNum = showTestToastNum;
    }
    /**
     * Declared after most accessors; its placement has no effect on how it is read or written, and
     * it starts at 0.
     */
    private int showHomePageCycleChartTipNum; //主页-消息-周期图表提示次数

    /**
     * Starts null, like the other date strings.
     */
    private String hcgConsultationEnterPopupDate; //混孕--HCG阳性咨询入口弹窗显示时间

    /**
     * Replaces the stored value outright; adding to it is up to the caller.
     */
    public void setTestsReminderTrack(long testsReminderTrack) {
        this.testsReminderTrack = testsReminderTrack;
    }

    /**
     * Like every other setter, it has no side effect beyond assigning its one field.
     */
    public void setTrackUserRegister(boolean trackUserRegister) {
        isTrackUserRegister = trackUserRegister;
    }
}
