/*
 * Holds an onboarding flow as an ordered list of OnboardingResp pages, plus flow metadata and
 * survey counters. Lookups walk that list: getPageType finds the first page whose type matches and
 * asks it for its config bean, and nextPage returns the page right after the first match, so list
 * order defines the flow. onboardingType selects the variant tested by isV4 and isDymamicUI.
 * getDefaultData builds a fallback instance by parsing an inline JSON document with Gson.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class Onboarding1Resp {
    private String dynamicFlow;
    private String id;
    private List<OnboardingResp> moduleItems;
    private String onboardingType;
    private int pageNum;
    /**
     * Counters with in-code defaults; Gson keeps these values when the JSON omits a key, because
     * the implicit no-arg constructor runs the initializers before the fields are filled.
     */
    public int survey1Num = 3;
    public int survey2Num = 4;
    public int survey3Num = 1;
    public int inSurvey1Num = 8;
    public int inEducationNum = 7;
    public int dynamicSurvey1 = 3;

    /**
     * Pairs a total count with a start index; startIndex defaults to 1 under the no-arg
     * constructor, and the two-arg constructor overwrites it.
     */
    public static class SurveyProgressBean {
        private int allNum;
        private int startIndex = 1;

        public SurveyProgressBean(int allNum, int startIndex) {
            this.allNum = allNum;
            this.startIndex = startIndex;
        }

        public SurveyProgressBean() {
        }

        public int getAllNum() {
            return this.allNum;
        }

        public int getStartIndex() {
            return this.startIndex;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public String toString() {
            return "SurveyProgressBean{allNum=" + this.allNum + ", startIndex=" + this.startIndex + '}';
        }
    }

    /**
     * Plain holder with public fields; the two-arg constructor sets only type and num, leaving
     * display false and index 0.
     */
    public static class SurveyProgressType {
        public boolean display;
        public int index;
        public String type;
        public int num;

        public SurveyProgressType(String type, int num) {
            this.type = type;
            this.num = num;
        }

        public SurveyProgressType() {
        }
    }

    public String getDynamicFlow() {
        return this.dynamicFlow;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Looks up only the LOGIN_REGISTRATION_PAGE entry; variants such as LOGIN_REGISTRATION_PAGE_T2
     * do not match, so on the default data this returns null.
     */
    public OnboardingResp.PageTypeBean getLoginPage() {
        return getPageType(OnboardingResp.PageType.LOGIN_REGISTRATION_PAGE);
    }

    public List<OnboardingResp> getModuleItems() {
        return this.moduleItems;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    /**
     * Scans in list order and returns the bean of the first item whose type equals the argument,
     * or null when the list is null or nothing matches. A matching item can still yield null: in
     * the default data CHOOSE_GOAL_T1 has no chooseGoalPage object, so
     * getPageType("CHOOSE_GOAL_T1") returns null.
     */
    public OnboardingResp.PageTypeBean getPageType(String type) {
        if (this.moduleItems == null) {
            return null;
        }
        for (OnboardingResp item : this.moduleItems) {
            if (TextUtils.equals(type, item.type)) {
                return item.getTypeBean();
            }
        }
        return null;
    }

    /**
     * True only for the exact string DYNAMIC_UI; a null onboardingType gives false.
     */
    public boolean isDymamicUI() {
        return TextUtils.equals(this.onboardingType, "DYNAMIC_UI");
    }

    /**
     * Treats a null list and an empty list the same way.
     */
    public boolean isEmpty() {
        return this.moduleItems == null || this.moduleItems.isEmpty();
    }

    public boolean isV4() {
        return TextUtils.equals(this.onboardingType, "ONBOARDING_V4");
    }

    /**
     * Sets a flag at the first item whose type matches and returns the item after it. With the
     * default data, nextPage("SURVEY3") returns the LOGIN_REGISTRATION_PAGE_T2 item, while
     * nextPage("CALL_TO_ACTIONS") returns null because that item is last; an unknown type also
     * returns null. Because the loop returns on the iteration after the flag is set, later
     * duplicates of the type are never reached.
     */
    public OnboardingResp nextPage(String currentType) {
        if (this.moduleItems == null) {
            return null;
        }
        boolean next = false;
        for (OnboardingResp item : this.moduleItems) {
            if (next) {
                return item;
            }
            if (TextUtils.equals(currentType, item.type)) {
                next = true;
            }
        }
        return null;
    }

    public void setDynamicFlow(String dynamicFlow) {
        this.dynamicFlow = dynamicFlow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleItems(List<OnboardingResp> moduleItems) {
        this.moduleItems = moduleItems;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Parses a fresh instance on each call. Gson ignores keys that have no matching field, such as
     * conceptionPlanSurveyNum. inSurvey1Num becomes 9, replacing the field default of 8.
     * onboardingType is ONBOARDING_V3, so isV4 and isDymamicUI both return false, and dynamicFlow
     * is absent and stays null.
     */
    public static Onboarding1Resp getDefaultData() {
        return (Onboarding1Resp) new Gson().fromJson("{\n" +
                "    \"id\": \"1\",\n" +
                "    \"moduleItems\": [\n" +
                "        {\n" +
                "            \"type\": \"START_PAGE\",\n" +
                "            \"startPage\": {}\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"PRIVACY_AGREEMENT_PAGE\",\n" +
                "            \"privacyAgreementPage\": {}\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"CHOOSE_LANGUAGE\",\n" +
                "            \"chooseLanguagePage\": {\n" +
                "                \"pageType\": \"INDIA_TYPE\",\n" +
                "                \"display\": false\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"CHOOSE_GOAL_T1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"SURVEY1\",\n" +
                "            \"survey1\": {\n" +
                "                \"display\": true\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"SURVEY2\",\n" +
                "            \"survey2\": {\n" +
                "                \"display\": true\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"SURVEY3\",\n" +
                "            \"survey3\": {\n" +
                "                \"display\": true\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"LOGIN_REGISTRATION_PAGE_T2\",\n" +
                "            \"loginRegisterPageT2\": {\n" +
                "                \"display\": true,\n" +
                "                \"changePositionType\": \"APPEAR_AFTER_PAGE_8\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"ONBOARDING_MEMBERSHIP_PAGE\",\n" +
                "            \"membershipPage\": {\n" +
                "                \"display\": true\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"ALLOW_NOTIFICATION\",\n" +
                "            \"allowNotificationPage\": {\n" +
                "                \"pageType\": \"NORMAL\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"PERSONALIZATION_PROCESS\",\n" +
                "            \"personalizationProcessPage\": {\n" +
                "                \"pageType\": \"NORMAL\",\n" +
                "                \"display\": true\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"INTRO_VIDEO\",\n" +
                "            \"introVideoPage\": {\n" +
                "                \"pageType\": \"NORMAL\",\n" +
                "                \"display\": false\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"type\": \"CALL_TO_ACTIONS\",\n" +
                "            \"callToActionsPage\": {\n" +
                "                \"pageType\": \"NORMAL\",\n" +
                "                \"display\": true,\n" +
                "                \"link\": \"\"\n" +
                "            }\n" +
                "        }\n" +
                "    ],\n" +
                "    \"pageNum\": 7,\n" +
                "    \"survey1Num\": 3,\n" +
                "    \"survey2Num\": 4,\n" +
                "    \"survey3Num\": 1,\n" +
                "    \"conceptionPlanSurveyNum\": 3,\n" +
                "    \"inSurvey1Num\": 9,\n" +
                "    \"inEducationNum\": 7,\n" +
                "    \"dynamicSurvey1\": 3,\n" +
                "    \"onboardingType\": \"ONBOARDING_V3\"\n" +
                "}", Onboarding1Resp.class);
    }
}
