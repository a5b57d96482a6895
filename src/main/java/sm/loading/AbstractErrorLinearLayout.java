/*
 * Base for layouts shown when loading fails: subclasses switch between a general error view and a
 * network error view, each with an optional message, and pass refresh requests to a registered
 * listener.
 */
package sm.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbstractErrorLinearLayout extends LinearLayout{
    public AbstractErrorLinearLayout(Context context) {
        this(context, null);
    }

    public AbstractErrorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractErrorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 这是加载异常视图
     * @param message
     */
    public abstract void setErrorMessage(String message);

    /**
     * 这是网络异常视图
     * @param message
     */
    public abstract void setNetworkErrorMessage(String message);

    /**
     * Package-private, so only code in sm.loading can register the listener.
     */
    abstract void setOnRefreshingListener(OnRefreshingListener listener);
}
