/*
 * Read-only view shared by AppLogViewLeave and its Builder; it adds no field accessors.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogViewLeaveOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLogViewLeave)
    com.google.protobuf.MessageLiteOrBuilder {
}
