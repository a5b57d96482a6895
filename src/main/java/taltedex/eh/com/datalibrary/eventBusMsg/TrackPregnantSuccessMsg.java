package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when pregnancy tracking has been set up. Dates are epoch milliseconds; fromType names the
 * flow that started it, pageId and surveyJson come from the onboarding survey.
 */
public class TrackPregnantSuccessMsg {
    public long dueDate;
    public long lastPeriodDate;
    public String fromType;
    public String pageId;
    public String surveyJson;
}
