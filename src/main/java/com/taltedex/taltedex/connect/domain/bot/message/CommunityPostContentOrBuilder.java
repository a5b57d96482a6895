package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Read-only view shared by CommunityPostContent and its Builder, so callers can read either one
 * without building. Unset strings read as "" and an unset imageUrl reads as an empty list, never
 * null. Each Bytes getter re-encodes its string as UTF-8 on every call. The indexed getters throw
 * IndexOutOfBoundsException outside 0 to getImageUrlCount() - 1.
 */
public interface CommunityPostContentOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string postId = 1;</code>
   * @return The postId.
   */
  java.lang.String getPostId();
  /**
   * <code>string postId = 1;</code>
   * @return The bytes for postId.
   */
  com.google.protobuf.ByteString
      getPostIdBytes();

  /**
   * <code>string content = 2;</code>
   * @return The content.
   */
  java.lang.String getContent();
  /**
   * <code>string content = 2;</code>
   * @return The bytes for content.
   */
  com.google.protobuf.ByteString
      getContentBytes();

  /**
   * <code>repeated string imageUrl = 3;</code>
   * @return A list containing the imageUrl.
   */
  java.util.List<java.lang.String>
      getImageUrlList();
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @return The count of imageUrl.
   */
  int getImageUrlCount();
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param index The index of the element to return.
   * @return The imageUrl at the given index.
   */
  java.lang.String getImageUrl(int index);
  /**
   * <code>repeated string imageUrl = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the imageUrl at the given index.
   */
  com.google.protobuf.ByteString
      getImageUrlBytes(int index);

  /**
   * <code>string userName = 4;</code>
   * @return The userName.
   */
  java.lang.String getUserName();
  /**
   * <code>string userName = 4;</code>
   * @return The bytes for userName.
   */
  com.google.protobuf.ByteString
      getUserNameBytes();

  /**
   * <code>string userAvatar = 5;</code>
   * @return The userAvatar.
   */
  java.lang.String getUserAvatar();
  /**
   * <code>string userAvatar = 5;</code>
   * @return The bytes for userAvatar.
   */
  com.google.protobuf.ByteString
      getUserAvatarBytes();
}
