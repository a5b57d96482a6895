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

public final class UserChartsContent extends
    GeneratedMessageLite<UserChartsContent, UserChartsContent.Builder> implements
    UserChartsContentOrBuilder {
  private UserChartsContent() {
    cycleNumber_ = "";
  }
  public static final int CYCLE_NUMBER_FIELD_NUMBER = 1;
  private String cycleNumber_;
  /**
   * <code>string cycle_number = 1;</code>
   * @return The cycleNumber.
   */
  @Override
  public String getCycleNumber() {
    return cycleNumber_;
  }
  /**
   * <code>string cycle_number = 1;</code>
   * @return The bytes for cycleNumber.
   */
  @Override
  public ByteString
      getCycleNumberBytes() {
    return ByteString.copyFromUtf8(cycleNumber_);
  }
  /**
   * <code>string cycle_number = 1;</code>
   * @param value The cycleNumber to set.
   */
  private void setCycleNumber(
      String value) {
    value.getClass();
  cycleNumber_ = value;
  }
  /**
   * <code>string cycle_number = 1;</code>
   */
  private void clearCycleNumber() {

    cycleNumber_ = getDefaultInstance().getCycleNumber();
  }
  /**
   * <code>string cycle_number = 1;</code>
   * @param value The bytes for cycleNumber to set.
   */
  private void setCycleNumberBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cycleNumber_ = value.toStringUtf8();

  }

  public static UserChartsContent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserChartsContent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserChartsContent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserChartsContent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserChartsContent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserChartsContent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserChartsContent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserChartsContent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserChartsContent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserChartsContent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserChartsContent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserChartsContent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserChartsContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UserChartsContent, Builder> implements
      UserChartsContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.UserChartsContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string cycle_number = 1;</code>
     * @return The cycleNumber.
     */
    @Override
    public String getCycleNumber() {
      return instance.getCycleNumber();
    }
    /**
     * <code>string cycle_number = 1;</code>
     * @return The bytes for cycleNumber.
     */
    @Override
    public ByteString
        getCycleNumberBytes() {
      return instance.getCycleNumberBytes();
    }
    /**
     * <code>string cycle_number = 1;</code>
     * @param value The cycleNumber to set.
     * @return This builder for chaining.
     */
    public Builder setCycleNumber(
        String value) {
      copyOnWrite();
      instance.setCycleNumber(value);
      return this;
    }
    /**
     * <code>string cycle_number = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCycleNumber() {
      copyOnWrite();
      instance.clearCycleNumber();
      return this;
    }
    /**
     * <code>string cycle_number = 1;</code>
     * @param value The bytes for cycleNumber to set.
     * @return This builder for chaining.
     */
    public Builder setCycleNumberBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCycleNumberBytes(value);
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
        return new UserChartsContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "cycleNumber_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserChartsContent> parser = PARSER;
        if (parser == null) {
          synchronized (UserChartsContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UserChartsContent>(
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


  private static final UserChartsContent DEFAULT_INSTANCE;
  static {
    UserChartsContent defaultInstance = new UserChartsContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserChartsContent.class, defaultInstance);
  }

  public static UserChartsContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserChartsContent> PARSER;

  public static Parser<UserChartsContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
