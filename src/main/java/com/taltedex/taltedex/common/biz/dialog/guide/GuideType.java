/*
 * String constants naming guides, each spelled exactly as its constant so it can be stored or
 * compared as plain text. Pregnancy and test guides come first, then the TTC set, then a lone
 * daily-log key.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

public interface GuideType {
    String PREGNANCY_INSIGHTS = "PREGNANCY_INSIGHTS";
    String PREGNANCY_COMMUNITY = "PREGNANCY_COMMUNITY";
    String PREGNANCY_CHECK_LIST = "PREGNANCY_CHECK_LIST";
    String PREGNANCY_DAILY_LOG  = "PREGNANCY_DAILY_LOG";
    String PREGNANCY_WEEKLY     = "PREGNANCY_WEEKLY";
    String TEST_TAB             = "TEST_TAB";
    String TEST_ADD_RESULT      = "TEST_ADD_RESULT";

    String TTC_LOG_PERIOD = "TTC_LOG_PERIOD";
    String TTC_DAILY_LOG = "TTC_DAILY_LOG";
    /**
     * Versioned keys such as the _V2 ones are separate strings, so a V1 key and its V2 key never
     * compare equal.
     */
    String TTC_HOME_CHART_V2 = "TTC_HOME_CHART_V2";
    String TTC_DAILY_LOG_V2 = "TTC_DAILY_LOG_V2";
    String TTC_CYCLE_STATE = "TTC_CYCLE_STATE";
    String TTC_LOG_BBT = "TTC_LOG_BBT";
    String TTC_HOME_DAILY_INSIGHT = "TTC_HOME_DAILY_INSIGHT";
    String TTC_PRACTISE = "TTC_PRACTISE";
    String TTC_TESTS = "TTC_TESTS";
    String TTC_TESTS_V2 = "TTC_TESTS_V2";
    String TTC_HOME_BUTTON3 = "TTC_HOME_BUTTON3";
    String TTC_HOME_BUTTON_VERSION3 = "TTC_HOME_BUTTON_VERSION3";
    String TTC_LOG_PERIOD_V2 = "TTC_LOG_PERIOD_V2";
    String GUIDE_PROFILE = "GUIDE_PROFILE";

    /**
     * Unlike the TTC entries above, this key has no TTC prefix.
     */
    String DAILY_LOG_BBT = "DAILY_LOG_BBT";

}
