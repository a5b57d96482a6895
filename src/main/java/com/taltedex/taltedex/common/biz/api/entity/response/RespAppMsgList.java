/*
 * Wraps a list of message entries together with a messageTime string, both read and written only
 * through plain accessors.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.MessageListData;

public class RespAppMsgList {
    /**
     * May be null when absent; the getter returns the stored list itself, so changes made through
     * it are seen by this object.
     */
    private List<MessageListData.MessageInfo> data;
    private String messageTime;

    public List<MessageListData.MessageInfo> getData() {
        return this.data;
    }

    public String getMessageTime() {
        return this.messageTime;
    }

    public void setData(List<MessageListData.MessageInfo> data) {
        this.data = data;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
