/*
 * Read access shared by the fail message and its builder: the client message id and failure text,
 * each as a String or as UTF-8 bytes.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupChatEventFailMessageOrBuilder extends MessageLiteOrBuilder {
    String getClientMsgId();

    ByteString getClientMsgIdBytes();

    String getFailMsg();

    ByteString getFailMsgBytes();
}
