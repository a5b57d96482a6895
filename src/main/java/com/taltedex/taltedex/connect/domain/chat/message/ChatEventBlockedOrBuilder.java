package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ChatEventBlocked and its Builder, so callers can take either. Unset
 * fields read as an empty string or false, never null.
 */
public interface ChatEventBlockedOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The clientMsgId.
     */
    String getClientMsgId();

    /**
     * <code>string client_msg_id = 1;</code>
     *
     * @return The bytes for clientMsgId.
     */
    ByteString getClientMsgIdBytes();

    /**
     * <code>bool blocking = 2;</code>
     *
     * @return The blocking.
     */
    boolean getBlocking();

    /**
     * <code>bool blocked = 3;</code>
     *
     * @return The blocked.
     */
    boolean getBlocked();
}
