/*
 * Maps core-vitals record items to icons. Unlike most other module helpers, this one gives almost
 * every item its own case. Items that are not listed fall to the default record icon, so a new
 * core-vitals constant shows that icon until a case is added here.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

final class IconsCoreVitals {

    private IconsCoreVitals() {
    }

    static int coreVitalsRecordIcon(DailyLogV2RecordId id) {
        switch (id) {
            case PERIOD:
                return AppResources.drawable.home_dl_v2_ic_setting_period;
            case PERIOD_BLOOD_COLORS:
                // Blood color and texture use drawables from the ic_dailylog family, not the
                // home_dl_v2 set.
                return AppResources.drawable.ic_dailylog_period_blood_color;
            case PERIOD_TEXTURE:
                return AppResources.drawable.ic_dailylog_period_blood_texture;
            case OVULATION_TEST:
                return AppResources.drawable.home_dl_v2_ic_setting_lh;
            case PREGNANCY_TEST:
                return AppResources.drawable.home_dl_v2_ic_setting_pregnancy_test;
            case BBT:
                return AppResources.drawable.home_dl_v2_ic_setting_bbt;
            case PREGNANCY_RECORD:
                return AppResources.drawable.home_dl_v2_ic_setting_pregnancy;
            case OVULATION_DAY:
                return AppResources.drawable.home_dl_v2_ic_setting_ovulation;
            // SUPPLEMENTS reuses the lab results drawable, which is the same one IconsMedical
            // returns for LAB_RESULTS.
            case SUPPLEMENTS:
                return AppResources.drawable.home_dl_v2_ic_setting_labresults;
            default:
                return AppResources.drawable.home_dl_v2_ic_record_default;
        }
    }
}
