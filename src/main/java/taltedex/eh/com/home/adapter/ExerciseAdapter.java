/*
 * Shows a checklist of DailyExerciseItem rows in which tapping a row flips its enabled state,
 * recolours it and hands the whole list to AdapterCallback.getChooseList. The last row also shows
 * a time row with the text from setTimeText; tapping it calls AdapterCallback.onTimeChange. The
 * enabled flags live on the items themselves, so the caller reads the choice from the list, for
 * example through getChooseDailyExerciseItemList.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseItem;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_RESOURCE = R.layout.home_list_item_check;
    private List<DailyExerciseItem> dailyExerciseItemList;
    private ExerciseViewHolder exerciseViewHolder;
    private Context mContext;
    /**
     * Shown in the time row under the last item, set through setTimeText.
     */
    private String timeText = "";
    private AdapterCallback adapterCallback;

    /**
     * onTimeChange fires on a tap of the time row; getChooseList gets the full item list, chosen
     * or not, after each toggle.
     */
    public interface AdapterCallback {
        void onTimeChange();

        void getChooseList(List<DailyExerciseItem> chooseList);
    }

    public ExerciseAdapter(Context mContext, AdapterCallback adapterCallback) {
        this.mContext = mContext;
        dailyExerciseItemList = new ArrayList<>();
        this.adapterCallback = adapterCallback;
    }

    /**
     * Returns the adapter's own list, not a copy, so each item's isEnable shows its current state.
     */
    public List<DailyExerciseItem> getChooseDailyExerciseItemList(){
        if(dailyExerciseItemList == null)
            dailyExerciseItemList = new ArrayList<>();
        return dailyExerciseItemList;
    }

    @Override
    public int getItemCount() {
        return dailyExerciseItemList == null ? 0 : dailyExerciseItemList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ExerciseViewHolder viewHolder = (ExerciseViewHolder) holder;
        viewHolder.bind(position, dailyExerciseItemList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_RESOURCE, parent, false);
        exerciseViewHolder = new ExerciseViewHolder(rootView);
        return exerciseViewHolder;
    }

    /**
     * Clears then copies, so the adapter keeps its own list apart from the caller's.
     */
    public void setNewData(List<DailyExerciseItem> newData) {
        if (dailyExerciseItemList == null)
            dailyExerciseItemList = new ArrayList<>();
        dailyExerciseItemList.clear();
        if (newData != null) {
            dailyExerciseItemList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
        // Rebinds every row, although only the last row shows the time.
        notifyDataSetChanged();
    }


    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private TextView tvExerciseName;
        private ImageView ivChooseState;
        private View llExercise;
        private DailyExerciseItem mDailyExerciseItem;
        /**
         * Position from the latest bind, used by the click listener to write the item back.
         */
        private int mPosition;
        private View viewLine;
        private RelativeLayout rlTime;
        private TextView tvTime;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvExerciseName = itemView.findViewById(R.id.tv_item_name);
            ivChooseState = itemView.findViewById(R.id.iv_choose_state);
            llExercise = itemView.findViewById(R.id.ll_item);
            viewLine = itemView.findViewById(R.id.view_line);
            rlTime = itemView.findViewById(R.id.rl_time);
            tvTime = itemView.findViewById(R.id.tv_time);

        }

        void bind(final int position, final DailyExerciseItem item) {
            mPosition = position;
            mDailyExerciseItem = item;
            // The category label is never shown in this list.
            tvCategory.setVisibility(View.GONE);
            tvExerciseName.setText(item.getName());
            // Enabled items get the accent text colour and a checked icon; others get gray text
            // and an unchecked icon.
            if (item.isEnable()) {
                tvExerciseName.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_9e3cff));
                ivChooseState.setImageResource(taltedex.eh.com.shop2.R.drawable.util_ic_check);
            } else {
                tvExerciseName.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_gray_383838));
                ivChooseState.setImageResource(taltedex.eh.com.shop2.R.drawable.util_ic_un_check);
            }
            // With 3 items, rows 0 and 1 show a divider and row 2 hides it.
            viewLine.setVisibility(position == dailyExerciseItemList.size() - 1 ? View.GONE : View.VISIBLE);
            llExercise.setOnClickListener(v -> {
                // The item is changed in place, so every list holding it sees the new state.
                item.setEnable(!item.isEnable());
                dailyExerciseItemList.set(mPosition, item);
                // Rebinds all rows so the colour and check icon match the new state.
                notifyDataSetChanged();
                if(adapterCallback != null)
                    adapterCallback.getChooseList(dailyExerciseItemList);
            });
            // Only the last row shows the time row; every other row hides it again, which clears
            // it on recycled holders.
            if (position == dailyExerciseItemList.size() - 1) {
                rlTime.setVisibility(View.VISIBLE);
                tvTime.setText(timeText);
                rlTime.setOnClickListener(v -> {
                    if (adapterCallback != null) {
                        adapterCallback.onTimeChange();
                    }
                });
            } else {
                rlTime.setVisibility(View.GONE);
            }
        }
    }
}
