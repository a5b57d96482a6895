/*
 * Maps items of the OTHER module to an icon. NOTES gets the other-module drawable, and every other
 * item gets the default record icon.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

final class IconsOther {

    private IconsOther() {
    }

    static int otherRecordIcon(DailyLogV2RecordId id) {
        switch (id) {
            case NOTES:
                return AppResources.drawable.home_dl_v2_ic_module_other;
            default:
                return AppResources.drawable.home_dl_v2_ic_record_default;
        }
    }
}
