/*
 * Keeps its children from being given focus when focus is handed down to descendants, so a
 * focusable child does not take focus through this path.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NonFocusingScrollView extends NestedScrollView {

    public NonFocusingScrollView(Context context) {
        super(context);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true without calling super reports focus as handled while giving it to no child.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // 不做任何处理
        return true;
    }
}
