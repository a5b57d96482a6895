/*
 * Plain holder for one chat dialog. It stores creation and update times, the dialog's id, name and
 * type, and the last message with its id, sender id and send time. It also keeps an unread count,
 * a user id and the list of occupant ids. It has only getters and setters, with no toString.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

public class QBChatDialogResponse {

    /**
     * The timestamps, including lastMessageDateSent, are kept as Strings, and nothing here parses
     * them or checks their format.
     */
    private String createdAt;
    private String updatedAt;
    /**
     * The dialog id and lastMessageId are Strings, while lastMessageUserId, userId and the
     * occupant ids are numbers, so user ids and dialog ids can't be compared directly.
     */
    private String id;
    private String lastMessageId;
    private int lastMessageUserId;
    private String lastMessage;
    private String lastMessageDateSent;
    /**
     * type and unreadMessagesCount are primitive ints and read 0 when not set.
     */
    private int type;
    private String name;
    private int unreadMessagesCount;
    private int userId;

    /**
     * Boxed Integers, so an element can be null, and == compares identity, not value, outside the
     * small cached range; use equals.
     */
    private List<Integer> occupantsIds;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public int getLastMessageUserId() {
        return lastMessageUserId;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getOccupantsIds() {
        return occupantsIds;
    }

    public int getType() {
        return type;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageDateSent(String lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageUserId(int lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupantsIds(List<Integer> occupantsIds) {
        this.occupantsIds = occupantsIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount) {
        this.unreadMessagesCount = unreadMessagesCount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
