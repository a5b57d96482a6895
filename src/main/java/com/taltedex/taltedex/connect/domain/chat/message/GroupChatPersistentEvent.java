package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

public  final class GroupChatPersistentEvent extends
        com.google.protobuf.GeneratedMessageLite<
                GroupChatPersistentEvent, GroupChatPersistentEvent.Builder> implements
        GroupChatPersistentEventOrBuilder {
  private GroupChatPersistentEvent() {
    id_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @Override
  public String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @Override
  public com.google.protobuf.ByteString
      getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      String value) {
    value.getClass();
    id_ = value;
  }
  /**
   * <code>string id = 1;</code>
   */
  private void clearId() {

    id_ = getDefaultInstance().getId();
  }
  /**
   * <code>string id = 1;</code>
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();

  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @return The type.
   */
  @Override
  public GroupChatPersistentEventType getType() {
    GroupChatPersistentEventType result = GroupChatPersistentEventType.forNumber(type_);
    return result == null ? GroupChatPersistentEventType.UNRECOGNIZED : result;
  }
  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
    type_ = value;
  }
  /**
   * <code>GroupChatPersistentEventType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(GroupChatPersistentEventType value) {
    type_ = value.getNumber();

  }
  private void clearType() {

    type_ = 0;
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 3;
  private Timestamp serverTime_;
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @Override
  public boolean hasServerTime() {
    return serverTime_ != null;
  }
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @Override
  public Timestamp getServerTime() {
    return serverTime_ == null ? Timestamp.getDefaultInstance() : serverTime_;
  }
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void setServerTime(Timestamp value) {
    value.getClass();
    serverTime_ = value;

  }
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeServerTime(Timestamp value) {
    value.getClass();
    if (serverTime_ != null &&
        serverTime_ != Timestamp.getDefaultInstance()) {
      serverTime_ =
          Timestamp.newBuilder(serverTime_).mergeFrom(value).buildPartial();
    } else {
      serverTime_ = value;
    }

  }
  /**
   * <pre>
   * 服务器时间
   * </pre>
   *
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void clearServerTime() { serverTime_ = null;

  }

  public static final int ADD_MEMBER_INFO_FIELD_NUMBER = 4;
  private GroupChatPersistentAddMember addMemberInfo_;
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  @Override
  public boolean hasAddMemberInfo() {
    return addMemberInfo_ != null;
  }
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  @Override
  public GroupChatPersistentAddMember getAddMemberInfo() {
    return addMemberInfo_ == null ? GroupChatPersistentAddMember.getDefaultInstance() : addMemberInfo_;
  }
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  private void setAddMemberInfo(GroupChatPersistentAddMember value) {
    value.getClass();
    addMemberInfo_ = value;

  }
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeAddMemberInfo(GroupChatPersistentAddMember value) {
    value.getClass();
    if (addMemberInfo_ != null &&
        addMemberInfo_ != GroupChatPersistentAddMember.getDefaultInstance()) {
      addMemberInfo_ =
          GroupChatPersistentAddMember.newBuilder(addMemberInfo_).mergeFrom(value).buildPartial();
    } else {
      addMemberInfo_ = value;
    }

  }
  /**
   * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
   */
  private void clearAddMemberInfo() { addMemberInfo_ = null;

  }

  public static GroupChatPersistentEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GroupChatPersistentEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GroupChatPersistentEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Returns a new builder, defaulting to the {@code DEFAULT_INSTANCE}.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  /**
   * Returns a new builder, defaulting to the {@code DEFAULT_INSTANCE} with the given copying
   * {@code message}.
   *
   * @param message this message is copied
   */
  public static Builder newBuilder(GroupChatPersistentEvent message) {
    return DEFAULT_INSTANCE.createBuilder(message);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          GroupChatPersistentEvent, Builder> implements
      GroupChatPersistentEventOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.GroupChatPersistentEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>GroupChatPersistentEventType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>GroupChatPersistentEventType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>GroupChatPersistentEventType type = 2;</code>
     * @return The type.
     */
    @Override
    public GroupChatPersistentEventType getType() {
      return instance.getType();
    }
    /**
     * <code>GroupChatPersistentEventType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(GroupChatPersistentEventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>GroupChatPersistentEventType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public boolean hasServerTime() {
      return instance.hasServerTime();
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public Timestamp getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(Timestamp value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
      }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setServerTime(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder mergeServerTime(Timestamp value) {
      copyOnWrite();
      instance.mergeServerTime(value);
      return this;
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     *
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder clearServerTime() {  copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    @Override
    public boolean hasAddMemberInfo() {
      return instance.hasAddMemberInfo();
    }
    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    @Override
    public GroupChatPersistentAddMember getAddMemberInfo() {
      return instance.getAddMemberInfo();
    }
    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    public Builder setAddMemberInfo(GroupChatPersistentAddMember value) {
      copyOnWrite();
      instance.setAddMemberInfo(value);
      return this;
      }
    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    public Builder setAddMemberInfo(
        GroupChatPersistentAddMember.Builder builderForValue) {
      copyOnWrite();
      instance.setAddMemberInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    public Builder mergeAddMemberInfo(GroupChatPersistentAddMember value) {
      copyOnWrite();
      instance.mergeAddMemberInfo(value);
      return this;
    }
    /**
     * <code>GroupChatPersistentAddMember add_member_info = 4;</code>
     */
    public Builder clearAddMemberInfo() {  copyOnWrite();
      instance.clearAddMemberInfo();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GroupChatPersistentEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "type_",
            "serverTime_",
            "addMemberInfo_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002\f\u0003\t" +
              "\u0004\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GroupChatPersistentEvent> parser = PARSER;
        if (parser == null) {
          synchronized (GroupChatPersistentEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GroupChatPersistentEvent>(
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


  private static final GroupChatPersistentEvent DEFAULT_INSTANCE;
  static {
    GroupChatPersistentEvent defaultInstance = new GroupChatPersistentEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GroupChatPersistentEvent.class, defaultInstance);
  }

  public static GroupChatPersistentEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupChatPersistentEvent> PARSER;

  public static com.google.protobuf.Parser<GroupChatPersistentEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
