/*
 * Describes one onboarding page: its type string plus one PageTypeBean slot per kind of page; in
 * the default data each item fills at most the slot named by its type. getTypeBean maps the type
 * to its slot through a switch over the PageType constants, and Onboarding1Resp calls it when
 * resolving a page by type. PageTypeBean is a loose set of optional settings shared by every page
 * kind, and each page uses only the fields that apply to it.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class OnboardingResp {
    /**
     * Filled from JSON keys that match the field names, not the type constants; for example,
     * SURVEY1 data sits under survey1 and LOGIN_REGISTRATION_PAGE_T2 data under
     * loginRegisterPageT2.
     */
    public PageTypeBean allowNotificationPage;
    public PageTypeBean callToActionsPage;
    public PageTypeBean chooseGoalPage;
    public PageTypeBean chooseLanguagePage;
    public PageTypeBean dynamicSurvey1;
    public PageTypeBean dynamicUiCode;
    public String id;
    public PageTypeBean inChooseGoal;
    public PageTypeBean inEducation;
    public PageTypeBean inSurvey1;
    public PageTypeBean introVideoPage;
    public PageTypeBean joinUsNowPage;
    public PageTypeBean loginRegisterPage;
    public PageTypeBean loginRegisterPageT1;
    public PageTypeBean loginRegisterPageT2;
    public PageTypeBean loginRegisterPageT3;
    public PageTypeBean membershipPage;
    public PageTypeBean namePage;
    public PageTypeBean personalizationProcessPage;
    public PageTypeBean privacyAgreementPage;
    public PageTypeBean startPage;
    public PageTypeBean survey1;
    public PageTypeBean survey2;
    public PageTypeBean survey2Change;
    public PageTypeBean survey3;
    /**
     * Selects the slot that getTypeBean returns; compared as an exact, case-sensitive string.
     */
    public String type;

    /**
     * Settings record shared by every page kind; the Boolean fields are boxed, so a key missing
     * from the JSON stays null rather than false, which keeps unset and false distinct.
     */
    public static class PageTypeBean {
        public String code;
        public Boolean display;
        public String link;
        public String loginRegisterPageType;
        public String pageType;
        public String simperMembershipPageV2TemplateId;
        public Boolean subscriptionGuide;
        public String test;
        public String userSourceInformationType;
        public String videoId;

        /**
         * Holds a sub-page marker string; nothing in this class reads it.
         */
        public interface SubPageType {
            public static final String IN_CALL_TO_ACTIONS = "IN_CALL_TO_ACTIONS";
        }
    }

    /**
     * Switches on the type string, which must be non-null, because a switch on a null String
     * throws NullPointerException. Each case returns the slot for its page, and CHOOSE_GOAL,
     * CHOOSE_GOAL_T1 and CHOOSE_GOAL_T2 fall through to the same chooseGoalPage. A type with no
     * case, for example PRIVACY_AGREEMENT_PAGE, reaches default and returns null.
     */
    public PageTypeBean getTypeBean() {
        switch (this.type) {
            case PageType.ALLOW_NOTIFICATION:
                return this.allowNotificationPage;
            case PageType.DYNAMIC_SURVEY1:
                return this.dynamicSurvey1;
            case PageType.CALL_TO_ACTIONS:
                return this.callToActionsPage;
            case PageType.SURVEY2_CHANGE:
                return this.survey2Change;
            case PageType.SURVEY1:
                return this.survey1;
            case PageType.SURVEY2:
                return this.survey2;
            case PageType.SURVEY3:
                return this.survey3;
            case PageType.START_PAGE:
                return this.startPage;
            case PageType.INTRO_VIDEO:
                return this.introVideoPage;
            case PageType.IN_EDUCATION:
                return this.inEducation;
            case PageType.LOGIN_REGISTRATION_PAGE_T1:
                return this.loginRegisterPageT1;
            case PageType.LOGIN_REGISTRATION_PAGE_T2:
                return this.loginRegisterPageT2;
            case PageType.LOGIN_REGISTRATION_PAGE_T3:
                return this.loginRegisterPageT3;
            case PageType.DYNAMIC_UI_CODE:
                return this.dynamicUiCode;
            case PageType.NAME_PAGE:
                return this.namePage;
            case PageType.CHOOSE_LANGUAGE:
                return this.chooseLanguagePage;
            case PageType.ONBOARDING_MEMBERSHIP_PAGE:
                return this.membershipPage;
            case PageType.IN_CHOOSE_GOAL:
                return this.inChooseGoal;
            case PageType.JOIN_US_NOW_PAGE:
                return this.joinUsNowPage;
            case PageType.CHOOSE_GOAL:
            case PageType.CHOOSE_GOAL_T1:
            case PageType.CHOOSE_GOAL_T2:
                return this.chooseGoalPage;
            case PageType.IN_SURVEY1:
                return this.inSurvey1;
            case PageType.PERSONALIZATION_PROCESS:
                return this.personalizationProcessPage;
            case PageType.LOGIN_REGISTRATION_PAGE:
                return this.loginRegisterPage;
            default:
                return null;
        }
    }

    /**
     * Page type strings used both as the JSON type value and as the case labels in getTypeBean;
     * they must stay compile-time constants for that switch to compile.
     */
    public interface PageType {
        public static final String ALLOW_NOTIFICATION = "ALLOW_NOTIFICATION";
        public static final String CALL_TO_ACTIONS = "CALL_TO_ACTIONS";
        public static final String CHOOSE_GOAL = "CHOOSE_GOAL";
        public static final String CHOOSE_GOAL_T1 = "CHOOSE_GOAL_T1";
        public static final String CHOOSE_GOAL_T2 = "CHOOSE_GOAL_T2";
        public static final String CHOOSE_LANGUAGE = "CHOOSE_LANGUAGE";
        public static final String DYNAMIC_SURVEY1 = "DYNAMIC_SURVEY1";
        public static final String DYNAMIC_UI_CODE = "DYNAMIC_UI_CODE";
        public static final String INTRO_VIDEO = "INTRO_VIDEO";
        public static final String IN_CHOOSE_GOAL = "IN_CHOOSE_GOAL";
        public static final String IN_EDUCATION = "IN_EDUCATION";
        public static final String IN_SURVEY1 = "IN_SURVEY1";
        public static final String JOIN_US_NOW_PAGE = "JOIN_US_NOW_PAGE";
        public static final String LOGIN_REGISTRATION_PAGE = "LOGIN_REGISTRATION_PAGE";
        public static final String LOGIN_REGISTRATION_PAGE_T1 = "LOGIN_REGISTRATION_PAGE_T1";
        public static final String LOGIN_REGISTRATION_PAGE_T2 = "LOGIN_REGISTRATION_PAGE_T2";
        public static final String LOGIN_REGISTRATION_PAGE_T3 = "LOGIN_REGISTRATION_PAGE_T3";
        public static final String LOGIN_REGISTRATION_PAGE_T4_ALL_OPTIONS = "LOGIN_REGISTRATION_PAGE_T4_ALL_OPTIONS";
        public static final String LOGIN_REGISTRATION_PAGE_V4 = "LOGIN_REGISTRATION_PAGE_V4";
        public static final String NAME_PAGE = "NAME_PAGE";
        public static final String ONBOARDING_MEMBERSHIP_PAGE = "ONBOARDING_MEMBERSHIP_PAGE";
        public static final String PERSONALIZATION_PROCESS = "PERSONALIZATION_PROCESS";
        public static final String PRIVACY_AGREEMENT_PAGE = "PRIVACY_AGREEMENT_PAGE";
        public static final String START_PAGE = "START_PAGE";
        public static final String SURVEY1 = "SURVEY1";
        public static final String SURVEY2 = "SURVEY2";
        public static final String SURVEY2_CHANGE = "SURVEY2_CHANGE";
        public static final String SURVEY3 = "SURVEY3";
    }
}
