/*
 * Holds popup rules: item lists and maps, per-module day and every settings, frequency controls,
 * an ignore list and a map of control counts. Private fields go through getters and setters, while
 * modules and ignoreFreqList are public fields with no accessors. Nothing here computes a limit;
 * the class only stores the values and prints them in toString.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.popup;

import java.util.List;
import java.util.Map;

public class PopupConfig {
    private List<String> androidItems;

    //视为一个字段使用!!!
    private int interval;
    private int day;
    private int every;

    /**
     * Map values are boxed Integer, so get on a missing key gives null rather than zero.
     */
    private Map<String, Integer> systemItems;
    public List<ModuleBean> modules;
    public List<String> ignoreFreqList;

    /**
     * Each module pairs a dataSource with its own day and every counts, both 0 when not set.
     */
    public static class ModuleBean{

        public  String dataSource;

        public  int  day;

        public int  every;
    }

    /**
     * One frequency rule made of a type, an optional eventId, a popup cap and a page name;
     * toString prints all four.
     */
    public static class   FrequencyControl  {
        /*  回传的响应数据参数：

            频控类型，指定type+eventId

            type:

                PROGRAM-周期级别频控次数

                VERSION-Android版本为周期级别频控次数

                SPECIFIED-指定模块频控
        */
        public String type;

        /* 频控模块id  eg：cycleSettingRemind、periodReportNextBaby，与前端资源位上报DataSource一致。

        type为VERSION-可以不传
        */
        public  String eventId;

        // 频控次数
        public  int  maxPopup;

        // 频控的页面名称，用于弹窗
        public String pageName;



        @Override
        public String toString() {
            // Prints null for any string field that was never set.
            return "FrequencyControl{" +
                    "type='" + type + '\'' +
                    ", eventId='" + eventId + '\'' +
                    ", maxPopup=" + maxPopup +
                    ", pageName='" + pageName + '\'' +
                    '}';
        }
    }

    /**
     * Null until setFrequencyControlList runs; nothing here fills it from controlListMap or the
     * other way round.
     */
    private List<FrequencyControl> frequencyControlList;

    // type  android 版本   和 event  maxPopup 。 多个  hashMap
    private Map<String,  Integer>    controlListMap;


    public List<String> getAndroidItems() {
        return androidItems;
    }

    public Map<String, Integer> getControlListMap() {
        return controlListMap;
    }

    public int getDay() {
        return day;
    }

    public int getEvery() {
        return every;
    }

    public List<FrequencyControl> getFrequencyControlList() {
        return frequencyControlList;
    }

    public int getInterval() {
        return interval;
    }

    public Map<String, Integer> getSystemItems() {
        return systemItems;
    }

    public void setAndroidItems(List<String> androidItems) {
        this.androidItems = androidItems;
    }

    public  void setControlListMap(Map<String, Integer> controlListMap) {
        this.controlListMap = controlListMap;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEvery(int every) {
        this.every = every;
    }

    public void setFrequencyControlList(List<FrequencyControl> frequencyControlList) {
        this.frequencyControlList = frequencyControlList;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSystemItems(Map<String, Integer> systemItems) {
        this.systemItems = systemItems;
    }

    @Override
    public String toString() {
        // Prints every field, including the public modules and ignoreFreqList; ModuleBean has no
        // toString, so its entries print as default object text.
        return "PopupConfig{" +
                "androidItems=" + androidItems +
                ", interval=" + interval +
                ", systemItems=" + systemItems +
                ", day=" + day +
                ", every=" + every +
                ", modules=" + modules +
                ", ignoreFreqList=" + ignoreFreqList +
                ", frequencyControlList=" + frequencyControlList +
                ", controlListMap=" + controlListMap +
                '}';
    }
}
