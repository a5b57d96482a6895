/*
 * Adapts a BleUtils.PermissionResult callback for the home revision presenter. The constructor
 * captures the presenter, activity and view interface, and result forwards the granted flag,
 * together with those captured objects, to onLocationResult. onDismiss and repair do not call the
 * presenter; each passes this object to PermissionCallbacks.
 */
package taltedex.eh.com.home.presenter;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

import taltedex.eh.com.home.contract.HomeRevisionContract;

/**
 * Permission callback that holds the presenter, activity and interface needed later, and passes
 * the result back to HomeRevisionPresenter.ReconnectPermissionResult.
 */
public final class HomeRevisionPermissionResult implements BleUtils.PermissionResult {
    public final HomeRevisionPresenter.ReconnectPermissionResult presenter;
    public final Activity activity;
    public final HomeRevisionContract.HomeRevisionInterface revisionInterface;


    public HomeRevisionPermissionResult(HomeRevisionPresenter.ReconnectPermissionResult presenter, Activity activity, HomeRevisionContract.HomeRevisionInterface homeRevisionInterface) {
        this.presenter = presenter;
        this.activity = activity;
        this.revisionInterface = homeRevisionInterface;
    }

    @Override
    public void onDismiss() {
        PermissionCallbacks.onGranted(this);
    }

    @Override
    public void repair() {
        PermissionCallbacks.onDenied(this);
    }

    @Override // com.taltedex.taltedex.common.biz.utils.BleUtils.PermissionResult
    public final void result(boolean granted) {
        // Passes granted through unchanged, with the activity and interface given at construction
        // rather than ones looked up at call time.
        this.presenter.onLocationResult(this.activity, this.revisionInterface, granted);
    }
}
