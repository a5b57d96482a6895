/*
 * Fills in the fm and tracking attribution entries of a map when they are missing and never
 * overwrites a present value. isAbsent treats null, an empty char sequence or an empty collection
 * as missing.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CycleReportNoOrderAttribution {

    private CycleReportNoOrderAttribution() {
    }

    /**
     * origin 中 fm、tracking 为空时，用传入的值填进去（tracking 中每项复制一份）
     */
    static void addTrackingData(Map origin, String fm, List tracking) {
        if (origin == null) {
            return;
        }
        if (fm != null && !fm.isEmpty() && isAbsent(origin.get("fm"))) {
            origin.put("fm", fm);
        }
        // Each tracking element is copied into a new HashMap, so top-level changes made through
        // origin do not reach the caller's maps. Null elements are dropped, and if none remain the
        // key is not written. A non-Map element throws ClassCastException in the loop.
        if (tracking!=null && !tracking.isEmpty() && isAbsent(origin.get("tracking"))) {
            List<Map> trackingCopies = new ArrayList<>(tracking.size());
            for (Map t : (List<Map>)tracking) {
                if (t != null) {
                    trackingCopies.add(new HashMap(t));
                }
            }
            if (!trackingCopies.isEmpty()) {
                origin.put("tracking", trackingCopies);
            }
        }
    }

    private static boolean isAbsent(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        // A Map is not a Collection, so even an empty map counts as present, as does any other
        // non-null value.
        return false;
    }

}
