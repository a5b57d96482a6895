/*
 * Builds and shows two shared dialogs. The first prompts a user without an account to create one.
 * The second lists denied runtime permissions and offers a shortcut to the system settings page.
 * Both return at once on a null context. The permission notice builds its text from the denied
 * list, and its buttons either open settings through XXPermissions or, when asked, finish the
 * calling Activity.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.GuestPhoneBindMsg;
import taltedex.eh.com.datalibrary.main.MemData;

public class DialogUtils {
    /**
     * Shorthand for the map overload with no extra navigation parameters.
     */
    public static void createAccountDialog(Context context) {
        createAccountDialog(context,null);
    }

    /**
     * Shorthand that never finishes the caller on cancel.
     */
    public static void showNoPermissionDialog(Context context, List<String> deniedList) {
        showNoPermissionDialog(context, deniedList, false);
    }


    /**
     * The cancel button's handler is empty, so that button only closes the dialog. The
     * create-account button branches on MemData.isIN(). When that is true, it posts a
     * GuestPhoneBindMsg on the default EventBus and does not navigate. Otherwise it routes to
     * /profile/WelcomeActivity with the anonymous-create-account source extra plus every entry of
     * param.
     */
    public static void createAccountDialog(Context context, Map<String, Object> param) {
        if (context == null)
            return;
        new NewCommonMessageDialog.Builder(context)
                .setTitle(context.getString(R.string.onboarding_create_account_now))
                .setContent(context.getString(R.string.onboarding_h221e301))
                .setRightText(R.string.common_cancel, dialog -> {
                }).setBtnHorizontal(false)
                .setLeftText(R.string.onboarding_create_account, dialog -> {
                    if (MemData.isIN()) {
                        EventBus.getDefault().post(new GuestPhoneBindMsg());
                    } else {
                        Postcard postcard = ARouter.getInstance().build("/profile/WelcomeActivity")
                                .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT");
                        if (param != null && !param.isEmpty()) {
                            // Boolean and Integer values keep their type as extras; any other
                            // value is sent as its toString(), so a Long 5 arrives as the string
                            // "5". Entries are put after INTENT_EXTRA_FROM, so a key with that
                            // name replaces it.
                            for (Map.Entry<String, Object> entry : param.entrySet()) {
                                Object value = entry.getValue();
                                if(value instanceof Boolean){
                                    postcard.withBoolean(entry.getKey(),(Boolean) value);
                                }else if(value instanceof Integer){
                                    postcard.withInt(entry.getKey(),(Integer) value);
                                }else {
                                    postcard.withString(entry.getKey(), value.toString());
                                }

                            }
                        }

                        postcard.navigation();
                    }
                }).show();
    }
    /**
     * A message line is added only when a matching permission is denied, and each line ends with a
     * newline; a null or unmatched list leaves the message empty. The split by SDK level between
     * Bluetooth and location matches EHPermissionUtil.requestBlueToothPermission, so the text
     * names what was actually requested.
     */
    public static void showNoPermissionDialog(final Context context, final List<String> deniedList, final boolean isExit){
        if (context == null)
            return;
        StringBuilder content = new StringBuilder();
        if (deniedList != null) {
            if (deniedList.contains("android.permission.READ_EXTERNAL_STORAGE") || deniedList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                content.append(context.getString(R.string.common_permission_open_tip_storage));
                content.append("\n");
            }

            if (deniedList.contains("android.permission.CAMERA")) {
                content.append(context.getString(R.string.common_permission_open_tip_camera));
                content.append("\n");
            }

            if (deniedList.contains("android.permission.RECORD_AUDIO")) {
                content.append(context.getString(R.string.common_permission_open_tip_microphone));
                content.append("\n");
            }
            // From Android 12 (S) on, the nearby-device Bluetooth permissions are checked; below
            // it, the location permissions requested for Bluetooth are checked instead.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (deniedList.contains("android.permission.BLUETOOTH_SCAN") || deniedList.contains("android.permission.BLUETOOTH_CONNECT") || deniedList.contains("android.permission.BLUETOOTH_ADVERTISE")) {
                    content.append(context.getString(R.string.common_permission_open_tip_bluetooth_sacn));
                    content.append("\n");
                }
            } else {
                if (deniedList.contains("android.permission.ACCESS_FINE_LOCATION") || deniedList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                    content.append(context.getString(R.string.common_permission_open_tip_location));
                    content.append("\n");
                }
            }
        }

        CommonMessageDialog tipDialog = new CommonMessageDialog(context);
        // The dialog cannot be dismissed by back or by an outside touch and has no close button,
        // so the user must pick one of the two buttons, after which it dismisses itself.
        tipDialog.setTitle(context.getString(R.string.common_permission_tip_title))
                .setMessage(content)
                .setRightButtonText(context.getString(R.string.common_confirm), v ->{
                    // The settings click is tracked with the same denied list before the settings
                    // page opens.
                    PermissionResultTrackerV2.trackSettingsClicked(deniedList);
                    XXPermissions.startPermissionActivity(context, deniedList);
                })
                .setLeftButtonText(context.getString(R.string.common_cancel), v ->{
                    // When isExit is true, the context must be an Activity, because it is cast in
                    // order to finish it.
                    if (isExit) {
                        ((Activity) context).finish();
                    }
                } )
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setDismissDialogAfterClick(true)
                .setCloseButtonGone()
                .show();
    }
}
