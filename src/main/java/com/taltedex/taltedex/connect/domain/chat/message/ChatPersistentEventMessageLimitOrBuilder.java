/*
 * Common read view of the field-less message and its Builder; adds nothing to
 * MessageLiteOrBuilder.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

public interface ChatPersistentEventMessageLimitOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventMessageLimit)
    com.google.protobuf.MessageLiteOrBuilder {
}
