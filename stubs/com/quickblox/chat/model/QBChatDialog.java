// Stand-in for the QuickBlox SDK: a chat dialog. Messages sent in it are held in memory (with the dialog, which
// QBRestChatService then lists) and reported as sent; no other party exists to answer.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBChatDialogMessageSentListener;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.core.QBEntityCallback;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.DiscussionHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBChatDialog implements java.io.Serializable {
    private String dialogId;
    private String name;
    private String photo;
    private QBDialogType type;
    private String roomJid;
    private Integer userId;
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer lastMessageUserId;
    private Integer unreadMessageCount;
    private List<Integer> occupantsIds = new ArrayList<>();
    private transient QBChatService chatService;
    private transient boolean joined;
    private final transient List<QBChatDialogMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final transient List<QBChatDialogMessageSentListener> sentListeners = new CopyOnWriteArrayList<>();
    private final transient List<QBChatDialogTypingListener> typingListeners = new CopyOnWriteArrayList<>();

    public QBChatDialog() {
    }

    public QBChatDialog(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public QBDialogType getType() {
        return type;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public Integer getLastMessageUserId() {
        return lastMessageUserId;
    }

    public void setLastMessageUserId(Integer lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public List<Integer> getOccupants() {
        return occupantsIds;
    }

    public List<Integer> getOccupantsIds() {
        return occupantsIds;
    }

    public void setOccupantsIds(List<Integer> occupantsIds) {
        this.occupantsIds = occupantsIds == null ? new ArrayList<>() : occupantsIds;
    }

    /** The other occupant of a private dialog, seen from the signed-in user; -1 when unknown. */
    public Integer getRecipientId() {
        Integer me = QBChatService.getInstance().getUser() == null ? null : QBChatService.getInstance().getUser().getId();
        for (Integer id : occupantsIds) {
            if (id != null && !id.equals(me)) {
                return id;
            }
        }
        return -1;
    }

    public void initForChat(QBChatService chatService) {
        this.chatService = chatService;
    }

    public void join(DiscussionHistory history, QBEntityCallback callback) {
        // Only a flag is set; no room is joined on a server.
        joined = true;
        if (callback != null) {
            callback.onSuccess(null, new android.os.Bundle());
        }
    }

    public void join(DiscussionHistory history) throws XMPPException, SmackException {
        joined = true;
    }

    public boolean isJoined() {
        return joined;
    }

    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        // A dialog passed to initForChat sends even with nobody signed in, unlike the SDK, which
        // needs a live chat connection.
        if (chatService == null && !QBChatService.getInstance().isLoggedIn()) {
            throw new SmackException.NotConnectedException();
        }
        message.setDialogId(dialogId);
        if (message.getDateSent() == 0) {
            message.setDateSent(System.currentTimeMillis() / 1000);
        }
        if (QBChatService.getInstance().getUser() != null && message.getSenderId() == null) {
            message.setSenderId(QBChatService.getInstance().getUser().getId());
        }
        // The message is only stored in memory; no other occupant receives it, and the message
        // listeners of this or any dialog are never called.
        QBRestChatService.store(this, message);
        for (QBChatDialogMessageSentListener listener : sentListeners) {
            listener.processMessageSent(dialogId, message);
        }
    }

    public void sendMessage(QBChatMessage message, QBEntityCallback<Void> callback) {
        try {
            sendMessage(message);
            if (callback != null) {
                callback.onSuccess(null, new android.os.Bundle());
            }
        } catch (SmackException.NotConnectedException e) {
            if (callback != null) {
                callback.onError(new com.quickblox.core.exception.QBResponseException("Chat is not connected"));
            }
        }
    }

    /**
     * Nothing is sent, and typing listeners are never called in this stub.
     */
    public void sendIsTypingNotification() throws XMPPException, SmackException.NotConnectedException {
    }

    public void sendStopTypingNotification() throws XMPPException, SmackException.NotConnectedException {
    }

    /**
     * No read mark is sent, so message status listeners never hear of it.
     */
    public void readMessage(QBChatMessage message) {
    }

    public void addMessageListener(QBChatDialogMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListrener(QBChatDialogMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void removeMessageListener(QBChatDialogMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addMessageSentListener(QBChatDialogMessageSentListener listener) {
        if (!sentListeners.contains(listener)) {
            sentListeners.add(listener);
        }
    }

    public void removeMessageSentListener(QBChatDialogMessageSentListener listener) {
        sentListeners.remove(listener);
    }

    public void addIsTypingListener(QBChatDialogTypingListener listener) {
        if (!typingListeners.contains(listener)) {
            typingListeners.add(listener);
        }
    }

    public void removeIsTypingListener(QBChatDialogTypingListener listener) {
        typingListeners.remove(listener);
    }
}
