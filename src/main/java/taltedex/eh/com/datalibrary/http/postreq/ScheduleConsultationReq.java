package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Books a consultation of the given service type at the given time (milliseconds).
 */
public class ScheduleConsultationReq {
    private int serviceType;
    private long consultationTime;

    public ScheduleConsultationReq(int serviceType, long consultationTime) {
        this.serviceType = serviceType;
        this.consultationTime = consultationTime;
    }
}
