/*
 * Hooks every stage of a permission request in the permissions library. Launch, grant and denial
 * are reported to PermissionResultTrackerV2 first and then handed to the interface's default
 * behaviour, while finish runs the default behaviour first and reports afterwards. The same
 * callback travels with each stage, so the tracker sees the callback that the default handling
 * later answers.
 */
package com.taltedex.taltedex.common.biz.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.taltedex.taltedex.common.biz.AppResources;

import java.util.List;

public class EHPermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        // The tracker learns of the denial, and whether the user chose not to be asked again,
        // before the default denial handling reaches the callback.
        PermissionResultTrackerV2.onDenied(callback, doNotAskAgain);
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
    }

   /**
    * Picks the toast text by doNotAskAgain: the manual-settings message when the system will no
    * longer prompt, otherwise the failure message. It then passes the denied list on to the
    * callback.
    */
   public void deniedPermissions(Activity activity, OnPermissionCallback callback, List<String> deniedPermissions, boolean doNotAskAgain) {
       if (doNotAskAgain) {
           Toast.makeText(activity, activity.getResources().getString(AppResources.string.common_manually_permission), Toast.LENGTH_SHORT).show();
       } else {
            Toast.makeText(activity, activity.getResources().getString(AppResources.string.common_failure_permission), Toast.LENGTH_SHORT).show();
       }
       callback.onDenied(deniedPermissions, doNotAskAgain);
   }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        PermissionResultTrackerV2.onFinish(activity, callback, skipRequest);

    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        PermissionResultTrackerV2.onGranted(callback, all);
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionResultTrackerV2.onLaunch(activity, allPermissions, callback);
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }
}
