/*
 * Returns the drawable resource id for a record by handing the id straight to
 * DailyLogV2RecordIcons.drawable, adding no logic of its own.
 */
package taltedex.eh.com.home.view.v2.util;

import taltedex.eh.com.home.view.v2.figma.icons.DailyLogV2RecordIcons;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

public final class DailyLogV2IconUtils {

    private DailyLogV2IconUtils() {
    }

    public static int iconFor(final DailyLogV2RecordId id) {
        return DailyLogV2RecordIcons.drawable(id);
    }
}
