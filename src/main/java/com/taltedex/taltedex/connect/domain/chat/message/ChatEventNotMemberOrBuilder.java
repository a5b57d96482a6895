package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Shared by message and Builder; both flags read false until set, and clearing returns them to
 * false.
 */
public interface ChatEventNotMemberOrBuilder extends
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
     * @return The senderNotMember.
     */
    boolean getSenderNotMember();

    /**
     * @return The receiverNotMember.
     */
    boolean getReceiverNotMember();
}
