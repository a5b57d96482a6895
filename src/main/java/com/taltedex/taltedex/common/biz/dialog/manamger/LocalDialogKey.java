/*
 * Constant keys for locally raised dialogs, grouped as guide popups, review and account prompts,
 * permission prompts and page popups. Each value is spelled exactly as its constant, so keys can
 * be stored and compared as plain strings.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public interface LocalDialogKey {
    String pop_calendar_guide = "pop_calendar_guide";
    String pop_tests_guide = "pop_tests_guide";
    String pop_period_guide = "pop_period_guide";
    String pop_home_guide = "pop_home_guide";

    String pop_review = "pop_review";
    String pop_create_account = "pop_create_account";
    String pop_protocol = "pop_protocol";

    String pop_permission_location = "pop_permission_location";

    String pop_permission_camera = "pop_permission_camera";

    String pop_permission_bluetooth = "pop_permission_bluetooth";

    String pop_permission_share_data = "pop_permission_share_data";

    String pop_permission_merge_data = "pop_permission_merge_data";

    String pop_web_quiz_report = "pop_web_quiz_report";

    String pop_data_protocol = "pop_data_protocol";

    /**
     * These two values are uppercase, unlike the lowercase pop_ keys, and string comparison is
     * case sensitive.
     */
    String HOME_LOG_BBT = "HOME_LOG_BBT";

    String HOME_LOG_SEX = "HOME_LOG_SEX";

    String pop_welcomekit_page = "pop_welcomekit_page";

    String pop_guarantee = "pop_guarantee";
    String pop_pregnancy_home_guide = "pop_pregnancy_home_guide";
}
