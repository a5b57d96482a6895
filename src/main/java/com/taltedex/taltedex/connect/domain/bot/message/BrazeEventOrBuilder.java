package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both BrazeEvent and its Builder implement this read-only view, so code taking this type accepts
 * either one.
 */
public interface BrazeEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string event = 1;</code>
   * @return The event.
   */
  String getEvent();
  /**
   * <code>string event = 1;</code>
   * @return The bytes for event.
   */
  ByteString
      getEventBytes();

  /**
   * <code>string attribute = 2;</code>
   * @return The attribute.
   */
  String getAttribute();
  /**
   * <code>string attribute = 2;</code>
   * @return The bytes for attribute.
   */
  ByteString
      getAttributeBytes();

  /**
   * <code>bool collect_pv_data = 3;</code>
   * @return The collectPvData.
   */
  boolean getCollectPvData();
}
