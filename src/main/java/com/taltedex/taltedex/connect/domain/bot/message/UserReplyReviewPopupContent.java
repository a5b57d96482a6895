package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class UserReplyReviewPopupContent extends
        com.google.protobuf.GeneratedMessageLite<
                UserReplyReviewPopupContent, UserReplyReviewPopupContent.Builder> implements
        UserReplyReviewPopupContentOrBuilder {
    private UserReplyReviewPopupContent() {
        id_ = "";
        userAnswers_ = emptyProtobufList();
        userSuggestion_ = "";
    }

    private int userReplyReviewPopupOneofCase_ = 0;
    private Object userReplyReviewPopupOneof_;

    public enum UserReplyReviewPopupOneofCase {
        URL(6),
        NEXT_NODE_ID(7),
        USERREPLYREVIEWPOPUPONEOF_NOT_SET(0);
        private final int value;

        private UserReplyReviewPopupOneofCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static UserReplyReviewPopupOneofCase valueOf(int value) {
            return forNumber(value);
        }

        public static UserReplyReviewPopupOneofCase forNumber(int value) {
            switch (value) {
                case 6:
                    return URL;
                case 7:
                    return NEXT_NODE_ID;
                case 0:
                    return USERREPLYREVIEWPOPUPONEOF_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public UserReplyReviewPopupOneofCase getUserReplyReviewPopupOneofCase() {
        return UserReplyReviewPopupOneofCase.forNumber(
                userReplyReviewPopupOneofCase_);
    }

    private void clearUserReplyReviewPopupOneof() {
        userReplyReviewPopupOneofCase_ = 0;
        userReplyReviewPopupOneof_ = null;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_;

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public String getId() {
        return id_;
    }

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public ByteString
    getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    /**
     * <code>string id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(
            String value) {
        Class<?> valueClass = value.getClass();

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
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    public static final int ACTION_TYPE_FIELD_NUMBER = 2;
    private int actionType_;

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @return The enum numeric value on the wire for actionType.
     */
    @Override
    public int getActionTypeValue() {
        return actionType_;
    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @return The actionType.
     */
    @Override
    public UserReplyActionType getActionType() {
        UserReplyActionType result = UserReplyActionType.forNumber(actionType_);
        return result == null ? UserReplyActionType.UNRECOGNIZED : result;
    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @param value The enum numeric value on the wire for actionType to set.
     */
    private void setActionTypeValue(int value) {
        actionType_ = value;
    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @param value The actionType to set.
     */
    private void setActionType(UserReplyActionType value) {
        actionType_ = value.getNumber();

    }

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     */
    private void clearActionType() {

        actionType_ = 0;
    }

    public static final int USER_ANSWERS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> userAnswers_;

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @return A list containing the userAnswers.
     */
    @Override
    public List<String>
    getUserAnswersList() {
        return userAnswers_;
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @return The count of userAnswers.
     */
    @Override
    public int getUserAnswersCount() {
        return userAnswers_.size();
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param index The index of the element to return.
     * @return The userAnswers at the given index.
     */
    @Override
    public String getUserAnswers(int index) {
        return userAnswers_.get(index);
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the userAnswers at the given index.
     */
    @Override
    public ByteString
    getUserAnswersBytes(int index) {
        return ByteString.copyFromUtf8(
                userAnswers_.get(index));
    }

    private void ensureUserAnswersIsMutable() {
        Internal.ProtobufList<String> tmp = userAnswers_;
        if (!tmp.isModifiable()) {
            userAnswers_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param index The index to set the value at.
     * @param value The userAnswers to set.
     */
    private void setUserAnswers(
            int index, String value) {
        Class<?> valueClass = value.getClass();
        ensureUserAnswersIsMutable();
        userAnswers_.set(index, value);
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param value The userAnswers to add.
     */
    private void addUserAnswers(
            String value) {
        Class<?> valueClass = value.getClass();
        ensureUserAnswersIsMutable();
        userAnswers_.add(value);
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param values The userAnswers to add.
     */
    private void addAllUserAnswers(
            Iterable<String> values) {
        ensureUserAnswersIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, userAnswers_);
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     */
    private void clearUserAnswers() {
        userAnswers_ = emptyProtobufList();
    }

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param value The bytes of the userAnswers to add.
     */
    private void addUserAnswersBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureUserAnswersIsMutable();
        userAnswers_.add(value.toStringUtf8());
    }

    public static final int SKIP_FIELD_NUMBER = 4;
    private boolean skip_;

    /**
     * <code>bool skip = 4;</code>
     *
     * @return The skip.
     */
    @Override
    public boolean getSkip() {
        return skip_;
    }

    /**
     * <code>bool skip = 4;</code>
     *
     * @param value The skip to set.
     */
    private void setSkip(boolean value) {

        skip_ = value;
    }

    /**
     * <code>bool skip = 4;</code>
     */
    private void clearSkip() {

        skip_ = false;
    }

    public static final int USER_SUGGESTION_FIELD_NUMBER = 5;
    private String userSuggestion_;

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @return The userSuggestion.
     */
    @Override
    public String getUserSuggestion() {
        return userSuggestion_;
    }

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @return The bytes for userSuggestion.
     */
    @Override
    public ByteString
    getUserSuggestionBytes() {
        return ByteString.copyFromUtf8(userSuggestion_);
    }

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @param value The userSuggestion to set.
     */
    private void setUserSuggestion(
            String value) {
        Class<?> valueClass = value.getClass();

        userSuggestion_ = value;
    }

    /**
     * <code>string user_suggestion = 5;</code>
     */
    private void clearUserSuggestion() {

        userSuggestion_ = getDefaultInstance().getUserSuggestion();
    }

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @param value The bytes for userSuggestion to set.
     */
    private void setUserSuggestionBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        userSuggestion_ = value.toStringUtf8();

    }

    public static final int URL_FIELD_NUMBER = 6;

    /**
     * <code>string url = 6;</code>
     *
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
        return userReplyReviewPopupOneofCase_ == 6;
    }

    /**
     * <code>string url = 6;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        if (userReplyReviewPopupOneofCase_ == 6) {
            return (String) userReplyReviewPopupOneof_;
        }
        return "";
    }

    /**
     * <code>string url = 6;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public ByteString
    getUrlBytes() {
        return ByteString.copyFromUtf8(
                userReplyReviewPopupOneofCase_ == 6
                        ? (String) userReplyReviewPopupOneof_ : "");
    }

    /**
     * <code>string url = 6;</code>
     *
     * @param value The url to set.
     */
    private void setUrl(
            String value) {
        Class<?> valueClass = value.getClass();
        userReplyReviewPopupOneofCase_ = 6;
        userReplyReviewPopupOneof_ = value;
    }

    /**
     * <code>string url = 6;</code>
     */
    private void clearUrl() {
        if (userReplyReviewPopupOneofCase_ == 6) {
            userReplyReviewPopupOneofCase_ = 0;
            userReplyReviewPopupOneof_ = null;
        }
    }

    /**
     * <code>string url = 6;</code>
     *
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        userReplyReviewPopupOneofCase_ = 6;
        userReplyReviewPopupOneof_ = value.toStringUtf8();

    }

    public static final int NEXT_NODE_ID_FIELD_NUMBER = 7;

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return Whether the nextNodeId field is set.
     */
    @Override
    public boolean hasNextNodeId() {
        return userReplyReviewPopupOneofCase_ == 7;
    }

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return The nextNodeId.
     */
    @Override
    public String getNextNodeId() {
        if (userReplyReviewPopupOneofCase_ == 7) {
            return (String) userReplyReviewPopupOneof_;
        }
        return "";
    }

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return The bytes for nextNodeId.
     */
    @Override
    public ByteString
    getNextNodeIdBytes() {
        return ByteString.copyFromUtf8(
                userReplyReviewPopupOneofCase_ == 7
                        ? (String) userReplyReviewPopupOneof_ : "");
    }

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @param value The nextNodeId to set.
     */
    private void setNextNodeId(
            String value) {
        Class<?> valueClass = value.getClass();
        userReplyReviewPopupOneofCase_ = 7;
        userReplyReviewPopupOneof_ = value;
    }

    /**
     * <code>string next_node_id = 7;</code>
     */
    private void clearNextNodeId() {
        if (userReplyReviewPopupOneofCase_ == 7) {
            userReplyReviewPopupOneofCase_ = 0;
            userReplyReviewPopupOneof_ = null;
        }
    }

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @param value The bytes for nextNodeId to set.
     */
    private void setNextNodeIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        userReplyReviewPopupOneofCase_ = 7;
        userReplyReviewPopupOneof_ = value.toStringUtf8();

    }

    public static UserReplyReviewPopupContent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyReviewPopupContent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserReplyReviewPopupContent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyReviewPopupContent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserReplyReviewPopupContent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserReplyReviewPopupContent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserReplyReviewPopupContent parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyReviewPopupContent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserReplyReviewPopupContent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyReviewPopupContent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserReplyReviewPopupContent parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReplyReviewPopupContent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserReplyReviewPopupContent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UserReplyReviewPopupContent, Builder> implements
            UserReplyReviewPopupContentOrBuilder {
        // Construct using UserReplyReviewPopupContent.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public String getId() {
            return instance.getId();
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        @Override
        public ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <code>string id = 1;</code>
         *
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
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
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
         * <code>UserReplyActionType action_type = 2;</code>
         *
         * @return The enum numeric value on the wire for actionType.
         */
        @Override
        public int getActionTypeValue() {
            return instance.getActionTypeValue();
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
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
         * <code>UserReplyActionType action_type = 2;</code>
         *
         * @return The actionType.
         */
        @Override
        public UserReplyActionType getActionType() {
            return instance.getActionType();
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         *
         * @param value The actionType to set.
         * @return This builder for chaining.
         */
        public Builder setActionType(UserReplyActionType value) {
            copyOnWrite();
            instance.setActionType(value);
            return this;
        }

        /**
         * <code>UserReplyActionType action_type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearActionType() {
            copyOnWrite();
            instance.clearActionType();
            return this;
        }


        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @return A list containing the userAnswers.
         */
        @Override
        public List<String>
        getUserAnswersList() {
            return Collections.unmodifiableList(
                    instance.getUserAnswersList());
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @return The count of userAnswers.
         */
        @Override
        public int getUserAnswersCount() {
            return instance.getUserAnswersCount();
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param index The index of the element to return.
         * @return The userAnswers at the given index.
         */
        @Override
        public String getUserAnswers(int index) {
            return instance.getUserAnswers(index);
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the userAnswers at the given index.
         */
        @Override
        public ByteString
        getUserAnswersBytes(int index) {
            return instance.getUserAnswersBytes(index);
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param index The index to set the value at.
         * @param value The userAnswers to set.
         * @return This builder for chaining.
         */
        public Builder setUserAnswers(
                int index, String value) {
            copyOnWrite();
            instance.setUserAnswers(index, value);
            return this;
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param value The userAnswers to add.
         * @return This builder for chaining.
         */
        public Builder addUserAnswers(
                String value) {
            copyOnWrite();
            instance.addUserAnswers(value);
            return this;
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param values The userAnswers to add.
         * @return This builder for chaining.
         */
        public Builder addAllUserAnswers(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllUserAnswers(values);
            return this;
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserAnswers() {
            copyOnWrite();
            instance.clearUserAnswers();
            return this;
        }

        /**
         * <code>repeated string user_answers = 3;</code>
         *
         * @param value The bytes of the userAnswers to add.
         * @return This builder for chaining.
         */
        public Builder addUserAnswersBytes(
                ByteString value) {
            copyOnWrite();
            instance.addUserAnswersBytes(value);
            return this;
        }


        /**
         * <code>bool skip = 4;</code>
         *
         * @return The skip.
         */
        @Override
        public boolean getSkip() {
            return instance.getSkip();
        }

        /**
         * <code>bool skip = 4;</code>
         *
         * @param value The skip to set.
         * @return This builder for chaining.
         */
        public Builder setSkip(boolean value) {
            copyOnWrite();
            instance.setSkip(value);
            return this;
        }

        /**
         * <code>bool skip = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSkip() {
            copyOnWrite();
            instance.clearSkip();
            return this;
        }


        /**
         * <code>string user_suggestion = 5;</code>
         *
         * @return The userSuggestion.
         */
        @Override
        public String getUserSuggestion() {
            return instance.getUserSuggestion();
        }

        /**
         * <code>string user_suggestion = 5;</code>
         *
         * @return The bytes for userSuggestion.
         */
        @Override
        public ByteString
        getUserSuggestionBytes() {
            return instance.getUserSuggestionBytes();
        }

        /**
         * <code>string user_suggestion = 5;</code>
         *
         * @param value The userSuggestion to set.
         * @return This builder for chaining.
         */
        public Builder setUserSuggestion(
                String value) {
            copyOnWrite();
            instance.setUserSuggestion(value);
            return this;
        }

        /**
         * <code>string user_suggestion = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserSuggestion() {
            copyOnWrite();
            instance.clearUserSuggestion();
            return this;
        }

        /**
         * <code>string user_suggestion = 5;</code>
         *
         * @param value The bytes for userSuggestion to set.
         * @return This builder for chaining.
         */
        public Builder setUserSuggestionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserSuggestionBytes(value);
            return this;
        }


        /**
         * <code>string url = 6;</code>
         *
         * @return Whether the url field is set.
         */
        @Override
        public boolean hasUrl() {
            return instance.hasUrl();
        }

        /**
         * <code>string url = 6;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        /**
         * <code>string url = 6;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        /**
         * <code>string url = 6;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        /**
         * <code>string url = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        /**
         * <code>string url = 6;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }


        /**
         * <code>string next_node_id = 7;</code>
         *
         * @return Whether the nextNodeId field is set.
         */
        @Override
        public boolean hasNextNodeId() {
            return instance.hasNextNodeId();
        }

        /**
         * <code>string next_node_id = 7;</code>
         *
         * @return The nextNodeId.
         */
        @Override
        public String getNextNodeId() {
            return instance.getNextNodeId();
        }

        /**
         * <code>string next_node_id = 7;</code>
         *
         * @return The bytes for nextNodeId.
         */
        @Override
        public ByteString
        getNextNodeIdBytes() {
            return instance.getNextNodeIdBytes();
        }

        /**
         * <code>string next_node_id = 7;</code>
         *
         * @param value The nextNodeId to set.
         * @return This builder for chaining.
         */
        public Builder setNextNodeId(
                String value) {
            copyOnWrite();
            instance.setNextNodeId(value);
            return this;
        }

        /**
         * <code>string next_node_id = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNextNodeId() {
            copyOnWrite();
            instance.clearNextNodeId();
            return this;
        }

        /**
         * <code>string next_node_id = 7;</code>
         *
         * @param value The bytes for nextNodeId to set.
         * @return This builder for chaining.
         */
        public Builder setNextNodeIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNextNodeIdBytes(value);
            return this;
        }


        @Override
        public UserReplyReviewPopupOneofCase
        getUserReplyReviewPopupOneofCase() {
            return instance.getUserReplyReviewPopupOneofCase();
        }

        public Builder clearUserReplyReviewPopupOneof() {
            copyOnWrite();
            instance.clearUserReplyReviewPopupOneof();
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
                return new UserReplyReviewPopupContent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userReplyReviewPopupOneof_",
                        "userReplyReviewPopupOneofCase_",
                        "id_",
                        "actionType_",
                        "userAnswers_",
                        "skip_",
                        "userSuggestion_",
                };
                String info =
                        "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\f\u0003\u021a\u0004\u0007\u0005\u0208\u0006\u023b\u0000\u0007\u023b\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserReplyReviewPopupContent> parser = PARSER;
                if (parser == null) {
                    synchronized (UserReplyReviewPopupContent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final UserReplyReviewPopupContent DEFAULT_INSTANCE;

    static {
        UserReplyReviewPopupContent defaultInstance = new UserReplyReviewPopupContent();


        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UserReplyReviewPopupContent.class, defaultInstance);
    }

    public static UserReplyReviewPopupContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserReplyReviewPopupContent> PARSER;

    public static com.google.protobuf.Parser<UserReplyReviewPopupContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
