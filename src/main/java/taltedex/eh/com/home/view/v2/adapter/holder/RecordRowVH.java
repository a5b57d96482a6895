/*
 * Binds a general record row: the title, a flexbox of call-to-action chips filled by
 * DailyLogV2RecordFlexChipsHelper, the help icon and the pin icon. For pregnancy-test records
 * only, it also shows a manual label row with positive and negative toggles. Their selection comes
 * from the item's manual label code, and setManualLabelListener reports taps back as the same
 * codes.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;
import taltedex.eh.com.home.view.v2.util.DailyLogV2RecordFlexChipsHelper;

public class RecordRowVH extends RecyclerView.ViewHolder {
    public final TextView title;
    public final FlexboxLayout ctaFlex;
    public final ImageView help;
    public final ImageView pin;

    public final View manualLabelRow;
    public final TextView manualPositive;
    public final TextView manualNegative;

    public RecordRowVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_row_title);
        ctaFlex = itemView.findViewById(AppResources.id.home_dl_v2_row_cta_flex);
        help = itemView.findViewById(AppResources.id.home_dl_v2_row_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_row_pin);

        manualLabelRow = itemView.findViewById(AppResources.id.home_dl_v2_row_manual_label);
        manualPositive = itemView.findViewById(AppResources.id.home_dl_v2_row_manual_positive);
        manualNegative = itemView.findViewById(AppResources.id.home_dl_v2_row_manual_negative);
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item) {
        title.setText(item.getTitle());

        // CTA flex
        DailyLogV2RecordFlexChipsHelper.bind(ctaFlex, item);

        help.setVisibility(View.VISIBLE);
        DailyLogV2PinIconHelper.bind(pin, title, item);

        // manual label block
        boolean isPT = (item.getRecordId() == DailyLogV2RecordId.PREGNANCY_TEST);
        manualLabelRow.setVisibility(isPT ? View.VISIBLE : View.GONE);
        // Code 2 selects positive and code 1 selects negative; any other value, such as 0, leaves
        // both unselected. For other record types the selection state is not touched, because the
        // row is hidden.
        if (isPT) {
            int mode = item.getManualLabel();
            manualPositive.setSelected(mode == 2);
            manualNegative.setSelected(mode == 1);
        }
    }

    /**
     * The lambdas report the same codes that bind reads: 2 for a positive tap and 1 for a negative
     * tap. The listener is attached once here, independently of bind.
     */
    public void setManualLabelListener(@NonNull OnManualLabelClickListener listener) {
        manualPositive.setOnClickListener(v -> listener.onManualLabelClicked(2));
        manualNegative.setOnClickListener(v -> listener.onManualLabelClicked(1));
    }

    public interface OnManualLabelClickListener {
        void onManualLabelClicked(int manualLabel);
    }
}
