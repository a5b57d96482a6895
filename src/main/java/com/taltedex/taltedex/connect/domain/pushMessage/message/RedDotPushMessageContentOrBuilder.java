/*
 * Read-access contract for red-dot content, which declares no fields of its own.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

public interface RedDotPushMessageContentOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
