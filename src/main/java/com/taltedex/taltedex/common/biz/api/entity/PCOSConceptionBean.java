/*
 * Mutable holder of weight, supplements, exercise and sleep values plus lists of temperature, test
 * and cycle records. Units and test type are int codes, while dates and temperatures stay strings.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import java.util.List;

public class PCOSConceptionBean {
    public float weight;
    public int weightUnit;
    public String supplements; // [String] 补充剂
    public String exercise;
    public int exerciseTime;
    public int sleepTime;
    public List<Temp> tempList;
    public List<Test> testList;
    public List<CycleBean> cycleList;

    public static class Temp {
        public String date;
        public String temperature;
        public int temperatureUnit;
    }

    public static class Test {
        public String date;
        public int type;
        public String state;
        public double tcRatio;
    }

    public static class CycleBean {
        /**
         * Primitive long, so an unset length reads as 0.
         */
        public long cycleLength;
    }
}
