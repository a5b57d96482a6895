/*
 * Defines what a guest-login screen must offer: error display, a loading dialog and its host
 * Activity.
 */
package taltedex.eh.com.profile.view.login;

import android.app.Activity;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuestLoginView {

    void showError(@Nullable String errorMsg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * @return activity
     */
    @NotNull
    Activity getContext();

    /**
     * showError always dismisses the loading dialog first. A null or empty message only closes it,
     * and any other message opens an error AlertDialog.
     */
    final class DefaultImpls {
        public static void showError(@NotNull GuestLoginView owner, @Nullable String errorMsg) {
            owner.dismissLoadingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                new AlertDialog(owner.getContext()).showErrorDlg(errorMsg);
            }
        }
    }
}
