/*
 * Read accessors shared by ChatClientEvent and its Builder, so an event can be read the same way
 * from either.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface ChatClientEventOrBuilder extends MessageLiteOrBuilder {
    ChatClientEvent.ChatEventItemOneofCase getChatEventItemOneofCase();

    String getClientId();

    ByteString getClientIdBytes();

    Timestamp getClientTime();

    ClientChatEventMessageRead getMsgRead();

    /**
     * Unknown stored numbers come back as UNRECOGNIZED; getTypeValue returns the raw number.
     */
    ClientChatEventType getType();

    int getTypeValue();

    boolean hasClientTime();

    boolean hasMsgRead();
}
