package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * <pre>
 * 사용자 답변 자식 노드
 * </pre>
 *
 * Protobuf type {@code UserReplyLineContent}
 */
public final class UserReplyLineContent extends
        com.google.protobuf.GeneratedMessageLite<
                UserReplyLineContent, UserReplyLineContent.Builder> implements
        UserReplyLineContentOrBuilder {
  private UserReplyLineContent() {
    id_ = "";
    title_ = "";
  }
  private int userReplyLineOneofCase_ = 0;
  private java.lang.Object userReplyLineOneof_;

  /**
   * Which field of the userReplyLineOneof group is set.
   */
  public enum UserReplyLineOneofCase {
    URL(4),
    NEXT_NODE_ID(5),
    USERREPLYLINEONEOF_NOT_SET(0);
    private final int value;

    private UserReplyLineOneofCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UserReplyLineOneofCase valueOf(int value) {
      return forNumber(value);
    }

    public int getNumber() {
      return this.value;
    }

    public static UserReplyLineOneofCase forNumber(int value) {
      switch (value) {
        case 4:
          return URL;
        case 5:
          return NEXT_NODE_ID;
        case 0:
          return USERREPLYLINEONEOF_NOT_SET;
        default:
          return null;
      }
    }
  }

  ;

  @Override
  public UserReplyLineOneofCase
  getUserReplyLineOneofCase() {
    return UserReplyLineOneofCase.forNumber(
            userReplyLineOneofCase_);
  }

  private void clearUserReplyLineOneof() {
    userReplyLineOneofCase_ = 0;
    userReplyLineOneof_ = null;
  }

  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @return The id.
   */
  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @return The bytes for id.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @param value The id to set.
   */
  private void setId(
          java.lang.String value) {
    value.getClass();

    id_ = value;
  }

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   */
  private void clearId() {

    id_ = getDefaultInstance().getId();
  }

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();

  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private java.lang.String title_;

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The title.
   */
  @java.lang.Override
  public java.lang.String getTitle() {
    return title_;
  }

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The bytes for title.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @param value The title to set.
   */
  private void setTitle(
          java.lang.String value) {
    value.getClass();

    title_ = value;
  }

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   */
  private void clearTitle() {

    title_ = getDefaultInstance().getTitle();
  }

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();

  }

  public static final int ACTION_TYPE_FIELD_NUMBER = 3;
  private int actionType_;

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @return The enum numeric value on the wire for actionType.
   */
  @java.lang.Override
  public int getActionTypeValue() {
    return actionType_;
  }

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @return The actionType.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType getActionType() {
    com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType result = com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType.forNumber(
            actionType_);
    return result == null ? com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType.UNRECOGNIZED : result;
  }

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @param value The enum numeric value on the wire for actionType to set.
   */
  private void setActionTypeValue(int value) {
    actionType_ = value;
  }

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @param value The actionType to set.
   */
  private void setActionType(com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType value) {
    actionType_ = value.getNumber();

  }

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   */
  private void clearActionType() {

    actionType_ = 0;
  }

  public static final int URL_FIELD_NUMBER = 4;

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return Whether the url field is set.
   */
  @java.lang.Override
  public boolean hasUrl() {
    return userReplyLineOneofCase_ == 4;
  }

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return The url.
   */
  @java.lang.Override
  public java.lang.String getUrl() {
    java.lang.String ref = "";
    if (userReplyLineOneofCase_ == 4) {
      ref = (java.lang.String) userReplyLineOneof_;
    }
    return ref;
  }

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return The bytes for url.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getUrlBytes() {
    java.lang.String ref = "";
    if (userReplyLineOneofCase_ == 4) {
      ref = (java.lang.String) userReplyLineOneof_;
    }
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @param value The url to set.
   */
  private void setUrl(
          java.lang.String value) {
    value.getClass();
    userReplyLineOneofCase_ = 4;
    userReplyLineOneof_ = value;
  }

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  private void clearUrl() {
    if (userReplyLineOneofCase_ == 4) {
      userReplyLineOneofCase_ = 0;
      userReplyLineOneof_ = null;
    }
  }

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @param value The bytes for url to set.
   */
  private void setUrlBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userReplyLineOneofCase_ = 4;
    userReplyLineOneof_ = value.toStringUtf8();

  }

  public static final int NEXT_NODE_ID_FIELD_NUMBER = 5;

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return Whether the nextNodeId field is set.
   */
  @java.lang.Override
  public boolean hasNextNodeId() {
    return userReplyLineOneofCase_ == 5;
  }

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return The nextNodeId.
   */
  @java.lang.Override
  public java.lang.String getNextNodeId() {
    java.lang.String ref = "";
    if (userReplyLineOneofCase_ == 5) {
      ref = (java.lang.String) userReplyLineOneof_;
    }
    return ref;
  }

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return The bytes for nextNodeId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getNextNodeIdBytes() {
    java.lang.String ref = "";
    if (userReplyLineOneofCase_ == 5) {
      ref = (java.lang.String) userReplyLineOneof_;
    }
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @param value The nextNodeId to set.
   */
  private void setNextNodeId(
          java.lang.String value) {
    value.getClass();
    userReplyLineOneofCase_ = 5;
    userReplyLineOneof_ = value;
  }

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   */
  private void clearNextNodeId() {
    if (userReplyLineOneofCase_ == 5) {
      userReplyLineOneofCase_ = 0;
      userReplyLineOneof_ = null;
    }
  }

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @param value The bytes for nextNodeId to set.
   */
  private void setNextNodeIdBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userReplyLineOneofCase_ = 5;
    userReplyLineOneof_ = value.toStringUtf8();

  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 사용자 답변 자식 노드
   * </pre>
   * <p>
   * Protobuf type {@code UserReplyLineContent}
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent, Builder> implements
          UserReplyLineContentOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public UserReplyLineOneofCase
    getUserReplyLineOneofCase() {
      return instance.getUserReplyLineOneofCase();
    }

    public Builder clearUserReplyLineOneof() {
      copyOnWrite();
      instance.clearUserReplyLineOneof();
      return this;
    }


    /**
     * <pre>
     * ID
     * </pre>
     *
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }

    /**
     * <pre>
     * ID
     * </pre>
     *
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdBytes() {
      return instance.getIdBytes();
    }

    /**
     * <pre>
     * ID
     * </pre>
     *
     * <code>string id = 1;</code>
     *
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
            java.lang.String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    /**
     * <pre>
     * ID
     * </pre>
     *
     * <code>string id = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <pre>
     * ID
     * </pre>
     *
     * <code>string id = 1;</code>
     *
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
     * <pre>
     * 답변 텍스트
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return instance.getTitle();
    }

    /**
     * <pre>
     * 답변 텍스트
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
      return instance.getTitleBytes();
    }

    /**
     * <pre>
     * 답변 텍스트
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
            java.lang.String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }

    /**
     * <pre>
     * 답변 텍스트
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }

    /**
     * <pre>
     * 답변 텍스트
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
     * </pre>
     *
     * <code>UserReplyActionType action_type = 3;</code>
     *
     * @return The enum numeric value on the wire for actionType.
     */
    @java.lang.Override
    public int getActionTypeValue() {
      return instance.getActionTypeValue();
    }

    /**
     * <pre>
     * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
     * </pre>
     *
     * <code>UserReplyActionType action_type = 3;</code>
     *
     * @param value The enum numeric value on the wire for actionType to set.
     * @return This builder for chaining.
     */
    public Builder setActionTypeValue(int value) {
      copyOnWrite();
      instance.setActionTypeValue(value);
      return this;
    }

    /**
     * <pre>
     * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
     * </pre>
     *
     * <code>UserReplyActionType action_type = 3;</code>
     *
     * @return The actionType.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType getActionType() {
      return instance.getActionType();
    }

    /**
     * <pre>
     * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
     * </pre>
     *
     * <code>UserReplyActionType action_type = 3;</code>
     *
     * @param value The actionType to set.
     * @return This builder for chaining.
     */
    public Builder setActionType(com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType value) {
      copyOnWrite();
      instance.setActionType(value);
      return this;
    }

    /**
     * <pre>
     * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
     * </pre>
     *
     * <code>UserReplyActionType action_type = 3;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearActionType() {
      copyOnWrite();
      instance.clearActionType();
      return this;
    }


    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @return Whether the url field is set.
     */
    @java.lang.Override
    public boolean hasUrl() {
      return instance.hasUrl();
    }

    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return instance.getUrl();
    }

    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @return The bytes for url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getUrlBytes() {
      return instance.getUrlBytes();
    }

    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
            java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }

    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }

    /**
     * <pre>
     * URL 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string url = 4;</code>
     *
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }


    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @return Whether the nextNodeId field is set.
     */
    @java.lang.Override
    public boolean hasNextNodeId() {
      return instance.hasNextNodeId();
    }

    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @return The nextNodeId.
     */
    @java.lang.Override
    public java.lang.String getNextNodeId() {
      return instance.getNextNodeId();
    }

    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @return The bytes for nextNodeId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNextNodeIdBytes() {
      return instance.getNextNodeIdBytes();
    }

    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @param value The nextNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setNextNodeId(
            java.lang.String value) {
      copyOnWrite();
      instance.setNextNodeId(value);
      return this;
    }

    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearNextNodeId() {
      copyOnWrite();
      instance.clearNextNodeId();
      return this;
    }

    /**
     * <pre>
     * 다음 콘텐츠 연결 이벤트 타입일 경우
     * </pre>
     *
     * <code>string next_node_id = 5;</code>
     *
     * @param value The bytes for nextNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setNextNodeIdBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNextNodeIdBytes(value);
      return this;
    }
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[]{
                "userReplyLineOneof_",
                "userReplyLineOneofCase_",
                "id_",
                "title_",
                "actionType_",
        };
        java.lang.String info =
                "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                        "\u0003\f\u0004\u023b\u0000\u0005\u023b\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent>(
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


  private static final com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent DEFAULT_INSTANCE;

  static {
    UserReplyLineContent defaultInstance = new UserReplyLineContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            UserReplyLineContent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent> PARSER;

  public static com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
