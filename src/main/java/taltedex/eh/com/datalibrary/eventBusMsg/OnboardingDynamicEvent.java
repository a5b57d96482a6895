/*
 * Holds onboarding answers as public fields: period days, cycle and period lengths and birth year
 * as strings, a page type, survey answers and selected period ranges.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.List;

public class OnboardingDynamicEvent {

    public List<String> period_data;
    public List<String> period_no_click_data;
    public String cycle_length;
    public String period_length;
    public String birth_year;
    public String pageType;
    public boolean is_qr_process;

    public List<OnboardingDynamicEvent.PeriodSelectData> period_select_data;


    /**
     * One selected period range, given by first and last strings.
     */
    public static class PeriodSelectData {
        public String first;
        public String last;

        public PeriodSelectData(String first, String last) {
            this.first = first;
            this.last = last;
        }
    }

    public List<String> survey;

    /**
     * Fills every field except period_no_click_data and is_qr_process, which stay null and false.
     */
    public OnboardingDynamicEvent(List<String> survey, List<String> period_data, String birth_year, String period_length, String cycle_length, String pageType,
                                   List<OnboardingDynamicEvent.PeriodSelectData> period_select_data) {
        this.survey = survey;
        this.period_data = period_data;
        this.birth_year = birth_year;
        this.period_length = period_length;
        this.cycle_length = cycle_length;
        this.pageType = pageType;
        this.period_select_data = period_select_data;
    }

    public OnboardingDynamicEvent() {
    }
}
