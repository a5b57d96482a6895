/*
 * Holds remote settings as raw strings, each field reached through a plain getter and setter,
 * except one_to_one_chat_enable, which has no accessor and is read only through
 * isOneToOneChatEnable. Two helpers turn string flags into booleans by exact, case-sensitive
 * comparison with "false" or "true", so callers need not handle null themselves. No field is
 * parsed, trimmed or checked here; numbers, urls and flags stay text until a caller interprets
 * them. toString lists all eighteen fields in declaration order.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource;

import android.text.TextUtils;

/**
 * Every field starts null except one_to_one_chat_enable, so an instance created and never filled
 * reports isCloseHomepageAibot as false and isOneToOneChatEnable as true.
 */
public class ResourceConfigs {
    private String qb_api_endpoint;
    private String qb_chat_endpoint;
    private String enc_quick_blox_auth_secret;
    private String enc_quick_blox_application_id;
    private String enc_quick_blox_auth_key;
    private String homepage_banner_deeplink;
    private String cycle_analysis_report_feedback_url;
    private String cycle_comparison_report_feedback_url;
    private String cycle_expert_report_feedback_url;
    private String quickblox_consultation_enable;
    private String homepage_aibot_enable;
    /**
     * Starts as "true" so isOneToOneChatEnable returns true when nothing overwrites this field; if
     * the field ends up null, that helper returns false.
     */
    private String one_to_one_chat_enable = "true";
    /**
     * Kept as text; a caller that needs a delay value must parse it and deal with null, empty or
     * non-numeric strings itself.
     */
    private String aibot_delay_show_time;
    private String user_custom_cycle_to_day;
    private String android_phone_model;
    private String android_paddle_no_bind_model;
    private String invalid_language;
    private String chart_share_url;

    public String getAibot_delay_show_time() {
        return aibot_delay_show_time;
    }

    public String getAndroid_paddle_no_bind_model() {
        return android_paddle_no_bind_model;
    }

    public String getAndroid_phone_model() {
        return android_phone_model;
    }

    public String getChart_share_url() {
        return chart_share_url;
    }

    public String getCycle_analysis_report_feedback_url() {
        return cycle_analysis_report_feedback_url;
    }

    public String getCycle_comparison_report_feedback_url() {
        return cycle_comparison_report_feedback_url;
    }

    public String getCycle_expert_report_feedback_url() {
        return cycle_expert_report_feedback_url;
    }

    /**
     * Returns the stored string exactly as set; this class neither decodes nor validates it, and
     * the same holds for the other two enc_ getters.
     */
    public String getEnc_quick_blox_application_id() {
        return enc_quick_blox_application_id;
    }

    public String getEnc_quick_blox_auth_key() {
        return enc_quick_blox_auth_key;
    }

    public String getEnc_quick_blox_auth_secret() {
        return enc_quick_blox_auth_secret;
    }

    /**
     * Returns the raw value, which may be null; isCloseHomepageAibot is the boolean view of this
     * same field.
     */
    public String getHomepage_aibot_enable() {
        return homepage_aibot_enable;
    }

    public String getHomepage_banner_deeplink() {
        return homepage_banner_deeplink;
    }

    public String getInvalid_language() {
        return invalid_language;
    }

    public String getQb_api_endpoint() {
        return qb_api_endpoint;
    }

    public String getQb_chat_endpoint() {
        return qb_chat_endpoint;
    }

    /**
     * No boolean helper exists for this flag, so a caller comparing it must choose its own rule
     * for null and for letter case.
     */
    public String getQuickblox_consultation_enable() {
        return quickblox_consultation_enable;
    }

    public String getUser_custom_cycle_to_day() {
        return user_custom_cycle_to_day;
    }

    /**
     * TextUtils.equals is null-safe and case-sensitive, so only the exact string "false" yields
     * true here, while null, "", "False" or "0" all yield false.
     */
    public boolean isCloseHomepageAibot() {
        return TextUtils.equals("false", homepage_aibot_enable);
    }

    /**
     * Opposite default from isCloseHomepageAibot: with the field at its initial "true" the result
     * is true, and any other value, including null or "TRUE", gives false.
     */
    public boolean isOneToOneChatEnable() {
        return TextUtils.equals("true", one_to_one_chat_enable);
    }

    public void setAibot_delay_show_time(String aibot_delay_show_time) {
        this.aibot_delay_show_time = aibot_delay_show_time;
    }

