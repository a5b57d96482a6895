/*
 * Shows daily symptom items, each with a name and a tick seek bar for severity, and keeps a
 * working list that slider moves write back into. setNewData replaces the list contents and
 * refreshes the view, while getGroupName, isItemHeader and isSexCategory let callers query
 * grouping by position. When a slider moves, the holder maps its progress to a stored degree and a
 * localized label, saves them on the item, puts the item back into the list at the item's own
 * position, and hands a copy of the whole list to the registered DegreeCallback.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailySymptomItem;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.enums.SymptomDegreeType;
import taltedex.eh.com.home.R;

/**
 * 症状列表 adapter
 */
public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private final static int ITEM_VIEW_RESOURCE = R.layout.home_list_item_symptoms;
    /**
     * Backing list for the rows; every assignment creates a new ArrayList, and later updates
     * change its contents in place.
     */
    private List<DailySymptomItem> symptomEntityList;
    private DegreeCallback degreeCallback;
    /**
     * Refers only to the holder created most recently, because each onCreateViewHolder call
     * overwrites it.
     */
    private SymptomViewHolder symptomViewHolder;


    public SymptomAdapter(Context context) {
        this.mContext = context;
        symptomEntityList = new ArrayList<>();
    }

    /**
     * Return the data by the selected
     *
     * @return List<DailySymptomItem>
     */
    public List<DailySymptomItem> getChooseSymptomItemList() {
        if (symptomEntityList == null)
            symptomEntityList = new ArrayList<>();
        // Returns the live list rather than a copy, so a caller that changes it changes the
        // adapter's data without a refresh.
        return symptomEntityList;
    }


    public void setNewData(List<DailySymptomItem> dataList) {
        if (symptomEntityList == null)
            symptomEntityList = new ArrayList<>();
        // Clearing and refilling keeps the same list instance, so a list already returned by
        // getChooseSymptomItemList sees the new data.
        symptomEntityList.clear();
        if (dataList != null)
            symptomEntityList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * get Group Name by position
     */
    public String getGroupName(int position) {
        return symptomEntityList.get(position).getCategoryName();
    }

    /**
     * Determine whether the position of the specified header
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }
        // A position starts a group when its category differs from the previous item's. For
        // example, categories A, A, B give headers at positions 0 and 2. This needs items of one
        // category to sit next to each other.
        return !symptomEntityList.get(position - 1).getCategory().equals(symptomEntityList.get(position).getCategory());
    }

    public boolean isSexCategory(int position) {
        return symptomEntityList.get(position).isSexCategory();
    }

    @Override
    public int getItemCount() {
        return symptomEntityList == null ? 0 : symptomEntityList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Instantiate the View, inflating ITEM_VIEW_RESOURCE and attaching
        // to the provided ViewGroup
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ITEM_VIEW_RESOURCE, parent, false);
        symptomViewHolder = new SymptomViewHolder(view);

        return symptomViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SymptomViewHolder) holder).bind(position, symptomEntityList.get(position));
    }

    /**
     * Recycler View Holder
     */
    public class SymptomViewHolder extends RecyclerView.ViewHolder {
        private View llHeader;
        private View viewLine;
        private TextView tvType;
        private TextView tvSymptom;
        private IndicatorSeekBar seekBarDegree;

        private DailySymptomItem mSymptomEntity;

        public SymptomViewHolder(@NonNull View v) {
            super(v);
            llHeader = v.findViewById(R.id.ll_header);
            viewLine = v.findViewById(R.id.view_line);
            tvType = v.findViewById(R.id.tv_type);
            tvSymptom = v.findViewById(R.id.tv_symptom);
            seekBarDegree = v.findViewById(R.id.sb_degree);
            seekBarDegree.setIndicatorTextFormat("${TICK_TEXT}");

        }

        void bind(final int position, final DailySymptomItem symptomEntity) {
            mSymptomEntity = symptomEntity;

            // The in-row header is always hidden here, whatever isItemHeader reports.
            llHeader.setVisibility(View.GONE);

            tvSymptom.setText(mSymptomEntity.getName());
            viewLine.setVisibility(mSymptomEntity.isLastOne() ? View.GONE : View.VISIBLE);

            // Sex-category items use three ticks up to 30 with their own tick texts. Other items
            // use four ticks up to 40.
            seekBarDegree.setMax(symptomEntity.isSexCategory() ? 30 : 40);
            seekBarDegree.setTickCount(symptomEntity.isSexCategory() ? 3 : 4);
            seekBarDegree.customTickTexts(mContext.getResources().getStringArray(symptomEntity.isSexCategory() ? R.array.home_symptoms_degree_sex : R.array.home_symptoms_degree));
            // Restores the item's saved degree so a recycled row shows this item's value and not
            // the previous one.
            seekBarDegree.setProgress(mSymptomEntity.getDegreeProgress());
            // The listener is replaced on every bind and reads mSymptomEntity, so it always acts
            // on the item currently bound to this holder.
            seekBarDegree.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    if (seekParams != null) {
                        int degree = seekParams.progress;
                        String lvName = "";

                        // The top of either scale is stored as 40. A sex-category item at its
                        // maximum of 30 becomes degree 40 with the severe label. Otherwise 30 is
                        // moderate, 20 is mild, and any other progress is labelled no.
                        if (degree == 40 || (degree == 30 && mSymptomEntity.isSexCategory())) {
                            degree = 40;
                            lvName = mContext.getResources().getString(R.string.common_severe);
                        } else if (degree == 30) {
                            lvName = mContext.getResources().getString(R.string.common_moderate);
                        } else if (degree == 20) {
                            lvName = mContext.getResources().getString(R.string.common_mild);
                        } else {
                            lvName = mContext.getResources().getString(R.string.common_no);
                        }

                        // If the enum has no constant for the degree and valueOf returns null, the
                        // level falls back to No.
                        SymptomDegreeType symptomDegreeType = SymptomDegreeType.valueOf(degree);
                        if (null == symptomDegreeType)
                            symptomDegreeType = SymptomDegreeType.No;
                        String lvEn = symptomDegreeType.toString();

                        // 保存数据
                        mSymptomEntity.setDegreeProgress(degree);
                        mSymptomEntity.setLvName(lvName);
                        mSymptomEntity.setLv(lvEn);
                        // The item goes back at its own getItemPosition index, not at the adapter
                        // position passed to bind.
                        symptomEntityList.set(mSymptomEntity.getItemPosition(), mSymptomEntity);

                        // The callback gets a new list holding the same item objects, so it cannot
                        // resize the adapter's list but does see item changes.
                        List<DailySymptomItem> chooseList = new ArrayList<>(symptomEntityList);
                        if (degreeCallback != null)
                            degreeCallback.getChooseList(chooseList);
                    }
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                }
            });
        }


    }

    /**
     * Passing null stops slider changes from being reported.
     */
    public void setDegreeCallback(DegreeCallback degreeCallback) {
        this.degreeCallback = degreeCallback;
    }

    /**
     * Receives the full symptom list after each slider change.
     */
    public interface DegreeCallback {
        void getChooseList(List<DailySymptomItem> chooseList);
    }
}
