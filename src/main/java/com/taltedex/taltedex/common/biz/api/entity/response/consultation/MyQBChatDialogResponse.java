package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

/**
 * The user's chat dialogs; items stays null when the server sends none.
 */
public class MyQBChatDialogResponse {
    private List<QBChatDialogResponse> items;

    public List<QBChatDialogResponse> getItems() {
        return items;
    }
}
