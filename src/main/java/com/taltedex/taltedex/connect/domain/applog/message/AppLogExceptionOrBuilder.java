/*
 * Read-only accessors shared by the AppLogException message and its builder, giving code, message
 * and content as strings or UTF-8 bytes.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppLogExceptionOrBuilder extends MessageLiteOrBuilder {
    String getCode();

    /**
     * The shown implementations build these bytes by UTF-8 encoding the matching string field.
     */
    ByteString getCodeBytes();

    String getContent();

    ByteString getContentBytes();

    String getMessage();

    ByteString getMessageBytes();
}
