package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * The chat dialog id of a user; null or empty when there is no dialog.
 */
public class ChatDialogIdResponse {
    private String dialogId;

    public String getDialogId() {
        return dialogId;
    }
}
