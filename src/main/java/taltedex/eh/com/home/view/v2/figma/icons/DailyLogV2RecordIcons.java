/*
 * Resolves the drawable icon for a record item in two steps. The item's own module picks which
 * per-module helper to ask, and that helper returns either an item-specific drawable or the shared
 * default record icon.
 */
package taltedex.eh.com.home.view.v2.figma.icons;

import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleType;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

/**
 * Figma daily log V2 — 记录项按模块分派的图标映射。
 */
public final class DailyLogV2RecordIcons {

    private DailyLogV2RecordIcons() {
    }

    public static int drawable(DailyLogV2RecordId recordId) {
        // Routing on getModule means each helper only has to list items of its own module. An item
        // outside a helper's cases falls to that helper's default.
        DailyLogV2ModuleType mod = recordId.getModule();
        switch (mod) {
            case CORE_VITALS:
                return IconsCoreVitals.coreVitalsRecordIcon(recordId);
            case BODY_SIGNS:
                return IconsBodySigns.bodySignsRecordIcon(recordId);
            case LIFESTYLE:
                return IconsLifestyle.lifestyleRecordIcon(recordId);
            case MEDICAL:
                return IconsMedical.medicalRecordIcon(recordId);
            case OTHER:
            default:
                return IconsOther.otherRecordIcon(recordId);
        }
    }
}
