/*
 * Binds a flex row to a single chip for one record and picks one of two looks. The rich look is a
 * tinted pill with the record icon, a fixed per-record label, a chevron and an 8dp label gap.
 * Period, pregnancy record, ovulation test and pregnancy test always get it, whatever their value,
 * and any other record gets it while its display value is empty. Otherwise a plain pill in the
 * shared chip colour shows the value text, with the icon ring and chevron hidden and no label gap.
 */
package taltedex.eh.com.home.view.v2.util;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.figma.DailyLogV2FlexChipAppearance;
import taltedex.eh.com.home.view.v2.figma.icons.DailyLogV2RecordIcons;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;

/**
 * Flex chips: rich tinted pill when empty (and always for period / pregnancy record / ovulation test /
 * pregnancy test); plain pill showing the value when set.
 * Not every record uses the same CTA tint — period / ovulation / ultrasound / pregnancy test / hormone / IVF each have their own empty-slot colours.
 */
public final class DailyLogV2RecordFlexChipsHelper {

    private DailyLogV2RecordFlexChipsHelper() {
    }

    public static void bind(final FlexboxLayout flexBox, final DailyLogV2RecordItemConfig item) {
        // Clearing first means each bind leaves exactly one chip in the row.
        flexBox.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(flexBox.getContext());
        final View chip = inflater.inflate(AppResources.layout.home_dl_v2_flex_chip, flexBox, false);
        bindSingleChip(chip, item);
        flexBox.addView(chip);
    }

    private static void bindSingleChip(final View root, final DailyLogV2RecordItemConfig item) {
        final RLinearLayout shell = root.findViewById(AppResources.id.home_dl_v2_flex_chip_root);
        final RFrameLayout iconRing = root.findViewById(AppResources.id.home_dl_v2_flex_chip_icon_ring);
        final ImageView icon = root.findViewById(AppResources.id.home_dl_v2_flex_chip_inner_icon);
        final TextView label = root.findViewById(AppResources.id.home_dl_v2_flex_chip_label);
        final ImageView chevron = root.findViewById(AppResources.id.home_dl_v2_flex_chip_chevron);

        final Context ctx = root.getContext();
        final int padStart = Math.round(8f * ctx.getResources().getDisplayMetrics().density);
        // The value decides the look only for records outside the four fixed ones.
        // TextUtils.isEmpty treats null and "" alike as empty.
        final String value = item.getCurrentValueDisplay();

        // For example, HORMONE_TEST with value "5.2" takes the plain branch and shows "5.2".
        // PERIOD takes this branch with any value and shows its fixed label, never the value.
        if (item.getRecordId() == DailyLogV2RecordId.PERIOD
                || item.getRecordId() == DailyLogV2RecordId.PREGNANCY_RECORD
                || item.getRecordId() == DailyLogV2RecordId.OVULATION_TEST
                || item.getRecordId() == DailyLogV2RecordId.PREGNANCY_TEST
                || TextUtils.isEmpty(value)) {
            setBackgroundColor(shell, richPillColor(item.getRecordId()));
            // The label comes from a per-record string resource, so the current value is never
            // shown in this branch.
            label.setText(ctx.getString(DailyLogV2FlexChipAppearance.emptyRichPlainLabelRes(item.getRecordId())));
            iconRing.setVisibility(View.VISIBLE);
            iconRing.getHelper().setBackgroundColorNormal(Color.TRANSPARENT);
            icon.setImageResource(DailyLogV2RecordIcons.drawable(item.getRecordId()));
            chevron.setVisibility(View.VISIBLE);
            setLabelStartMargin(label, padStart);
        } else {
            // Each property the rich branch sets is set here too. Because of that, the chip's look
            // does not depend on the layout's defaults, and no icon ring, chevron or gap is left
            // behind.
            setBackgroundColor(shell, AppResources.color.home_dl_v2_chip_bg);
            label.setText(value);
            iconRing.setVisibility(View.GONE);
            chevron.setVisibility(View.GONE);
            setLabelStartMargin(label, 0);
        }
    }

    /**
     * Returns a colour resource id, not a colour int. Ovulation test and ultrasound share one
     * tint, and any record not listed here falls back to the period tint.
     */
    private static int richPillColor(final DailyLogV2RecordId id) {
        switch (id) {
            case PERIOD:
                return AppResources.color.home_dl_v2_cta_period_tint;
            case OVULATION_TEST:
            case ULTRASOUND:
                return AppResources.color.home_dl_v2_cta_ovu_tint;
            case PREGNANCY_TEST:
                return AppResources.color.home_dl_v2_rich_pill_pregnancy_test;
            case PREGNANCY_RECORD:
                return AppResources.color.home_dl_v2_module_m1_tint;
            case HORMONE_TEST:
                return AppResources.color.home_dl_v2_rich_pill_hormone;
            case IVF:
                return AppResources.color.home_dl_v2_rich_pill_ivf;
            default:
                return AppResources.color.home_dl_v2_cta_period_tint;
        }
    }

    /**
     * Resolves the colour resource against the shell's own context before applying it as the
     * normal background.
     */
    private static void setBackgroundColor(final RLinearLayout shell, final int colorRes) {
        shell.getHelper().setBackgroundColorNormal(ContextCompat.getColor(shell.getContext(), colorRes));
    }

    /**
     * Both branches use this, with 8dp in pixels or 0. It does nothing when the label has no
     * layout params yet.
     */
    private static void setLabelStartMargin(final TextView label, final int px) {
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        if (lp != null) {
            lp.setMarginStart(px);
            label.setLayoutParams(lp);
        }
    }
}
