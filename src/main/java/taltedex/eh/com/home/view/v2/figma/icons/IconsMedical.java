/*
 * Maps medical record items to icons. Lab results and hormone test get their own drawables, and
 * six further items share the medical module drawable. Any other item, BLOOD_PRESSURE among them,
 * gets the default record icon.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

final class IconsMedical {

    private IconsMedical() {
    }

    static int medicalRecordIcon(DailyLogV2RecordId id) {
        switch (id) {
            case LAB_RESULTS:
                return AppResources.drawable.home_dl_v2_ic_setting_labresults;
            case HORMONE_TEST:
                return AppResources.drawable.ic_daily_log_hormone_test;
            case INSEMINATION:
            case MEDICATION:
            case ULTRASOUND:
            case IVF:
            case BLOOD_TEST:
            case BLOOD_GLUCOSE:
                return AppResources.drawable.home_dl_v2_ic_module_medical;
            default:
                return AppResources.drawable.home_dl_v2_ic_record_default;
        }
    }
}
