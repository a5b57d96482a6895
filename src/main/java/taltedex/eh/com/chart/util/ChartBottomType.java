/*
 * Eight constants in a fixed order; reordering them changes their ordinal values.
 */
package taltedex.eh.com.chart.util;

public enum ChartBottomType {
    CD,
    DPO,
    SEX,
    SEX_INSEMINATION,//人工辅助受孕
    FERTILITY_MEDS,
    CM,
    SYMPTOMS,
    HCG;

}
