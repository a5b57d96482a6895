/*
 * Picks the string resource for the plain call-to-action label on an empty flex chip. The choice
 * is keyed by record item: test, ultrasound and IVF items get the upload label, the pregnancy
 * record gets its own label, and every other item gets the log-now label.
 */
package taltedex.eh.com.home.view.v2.figma;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

/**
 * 每日日志 V2：弹性 chip 的资源选择。
 */
public final class DailyLogV2FlexChipAppearance {

    private DailyLogV2FlexChipAppearance() {
    }

    /** 空态轻量 CTA 文案（缺省 @string/common_log_now）。 */
    public static int emptyRichPlainLabelRes(DailyLogV2RecordId recordId) {
        // A null recordId throws NullPointerException at this switch.
        switch (recordId) {
            case OVULATION_TEST:
            case PREGNANCY_TEST:
            case HORMONE_TEST:
            case ULTRASOUND:
            case IVF:
                return AppResources.string.community_profile_upload_now;
            case PREGNANCY_RECORD:
                return AppResources.string.dailylog_v2_cta_pregnancy_history_plain;
            default:
                return AppResources.string.common_log_now;
        }
    }
}
