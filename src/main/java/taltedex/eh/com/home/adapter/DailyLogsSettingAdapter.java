/*
 * Backs the daily-log settings list, where each DailyLogEntity row shows its name and an enable
 * switch and rows can be reordered by dragging. A long press vibrates, sets the change flag and
 * asks the registered OnStartDragListener to start a drag; each drag step, for example from
 * DailyLogSettingItemTouchCallback, calls move, which rewrites every entity's order. Toggling a
 * switch writes enable as 1 or 0 into the entity, sets the same flag and sends a tracking event.
 * Entities with isLogSexName set get an empty, hidden row. Callers read the edited entities
 * through getDailyLogsSettingList and whether anything changed through isHaveChange.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;

public class DailyLogsSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_RESOURCE = R.layout.home_list_item_dailylogs_setting;
    /**
     * View type for isLogSexName rows; 0 is used for all other rows.
     */
    private final int isLogSexViewType = -1;
    private List<DailyLogEntity> dailyLogsSettingList;
    /**
     * Only the most recently created row holder is kept here.
     */
    private DailyLogsSettingViewHolder dailyLogsSettingViewHolder;
    private Context mContext;
    /**
     * Filled once, on the first setNewData call that brings a non-empty list. It holds the same
     * entity objects as the working list, so setEnable and setOrder on those entities show here
     * too.
     */
    private List<DailyLogEntity> beginDailyLogsSettingList;
    //是否进行过移动item item的开关是否发生过变化
    private boolean haveChange = false;

    /**
     * Implemented by the screen that owns the ItemTouchHelper, so a long press can begin a drag.
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public OnStartDragListener mDragStartListener;

    public DailyLogsSettingAdapter(Context mContext) {
        this.mContext = mContext;
        beginDailyLogsSettingList = new ArrayList<>();
        dailyLogsSettingList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dailyLogsSettingList == null ? 0 : dailyLogsSettingList.size();
    }

    public List<DailyLogEntity> getDailyLogsSettingList(){
        return dailyLogsSettingList;
    }
    @Override
    public int getItemViewType(int position) {
        // The row type comes from the entity, so the list must hold a row at each position the
        // RecyclerView asks about.
        if (dailyLogsSettingList.get(position).isLogSexName()) {
            return isLogSexViewType;
        } else {
            return 0;
        }
    }

    /**
     * Sets the flag without a way to clear it; setHaveChange(false) resets it.
     */
    public void isChange() {
        haveChange = true;
    }

    public boolean isHaveChange() {
        return haveChange;
    }

    public void setHaveChange(boolean haveChange) {
        this.haveChange = haveChange;
    }

    /**
     * Moves the row to toPosition, then renumbers every order to match its index. For example, 2->3 in
     * [A,B,C,D] gives [A,B,D,C] with orders 0..3. Positions must be non-negative; only the upper
     * bound is checked.
     */
    public void move(int fromPosition, int toPosition){
        if(fromPosition < dailyLogsSettingList.size() && toPosition < dailyLogsSettingList.size()){
            dailyLogsSettingList.add(toPosition, dailyLogsSettingList.remove(fromPosition));
            for (int i = 0; i < dailyLogsSettingList.size(); i++){
                dailyLogsSettingList.get(i).setOrder(i);
            }
            // Only the moved row is reported; bind does not show the order, so the other rows need
            // no rebind.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // isLogSexName rows use a bare hidden view with nothing to bind.
        if (holder.getItemViewType() == isLogSexViewType) {
            return;
        }
        DailyLogsSettingViewHolder viewHolder = (DailyLogsSettingViewHolder) holder;
        viewHolder.bind(dailyLogsSettingList.get(position));
        //长按拖动监听
        viewHolder.itemView.setOnLongClickListener(view -> {
            // A missing or failing vibrator service only skips the vibration; the drag still
            // starts.
            try {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(80L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no listener set, the long press neither starts a drag nor marks a change.
            if (mDragStartListener != null) {
                setHaveChange(true);
                mDragStartListener.onStartDrag(holder);
            }

            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A GONE view takes up no space, so these entities stay in the list and keep their
        // positions while showing nothing.
        if (viewType == isLogSexViewType) {
            View rootView = new View(parent.getContext());
            rootView.setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(rootView) {
            };
        }
        View rootView = LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_RESOURCE, parent, false);
        dailyLogsSettingViewHolder = new DailyLogsSettingViewHolder(rootView);
        return dailyLogsSettingViewHolder;


    }

    public void setNewData(List<DailyLogEntity> newData) {
        if (beginDailyLogsSettingList == null) {
            beginDailyLogsSettingList = new ArrayList<>();
        }
        if (dailyLogsSettingList == null) {
            dailyLogsSettingList = new ArrayList<>();
        }
        // Entries are copied into the adapter's own list, so later moves reorder this list, not
        // the caller's.
        dailyLogsSettingList.clear();
        if (newData != null) {
            dailyLogsSettingList.addAll(newData);
            // Later reloads leave the first non-empty load in place.
            if (beginDailyLogsSettingList.size() == 0)
                beginDailyLogsSettingList.addAll(newData);
        }
        notifyDataSetChanged();
    }


    public void setOnDragStartListener(OnStartDragListener onStartDragListener) {
        mDragStartListener = onStartDragListener;
    }


    /**
     * Holds one row's name label and enable switch.
     */
    class DailyLogsSettingViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMove;
        private TextView tvDailyLog;
        private SwitchButton mSwitchButton;
        private DailyLogEntity mDailyLogEntity;


        public DailyLogsSettingViewHolder(View itemView) {
            super(itemView);
            ivMove = itemView.findViewById(R.id.iv_move);
            tvDailyLog = itemView.findViewById(R.id.tv_daily_log);
            mSwitchButton = itemView.findViewById(R.id.sb_switch);
        }

        void bind(final DailyLogEntity mDailyLogEntity) {
            this.mDailyLogEntity = mDailyLogEntity;
            tvDailyLog.setText(mDailyLogEntity.getName());
            // The switch is set without firing a change event, so restoring it on rebind marks no
            // change and sends no tracking event.
            mSwitchButton.setCheckedImmediatelyNoEvent(mDailyLogEntity.getEnable() == 1);
            // A new listener on each bind ties the switch to the entity just bound, replacing the
            // recycled row's earlier entity.
            mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mDailyLogEntity.setEnable(isChecked ? 1 : 0);
                haveChange = true;
                HashMap<String, Object> map = new HashMap<>();
                // The event carries the entity's setting type and the new state, 1 for on and 0
                // for off.
                map.put("Tab_Name", mDailyLogEntity.getSettingType());
                map.put("Switch_Status", isChecked ? 1 : 0);
                TrackerUtils.trackEvent("Dailylog/Settings/Switch", map);
            });
        }
    }

}
