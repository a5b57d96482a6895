/*
 * Holds onboarding answers as public fields, like OnboardingDynamicEvent but adding an update
 * mode, preference tag ids and categorical choices, and it reuses that class's PeriodSelectData
 * for period ranges.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.List;

import taltedex.eh.com.datalibrary.entity.OnboardingCategoricalChoice;

public class OnboardingDynamicEvent1 {
    /**
     * 生理期数据
     */
    public List<String> period_data;
    /**
     * 生理期未记录
     */
    public List<String> period_no_click_data;
    /**
     * 月经周期长度
     */
    public String cycle_length;
    /**
     * 月经持续长度
     */
    public String period_length;
    /**
     * 出生年
     */
    public String birth_year;
    /**
     * 是否从绑定QR进入
     */
    public boolean is_qr_process;
    /**
     * 更新模式
     */
    public String modeType;

    public List<OnboardingDynamicEvent.PeriodSelectData> period_select_data;

    /**
     * Tag ids have no constructor parameter and must be assigned directly.
     */
    public List<String> preferenceTagIds;
    /**
     * 设计回答问题
     */
    public List<OnboardingCategoricalChoice> categoricalChoices;

    /**
     * Sets the period data, birth year, lengths, selected ranges and mode; period_no_click_data,
     * preferenceTagIds and categoricalChoices stay null and is_qr_process false.
     */
    public OnboardingDynamicEvent1(List<String> period_data, String birth_year, String period_length, String cycle_length,
                                  List<OnboardingDynamicEvent.PeriodSelectData> period_select_data, String modeType) {
        this.period_data = period_data;
        this.birth_year = birth_year;
        this.period_length = period_length;
        this.cycle_length = cycle_length;
        this.period_select_data = period_select_data;
        this.modeType = modeType;
    }

    public OnboardingDynamicEvent1() {
    }
}
