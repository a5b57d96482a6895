/*
 * Maps lifestyle record items to an icon. The five items listed all resolve to the shared
 * lifestyle module drawable, and any other item gets the default record icon.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

final class IconsLifestyle {

    private IconsLifestyle() {
    }

    static int lifestyleRecordIcon(DailyLogV2RecordId id) {
        switch (id) {
            // All three case groups return the same drawable, so they differ only in how they are
            // grouped.
            case INTERCOURSE:
                return AppResources.drawable.home_dl_v2_ic_module_lifestyle;
            case EXERCISE:
                return AppResources.drawable.home_dl_v2_ic_module_lifestyle;
            case SLEEP:
            case MOOD:
            case OTHER_LIFESTYLE:
                return AppResources.drawable.home_dl_v2_ic_module_lifestyle;
            default:
                return AppResources.drawable.home_dl_v2_ic_record_default;
        }
    }
}
