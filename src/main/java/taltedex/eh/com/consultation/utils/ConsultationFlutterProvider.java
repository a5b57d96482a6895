/*
 * Answers two native method calls arriving from Flutter over a MethodChannel and ignores any other
 * method name. "getQuickBloxLogin" replies with a string flag. "clickChatListTip" reads a type
 * from a map argument and either calls NotificationUtil.enableNotification or restores the chat
 * session.
 */
package taltedex.eh.com.consultation.utils;

import android.text.TextUtils;

import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler;
import com.taltedex.taltedex.common.biz.utils.AppSystemUtils;
import com.taltedex.taltedex.common.biz.utils.NotificationUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class ConsultationFlutterProvider implements NativeMethodCallHandler {
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method) {
            case "getQuickBloxLogin":
                // Reply is "0" only when Play Services are available,
                // QBChatControlUtil.quickBloxId is non-empty, and at least one of init finished,
                // logged in or stored user is missing; every other path replies "1".
                if (AppSystemUtils.checkPlayServicesAvailable(ActivityManagerUtil.getCurrentAct())) {
                    if (TextUtils.isEmpty(QBChatControlUtil.quickBloxId)) {
                        result.success("1");
                        return;
                    }
                    if (App.isInitQuickBloxFinish && ChatHelper.getInstance().isLogged() && QBSharedPrefsHelper.getInstance().getQbUser() != null) {
                        result.success("1");
                        return;
                    }
                    result.success("0");
                } else {
                    result.success("1");
                }
                break;
            case "clickChatListTip":
                Object args = methodCall.arguments;
                // Null and String arguments are skipped. A non-Map argument or a non-String type
                // throws a ClassCastException that the catch below discards.
                if (args != null && !(args instanceof String)) {
                    try {
                        Map map = (Map) args;
                        String type = (String) map.get("type");
                        if (!TextUtils.isEmpty(type)) {
                            if ("1".equals(type)) {
                                NotificationUtil.enableNotification(ActivityManagerUtil.getCurrentAct());
                                return;
                            } else if ("2".equals(type)) {
                                // If chat setup has not finished, an error dialog is shown instead
                                // of attempting restoreChatSession.
                                if (!App.isInitQuickBloxFinish) {
                                    QBChatControlUtil.getInstance().showInitErrorDialog(ActivityManagerUtil.getCurrentAct());
                                    return;
                                }
                                QBChatControlUtil.getInstance().restoreChatSession();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;
        }
    }
}
