/*
 * Sends chat messages to a QuickBlox dialog found by its ID through QbUsersDbManager, logging in
 * again first whenever ChatHelper reports no active session. sendCustomMsg sends a property
 * message that is neither saved to history nor markable, and reports the result with toasts.
 * sendVideoAudioMessage sends a saved, markable message carrying a conferenceType property, and
 * only logs the outcome. Both entry points share one relogin pattern: a user stored in
 * QBSharedPrefsHelper goes through ChatHelper.login and then loginToChat, or else
 * QBChatControlUtil.checkLoginAndLogin is used. The message is sent only after the whole chain
 * succeeds. On failure, the custom-message path shows an error toast and posts
 * ChatChangeUIEvent("100"), which the video/audio path never does.
 */
package taltedex.eh.com.consultation.utils;

import android.content.Context;
import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.simple.eventbus.EventBus;

import com.taltedex.taltedex.common.biz.AppResources;
import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.event.ChatChangeUIEvent;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 处理聊天页面一些自定义消息的提交
 */
public class SendCustomMessageUtils {

    /**
     * 发送对话消息，伴有ConsultationResources.string.chat_send_message_error提示
     */
    public static void sendCustomMsg(final Context context, final String propertyName, final String propertyValue, final int quickbloxID) {
        // With a live session the message goes out at once; every other branch below ends in the
        // same setPropertyMsg call only after a successful relogin.
        if (ChatHelper.getInstance().isLogged()) {
            setPropertyMsg(context,propertyName,propertyValue,quickbloxID);
        } else {
            AppLog.d("ReLogin now");

            // A stored user lets the relogin happen here, with its credentials; without one, the
            // relogin is left to QBChatControlUtil.
            final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
            if (qbUser!=null){
                // Relogin takes two steps, a REST login and then a chat login with the same user,
                // and setPropertyMsg runs only once both have succeeded.
                ChatHelper.getInstance().login(qbUser, new QBEntityCallback<QBUser>() {
                    @Override
                    public void onSuccess(QBUser result, Bundle bundle) {
                        AppLog.d("Relogin Successful");

                        // Login multi chat
                        ChatHelper.getInstance().loginToChat(qbUser, new QBEntityCallback<Void>() {
                            @Override
                            public void onSuccess(Void result, Bundle bundle) {
                                AppLog.d("Relogin Successfull");
                                setPropertyMsg(context,propertyName,propertyValue,quickbloxID);
                            }

                            @Override
                            public void onError(QBResponseException e) {
                                AppLog.d("Relogin Error: " + e.getMessage());
                                if (context != null) {
                                    ToastUtils.shortToast(ConsultationResources.string.chat_send_message_error);
                                }
                                // Posted on every failed path of this method, whether the failure
                                // is in REST login, chat login or the fallback relogin.
                                EventBus.getDefault().post(new ChatChangeUIEvent("100"));
                                // Chat-login failures are uploaded under their own tag, kept apart
                                // from the sign-in failures uploaded below.
                                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat",e.toString());
                            }
                        });

                    }

                    @Override
                    public void onError(QBResponseException errors) {
                        if (context != null) {
                            ToastUtils.shortToast(ConsultationResources.string.chat_send_message_error);
                        }
                        EventBus.getDefault().post(new ChatChangeUIEvent("100"));
                        // The error object is null-checked before it is logged and uploaded; the
                        // toast and the event above are still posted when it is null.
                        if (errors!=null){
                            AppLog.d(errors.getMessage());
                            QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_signin",errors.toString());
                        }
                    }
                });
            }else {
                AppLog.d("重新进行登录，发送自定义消息");
                // With no stored user, relogin is handed to QBChatControlUtil, whose callback
                // exposes no error details, so nothing is uploaded here.
                QBChatControlUtil.getInstance().checkLoginAndLogin(new QBChatControlUtil.CheckLoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        AppLog.d("Relogin Successfull");
                        setPropertyMsg(context,propertyName,propertyValue,quickbloxID);
                    }

                    @Override
                    public void onLoginFail() {
                        AppLog.d("Relogin Error");
                        if (context != null) {
                            ToastUtils.shortToast(ConsultationResources.string.chat_send_message_error);
                        }
                        EventBus.getDefault().post(new ChatChangeUIEvent("100"));
                    }
                });
            }
        }
    }

    /**
     * 发送普通消息，供设置属性使用
     */
    private static void sendMessage(final Context context, final String body, final String dialogID) {
        // Passes an empty map, so the message carries no custom properties.
        Map<String, String> param = new HashMap<>();
        sendMessage(context, body, dialogID, param);
    }

    /**
     * 发送音视频请求消息
     */
    public static void sendVideoAudioMessage(final Context context, final String body, final String dialogID, final boolean videoMsg) {
        final Map<String, String> param = new HashMap<>();
        // The property value is text: "1" for a video request, "2" for an audio request.
        param.put("conferenceType", String.valueOf(videoMsg?1:2));

        if (ChatHelper.getInstance().isLogged()) {
            sendMessage(context, body, dialogID, param);
        } else {
            AppLog.d("ReLogin now");
            final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
            if (qbUser!=null){
                ChatHelper.getInstance().login(qbUser, new QBEntityCallback<QBUser>() {
                    @Override
                    public void onSuccess(QBUser result, Bundle bundle) {
                        AppLog.d("Relogin Successful");

                        // Login multi chat
                        ChatHelper.getInstance().loginToChat(qbUser, new QBEntityCallback<Void>() {
                            @Override
                            public void onSuccess(Void result, Bundle bundle) {
                                AppLog.d("Relogin Successfull");
                                sendMessage(context, body, dialogID, param);
                            }

                            @Override
                            public void onError(QBResponseException e) {
                                // On this path, and on the sign-in failure below, the error is
                                // only logged and uploaded; the user sees no toast and no UI event
                                // is posted.
                                AppLog.d("Relogin Error: " + e.getMessage());
                                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat",e.toString());
                            }
                        });

                    }

                    @Override
                    public void onError(QBResponseException errors) {
                        if (errors!=null){
                            AppLog.d(errors.getMessage());
                            QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_signin",errors.toString());
                        }
                    }
                });
            }else {
                AppLog.d("重新进行登录，发送对话消息");
                QBChatControlUtil.getInstance().checkLoginAndLogin(new QBChatControlUtil.CheckLoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        AppLog.d("Relogin Successfull");
                        sendMessage(context, body, dialogID, param);
                    }

                    @Override
                    public void onLoginFail() {
                        // A failed fallback relogin is only logged; the message is dropped.
                        AppLog.d("Relogin Error");
                    }
                });
            }
        }
    }

    /**
     * 发送普通消息，供设置属性使用
     */
    private static void sendMessage(final Context context, final String body, final String dialogID, final Map<String, String> params) {
        final QBChatMessage qbChatMessage = new QBChatMessage();
        qbChatMessage.setBody(body);
        // Unlike setPropertyMsg, this message is kept in the dialog history and can be marked as
        // read or delivered.
        qbChatMessage.setSaveToHistory(true);
        // The send date is in whole seconds; for example, 1700000000999 ms becomes 1700000000.
        qbChatMessage.setDateSent(System.currentTimeMillis() / 1000);
        qbChatMessage.setMarkable(true);

        // A null map is accepted and simply adds no properties.
        if (params != null) {
            for (Map.Entry<String, String> pair : params.entrySet()) {
                qbChatMessage.setProperty(pair.getKey(), pair.getValue());
            }
        }
        try {
            // The dialog has to be known to the local manager; if the lookup returns null, the
            // message is only logged and never sent.
            QBChatDialog qbChatDialog = QbUsersDbManager.getInstance().getMyQBChatDialog(dialogID);
            if (qbChatDialog != null) {
                try {
                    // Init failures are logged and then ignored, so sending is still attempted on
                    // the dialog as it is.
                    qbChatDialog.initForChat(QBChatService.getInstance());
                } catch (IllegalArgumentException e) {
                    AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
                } catch (IllegalStateException e) {
                    AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
                }
                try {
                    // A stop-typing notice is sent before the message; if it fails, the stack
                    // trace is printed and sending goes on.
                    qbChatDialog.sendStopTypingNotification();
                }catch (XMPPException e){
                    e.printStackTrace();
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                }
                // The result arrives asynchronously and is only logged; callers get no signal of
                // success or failure.
                qbChatDialog.sendMessage(qbChatMessage, new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void result, Bundle bundle) {
                        AppLog.d("发送消息成功：");
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        AppLog.d("发送消息失败：" + e.getMessage());
                    }
                });
            } else {
                AppLog.e("查询不到对应聊天框，quickBloxId：" + dialogID);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 添加属性，伴有AppResources.string.consultation_orderplace_request_sent字样提示
     */
    private static void setPropertyMsg(final Context context, String body, String property, int quickBloxId){
        final QBChatMessage chatMessage = new QBChatMessage();
        chatMessage.setBody(body);
        // Property messages are neither stored in the dialog history nor markable.
        chatMessage.setSaveToHistory(false);
        chatMessage.setMarkable(false);
        long time = System.currentTimeMillis() / 1000;
        chatMessage.setDateSent(time);
        // The body string is also used as the property key. For example, sendCustomMsg(ctx, "k",
        // "v", 5) sends body "k" with property k=v to dialog "5".
        chatMessage.setProperty(body, property);
        try {
            // The numeric ID is turned into the dialog ID string used for the lookup.
            QBChatDialog dialog = QbUsersDbManager.getInstance().getMyQBChatDialog(String.valueOf(quickBloxId));
            if (dialog != null) {
                try {
                    dialog.initForChat(QBChatService.getInstance());
                } catch (IllegalArgumentException e) {
                    AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
                } catch (IllegalStateException e) {
                    AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
                }
                try {
                    dialog.sendStopTypingNotification();
                }catch (XMPPException e){
                    e.printStackTrace();
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                }
                // Success shows the request-sent toast; failure shows a network-error toast and
                // posts the UI event. When the dialog is missing, neither happens.
                dialog.sendMessage(chatMessage, new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        if (context != null) {
                            ToastUtils.shortToast(context.getString(AppResources.string.consultation_orderplace_request_sent));
                        }
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        if (context != null) {
                            ToastUtils.shortToast(context.getString(AppResources.string.common_connect_network_error));
                        }
                        EventBus.getDefault().post(new ChatChangeUIEvent("100"));
                        AppLog.d("发送自定义消息失败：" + e.getMessage());
                    }
                });
            } else {
                AppLog.e("查询不到对应聊天框，quickBloxId：" + quickBloxId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
