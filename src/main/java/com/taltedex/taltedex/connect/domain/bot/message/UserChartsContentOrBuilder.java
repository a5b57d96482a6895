package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to cycle_number, shared by the message and its Builder.
 */
public interface UserChartsContentOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string cycle_number = 1;</code>
   * @return The cycleNumber.
   */
  String getCycleNumber();
  /**
   * <code>string cycle_number = 1;</code>
   * @return The bytes for cycleNumber.
   */
  ByteString
      getCycleNumberBytes();
}
