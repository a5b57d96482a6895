/*
 * Maps each daily log module type to two drawable resources: the background behind the module icon
 * and the background of the empty-state call-to-action chip. Both methods switch over the same
 * five modules with the same m1 to m5 numbering, so adding a module means adding a case to each.
 */
package taltedex.eh.com.home.view.v2.figma;

import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleType;

/**
 * Figma Daily Log V2 模块卡片背景资源。
 */
public final class DailyLogV2ModuleFigmaTint {

    private DailyLogV2ModuleFigmaTint() {
    }

    /** 模块图标托槽背景 — 映射到 home_dl_v2_icon_well_m1~m5。 */
    public static int iconWellBackground(DailyLogV2ModuleType module) {
        // A null module throws NullPointerException at the switch instead of reaching the default
        // branch.
        switch (module) {
            case CORE_VITALS:  return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_icon_well_m1;
            case BODY_SIGNS:   return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_icon_well_m2;
            case LIFESTYLE:    return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_icon_well_m3;
            case MEDICAL:      return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_icon_well_m4;
            // OTHER shares the default branch, so any module without its own case above also gets
            // the m5 icon-well drawable.
            case OTHER:
            default:           return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_icon_well_m5;
        }
    }

    /** 空态 CTA chip 背景 — 映射到 home_dl_v2_cta_chip_empty_m1~m5。 */
    public static int defaultEmptyCtaBackground(DailyLogV2ModuleType module) {
        switch (module) {
            case CORE_VITALS:  return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_cta_chip_empty_m1;
            case BODY_SIGNS:   return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_cta_chip_empty_m2;
            case LIFESTYLE:    return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_cta_chip_empty_m3;
            case MEDICAL:      return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_cta_chip_empty_m4;
            // As in iconWellBackground, OTHER and any module without its own case resolve to the
            // m5 chip drawable.
            case OTHER:
            default:           return taltedex.eh.com.home.AppResources.drawable.home_dl_v2_cta_chip_empty_m5;
        }
    }
}
