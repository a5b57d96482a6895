package com.taltedex.taltedex.connect.domain.exception.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This read view is shared by MessageException and its Builder. Unset fields read as empty
 * strings, and each Bytes getter returns the UTF-8 encoding of its string field.
 */
public interface MessageExceptionOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string code = 2;</code>
     *
     * @return The code.
     */
    String getCode();

    /**
     * <code>string code = 2;</code>
     *
     * @return The bytes for code.
     */
    ByteString
    getCodeBytes();

    /**
     * <code>string message = 3;</code>
     *
     * @return The message.
     */
    String getMessage();

    /**
     * <code>string message = 3;</code>
     *
     * @return The bytes for message.
     */
    ByteString
    getMessageBytes();

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The messageId.
     */
    String getMessageId();

    /**
     * <code>string message_id = 1;</code>
     *
     * @return The bytes for messageId.
     */
    ByteString
    getMessageIdBytes();
}
