package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Read access shared by the message and its Builder. String getters never return null: an unset
 * field reads as "". For url and next_node_id, use hasUrl or hasNextNodeId to tell an unset field
 * from an empty one.
 */
public interface UserReplyLineContentOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @return The id.
   */
  java.lang.String getId();

  /**
   * <pre>
   * ID
   * </pre>
   *
   * <code>string id = 1;</code>
   *
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
  getIdBytes();

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The title.
   */
  java.lang.String getTitle();

  /**
   * <pre>
   * 답변 텍스트
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
  getTitleBytes();

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @return The enum numeric value on the wire for actionType.
   */
  int getActionTypeValue();

  /**
   * <pre>
   * 이벤트 타입( 연결 없음, URL 연결, 다음 콘텐츠 연결)
   * </pre>
   *
   * <code>UserReplyActionType action_type = 3;</code>
   *
   * @return The actionType.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyActionType getActionType();

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return Whether the url field is set.
   */
  boolean hasUrl();

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return The url.
   */
  java.lang.String getUrl();

  /**
   * <pre>
   * URL 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string url = 4;</code>
   *
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
  getUrlBytes();

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return Whether the nextNodeId field is set.
   */
  boolean hasNextNodeId();

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return The nextNodeId.
   */
  java.lang.String getNextNodeId();

  /**
   * <pre>
   * 다음 콘텐츠 연결 이벤트 타입일 경우
   * </pre>
   *
   * <code>string next_node_id = 5;</code>
   *
   * @return The bytes for nextNodeId.
   */
  com.google.protobuf.ByteString
  getNextNodeIdBytes();

  /**
   * url and next_node_id share one slot, so setting either replaces the other. This reports which
   * one holds a value, and returns USERREPLYLINEONEOF_NOT_SET when neither does.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserReplyLineContent.UserReplyLineOneofCase getUserReplyLineOneofCase();
}
