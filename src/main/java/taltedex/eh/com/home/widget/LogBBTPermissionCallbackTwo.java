/*
 * Adapts a BleUtils permission result for one view holder, forwarding it to
 * ViewHolderLogBBT.onLocationPermissionResult.
 */
package taltedex.eh.com.home.widget;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

public final class LogBBTPermissionCallbackTwo implements BleUtils.PermissionResult {

	public final ViewHolderLogBBT holder;

	public LogBBTPermissionCallbackTwo(final ViewHolderLogBBT holder) {
		this.holder = holder;
	}

	@Override
	public final void result(boolean status) {
            ViewHolderLogBBT.onLocationPermissionResult(this.holder, status);
        }

	/**
	 * Dismissing is reported through PermissionCallbacks.onGranted, while repair goes to onDenied.
	 */
	@Override
	public void onDismiss() {
		PermissionCallbacks.onGranted(LogBBTPermissionCallbackTwo.this);
	}

	@Override
	public void repair() {
		PermissionCallbacks.onDenied(LogBBTPermissionCallbackTwo.this);
	}
}
