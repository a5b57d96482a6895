/*
 * Shows daily mood records as checkable rows in a RecyclerView and lets the user toggle each one.
 * setNewData copies the given records into the adapter's own list and redraws. Clicking a row
 * flips that record's enable flag, redraws every row and passes the whole list to the
 * AdapterCallback. getChooseMoodEntityList, getGroupName and isItemHeader all read that same list
 * instance.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMoodRecord;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

/**
 * 心情档案列表
 */
public class MoodRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_RESOURCE = R.layout.home_list_item_check;
    private Context mContext;
    private List<DailyMoodRecord> moodRecordList;

    /**
     * Only holds the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    private MoodRecordViewHolder moodRecordViewHolder;
    private AdapterCallback adapterCallback;

    public MoodRecordAdapter(Context context, AdapterCallback adapterCallback) {
        mContext = context;
        this.adapterCallback = adapterCallback;
        moodRecordList = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's edits show up on the next
     * refresh.
     */
    public List<DailyMoodRecord> getChooseMoodEntityList() {
        if (moodRecordList == null) {
            moodRecordList = new ArrayList<>();
        }
        return moodRecordList;
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public String getGroupName(int position) {
        return moodRecordList.get(position).getCategoryName();
    }

    @Override
    public int getItemCount() {
        return moodRecordList == null ? 0 : moodRecordList.size();
    }

    /**
     * A row starts a group when its category differs from the previous row's. For example, with
     * categories A, A, B, positions 0 and 2 are headers and position 1 is not.
     */
    public boolean isItemHeader(int pos) {
        if (pos == 0) {
            return true;
        } else {
            return !moodRecordList.get(pos - 1).getCategory().equals(moodRecordList.get(pos).getCategory());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MoodRecordViewHolder) holder).bind(position, moodRecordList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        moodRecordViewHolder = new MoodRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_RESOURCE, parent, false));
        return moodRecordViewHolder;
    }

    /**
     * Copies into the existing list instead of keeping the argument, so later changes to the
     * caller's list do not affect the adapter; passing null leaves it empty.
     */
    public void setNewData(List<DailyMoodRecord> moodEntityList) {
        if (moodRecordList == null) {
            moodRecordList = new ArrayList<>();
        }
        moodRecordList.clear();
        if (moodEntityList != null) {
            moodRecordList.addAll(moodEntityList);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives every record, checked or not; the checked ones are those whose isEnable returns
     * true.
     */
    public interface AdapterCallback {
        void getChooseList(List<DailyMoodRecord> chooseEntityList);
    }

    public class MoodRecordViewHolder extends RecyclerView.ViewHolder {

        private DailyMoodRecord mDailyMoodRecord;
        private View llMood;
        private View viewLine;
        private TextView tvCategory;
        private TextView tvMoodName;
        private ImageView ivChooseState;
        private int mPosition;

        public MoodRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvMoodName = itemView.findViewById(R.id.tv_item_name);
            ivChooseState = itemView.findViewById(R.id.iv_choose_state);
            llMood = itemView.findViewById(R.id.ll_item);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        /**
         * The position is stored so the click handler knows which slot to update. Every click
         * triggers a full rebind, which keeps the stored positions current.
         */
        void bind(int position, DailyMoodRecord MoodEntity) {
            mPosition = position;
            mDailyMoodRecord = MoodEntity;
            // The category label is always hidden, so no group header is drawn by this adapter.
            tvCategory.setVisibility(View.GONE);
            tvMoodName.setText(mDailyMoodRecord.getName());
            // An enabled record gets the highlight text color and the check icon; any other gets
            // gray text and the empty box.
            if (mDailyMoodRecord.isEnable()) {
                tvMoodName.setTextColor(mContext.getResources().getColor(R.color.util_9e3cff));
                ivChooseState.setImageResource(R.drawable.util_ic_check);
            } else {
                tvMoodName.setTextColor(mContext.getResources().getColor(R.color.util_gray_383838));
                ivChooseState.setImageResource(R.drawable.util_ic_un_check);
            }
            viewLine.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so that it always acts on the record
            // currently shown.
            llMood.setOnClickListener(view -> {
                mDailyMoodRecord.setEnable(!mDailyMoodRecord.isEnable());
                moodRecordList.set(mPosition, mDailyMoodRecord);
                // A full refresh redraws every row, not just the one that was clicked.
                MoodRecordAdapter.this.notifyDataSetChanged();
                if (adapterCallback != null) {
                    adapterCallback.getChooseList(moodRecordList);
                }
            });
        }
    }
}
