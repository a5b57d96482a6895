package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its Builder, so callers can read either one. getActionType
 * maps an unknown wire number to UNRECOGNIZED, while getActionTypeValue keeps the raw number.
 */
public interface UserReplyReviewPopupContentOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    String getId();

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    ByteString
    getIdBytes();

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @return The enum numeric value on the wire for actionType.
     */
    int getActionTypeValue();

    /**
     * <code>UserReplyActionType action_type = 2;</code>
     *
     * @return The actionType.
     */
    UserReplyActionType getActionType();

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @return A list containing the userAnswers.
     */
    List<String>
    getUserAnswersList();

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @return The count of userAnswers.
     */
    int getUserAnswersCount();

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param index The index of the element to return.
     * @return The userAnswers at the given index.
     */
    String getUserAnswers(int index);

    /**
     * <code>repeated string user_answers = 3;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the userAnswers at the given index.
     */
    ByteString
    getUserAnswersBytes(int index);

    /**
     * <code>bool skip = 4;</code>
     *
     * @return The skip.
     */
    boolean getSkip();

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @return The userSuggestion.
     */
    String getUserSuggestion();

    /**
     * <code>string user_suggestion = 5;</code>
     *
     * @return The bytes for userSuggestion.
     */
    ByteString
    getUserSuggestionBytes();

    /**
     * <code>string url = 6;</code>
     *
     * @return Whether the url field is set.
     */
    boolean hasUrl();

    /**
     * <code>string url = 6;</code>
     *
     * @return The url.
     */
    String getUrl();

    /**
     * <code>string url = 6;</code>
     *
     * @return The bytes for url.
     */
    ByteString
    getUrlBytes();

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return Whether the nextNodeId field is set.
     */
    boolean hasNextNodeId();

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return The nextNodeId.
     */
    String getNextNodeId();

    /**
     * <code>string next_node_id = 7;</code>
     *
     * @return The bytes for nextNodeId.
     */
    ByteString
    getNextNodeIdBytes();

    /**
     * Tells which of url and next_node_id is set. Both share one slot, so setting either replaces
     * the other, and the getter of the unset one returns an empty string. When neither is set this
     * returns USERREPLYREVIEWPOPUPONEOF_NOT_SET, not null.
     */
    public UserReplyReviewPopupContent.UserReplyReviewPopupOneofCase getUserReplyReviewPopupOneofCase();
}
