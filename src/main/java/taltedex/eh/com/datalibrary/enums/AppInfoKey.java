package taltedex.eh.com.datalibrary.enums;

/**
 * appInfo事件埋点
 */
public enum  AppInfoKey {

    /**
     * Each constant holds the key sent with the event, and the event is logged under that key
     * string rather than under the constant name.
     */
    taltedex_channel("taltedex_channel"),//用户安装点
    taltedex_version("taltedex_version") ,//应用版本号
    os_version("os_version") ,//系统版本号
    taltedex_setting_lang("taltedex_setting_lang") ,
    timezone("timezone") ,

    click_survey_new_page("click_survey_new_page"),//系统主动跳转到新的survey界面,survey_id参数
    strip_analysis_result("strip_analysis_result"),
    strip_analysis_time_1("strip_analysis_time_1"),
    strip_analysis_time_2("strip_analysis_time_2"),

    test_strip_switch_confirm("test_strip_switch_confirm"),
    test_strip_switch_cancel("test_strip_switch_cancel"),
    test_strip_switch_feedback("test_strip_switch_feedback"),

    click_button("click_button"),
    /**
     * The constant name differs from its key, so callers must use getText(); name() would give
     * "exception" instead of "taltedex_exception".
     */
    exception("taltedex_exception"),


    membership_load_long_time("membership_load_long_time"),
    membership_load_error("membership_load_error"),
    ;


    public String text;

    AppInfoKey(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
