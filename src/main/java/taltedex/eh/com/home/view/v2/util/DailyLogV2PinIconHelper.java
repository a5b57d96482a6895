package taltedex.eh.com.home.view.v2.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;

/**
 * The pin icon of a daily log record row: shown only for records that can be pinned, selected
 * while the record is pinned (by hand or automatically).
 */
public final class DailyLogV2PinIconHelper {

    private DailyLogV2PinIconHelper() {
    }

    public static void bind(ImageView pin, DailyLogV2RecordItemConfig item) {
        if (pin == null) {
            return;
        }
        pin.setVisibility(item.isPinnable() ? View.VISIBLE : View.GONE);
        pin.setSelected(item.isPinned() || item.isAutoPinned());
    }

    /**
     * Rows whose title sits beside the pin: the title's accessibility label names the pin state.
     */
    public static void bind(ImageView pin, TextView title, DailyLogV2RecordItemConfig item) {
        bind(pin, item);
        if (pin != null && title != null) {
            pin.setContentDescription(title.getText());
        }
    }
}
