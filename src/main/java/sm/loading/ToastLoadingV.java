/*
 * Shows loading states as short toasts on one reused Toast. Progress shows a loading message once
 * and does not repeat it until another state is shown; empty and error states show their message
 * and then reset to the content state.
 */
package sm.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastLoadingV implements LoadingV {
    private Toast toast;
    private boolean loading;
    private int viewType = 0;
    
    /**
     * The toast is created with empty text and is not shown here; show() sets the text later,
     * which is why the lint warning is suppressed.
     */
    @SuppressLint("ShowToast")
    public ToastLoadingV(Context context) {
        this(Toast.makeText(context, "", Toast.LENGTH_SHORT));
    }
    public ToastLoadingV(Toast toast) {
        this.toast = toast;
        // Duration is forced to short, even for a toast passed in.
        toast.setDuration(Toast.LENGTH_SHORT);
        loading = false;
    }
    
    private void show(String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.show();
        }
    }
    
    @Override
    public int currentViewType() {
        return viewType;
    }

    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }
    
    /**
     * A toast has no retry control, so the listener is ignored.
     */
    @Override
    public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
    }
    
    @Override
    public void showContentView() {
        loading = false;
        viewType = 0;
    }
    
    @Override
    public void showEmptyView() {
        show("没有数据");
        showContentView();
    }
    
    @Override
    public void showErrorView(String errorMsg) {
        show(errorMsg);
        
        showContentView();
    }
    
    @Override
    public void showNetworkErrorView(String errorMsg) {
        show(errorMsg);
        
        showContentView();
    }
    
    @Override
    public void showProgressView() {
        if (!loading) {
            show("加载中...");
            loading = true;
            viewType = 3;
        }
    }
}
