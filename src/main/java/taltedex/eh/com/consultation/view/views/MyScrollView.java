/*
 * Forwards every scroll change to one listener after NestedScrollView has handled it, so the
 * listener can react to the vertical position.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动时将纵向位置回调给监听者
 */
public class MyScrollView extends NestedScrollView {
    private OnScrollListener listener;

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            // The parameters named scrollX and scrollY receive the new and previous vertical
            // offsets; horizontal offsets are not passed.
            listener.onScroll(y, oldy);
        }

    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
