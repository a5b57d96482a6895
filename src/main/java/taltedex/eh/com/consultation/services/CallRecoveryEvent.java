package taltedex.eh.com.consultation.services;

public final class CallRecoveryEvent {
    public enum State { RECOVERING, RECOVERED, FAILED }
    public enum Reason { NETWORK, PHONE_CALL, BLUETOOTH }

    public final State state;
    public final Reason reason;

    public CallRecoveryEvent(State state, Reason reason) {
        this.state = state;
        this.reason = reason;
    }

    /** 最近一次恢复状态 */
    private static volatile CallRecoveryEvent latest;

    public static CallRecoveryEvent getLatest() { return latest; }
    public static boolean isRecovering(CallRecoveryEvent e) { return e != null && e.state == State.RECOVERING; }
    public static void setLatest(CallRecoveryEvent e) { latest = e; }
}
