package sm.loading;

import android.app.Dialog;
import android.view.View;

/**
 * Shows the progress view in a dialog of the given style. Empty and error states just close it,
 * and there is nothing to retry from.
 */
public class DialogLoadingV implements LoadingV {
    private final Dialog dialog;

    public DialogLoadingV(View progressView, int styleId) {
        dialog = new Dialog(progressView.getContext(), styleId);
        dialog.setContentView(progressView);
        dialog.setCancelable(false);
    }

    @Override
    public int currentViewType() {
        return dialog.isShowing() ? 3 : 0;
    }

    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }

    @Override
    public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
    }

    @Override
    public void showContentView() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {
        showContentView();
    }

    @Override
    public void showErrorView(String errorMsg) {
        showContentView();
    }

    @Override
    public void showNetworkErrorView(String errorMsg) {
        showContentView();
    }

    @Override
    public void showProgressView() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
