package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Shared by message and Builder; each Bytes getter builds a fresh UTF-8 copy of the stored string.
 */
public interface ChatEventMessageReceivedOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The clientMsgId.
     */
    String getClientMsgId();
    /**
     * @return The bytes for clientMsgId.
     */
    com.google.protobuf.ByteString
            getClientMsgIdBytes();

    /**
     * @return The serverMsgId.
     */
    String getServerMsgId();
    /**
     * @return The bytes for serverMsgId.
     */
    com.google.protobuf.ByteString
            getServerMsgIdBytes();
}
