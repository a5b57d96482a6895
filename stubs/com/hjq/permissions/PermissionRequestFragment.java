// Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks Android for the permissions and hands
// the result (granted, denied, never ask again) to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionRequestFragment extends Fragment {
    private static int sNextRequestCode = 1;

    private List<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private int mRequestCode;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        fragment.mRequestCode = sNextRequestCode++ & 0xFF;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.mRequestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPermissions != null && getActivity() != null && mRequestCode > 0) {
            int code = mRequestCode;
            mRequestCode = -code;
            // Every permission, SCHEDULE_EXACT_ALARM included, goes to requestPermissions.
            // XXPermissions instead sends special permissions such as exact alarms to their system
            // settings pages.
            requestPermissions(mPermissions.toArray(new String[0]), code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        if (activity == null || mPermissions == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED || XXPermissions.isGranted(activity, permissions[i])) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mPermissions, granted, denied.isEmpty(), mCallback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String p : denied) {
                if (!activity.shouldShowRequestPermissionRationale(p)) {
                    doNotAskAgain = true;
                }
            }
            mInterceptor.deniedPermissionRequest(activity, mPermissions, denied, doNotAskAgain, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, mPermissions, false, mCallback);
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
