/*
 * Maps body-signs record items to an icon. The six items listed all return the shared body-signs
 * module drawable, and any other item gets the default record icon.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

final class IconsBodySigns {

    private IconsBodySigns() {
    }

    static int bodySignsRecordIcon(DailyLogV2RecordId id) {
        switch (id) {
            case WEIGHT:
            case CERVICAL_MUCUS:
            case CERVIX_POSITION:
            case FERNING:
            case FLOW_SPOTTING:
                return AppResources.drawable.home_dl_v2_ic_module_body_signs;
            // SYMPTOMS has its own case but returns the same drawable as the group above.
            case SYMPTOMS:
                return AppResources.drawable.home_dl_v2_ic_module_body_signs;
            default:
                return AppResources.drawable.home_dl_v2_ic_record_default;
        }
    }
}
