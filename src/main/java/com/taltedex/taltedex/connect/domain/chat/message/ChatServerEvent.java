package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class ChatServerEvent extends
        GeneratedMessageLite<ChatServerEvent, ChatServerEvent.Builder> implements
        ChatServerEventOrBuilder {
  private int chatEventItemOneofCase_ = 0;
  private Object chatEventItemOneof_;

  private ChatServerEvent() {}

  public static final int ID_FIELD_NUMBER = 1;
  private String id_ = "";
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
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>ChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>ChatEventType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>ChatEventType type = 2;</code>
   * @return The type.
   */
  @Override
  public ChatEventType getType() {
    ChatEventType result = ChatEventType.forNumber(type_);
    return result == null ? ChatEventType.UNRECOGNIZED : result;
  }
  /**
   * <code>ChatEventType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(ChatEventType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <code>ChatEventType type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp serverTime_;
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @Override
  public boolean hasServerTime() {
    return serverTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @Override
  public com.google.protobuf.Timestamp getServerTime() {
    return serverTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void setServerTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  serverTime_ = value;
    
    }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void mergeServerTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  if (serverTime_ != null &&
        serverTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      serverTime_ =
        com.google.protobuf.Timestamp.newBuilder(serverTime_).mergeFrom(value).buildPartial();
    } else {
      serverTime_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void clearServerTime() {  serverTime_ = null;
    
  }

  public static final int MSG_RECEIVED_FIELD_NUMBER = 4;
  /**
   * <pre>
   * 채팅 수신 완료 메세지
   * </pre>
   *
   * <code>ChatEventMessageReceived msg_received = 4;</code>
   * @return Whether the msgReceived field is set.
   */
  @Override
  public boolean hasMsgReceived() {
    return chatEventItemOneofCase_ == 4;
  }
  /**
   * <pre>
   * 채팅 수신 완료 메세지
   * </pre>
   *
   * <code>ChatEventMessageReceived msg_received = 4;</code>
   * @return The msgReceived.
   */
  @Override
  public ChatEventMessageReceived getMsgReceived() {
    if (chatEventItemOneofCase_ == 4) {
       return (ChatEventMessageReceived) chatEventItemOneof_;
    }
    return ChatEventMessageReceived.getDefaultInstance();
  }
  /**
   * <pre>
   * 채팅 수신 완료 메세지
   * </pre>
   *
   * <code>ChatEventMessageReceived msg_received = 4;</code>
   */
  private void setMsgReceived(ChatEventMessageReceived value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <pre>
   * 채팅 수신 완료 메세지
   * </pre>
   *
   * <code>ChatEventMessageReceived msg_received = 4;</code>
   */
  private void mergeMsgReceived(ChatEventMessageReceived value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 4 &&
        chatEventItemOneof_ != ChatEventMessageReceived.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventMessageReceived.newBuilder((ChatEventMessageReceived) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <pre>
   * 채팅 수신 완료 메세지
   * </pre>
   *
   * <code>ChatEventMessageReceived msg_received = 4;</code>
   */
  private void clearMsgReceived() {
    if (chatEventItemOneofCase_ == 4) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int NOT_MEMBER_FIELD_NUMBER = 5;
  /**
   * <code>ChatEventNotMember not_member = 5;</code>
   * @return Whether the notMember field is set.
   */
  @Override
  public boolean hasNotMember() {
    return chatEventItemOneofCase_ == 5;
  }
  /**
   * <code>ChatEventNotMember not_member = 5;</code>
   * @return The notMember.
   */
  @Override
  public ChatEventNotMember getNotMember() {
    if (chatEventItemOneofCase_ == 5) {
       return (ChatEventNotMember) chatEventItemOneof_;
    }
    return ChatEventNotMember.getDefaultInstance();
  }
  /**
   * <code>ChatEventNotMember not_member = 5;</code>
   */
  private void setNotMember(ChatEventNotMember value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 5;
  }
  /**
   * <code>ChatEventNotMember not_member = 5;</code>
   */
  private void mergeNotMember(ChatEventNotMember value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 5 &&
        chatEventItemOneof_ != ChatEventNotMember.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventNotMember.newBuilder((ChatEventNotMember) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 5;
  }
  /**
   * <code>ChatEventNotMember not_member = 5;</code>
   */
  private void clearNotMember() {
    if (chatEventItemOneofCase_ == 5) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int SENSITIVE_WORDS_FIELD_NUMBER = 6;
  /**
   * <pre>
   * 전송하려는 메세지에 금지어가 포함
   * </pre>
   *
   * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
   * @return Whether the sensitiveWords field is set.
   */
  @Override
  public boolean hasSensitiveWords() {
    return chatEventItemOneofCase_ == 6;
  }
  /**
   * <pre>
   * 전송하려는 메세지에 금지어가 포함
   * </pre>
   *
   * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
   * @return The sensitiveWords.
   */
  @Override
  public ChatEventSensitiveWords getSensitiveWords() {
    if (chatEventItemOneofCase_ == 6) {
       return (ChatEventSensitiveWords) chatEventItemOneof_;
    }
    return ChatEventSensitiveWords.getDefaultInstance();
  }
  /**
   * <pre>
   * 전송하려는 메세지에 금지어가 포함
   * </pre>
   *
   * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
   */
  private void setSensitiveWords(ChatEventSensitiveWords value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 6;
  }
  /**
   * <pre>
   * 전송하려는 메세지에 금지어가 포함
   * </pre>
   *
   * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
   */
  private void mergeSensitiveWords(ChatEventSensitiveWords value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 6 &&
        chatEventItemOneof_ != ChatEventSensitiveWords.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventSensitiveWords.newBuilder((ChatEventSensitiveWords) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 6;
  }
  /**
   * <pre>
   * 전송하려는 메세지에 금지어가 포함
   * </pre>
   *
   * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
   */
  private void clearSensitiveWords() {
    if (chatEventItemOneofCase_ == 6) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int FAIL_MESSAGE_FIELD_NUMBER = 7;
  /**
   * <pre>
   * 메세지 발송 실패
   * </pre>
   *
   * <code>ChatEventFailMessage fail_message = 7;</code>
   * @return Whether the failMessage field is set.
   */
  @Override
  public boolean hasFailMessage() {
    return chatEventItemOneofCase_ == 7;
  }
  /**
   * <pre>
   * 메세지 발송 실패
   * </pre>
   *
   * <code>ChatEventFailMessage fail_message = 7;</code>
   * @return The failMessage.
   */
  @Override
  public ChatEventFailMessage getFailMessage() {
    if (chatEventItemOneofCase_ == 7) {
       return (ChatEventFailMessage) chatEventItemOneof_;
    }
    return ChatEventFailMessage.getDefaultInstance();
  }
  /**
   * <pre>
   * 메세지 발송 실패
   * </pre>
   *
   * <code>ChatEventFailMessage fail_message = 7;</code>
   */
  private void setFailMessage(ChatEventFailMessage value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 7;
  }
  /**
   * <pre>
   * 메세지 발송 실패
   * </pre>
   *
   * <code>ChatEventFailMessage fail_message = 7;</code>
   */
  private void mergeFailMessage(ChatEventFailMessage value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 7 &&
        chatEventItemOneof_ != ChatEventFailMessage.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventFailMessage.newBuilder((ChatEventFailMessage) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 7;
  }
  /**
   * <pre>
   * 메세지 발송 실패
   * </pre>
   *
   * <code>ChatEventFailMessage fail_message = 7;</code>
   */
  private void clearFailMessage() {
    if (chatEventItemOneofCase_ == 7) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int BLOCKED_FIELD_NUMBER = 8;
  /**
   * <code>ChatEventBlocked blocked = 8;</code>
   * @return Whether the blocked field is set.
   */
  @Override
  public boolean hasBlocked() {
    return chatEventItemOneofCase_ == 8;
  }
  /**
   * <code>ChatEventBlocked blocked = 8;</code>
   * @return The blocked.
   */
  @Override
  public ChatEventBlocked getBlocked() {
    if (chatEventItemOneofCase_ == 8) {
       return (ChatEventBlocked) chatEventItemOneof_;
    }
    return ChatEventBlocked.getDefaultInstance();
  }
  /**
   * <code>ChatEventBlocked blocked = 8;</code>
   */
  private void setBlocked(ChatEventBlocked value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 8;
  }
  /**
   * <code>ChatEventBlocked blocked = 8;</code>
   */
  private void mergeBlocked(ChatEventBlocked value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 8 &&
        chatEventItemOneof_ != ChatEventBlocked.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventBlocked.newBuilder((ChatEventBlocked) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 8;
  }
  /**
   * <code>ChatEventBlocked blocked = 8;</code>
   */
  private void clearBlocked() {
    if (chatEventItemOneofCase_ == 8) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int OTHERANONYMOUS_FIELD_NUMBER = 9;
  /**
   * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
   * @return Whether the otherAnonymous field is set.
   */
  @Override
  public boolean hasOtherAnonymous() {
    return chatEventItemOneofCase_ == 9;
  }
  /**
   * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
   * @return The otherAnonymous.
   */
  @Override
  public ChatEventOtherAnonymous getOtherAnonymous() {
    if (chatEventItemOneofCase_ == 9) {
       return (ChatEventOtherAnonymous) chatEventItemOneof_;
    }
    return ChatEventOtherAnonymous.getDefaultInstance();
  }
  /**
   * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
   */
  private void setOtherAnonymous(ChatEventOtherAnonymous value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 9;
  }
  /**
   * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
   */
  private void mergeOtherAnonymous(ChatEventOtherAnonymous value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 9 &&
        chatEventItemOneof_ != ChatEventOtherAnonymous.getDefaultInstance()) {
      chatEventItemOneof_ = ChatEventOtherAnonymous.newBuilder((ChatEventOtherAnonymous) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 9;
  }
  /**
   * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
   */
  private void clearOtherAnonymous() {
    if (chatEventItemOneofCase_ == 9) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  @Override
  public ChatEventItemOneofCase
  getChatEventItemOneofCase() {
    return ChatEventItemOneofCase.forNumber(
        chatEventItemOneofCase_);
  }

  private void clearChatEventItemOneof() {
    chatEventItemOneofCase_ = 0;
    chatEventItemOneof_ = null;
  }

  public static ChatServerEvent parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChatServerEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChatServerEvent parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChatServerEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChatServerEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChatServerEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChatServerEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChatServerEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChatServerEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChatServerEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChatServerEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChatServerEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ChatServerEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ChatServerEvent, Builder> implements
      ChatServerEventOrBuilder {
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
     * <code>ChatEventType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>ChatEventType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>ChatEventType type = 2;</code>
     * @return The type.
     */
    @Override
    public ChatEventType getType() {
      return instance.getType();
    }
    /**
     * <code>ChatEventType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ChatEventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>ChatEventType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public boolean hasServerTime() {
      return instance.hasServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    @Override
    public com.google.protobuf.Timestamp getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setServerTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder mergeServerTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeServerTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder clearServerTime() {  copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     * @return Whether the msgReceived field is set.
     */
    @Override
    public boolean hasMsgReceived() {
      return instance.hasMsgReceived();
    }
    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     * @return The msgReceived.
     */
    @Override
    public ChatEventMessageReceived getMsgReceived() {
      return instance.getMsgReceived();
    }
    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder setMsgReceived(ChatEventMessageReceived value) {
      copyOnWrite();
      instance.setMsgReceived(value);
      return this;
    }
    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder setMsgReceived(
        ChatEventMessageReceived.Builder builderForValue) {
      copyOnWrite();
      instance.setMsgReceived(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder mergeMsgReceived(ChatEventMessageReceived value) {
      copyOnWrite();
      instance.mergeMsgReceived(value);
      return this;
    }
    /**
     * <pre>
     * 채팅 수신 완료 메세지
     * </pre>
     *
     * <code>ChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder clearMsgReceived() {
      copyOnWrite();
      instance.clearMsgReceived();
      return this;
    }

    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     * @return Whether the notMember field is set.
     */
    @Override
    public boolean hasNotMember() {
      return instance.hasNotMember();
    }
    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     * @return The notMember.
     */
    @Override
    public ChatEventNotMember getNotMember() {
      return instance.getNotMember();
    }
    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     */
    public Builder setNotMember(ChatEventNotMember value) {
      copyOnWrite();
      instance.setNotMember(value);
      return this;
    }
    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     */
    public Builder setNotMember(
        ChatEventNotMember.Builder builderForValue) {
      copyOnWrite();
      instance.setNotMember(builderForValue.build());
      return this;
    }
    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     */
    public Builder mergeNotMember(ChatEventNotMember value) {
      copyOnWrite();
      instance.mergeNotMember(value);
      return this;
    }
    /**
     * <code>ChatEventNotMember not_member = 5;</code>
     */
    public Builder clearNotMember() {
      copyOnWrite();
      instance.clearNotMember();
      return this;
    }

    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     * @return Whether the sensitiveWords field is set.
     */
    @Override
    public boolean hasSensitiveWords() {
      return instance.hasSensitiveWords();
    }
    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     * @return The sensitiveWords.
     */
    @Override
    public ChatEventSensitiveWords getSensitiveWords() {
      return instance.getSensitiveWords();
    }
    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     */
    public Builder setSensitiveWords(ChatEventSensitiveWords value) {
      copyOnWrite();
      instance.setSensitiveWords(value);
      return this;
    }
    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     */
    public Builder setSensitiveWords(
        ChatEventSensitiveWords.Builder builderForValue) {
      copyOnWrite();
      instance.setSensitiveWords(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     */
    public Builder mergeSensitiveWords(ChatEventSensitiveWords value) {
      copyOnWrite();
      instance.mergeSensitiveWords(value);
      return this;
    }
    /**
     * <pre>
     * 전송하려는 메세지에 금지어가 포함
     * </pre>
     *
     * <code>ChatEventSensitiveWords sensitive_words = 6;</code>
     */
    public Builder clearSensitiveWords() {
      copyOnWrite();
      instance.clearSensitiveWords();
      return this;
    }

    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     * @return Whether the failMessage field is set.
     */
    @Override
    public boolean hasFailMessage() {
      return instance.hasFailMessage();
    }
    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     * @return The failMessage.
     */
    @Override
    public ChatEventFailMessage getFailMessage() {
      return instance.getFailMessage();
    }
    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     */
    public Builder setFailMessage(ChatEventFailMessage value) {
      copyOnWrite();
      instance.setFailMessage(value);
      return this;
    }
    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     */
    public Builder setFailMessage(
        ChatEventFailMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setFailMessage(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     */
    public Builder mergeFailMessage(ChatEventFailMessage value) {
      copyOnWrite();
      instance.mergeFailMessage(value);
      return this;
    }
    /**
     * <pre>
     * 메세지 발송 실패
     * </pre>
     *
     * <code>ChatEventFailMessage fail_message = 7;</code>
     */
    public Builder clearFailMessage() {
      copyOnWrite();
      instance.clearFailMessage();
      return this;
    }

    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     * @return Whether the blocked field is set.
     */
    @Override
    public boolean hasBlocked() {
      return instance.hasBlocked();
    }
    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     * @return The blocked.
     */
    @Override
    public ChatEventBlocked getBlocked() {
      return instance.getBlocked();
    }
    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     */
    public Builder setBlocked(ChatEventBlocked value) {
      copyOnWrite();
      instance.setBlocked(value);
      return this;
    }
    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     */
    public Builder setBlocked(
        ChatEventBlocked.Builder builderForValue) {
      copyOnWrite();
      instance.setBlocked(builderForValue.build());
      return this;
    }
    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     */
    public Builder mergeBlocked(ChatEventBlocked value) {
      copyOnWrite();
      instance.mergeBlocked(value);
      return this;
    }
    /**
     * <code>ChatEventBlocked blocked = 8;</code>
     */
    public Builder clearBlocked() {
      copyOnWrite();
      instance.clearBlocked();
      return this;
    }

    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     * @return Whether the otherAnonymous field is set.
     */
    @Override
    public boolean hasOtherAnonymous() {
      return instance.hasOtherAnonymous();
    }
    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     * @return The otherAnonymous.
     */
    @Override
    public ChatEventOtherAnonymous getOtherAnonymous() {
      return instance.getOtherAnonymous();
    }
    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     */
    public Builder setOtherAnonymous(ChatEventOtherAnonymous value) {
      copyOnWrite();
      instance.setOtherAnonymous(value);
      return this;
    }
    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     */
    public Builder setOtherAnonymous(
        ChatEventOtherAnonymous.Builder builderForValue) {
      copyOnWrite();
      instance.setOtherAnonymous(builderForValue.build());
      return this;
    }
    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     */
    public Builder mergeOtherAnonymous(ChatEventOtherAnonymous value) {
      copyOnWrite();
      instance.mergeOtherAnonymous(value);
      return this;
    }
    /**
     * <code>ChatEventOtherAnonymous otherAnonymous = 9;</code>
     */
    public Builder clearOtherAnonymous() {
      copyOnWrite();
      instance.clearOtherAnonymous();
      return this;
    }

    @Override
    public ChatEventItemOneofCase
    getChatEventItemOneofCase() {
      return instance.getChatEventItemOneofCase();
    }

    public Builder clearChatEventItemOneof() {
      copyOnWrite();
      instance.clearChatEventItemOneof();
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
        return new ChatServerEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "chatEventItemOneof_",
            "chatEventItemOneofCase_",
            "id_",
            "type_",
            "serverTime_",
            ChatEventMessageReceived.class,
            ChatEventNotMember.class,
            ChatEventSensitiveWords.class,
            ChatEventFailMessage.class,
            ChatEventBlocked.class,
            ChatEventOtherAnonymous.class,
          };
          String info =
              "\u0000\t\u0001\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\t\u0004"
              + "<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ChatServerEvent> parser = PARSER;
        if (parser == null) {
          synchronized (ChatServerEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ChatServerEvent>(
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


  private static final ChatServerEvent DEFAULT_INSTANCE;
  static {
    ChatServerEvent defaultInstance = new ChatServerEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ChatServerEvent.class, defaultInstance);
  }

  public static ChatServerEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ChatServerEvent> PARSER;

  public static Parser<ChatServerEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public enum ChatEventItemOneofCase {
    MSG_RECEIVED(4),
    NOT_MEMBER(5),
    SENSITIVE_WORDS(6),
    FAIL_MESSAGE(7),
    BLOCKED(8),
    OTHERANONYMOUS(9),
    CHATEVENTITEMONEOF_NOT_SET(0);
    private final int value;
    private ChatEventItemOneofCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ChatEventItemOneofCase valueOf(int value) {
      return forNumber(value);
    }

    public static ChatEventItemOneofCase forNumber(int value) {
      switch (value) {
        case 4: return MSG_RECEIVED;
        case 5: return NOT_MEMBER;
        case 6: return SENSITIVE_WORDS;
        case 7: return FAIL_MESSAGE;
        case 8: return BLOCKED;
        case 9: return OTHERANONYMOUS;
        case 0: return CHATEVENTITEMONEOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };
}
