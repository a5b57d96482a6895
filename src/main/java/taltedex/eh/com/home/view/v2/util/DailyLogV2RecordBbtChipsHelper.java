/*
 * Fills a flex row with two action chips, pair then scan, built from the shared flex-chip layout.
 * Each chip is wired to the listener the caller passes in. bind clears the row first, so a
 * repeated call replaces the chips instead of appending to them. bindBbtActionChip gives each
 * inflated chip its pill tint, icon, label, chevron and label gap before bind adds it to the row.
 */
package taltedex.eh.com.home.view.v2.util;

import androidx.core.content.ContextCompat;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * BBT flex row: pair and scan action chips, each with an icon, label and chevron.
 */
public final class DailyLogV2RecordBbtChipsHelper {

    private DailyLogV2RecordBbtChipsHelper() {
    }

    public static void bind(
            final FlexboxLayout flexBox,
            final View.OnClickListener onPair,
            final View.OnClickListener onScan
    ) {
        // Without this clear, each rebind would stack another pair of duplicate chips.
        flexBox.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(flexBox.getContext());

        // Inflating with attachToRoot false gives the chip layout params that suit the row, but
        // the chip is added only later by addView, after it has been styled.
        View pair = inflater.inflate(AppResources.layout.home_dl_v2_flex_chip, flexBox, false);
        bindBbtActionChip(
                pair,
                com.taltedex.taltedex.common.biz.AppResources.string.common_pair,
                AppResources.drawable.home_dl_v2_bbt_ic_bluetooth
        );
        pair.setOnClickListener(onPair);
        flexBox.addView(pair);

        View batch = inflater.inflate(AppResources.layout.home_dl_v2_flex_chip, flexBox, false);
        bindBbtActionChip(
                batch,
                com.taltedex.taltedex.common.biz.AppResources.string.dailylog_v2_bbt_chip_scan,
                AppResources.drawable.home_dl_v2_bbt_ic_scan
        );
        batch.setOnClickListener(onScan);
        flexBox.addView(batch);
    }

    private static void bindBbtActionChip(
            final View root,
            final int labelRes,
            final int iconRes
    ) {
        final RLinearLayout shell = root.findViewById(AppResources.id.home_dl_v2_flex_chip_root);
        final RFrameLayout iconRing = root.findViewById(AppResources.id.home_dl_v2_flex_chip_icon_ring);
        final ImageView icon = root.findViewById(AppResources.id.home_dl_v2_flex_chip_inner_icon);
        final TextView label = root.findViewById(AppResources.id.home_dl_v2_flex_chip_label);
        final ImageView chevron = root.findViewById(AppResources.id.home_dl_v2_flex_chip_chevron);

        // The colour resource is turned into a colour int against the chip's context before the
        // shape helper receives it.
        shell.getHelper().setBackgroundColorNormal(
                ContextCompat.getColor(root.getContext(), AppResources.color.home_dl_v2_bbt_chip_pill_bg));
        // Ring and chevron are set visible here rather than left to the layout's defaults. The
        // ring's own background is made transparent so only the pill tint shows behind the icon.
        iconRing.setVisibility(View.VISIBLE);
        iconRing.getHelper().setBackgroundColorNormal(Color.TRANSPARENT);
        icon.setImageResource(iconRes);
        label.setText(labelRes);
        chevron.setVisibility(View.VISIBLE);

        // Converts 8dp to pixels and rounds the result. At density 2.75 this is 8 × 2.75 = 22px.
        final int padStart = Math.round(8f * root.getContext().getResources().getDisplayMetrics().density);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        // The gap is applied only when the label already has layout params. The cast expects them
        // to be margin params.
        if (lp != null) {
            lp.setMarginStart(padStart);
            label.setLayoutParams(lp);
        }
    }
}
