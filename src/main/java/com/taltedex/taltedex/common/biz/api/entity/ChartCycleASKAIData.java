/*
 * Groups chart records for one request: temperatures, tests, sex, symptoms, fertility meds, IUI
 * and CM, each as a list of small nested records keyed by a date string. All fields are public and
 * unvalidated, so any list left unassigned stays null.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import java.util.List;

public class ChartCycleASKAIData {

    public List<Temp> tempList;
    public List<Test> testList;
    public List<Sex> sex;
    public List<Symptoms> symptoms;
    public List<FertilityMeds> fertilityMeds;
    public List<IUI> iui;
    public List<CM> CM;

    public static class Temp {
        public String date;
        public String temperature;
        public String temperatureUnit;
    }

    public static class Test {
        public String date;
        public String type;
        public String state;
        /**
         * Primitive double, so a test with no ratio reads as 0.0 rather than null.
         */
        public double tcRatio;
    }

    public static class CM {
        public String date;
        public String CM;
    }

    public static class Sex {
        public String date;
        /**
         * Primitive boolean, so an entry that never sets it reads as false.
         */
        public boolean haveSex;
    }

    public static class Symptoms {
        public String date;
        public List<String> symptomList;
    }

    public static class FertilityMeds {
        public String date;
        public List<String> fertilityMedList;
    }

    public static class IUI {
        public String date;
        public List<String> insemination;
    }
}
