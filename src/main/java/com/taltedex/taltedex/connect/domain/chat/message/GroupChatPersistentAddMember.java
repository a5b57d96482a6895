package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code GroupChatPersistentAddMember}
 */
public final class GroupChatPersistentAddMember extends
        GeneratedMessageLite<
                GroupChatPersistentAddMember,
                GroupChatPersistentAddMember.Builder> implements
        GroupChatPersistentAddMemberOrBuilder {
  private GroupChatPersistentAddMember() {
    nameList_ = emptyProtobufList();
  }
  public static final int VIEW_TYPE_FIELD_NUMBER = 1;
  private int viewType_;
  /**
   * <code>.GroupChatPersistentViewType view_type = 1;</code>
   * @return The enum numeric value on the wire for viewType.
   */
  @java.lang.Override public int getViewTypeValue() {
    return viewType_;
  }
  /**
   * <code>.GroupChatPersistentViewType view_type = 1;</code>
   * @return The viewType.
   */
  @java.lang.Override public GroupChatPersistentViewType getViewType() {
    GroupChatPersistentViewType result = GroupChatPersistentViewType.forNumber(viewType_);
    return result == null ? GroupChatPersistentViewType.UNRECOGNIZED : result;
  }
  private void setViewTypeValue(int value) {
    viewType_ = value;
  }
  private void setViewType(GroupChatPersistentViewType value) {
    viewType_ = value.getNumber();
    
  }
  private void clearViewType() {

    viewType_ = 0;
  }

  public static final int NAME_LIST_FIELD_NUMBER = 2;
  private Internal.ProtobufList<java.lang.String> nameList_;
  /**
   * <code>repeated string name_list = 2;</code>
   * @return A list containing the nameList.
   */
  @java.lang.Override
  public List<java.lang.String>
  getNameListList() {
    return nameList_;
  }
  /**
   * <code>repeated string name_list = 2;</code>
   * @return The count of nameList.
   */
  @java.lang.Override
  public int getNameListCount() {
    return nameList_.size();
  }
  /**
   * <code>repeated string name_list = 2;</code>
   * @param index The index of the element to return.
   * @return The nameList at the given index.
   */
  @java.lang.Override
  public java.lang.String getNameList(int index) {
    return nameList_.get(index);
  }
  /**
   * <code>repeated string name_list = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the nameList at the given index.
   */
  @java.lang.Override
  public ByteString
  getNameListBytes(int index) {
    return ByteString.copyFromUtf8(
        nameList_.get(index));
  }
  private void ensureNameListIsMutable() {
    Internal.ProtobufList<java.lang.String> tmp = nameList_;
    if (!tmp.isModifiable()) {
      nameList_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setNameList(
      int index, java.lang.String value) {
    value.getClass();
  ensureNameListIsMutable();
    nameList_.set(index, value);
  }
  private void addNameList(
      java.lang.String value) {
    value.getClass();
  ensureNameListIsMutable();
    nameList_.add(value);
  }
  private void addAllNameList(
      java.lang.Iterable<java.lang.String> values) {
    ensureNameListIsMutable();
    AbstractMessageLite.addAll(
        values, nameList_);
  }
  private void clearNameList() {
    nameList_ = emptyProtobufList();
  }
  private void addNameListBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureNameListIsMutable();
    nameList_.add(value.toStringUtf8());
  }

  public static final int INIT_GROUP_FIELD_NUMBER = 3;
  private boolean initGroup_;
  /**
   * <code>bool init_group = 3;</code>
   * @return The initGroup.
   */
  @java.lang.Override
  public boolean getInitGroup() {
    return initGroup_;
  }
  /**
   * <code>bool init_group = 3;</code>
   * @param value The initGroup to set.
   */
  private void setInitGroup(boolean value) {
    
    initGroup_ = value;
  }
  /**
   * <code>bool init_group = 3;</code>
   */
  private void clearInitGroup() {

    initGroup_ = false;
  }

  public static GroupChatPersistentAddMember parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data);
  }
  public static GroupChatPersistentAddMember parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data,
        extensionRegistry);
  }
  public static GroupChatPersistentAddMember parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data);
  }
  public static GroupChatPersistentAddMember parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data,
        extensionRegistry);
  }
  public static GroupChatPersistentAddMember parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data);
  }
  public static GroupChatPersistentAddMember parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        data,
        extensionRegistry);
  }
  public static GroupChatPersistentAddMember parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        input);
  }
  public static GroupChatPersistentAddMember parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        input,
        extensionRegistry);
  }
  public static GroupChatPersistentAddMember parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupChatPersistentAddMember parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupChatPersistentAddMember parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        input);
  }
  public static GroupChatPersistentAddMember parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE,
        input,
        extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupChatPersistentAddMember prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GroupChatPersistentAddMember}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  GroupChatPersistentAddMember, Builder> implements
          GroupChatPersistentAddMemberOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.GroupChatPersistentViewType view_type = 1;</code>
     * @return The enum numeric value on the wire for viewType.
     */
    @java.lang.Override
    public int getViewTypeValue() {
      return instance.getViewTypeValue();
    }
    /**
     * <code>.GroupChatPersistentViewType view_type = 1;</code>
     * @param value The enum numeric value on the wire for viewType to set.
     * @return This builder for chaining.
     */
    public Builder setViewTypeValue(int value) {
      copyOnWrite();
      instance.setViewTypeValue(value);
      return this;
    }
    /**
     * <code>.GroupChatPersistentViewType view_type = 1;</code>
     * @return The viewType.
     */
    @java.lang.Override
    public GroupChatPersistentViewType getViewType() {
      return instance.getViewType();
    }
    /**
     * <code>.GroupChatPersistentViewType view_type = 1;</code>
     * @param value The viewType to set.
     * @return This builder for chaining.
     */
    public Builder setViewType(GroupChatPersistentViewType value) {
      copyOnWrite();
      instance.setViewType(value);
      return this;
    }
    /**
     * <code>.GroupChatPersistentViewType view_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearViewType() {
      copyOnWrite();
      instance.clearViewType();
      return this;
    }

    /**
     * <code>repeated string name_list = 2;</code>
     * @return A list containing the nameList.
     */
    @java.lang.Override
    public List<java.lang.String>
    getNameListList() {
      return Collections.unmodifiableList(
          instance.getNameListList());
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @return The count of nameList.
     */
    @java.lang.Override
    public int getNameListCount() {
      return instance.getNameListCount();
    }/**
     * <code>repeated string name_list = 2;</code>
     * @param index The index of the element to return.
     * @return The nameList at the given index.
     */
    @java.lang.Override
    public java.lang.String getNameList(int index) {
      return instance.getNameList(index);
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the nameList at the given index.
     */
    @java.lang.Override
    public ByteString
    getNameListBytes(int index) {
      return instance.getNameListBytes(index);
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @param index The index to set the value at.
     * @param value The nameList to set.
     * @return This builder for chaining.
     */
    public Builder setNameList(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setNameList(index, value);
      return this;
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @param value The nameList to add.
     * @return This builder for chaining.
     */
    public Builder addNameList(
        java.lang.String value) {
      copyOnWrite();
      instance.addNameList(value);
      return this;
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @param values The nameList to add.
     * @return This builder for chaining.
     */
    public Builder addAllNameList(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllNameList(values);
      return this;
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNameList() {
      copyOnWrite();
      instance.clearNameList();
      return this;
    }
    /**
     * <code>repeated string name_list = 2;</code>
     * @param value The bytes of the nameList to add.
     * @return This builder for chaining.
     */
    public Builder addNameListBytes(
        ByteString value) {
      copyOnWrite();
      instance.addNameListBytes(value);
      return this;
    }

    /**
     * <code>bool init_group = 3;</code>
     * @return The initGroup.
     */
    @java.lang.Override
    public boolean getInitGroup() {
      return instance.getInitGroup();
    }
    /**
     * <code>bool init_group = 3;</code>
     * @param value The initGroup to set.
     * @return This builder for chaining.
     */
    public Builder setInitGroup(boolean value) {
      copyOnWrite();
      instance.setInitGroup(value);
      return this;
    }
    /**
     * <code>bool init_group = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearInitGroup() {
      copyOnWrite();
      instance.clearInitGroup();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GroupChatPersistentAddMember();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "viewType_",
            "nameList_",
            "initGroup_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\u021a" +
              "\u0003\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<GroupChatPersistentAddMember> parser = PARSER;
        if (parser == null) {
          synchronized (GroupChatPersistentAddMember.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GroupChatPersistentAddMember>(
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


  private static final GroupChatPersistentAddMember DEFAULT_INSTANCE;
  static {
    GroupChatPersistentAddMember defaultInstance = new GroupChatPersistentAddMember();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GroupChatPersistentAddMember.class, defaultInstance);
  }

  public static GroupChatPersistentAddMember getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GroupChatPersistentAddMember> PARSER;

  public static Parser<GroupChatPersistentAddMember> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
