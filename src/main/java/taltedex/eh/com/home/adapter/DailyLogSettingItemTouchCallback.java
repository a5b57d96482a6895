/*
 * Lets rows of the daily-log settings list be dragged up or down and passes each step to
 * DailyLogsSettingAdapter.move. Swiping is off, and a drag starts only when something calls
 * startDrag, such as the adapter's long-click handler through its OnStartDragListener, because the
 * built-in long-press start is disabled.
 */
package taltedex.eh.com.home.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DailyLogSettingItemTouchCallback extends ItemTouchHelper.Callback{
    private DailyLogsSettingAdapter adapter;

    public DailyLogSettingItemTouchCallback(DailyLogsSettingAdapter adapter) {
        this.adapter = adapter;
    }

    //拖动的时候
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so ItemTouchHelper offers no swipe and onSwiped has nothing to
        // handle.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags,0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions come from the holders' current adapter positions; move ignores a position at
        // or past the list size.
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        Log.d("ItemTouchCallback", "fromPosition:" + fromPosition + " toPosition:" + toPosition);
        adapter.move(fromPosition,toPosition);
        // Returning true reports the move as done, so ItemTouchHelper keeps tracking the dragged
        // row at its new place.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * 是否支持长按拖动
     * 设置false 不响应默认的长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start instead from the adapter's long-click listener, which calls
        // OnStartDragListener.onStartDrag.
        return false;
    }
}
