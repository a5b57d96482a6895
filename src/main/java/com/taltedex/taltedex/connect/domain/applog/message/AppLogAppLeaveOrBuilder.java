package com.taltedex.taltedex.connect.domain.applog.message;

public interface AppLogAppLeaveOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @return The enum numeric value on the wire for appLeaveType.
   */
  int getAppLeaveTypeValue();
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @return The appLeaveType.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType getAppLeaveType();
}
