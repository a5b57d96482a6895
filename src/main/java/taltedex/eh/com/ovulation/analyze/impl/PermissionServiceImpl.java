/*
 * Wraps XXPermissions runtime requests for the camera and storage permissions in RxJava
 * Observables. Each request runs inside PermissionResultTrackerV2.withTriggerPoint, which receives
 * a label for where the request came from.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import android.Manifest;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.taltedex.ovulation.analyze.service.PermissionService;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;

import io.reactivex.Observable;

import java.util.List;

@Route(path = "/ovulation/service/permission")
public class PermissionServiceImpl extends PermissionService {

    /**
     * The request starts only when the Observable is subscribed. On grant, the stream completes
     * without emitting any Boolean, so callers must act in onComplete. On denial, a dialog naming
     * the denied permissions is shown and nothing is sent to the emitter.
     */
    private Observable<Boolean> requestPermission(Context context,String permission, String triggerPoint){
        return Observable.create(emitter -> PermissionResultTrackerV2.withTriggerPoint(triggerPoint, () -> {
            XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    emitter.onComplete();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    DialogUtils.showNoPermissionDialog(context,permissions,true);
                }
            });
        }));
    }

    @Override
    public Observable<Boolean> requestCameraPermission(Context context){
        return requestPermission(context, Manifest.permission.CAMERA, "test_camera");
    }

    @Override
    public Observable<Boolean> requestStoragePermission(Context context){
        // Storage requests pass a null trigger point.
        return requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
    }
}
