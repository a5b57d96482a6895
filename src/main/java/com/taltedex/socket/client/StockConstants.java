package com.taltedex.socket.client;

/**
 * Only CHANNEL_ERROR carries the /taltedexUser prefix; the others start with /queue or /connect.
 */
public interface StockConstants {
    public static final String CHANNEL_ERROR = "/taltedexUser/queue/errors";
    public static final String CHANNEL_USER = "/queue/chat-private";
    public static final String CHANNEL_TRACK = "/queue/event-tracking";
    public static final String SEND_USER = "/connect/chat-private";
    public static final String SEND_TRACK = "/connect/event-tracking";
}
