package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ChatEventFailMessage and its Builder. Both strings default to empty and
 * are never null, because the setters reject null values.
 */
public interface ChatEventFailMessageOrBuilder extends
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
     * <code>string fail_msg = 2;</code>
     *
     * @return The failMsg.
     */
    String getFailMsg();

    /**
     * <code>string fail_msg = 2;</code>
     *
     * @return The bytes for failMsg.
     */
    ByteString getFailMsgBytes();
}
