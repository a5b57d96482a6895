// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): a change of the connection's state.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {
    public enum Type {
        OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT
    }

    private final Type type;
    private final Exception exception;
    private final String message;

    public LifecycleEvent(Type type) {
        this(type, null, null);
    }

    /**
     * Copies the exception's message into getMessage; the library's constructor keeps only the
     * exception, so its message stays null.
     */
    public LifecycleEvent(Type type, Exception exception) {
        this(type, exception, exception == null ? null : exception.getMessage());
    }

    public LifecycleEvent(Type type, String message) {
        this(type, null, message);
    }

    private LifecycleEvent(Type type, Exception exception, String message) {
        this.type = type;
        this.exception = exception;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }
}
