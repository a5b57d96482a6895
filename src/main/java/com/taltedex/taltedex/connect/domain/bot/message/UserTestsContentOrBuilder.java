/*
 * Lets callers read the cycle number from either a UserTestsContent message or its Builder.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserTestsContentOrBuilder extends MessageLiteOrBuilder {
    String getCycleNumber();

    ByteString getCycleNumberBytes();
}
