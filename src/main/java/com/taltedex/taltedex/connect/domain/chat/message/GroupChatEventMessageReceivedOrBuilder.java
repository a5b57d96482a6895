/*
 * Read access shared by the received message and its builder: the client and server message ids,
 * each as a String or as UTF-8 bytes.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupChatEventMessageReceivedOrBuilder extends MessageLiteOrBuilder {
    String getClientMsgId();

    ByteString getClientMsgIdBytes();

    String getServerMsgId();

    ByteString getServerMsgIdBytes();
}
