package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave}
 */
public  final class AppLogAppLeave extends
    com.google.protobuf.GeneratedMessageLite<
        AppLogAppLeave, AppLogAppLeave.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave)
    AppLogAppLeaveOrBuilder {
  private AppLogAppLeave() {
  }
  public static final int APP_LEAVE_TYPE_FIELD_NUMBER = 1;
  private int appLeaveType_;
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @return The enum numeric value on the wire for appLeaveType.
   */
  @java.lang.Override
  public int getAppLeaveTypeValue() {
    return appLeaveType_;
  }
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @return The appLeaveType.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType getAppLeaveType() {
    com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType result = com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType.forNumber(appLeaveType_);
    return result == null ? com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType.UNRECOGNIZED : result;
  }
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @param value The enum numeric value on the wire for appLeaveType to set.
   */
  private void setAppLeaveTypeValue(int value) {
      appLeaveType_ = value;
  }
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   * @param value The appLeaveType to set.
   */
  private void setAppLeaveType(com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType value) {
    appLeaveType_ = value.getNumber();
    
  }
  /**
   * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
   */
  private void clearAppLeaveType() {
    
    appLeaveType_ = 0;
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave)
      com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeaveOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
     * @return The enum numeric value on the wire for appLeaveType.
     */
    @java.lang.Override
    public int getAppLeaveTypeValue() {
      return instance.getAppLeaveTypeValue();
    }
    /**
     * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
     * @param value The appLeaveType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLeaveTypeValue(int value) {
      copyOnWrite();
      instance.setAppLeaveTypeValue(value);
      return this;
    }
    /**
     * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
     * @return The appLeaveType.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType getAppLeaveType() {
      return instance.getAppLeaveType();
    }
    /**
     * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
     * @param value The enum numeric value on the wire for appLeaveType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLeaveType(com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType value) {
      copyOnWrite();
      instance.setAppLeaveType(value);
      return this;
    }
    /**
     * <code>.com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType app_leave_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppLeaveType() {
      copyOnWrite();
      instance.clearAppLeaveType();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "appLeaveType_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave)
  private static final com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave DEFAULT_INSTANCE;
  static {
    AppLogAppLeave defaultInstance = new AppLogAppLeave();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppLogAppLeave.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppLogAppLeave> PARSER;

  public static com.google.protobuf.Parser<AppLogAppLeave> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

