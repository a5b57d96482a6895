package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BrazeEvent extends
    GeneratedMessageLite<
        BrazeEvent, BrazeEvent.Builder> implements
    BrazeEventOrBuilder {
  private BrazeEvent() {
    event_ = "";
    attribute_ = "";
  }
  public static final int EVENT_FIELD_NUMBER = 1;
  private String event_;
  /**
   * <code>string event = 1;</code>
   * @return The event.
   */
  @Override
  public String getEvent() {
    return event_;
  }
  /**
   * <code>string event = 1;</code>
   * @return The bytes for event.
   */
  @Override
  public ByteString
      getEventBytes() {
    return ByteString.copyFromUtf8(event_);
  }
  /**
   * <code>string event = 1;</code>
   * @param value The event to set.
   */
  private void setEvent(
      String value) {
    value.getClass();
  
    event_ = value;
  }
  /**
   * <code>string event = 1;</code>
   */
  private void clearEvent() {
    
    event_ = getDefaultInstance().getEvent();
  }
  /**
   * <code>string event = 1;</code>
   * @param value The bytes for event to set.
   */
  private void setEventBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    
    event_ = value.toStringUtf8();
    
  }

  public static final int ATTRIBUTE_FIELD_NUMBER = 2;
  private String attribute_;
  /**
   * <code>string attribute = 2;</code>
   * @return The attribute.
   */
  @Override
  public String getAttribute() {
    return attribute_;
  }
  /**
   * <code>string attribute = 2;</code>
   * @return The bytes for attribute.
   */
  @Override
  public ByteString
      getAttributeBytes() {
    return ByteString.copyFromUtf8(attribute_);
  }
  /**
   * <code>string attribute = 2;</code>
   * @param value The attribute to set.
   */
  private void setAttribute(
      String value) {
    value.getClass();
  
    attribute_ = value;
  }
  /**
   * <code>string attribute = 2;</code>
   */
  private void clearAttribute() {
    
    attribute_ = getDefaultInstance().getAttribute();
  }
  /**
   * <code>string attribute = 2;</code>
   * @param value The bytes for attribute to set.
   */
  private void setAttributeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    
    attribute_ = value.toStringUtf8();
    
  }

  public static final int COLLECT_PV_DATA_FIELD_NUMBER = 3;
  private boolean collectPvData_;
  /**
   * <code>bool collect_pv_data = 3;</code>
   * @return The collectPvData.
   */
  @Override
  public boolean getCollectPvData() {
    return collectPvData_;
  }
  /**
   * <code>bool collect_pv_data = 3;</code>
   * @param value The collectPvData to set.
   */
  private void setCollectPvData(boolean value) {
    
    collectPvData_ = value;
  }
  /**
   * <code>bool collect_pv_data = 3;</code>
   */
  private void clearCollectPvData() {
    
    collectPvData_ = false;
  }

  public static BrazeEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrazeEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrazeEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrazeEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrazeEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrazeEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrazeEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BrazeEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BrazeEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BrazeEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BrazeEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BrazeEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BrazeEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BrazeEvent, Builder> implements
      BrazeEventOrBuilder {
    // Construct using BrazeEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string event = 1;</code>
     * @return The event.
     */
    @Override
    public String getEvent() {
      return instance.getEvent();
    }
    /**
     * <code>string event = 1;</code>
     * @return The bytes for event.
     */
    @Override
    public ByteString
        getEventBytes() {
      return instance.getEventBytes();
    }
    /**
     * <code>string event = 1;</code>
     * @param value The event to set.
     * @return This builder for chaining.
     */
    public Builder setEvent(
        String value) {
      copyOnWrite();
      instance.setEvent(value);
      return this;
    }
    /**
     * <code>string event = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEvent() {
      copyOnWrite();
      instance.clearEvent();
      return this;
    }
    /**
     * <code>string event = 1;</code>
     * @param value The bytes for event to set.
     * @return This builder for chaining.
     */
    public Builder setEventBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEventBytes(value);
      return this;
    }

    /**
     * <code>string attribute = 2;</code>
     * @return The attribute.
     */
    @Override
    public String getAttribute() {
      return instance.getAttribute();
    }
    /**
     * <code>string attribute = 2;</code>
     * @return The bytes for attribute.
     */
    @Override
    public ByteString
        getAttributeBytes() {
      return instance.getAttributeBytes();
    }
    /**
     * <code>string attribute = 2;</code>
     * @param value The attribute to set.
     * @return This builder for chaining.
     */
    public Builder setAttribute(
        String value) {
      copyOnWrite();
      instance.setAttribute(value);
      return this;
    }
    /**
     * <code>string attribute = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAttribute() {
      copyOnWrite();
      instance.clearAttribute();
      return this;
    }
    /**
     * <code>string attribute = 2;</code>
     * @param value The bytes for attribute to set.
     * @return This builder for chaining.
     */
    public Builder setAttributeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAttributeBytes(value);
      return this;
    }

    /**
     * <code>bool collect_pv_data = 3;</code>
     * @return The collectPvData.
     */
    @Override
    public boolean getCollectPvData() {
      return instance.getCollectPvData();
    }
    /**
     * <code>bool collect_pv_data = 3;</code>
     * @param value The collectPvData to set.
     * @return This builder for chaining.
     */
    public Builder setCollectPvData(boolean value) {
      copyOnWrite();
      instance.setCollectPvData(value);
      return this;
    }
    /**
     * <code>bool collect_pv_data = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCollectPvData() {
      copyOnWrite();
      instance.clearCollectPvData();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BrazeEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "event_",
            "attribute_",
            "collectPvData_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BrazeEvent> parser = PARSER;
        if (parser == null) {
          synchronized (BrazeEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BrazeEvent>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final BrazeEvent DEFAULT_INSTANCE;
  static {
    BrazeEvent defaultInstance = new BrazeEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BrazeEvent.class, defaultInstance);
  }

  public static BrazeEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BrazeEvent> PARSER;

  public static Parser<BrazeEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
