/*
 * Looks up overlay line colours from resources, with one static method per line kind. Each method
 * reads its colour-1 resource as the default, then replaces it when the index is 0 to 5. Negative
 * indexes and indexes of 6 or more therefore all return colour 1, so a seventh overlay repeats the
 * first one's colour. The methods share no state, and each returns a packed colour int from
 * Resources.getColor.
 */
package taltedex.eh.com.chart.util;

import android.content.Context;

import taltedex.eh.com.chart.ChartResIds;

/**
 * Maps an overlay index to a colour for each line kind: taltedex, ratio, BBT and other. Indexes 0 to
 * 5 pick colours 1 to 6.
 */
public class OverlayLineColorUtil {
    /**
     * For example, index 2 returns chart_taltedex_overlay_3 and index 9 returns
     * chart_taltedex_overlay_1. mContext must be non-null, since its resources are read before the
     * index is checked.
     */
    public static int getTaltedexLineColor(Context mContext, int index) {

        int color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_1);

        // The index 0 branch yields the same colour as the default and only keeps all six cases
        // explicit.
        if (index == 0) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_1);
        } else if (index == 1) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_2);
        } else if (index == 2) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_3);
        } else if (index == 3) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_4);
        } else if (index == 4) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_5);
        } else if (index == 5) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_taltedex_overlay_6);
        }

        return color;
    }

    /**
     * Same index rule as getTaltedexLineColor: 0 to 5 pick colours 1 to 6, and any other index falls
     * back to colour 1.
     */
    public static int getRatioLineColor(Context mContext, int index){
        int color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_1);

        if (index == 0) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_1);
        } else if (index == 1) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_2);
        } else if (index == 2) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_3);
        } else if (index == 3) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_4);
        } else if (index == 4) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_5);
        } else if (index == 5) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_ratio_overlay_6);
        }

        return color;
    }

    /**
     * BBT lines use the bbt_overlay set with the same index rule, so a BBT line and a taltedex
     * line at the same index differ only by which set is read.
     */
    public static int getBBTLineColor(Context mContext, int index) {
        int color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_1);

        if (index == 0) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_1);
        } else if (index == 1) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_2);
        } else if (index == 2) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_3);
        } else if (index == 3) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_4);
        } else if (index == 4) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_5);
        } else if (index == 5) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_bbt_overlay_6);
        }

        return color;
    }

    /**
     * Uses the chart_other_ratio_overlay resources: index 5 gives colour 6, and index 6 falls back
     * to colour 1.
     */
    public static int getOtherLineColor(Context mContext, int index){
        int color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_1);

        if (index == 0) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_1);
        } else if (index == 1) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_2);
        } else if (index == 2) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_3);
        } else if (index == 3) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_4);
        } else if (index == 4) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_5);
        } else if (index == 5) {
            color = mContext.getResources().getColor(ChartResIds.color.chart_other_ratio_overlay_6);
        }

        return color;
    }
}
