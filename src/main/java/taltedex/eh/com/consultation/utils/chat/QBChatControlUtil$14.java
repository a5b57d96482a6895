/*
 * Defers opening a private chat until login is checked. On login success it fetches the private
 * dialog whose _id equals dialogId, stamps it with userId and passes it with the same callback to
 * QBChatControlUtil.checkLoginAndOpenChat. Login failure, a request error and an empty result each
 * end in callback.onFail, and a null callback is skipped in each of these paths.
 */
package taltedex.eh.com.consultation.utils.chat;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.util.ArrayList;

import taltedex.eh.com.utillibrary.log.AppLog;

class QBChatControlUtil$14 implements QBChatControlUtil.CheckLoginCallback {
    /**
     * Captured at construction and read later from the asynchronous query callback.
     */
    final QBChatControlUtil util;
    final String dialogId;
    final String userId;
    final Activity activity;
    final QBChatControlUtil.StartChatCallback callback;

    QBChatControlUtil$14(QBChatControlUtil util, String dialogId, String userId, Activity activity, QBChatControlUtil.StartChatCallback callback) {
        this.util = util;
        this.dialogId = dialogId;
        this.userId = userId;
        this.activity = activity;
        this.callback = callback;
    }

    public void onLoginFail() {
        if (this.callback != null) {
            this.callback.onFail();
        }
    }

    public void onLoginSuccess() {
        QBRequestGetBuilder requestBuilder = new QBRequestGetBuilder();
        // Filtering on _id narrows the query to one dialog; the descending sort means that if
        // several rows come back, the most recently active one is first and is the one taken by
        // result.get(0).
        requestBuilder.eq("_id", this.dialogId);
        requestBuilder.sortDesc("last_message_date_sent");
        QBRestChatService.getChatDialogs(QBDialogType.PRIVATE, requestBuilder).performAsync(new QBEntityCallback<ArrayList<QBChatDialog>>() {
            public void onError(QBResponseException responseException) {
                AppLog.e("通过QB的接口,获取聊天列表数据失败");
                if (responseException != null) {
                    AppLog.e("responseException:" + responseException.getMessage());
                }
                if (QBChatControlUtil$14.this.callback != null) {
                    QBChatControlUtil$14.this.callback.onFail();
                }
            }

            public void onSuccess(ArrayList<QBChatDialog> result, Bundle params) {
                // A null or empty list counts as failure, and the return keeps get(0) from running
                // on an empty list.
                if (result == null || result.size() <= 0) {
                    AppLog.d("通过QB的接口,获取指定的dialog失败");
                    if (QBChatControlUtil$14.this.callback != null) {
                        QBChatControlUtil$14.this.callback.onFail();
                        return;
                    }
                    return;
                }
                AppLog.d("通过QB的接口,获取指定的dialog数据成功,result：" + new Gson().toJson(result));
                QBChatDialog chatDialog = result.get(0);
                // userId must parse as a decimal integer; Integer.valueOf throws
                // NumberFormatException otherwise, before the chat is opened.
                chatDialog.setUserId(Integer.valueOf(QBChatControlUtil$14.this.userId));
                QBChatControlUtil.checkLoginAndOpenChat(QBChatControlUtil$14.this.util, QBChatControlUtil$14.this.activity, chatDialog, QBChatControlUtil$14.this.callback);
            }
        });
    }
}