    public void setAndroid_paddle_no_bind_model(String android_paddle_no_bind_model) {
        this.android_paddle_no_bind_model = android_paddle_no_bind_model;
    }

    public void setAndroid_phone_model(String android_phone_model) {
        this.android_phone_model = android_phone_model;
    }

    public void setChart_share_url(String chart_share_url) {
        this.chart_share_url = chart_share_url;
    }

    public void setCycle_analysis_report_feedback_url(String cycle_analysis_report_feedback_url) {
        this.cycle_analysis_report_feedback_url = cycle_analysis_report_feedback_url;
    }

    public void setCycle_comparison_report_feedback_url(String cycle_comparison_report_feedback_url) {
        this.cycle_comparison_report_feedback_url = cycle_comparison_report_feedback_url;
    }

    public void setCycle_expert_report_feedback_url(String cycle_expert_report_feedback_url) {
        this.cycle_expert_report_feedback_url = cycle_expert_report_feedback_url;
    }

    public void setEnc_quick_blox_application_id(String enc_quick_blox_application_id) {
        this.enc_quick_blox_application_id = enc_quick_blox_application_id;
    }

    public void setEnc_quick_blox_auth_key(String enc_quick_blox_auth_key) {
        this.enc_quick_blox_auth_key = enc_quick_blox_auth_key;
    }

    public void setEnc_quick_blox_auth_secret(String enc_quick_blox_auth_secret) {
        this.enc_quick_blox_auth_secret = enc_quick_blox_auth_secret;
    }

    /**
     * Storing null or any value other than exactly "false" makes isCloseHomepageAibot return
     * false.
     */
    public void setHomepage_aibot_enable(String homepage_aibot_enable) {
        this.homepage_aibot_enable = homepage_aibot_enable;
    }

    public void setHomepage_banner_deeplink(String homepage_banner_deeplink) {
        this.homepage_banner_deeplink = homepage_banner_deeplink;
    }

    public void setInvalid_language(String invalid_language) {
        this.invalid_language = invalid_language;
    }

    public void setQb_api_endpoint(String qb_api_endpoint) {
        this.qb_api_endpoint = qb_api_endpoint;
    }

    public void setQb_chat_endpoint(String qb_chat_endpoint) {
        this.qb_chat_endpoint = qb_chat_endpoint;
    }

    public void setQuickblox_consultation_enable(String quickblox_consultation_enable) {
        this.quickblox_consultation_enable = quickblox_consultation_enable;
    }

    public void setUser_custom_cycle_to_day(String user_custom_cycle_to_day) {
        this.user_custom_cycle_to_day = user_custom_cycle_to_day;
    }

    /**
     * String concatenation turns null fields into the text null, so an unset field prints as
     * name='null' and cannot be told apart from the literal string "null".
     */
    @Override
    public String toString() {
        return "ResourceConfigs{" +
                "qb_api_endpoint='" + qb_api_endpoint + '\'' +
                ", qb_chat_endpoint='" + qb_chat_endpoint + '\'' +
                ", enc_quick_blox_auth_secret='" + enc_quick_blox_auth_secret + '\'' +
                ", enc_quick_blox_application_id='" + enc_quick_blox_application_id + '\'' +
                ", enc_quick_blox_auth_key='" + enc_quick_blox_auth_key + '\'' +
                ", homepage_banner_deeplink='" + homepage_banner_deeplink + '\'' +
                ", cycle_analysis_report_feedback_url='" + cycle_analysis_report_feedback_url + '\'' +
                ", cycle_comparison_report_feedback_url='" + cycle_comparison_report_feedback_url + '\'' +
                ", cycle_expert_report_feedback_url='" + cycle_expert_report_feedback_url + '\'' +
                ", quickblox_consultation_enable='" + quickblox_consultation_enable + '\'' +
                ", homepage_aibot_enable='" + homepage_aibot_enable + '\'' +
                ", one_to_one_chat_enable='" + one_to_one_chat_enable + '\'' +
                ", aibot_delay_show_time='" + aibot_delay_show_time + '\'' +
                ", user_custom_cycle_to_day='" + user_custom_cycle_to_day + '\'' +
                ", android_phone_model='" + android_phone_model + '\'' +
                ", android_paddle_no_bind_model='" + android_paddle_no_bind_model + '\'' +
                ", invalid_language='" + invalid_language + '\'' +
                ", chart_share_url='" + chart_share_url + '\'' +
                '}';
    }
}
