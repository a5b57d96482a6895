// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): makes a STOMP client over a WebSocket.
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;

public final class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    private Stomp() {
    }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri, new OkHttpClient());
    }
}
