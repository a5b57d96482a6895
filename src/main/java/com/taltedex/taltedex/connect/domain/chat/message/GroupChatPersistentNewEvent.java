package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GroupChatPersistentNewEvent extends GeneratedMessageLite<GroupChatPersistentNewEvent, GroupChatPersistentNewEvent.Builder> implements
    GroupChatPersistentNewEventOrBuilder {
  private GroupChatPersistentNewEvent() {
    id_ = "";
    muteDays_ = "";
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
  public ByteString
      getIdBytes() {
    return ByteString.copyFromUtf8(id_);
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
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();

  }

  public static final int TEXT_FIELD_NUMBER = 2;
  private TextContent text_;
  /**
   * <code>TextContent text = 2;</code>
   */
  @Override
  public boolean hasText() {
    return text_ != null;
  }
  /**
   * <code>TextContent text = 2;</code>
   */
  @Override
  public TextContent getText() {
    return text_ == null ? TextContent.getDefaultInstance() : text_;
  }
  /**
   * <code>TextContent text = 2;</code>
   */
  private void setText(TextContent value) {
    value.getClass();
    text_ = value;

  }
  /**
   * <code>TextContent text = 2;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeText(TextContent value) {
    value.getClass();
    if (text_ != null &&
        text_ != TextContent.getDefaultInstance()) {
      text_ =
        TextContent.newBuilder(text_).mergeFrom(value).buildPartial();
    } else {
      text_ = value;
    }

  }
  /**
   * <code>TextContent text = 2;</code>
   */
  private void clearText() {  text_ = null;

  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @return The type.
   */
  @Override
  public GroupChatPersistentEventNewType getType() {
    GroupChatPersistentEventNewType result = GroupChatPersistentEventNewType.forNumber(type_);
    return result == null ? GroupChatPersistentEventNewType.UNRECOGNIZED : result;
  }
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   * @param value The type to set.
   */
  private void setType(GroupChatPersistentEventNewType value) {
    type_ = value.getNumber();

  }
  /**
   * <code>GroupChatPersistentEventNewType type = 3;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 4;
  private Timestamp serverTime_;
  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  @Override
  public boolean hasServerTime() {
    return serverTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  @Override
  public Timestamp getServerTime() {
    return serverTime_ == null ? Timestamp.getDefaultInstance() : serverTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  private void setServerTime(Timestamp value) {
    value.getClass();
    serverTime_ = value;

  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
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
   * <code>.google.protobuf.Timestamp server_time = 4;</code>
   */
  private void clearServerTime() {  serverTime_ = null;

  }

  public static final int MUTE_DAYS_FIELD_NUMBER = 5;
  private String muteDays_;
  /**
   * <code>string mute_days = 5;</code>
   * @return The muteDays.
   */
  @Override
  public String getMuteDays() {
    return muteDays_;
  }
  /**
   * <code>string mute_days = 5;</code>
   * @return The bytes for muteDays.
   */
  @Override
  public ByteString
      getMuteDaysBytes() {
    return ByteString.copyFromUtf8(muteDays_);
  }
  /**
   * <code>string mute_days = 5;</code>
   * @param value The muteDays to set.
   */
  private void setMuteDays(
      String value) {
    value.getClass();
  muteDays_ = value;
  }
  /**
   * <code>string mute_days = 5;</code>
   */
  private void clearMuteDays() {

    muteDays_ = getDefaultInstance().getMuteDays();
  }
  /**
   * <code>string mute_days = 5;</code>
   * @param value The bytes for muteDays to set.
   */
  private void setMuteDaysBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    muteDays_ = value.toStringUtf8();

  }

  public static GroupChatPersistentNewEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentNewEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatPersistentNewEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupChatPersistentNewEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentNewEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentNewEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupChatPersistentNewEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GroupChatPersistentNewEvent, Builder> implements
      GroupChatPersistentNewEventOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.GroupChatPersistentNewEvent.newBuilder()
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
    public ByteString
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
        ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>TextContent text = 2;</code>
     */
    @Override
    public boolean hasText() {
      return instance.hasText();
    }
    /**
     * <code>TextContent text = 2;</code>
     */
    @Override
    public TextContent getText() {
      return instance.getText();
    }
    /**
     * <code>TextContent text = 2;</code>
     */
    public Builder setText(TextContent value) {
      copyOnWrite();
      instance.setText(value);
      return this;
      }
    /**
     * <code>TextContent text = 2;</code>
     */
    public Builder setText(
        TextContent.Builder builderForValue) {
      copyOnWrite();
      instance.setText(builderForValue.build());
      return this;
    }
    /**
     * <code>TextContent text = 2;</code>
     */
    public Builder mergeText(TextContent value) {
      copyOnWrite();
      instance.mergeText(value);
      return this;
    }
    /**
     * <code>TextContent text = 2;</code>
     */
    public Builder clearText() {  copyOnWrite();
      instance.clearText();
      return this;
    }

    /**
     * <code>GroupChatPersistentEventNewType type = 3;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>GroupChatPersistentEventNewType type = 3;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>GroupChatPersistentEventNewType type = 3;</code>
     * @return The type.
     */
    @Override
    public GroupChatPersistentEventNewType getType() {
      return instance.getType();
    }
    /**
     * <code>GroupChatPersistentEventNewType type = 3;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(GroupChatPersistentEventNewType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>GroupChatPersistentEventNewType type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    @Override
    public boolean hasServerTime() {
      return instance.hasServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    @Override
    public Timestamp getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    public Builder setServerTime(Timestamp value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    public Builder setServerTime(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setServerTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    public Builder mergeServerTime(Timestamp value) {
      copyOnWrite();
      instance.mergeServerTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 4;</code>
     */
    public Builder clearServerTime() {  copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <code>string mute_days = 5;</code>
     * @return The muteDays.
     */
    @Override
    public String getMuteDays() {
      return instance.getMuteDays();
    }
    /**
     * <code>string mute_days = 5;</code>
     * @return The bytes for muteDays.
     */
    @Override
    public ByteString
        getMuteDaysBytes() {
      return instance.getMuteDaysBytes();
    }
    /**
     * <code>string mute_days = 5;</code>
     * @param value The muteDays to set.
     * @return This builder for chaining.
     */
    public Builder setMuteDays(
        String value) {
      copyOnWrite();
      instance.setMuteDays(value);
      return this;
    }
    /**
     * <code>string mute_days = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearMuteDays() {
      copyOnWrite();
      instance.clearMuteDays();
      return this;
    }
    /**
     * <code>string mute_days = 5;</code>
     * @param value The bytes for muteDays to set.
     * @return This builder for chaining.
     */
    public Builder setMuteDaysBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMuteDaysBytes(value);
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
        return new GroupChatPersistentNewEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "text_",
            "type_",
            "serverTime_",
            "muteDays_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\t" +
              "\u0003\f\u0004\t\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GroupChatPersistentNewEvent> parser = PARSER;
        if (parser == null) {
          synchronized (GroupChatPersistentNewEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GroupChatPersistentNewEvent>(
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


  private static final GroupChatPersistentNewEvent DEFAULT_INSTANCE;
  static {
    GroupChatPersistentNewEvent defaultInstance = new GroupChatPersistentNewEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GroupChatPersistentNewEvent.class, defaultInstance);
  }

  public static GroupChatPersistentNewEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupChatPersistentNewEvent> PARSER;

  public static com.google.protobuf.Parser<GroupChatPersistentNewEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
