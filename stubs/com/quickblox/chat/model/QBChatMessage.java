// Stand-in for the QuickBlox SDK: a chat message, held in memory.
package com.quickblox.chat.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Only holds values: the id is a random 24-character hex string, and nothing here ever fills the
 * delivered or read id lists, which the SDK fills from the server's message records.
 */
public class QBChatMessage implements java.io.Serializable {
    private String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    private String dialogId;
    private String body;
    private long dateSent;
    private Integer senderId;
    private Integer recipientId;
    private boolean markable;
    private boolean saveToHistory;
    private final Map<String, String> properties = new HashMap<>();
    private final List<QBAttachment> attachments = new ArrayList<>();
    private final List<Integer> deliveredIds = new ArrayList<>();
    private final List<Integer> readIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(Integer recipientId) {
        this.recipientId = recipientId;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Collection<QBAttachment> getAttachments() {
        return attachments;
    }

    public void addAttachment(QBAttachment attachment) {
        attachments.add(attachment);
    }

    public Collection<Integer> getDeliveredIds() {
        return deliveredIds;
    }

    public Collection<Integer> getReadIds() {
        return readIds;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public void setSaveToHistory(boolean saveToHistory) {
        this.saveToHistory = saveToHistory;
    }
}
