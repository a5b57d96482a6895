/*
 * Adapts a BleUtils permission result for one view holder, forwarding it to
 * ViewHolderLogBBT.onPairPermissionResult.
 */
package taltedex.eh.com.home.widget;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

public final class LogBBTPermissionCallbackOne implements BleUtils.PermissionResult {

	public final ViewHolderLogBBT holder;

	public LogBBTPermissionCallbackOne(final ViewHolderLogBBT holder) {
		this.holder = holder;
	}

	@Override
	public final void result(boolean status) {
            ViewHolderLogBBT.onPairPermissionResult(this.holder, status);
        }

	/**
	 * Dismissing is reported through PermissionCallbacks.onGranted; only repair goes to onDenied.
	 */
	@Override
	public void onDismiss() {
		PermissionCallbacks.onGranted(LogBBTPermissionCallbackOne.this);
	}

	@Override
	public void repair() {
		PermissionCallbacks.onDenied(LogBBTPermissionCallbackOne.this);
	}
}
