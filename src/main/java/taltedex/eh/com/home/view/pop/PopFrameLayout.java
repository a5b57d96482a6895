/*
 * Frame layout whose onInterceptTouchEvent always returns true, so touch events are taken by the
 * layout itself rather than its children.
 */
package taltedex.eh.com.home.view.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

//气泡
public class PopFrameLayout extends FrameLayout {
    public PopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

}
