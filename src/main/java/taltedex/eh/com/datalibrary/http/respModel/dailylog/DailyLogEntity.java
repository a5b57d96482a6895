package taltedex.eh.com.datalibrary.http.respModel.dailylog;

import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;

/**
 * One row of the daily-log settings: which item (settingType, a DailyLogSettingType name), its
 * title, whether it is shown (enable 1) and its place in the list.
 */
public class DailyLogEntity {
    private String name;
    private int enable;
    private String settingType;
    private int order;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * True for the row that switches the log-sex view rather than an item of its own.
     */
    public boolean isLogSexName() {
        return DailyLogSettingType.LogSex.name().equals(settingType);
    }
}
