/*
 * Answers the calendar library's scroll-position query from one RecyclerView's vertical scroll
 * offset. That view is either passed to setRecyclerView or cached on the first query.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;

/*-----------------------------------------------------
  供CalendarLayout判断内容是否已滚动到顶部，
  未设置RecyclerView时取第二个子View中的RecyclerView
  ----------------------------------------------------*/
public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    private RecyclerView mRecyclerView = null;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // The lookup runs only while nothing is cached; once found, the second child stays cached
        // even if children change later.
        if (mRecyclerView == null && getChildCount() > 1 && getChildAt(1) instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) getChildAt(1);
        }
        if (mRecyclerView != null) {
            return mRecyclerView.computeVerticalScrollOffset() == 0;
        }
        // With no RecyclerView to check, the content is reported as not at the top.
        return false;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

}
