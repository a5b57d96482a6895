package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * getViewTypeValue gives the raw wire number, which may be one the enum does not list. In that
 * case getViewType answers UNRECOGNIZED rather than null. Name strings are also offered as UTF-8
 * bytes per index.
 */
public interface GroupChatPersistentAddMemberOrBuilder extends
        MessageLiteOrBuilder {

  /**
   * <code>.GroupChatPersistentViewType view_type = 1;</code>
   * @return The enum numeric value on the wire for viewType.
   */
  int getViewTypeValue();
  /**
   * <code>.GroupChatPersistentViewType view_type = 1;</code>
   * @return The viewType.
   */
  GroupChatPersistentViewType getViewType();

  /**
   * <code>repeated string name_list = 2;</code>
   * @return A list containing the nameList.
   */
  List<java.lang.String>
      getNameListList();
  /**
   * <code>repeated string name_list = 2;</code>
   * @return The count of nameList.
   */
  int getNameListCount();
  /**
   * <code>repeated string name_list = 2;</code>
   * @param index The index of the element to return.
   * @return The nameList at the given index.
   */
  java.lang.String getNameList(int index);
  /**
   * <code>repeated string name_list = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the nameList at the given index.
   */
  ByteString
      getNameListBytes(int index);

  /**
   * <code>bool init_group = 3;</code>
   * @return The initGroup.
   */
  boolean getInitGroup();
}
