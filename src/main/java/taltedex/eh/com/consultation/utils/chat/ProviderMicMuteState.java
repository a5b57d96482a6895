/*
 * Keeps one shared record of a provider's microphone mute state, tied to a sender id and a session
 * id. update stores all three values together, and isMutedFor reports muted only when both ids
 * match the stored ones.
 */
package taltedex.eh.com.consultation.utils.chat;

public final class ProviderMicMuteState {
    public static final String MUTED_VALUE = "1";

    private static final ProviderMicMuteState INSTANCE = new ProviderMicMuteState();

    private boolean muted;
    private int senderQbId;
    private String sessionId;

    ProviderMicMuteState() {
    }

    public static ProviderMicMuteState getInstance() {
        return INSTANCE;
    }

    public static boolean parseMuted(String state) {
        // Only the exact string "1" means muted, so null or any other value gives false.
        return MUTED_VALUE.equals(state);
    }

    public synchronized void update(String state, int senderQbId, String sessionId) {
        this.muted = parseMuted(state);
        this.senderQbId = senderQbId;
        this.sessionId = sessionId;
    }

    public synchronized boolean isMutedFor(String sessionId, int speakerUserId) {
        return muted
                && this.sessionId != null
                && this.sessionId.equals(sessionId)
                && senderQbId == speakerUserId;
    }

    public synchronized void reset() {
        muted = false;
        senderQbId = 0;
        sessionId = null;
    }
}
