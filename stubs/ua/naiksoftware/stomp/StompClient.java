// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): a STOMP 1.2 client over an OkHttp WebSocket. Subscriptions made before
// the connection is up are sent once the server has answered CONNECT.
package ua.naiksoftware.stomp;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private final String uri;
    private final OkHttpClient okHttpClient;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    /** destination -> subscription (id and headers) */
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private int clientHeartbeat;
    private int serverHeartbeat;
    private Disposable heartbeatTask;

    StompClient(String uri, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.okHttpClient = okHttpClient;
    }

    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.onBackpressureBuffer();
    }

    public void connect(List<StompHeader> headers) {
        if (webSocket != null) {
            return;
        }
        List<StompHeader> connectHeaders = new ArrayList<>();
        connectHeaders.add(new StompHeader("accept-version", "1.1,1.2"));
        connectHeaders.add(new StompHeader("heart-beat", clientHeartbeat + "," + serverHeartbeat));
        if (headers != null) {
            connectHeaders.addAll(headers);
        }
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                ws.send(new StompMessage("CONNECT", connectHeaders, null).compile());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                StompMessage message = StompMessage.from(text);
                if (message == null) {
                    return;
                }
                if ("CONNECTED".equals(message.getStompCommand())) {
                    connected = true;
                    for (Map.Entry<String, Subscription> entry : subscriptions.entrySet()) {
                        sendSubscribe(entry.getKey(), entry.getValue());
                    }
                    startHeartbeat();
                    // In StompProtocolAndroid, OPENED is emitted when the WebSocket opens, before
                    // CONNECT is answered. This stub emits it only after the CONNECTED frame.
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                } else if ("ERROR".equals(message.getStompCommand())) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(message.findHeader("message"))));
                } else {
                    messages.onNext(message);
                }
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed(ws, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed(ws, t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    private synchronized void closed(WebSocket ws, Exception error) {
        if (webSocket != ws) {
            return;
        }
        webSocket = null;
        connected = false;
        stopHeartbeat();
        if (error != null) {
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, error));
        }
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }

    public void disconnect() {
        WebSocket ws = webSocket;
        if (ws == null) {
            return;
        }
        if (connected) {
            ws.send(new StompMessage("DISCONNECT", Collections.emptyList(), null).compile());
        }
        ws.close(1000, null);
        closed(ws, null);
    }

    /** Messages sent to the destination; SUBSCRIBE goes out on subscription (or on connect), UNSUBSCRIBE when disposed. */
    public Flowable<StompMessage> topic(String destination, List<StompHeader> headers) {
        return messages.onBackpressureBuffer()
                .filter(m -> destination.equals(m.findHeader("destination")))
                .doOnSubscribe(s -> {
                    Subscription subscription = new Subscription(UUID.randomUUID().toString(), headers);
                    subscriptions.put(destination, subscription);
                    if (connected) {
                        sendSubscribe(destination, subscription);
                    }
                })
                .doOnCancel(() -> {
                    Subscription subscription = subscriptions.remove(destination);
                    WebSocket ws = webSocket;
                    if (subscription != null && connected && ws != null) {
                        ws.send(new StompMessage("UNSUBSCRIBE",
                                Collections.singletonList(new StompHeader("id", subscription.id)), null).compile());
                    }
                });
    }

    /**
     * StompProtocolAndroid's send waits until the client is connected. This stub's Completable
     * fails with "Not connected" if it is subscribed to before the CONNECTED frame or after a
     * close.
     */
    public Completable send(String destination, String data, List<StompHeader> headers) {
        return Completable.fromAction(() -> {
            WebSocket ws = webSocket;
            if (!connected || ws == null) {
                throw new IllegalStateException("Not connected");
            }
            List<StompHeader> all = new ArrayList<>();
            all.add(new StompHeader("destination", destination));
            if (headers != null) {
                all.addAll(headers);
            }
            if (!ws.send(new StompMessage("SEND", all, data).compile())) {
                throw new IllegalStateException("Send failed");
            }
        });
    }

    private void sendSubscribe(String destination, Subscription subscription) {
        WebSocket ws = webSocket;
        if (ws == null) {
            return;
        }
        List<StompHeader> all = new ArrayList<>();
        all.add(new StompHeader("id", subscription.id));
        all.add(new StompHeader("destination", destination));
        if (subscription.headers != null) {
            all.addAll(subscription.headers);
        }
        ws.send(new StompMessage("SUBSCRIBE", all, null).compile());
    }

    /**
     * StompProtocolAndroid takes the heart-beat rate agreed in the server's CONNECTED header and
     * reports FAILED_SERVER_HEARTBEAT when the server goes silent. This stub sends a newline every
     * clientHeartbeat ms whatever the server answered. It never checks serverHeartbeat, which only
     * goes into the CONNECT header.
     */
    private synchronized void startHeartbeat() {
        stopHeartbeat();
        if (clientHeartbeat > 0) {
            heartbeatTask = Flowable.interval(clientHeartbeat, clientHeartbeat, TimeUnit.MILLISECONDS).subscribe(t -> {
                WebSocket ws = webSocket;
                if (connected && ws != null) {
                    ws.send("\n");
                }
            });
        }
    }

    private synchronized void stopHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.dispose();
            heartbeatTask = null;
        }
    }

    private static final class Subscription {
        final String id;
        final List<StompHeader> headers;

        Subscription(String id, List<StompHeader> headers) {
            this.id = id;
            this.headers = headers;
        }
    }
}
