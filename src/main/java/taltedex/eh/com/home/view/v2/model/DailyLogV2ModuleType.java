/*
 * Lists the five daily log modules, each carrying a string code, a title string resource and a
 * module icon drawable. The title ints come from the common biz AppResources and the icon ints
 * from the home AppResources, so the two ints in each constant belong to different resource
 * classes.
 */
package taltedex.eh.com.home.view.v2.model;

import com.taltedex.taltedex.common.biz.AppResources;

/**
 * 记录模块枚举（Daily Log V2）。
 */
public enum DailyLogV2ModuleType {
    CORE_VITALS("core_vitals", AppResources.string.dailylog_classification_core_vitals, taltedex.eh.com.home.AppResources.drawable.home_dl_v2_ic_module_core_vitals),
    BODY_SIGNS("body_signs", AppResources.string.dailylog_classification_body_signs, taltedex.eh.com.home.AppResources.drawable.home_dl_v2_ic_module_body_signs),
    LIFESTYLE("lifestyle", AppResources.string.dailylog_classification_lifestyle, taltedex.eh.com.home.AppResources.drawable.home_dl_v2_ic_module_lifestyle),
    MEDICAL("medical", AppResources.string.dailylog_classification_medical, taltedex.eh.com.home.AppResources.drawable.home_dl_v2_ic_module_medical),
    /**
     * OTHER takes its title from the generic common_other string rather than a
     * dailylog_classification string.
     */
    OTHER("other", AppResources.string.common_other, taltedex.eh.com.home.AppResources.drawable.home_dl_v2_ic_module_other);

    /**
     * Codes are the lowercase forms of the constant names, e.g. CORE_VITALS has the code
     * "core_vitals".
     */
    private final String code;
    private final int titleRes;
    private final int iconRes;

    DailyLogV2ModuleType(String code, int titleRes, int iconRes) {
        this.code = code;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
