/*
 * Shows daily medicine records as a checkable RecyclerView list and reports every tap back to its
 * owner. setNewData copies the caller's records into the adapter's own list and redraws.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder hands each record to
 * MedicationViewHolder.bindData. Tapping a row flips that record's enabled flag, writes it back
 * into the shared list, redraws all rows and passes the whole list to AdapterCallback.
 * getChooseMedicineEntityList returns that same list object, so its callers see these toggles.
 */
package taltedex.eh.com.home.adapter.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineRecord;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.AppResources;

public class MedicineRecordAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor creates this list, and it is only replaced when null. setNewData refills it
     * in place, so a reference taken from getChooseMedicineEntityList keeps tracking the adapter's
     * contents.
     */
    private List<DailyMedicineRecord> medicineEntityList;
    private Context mContext;
    private static final int ITEM_VIEW_RESOURCE = AppResources.layout.home_list_item_check;
    /**
     * May be null; the row click handler checks it before calling.
     */
    private AdapterCallback adapterCallback;
    private MedicationViewHolder medicationViewHolder;

    public MedicineRecordAdapter(Context context, AdapterCallback adapterCallback) {
        mContext = context;
        this.adapterCallback = adapterCallback;
        medicineEntityList = new ArrayList<DailyMedicineRecord>();
    }
    /**
     * Returns the live backing list, not a copy. Adding or removing items through it changes what
     * the adapter shows without notifying the RecyclerView.
     */
    public List<DailyMedicineRecord> getChooseMedicineEntityList(){
        if(medicineEntityList == null){
            medicineEntityList = new ArrayList<>();
        }
        return medicineEntityList;
    }
    @Override
    public int getItemCount() {
        if (medicineEntityList == null) {
            return 0;
        }
        return medicineEntityList.size();
    }

    /**
     * Receives the full backing list after each tap, unchecked records included, so the receiver
     * must read each record's enabled flag to find the chosen ones.
     */
    public interface AdapterCallback {
        void getChooseMedicationList(List<DailyMedicineRecord> chooseMedicineList);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MedicationViewHolder
        // instances.
        MedicationViewHolder medicationHolder = (MedicationViewHolder) holder;
        medicationHolder.bindData(position, medicineEntityList.get(position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW_RESOURCE, parent, false);

        medicationViewHolder = new MedicationViewHolder(view);
        return medicationViewHolder;
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public synchronized void setNewData(List<DailyMedicineRecord> list){
        // Clearing and refilling, instead of assigning list, keeps the adapter from sharing the
        // caller's list. A null argument leaves the adapter empty, and either way a full redraw
        // follows.
        if (medicineEntityList == null) {
            medicineEntityList = new ArrayList<DailyMedicineRecord>();
        }
        medicineEntityList.clear();
        if(list != null) {
            medicineEntityList.addAll(list);
        }
        notifyDataSetChanged();
    }


    public class MedicationViewHolder extends RecyclerView.ViewHolder{

        private TextView tvCategory;
        private TextView tvMedName;
        private ImageView ivChooseState;
        private View llMed;
        private View viewLine;
        private int mPosition;
        private DailyMedicineRecord dailyMedicineEntity;
        public MedicationViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(AppResources.id.tv_category);
            tvMedName = itemView.findViewById(AppResources.id.tv_item_name);
            ivChooseState = itemView.findViewById(AppResources.id.iv_choose_state);
            llMed= itemView.findViewById(AppResources.id.ll_item);
            viewLine =  itemView.findViewById(AppResources.id.view_line);
        }

        void bindData(int position, DailyMedicineRecord modelItem){
           mPosition = position;
           dailyMedicineEntity = modelItem;
            // The category header shows only when the record asks for it and its category is not
            // "Custom". A record flagged to show its category but with category "Custom" still has
            // the header hidden.
            if(dailyMedicineEntity.isNeedShowCategory() && !"Custom".equals(dailyMedicineEntity.getCategory())){
                tvCategory.setVisibility(View.VISIBLE);
                tvCategory.setText(dailyMedicineEntity.getCategoryName());
            }else{
                tvCategory.setVisibility(View.GONE);
            }
            tvMedName.setText(dailyMedicineEntity.getName());
            // Enabled records get the highlight colour and the checked icon; the others get grey
            // text and the unchecked icon.
            if(dailyMedicineEntity.isEnable()){
                tvMedName.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_9e3cff));
                ivChooseState.setImageResource(taltedex.eh.com.shop2.R.drawable.util_ic_check);
            }else{
                tvMedName.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_gray_383838));
                ivChooseState.setImageResource(taltedex.eh.com.shop2.R.drawable.util_ic_un_check);
            }
            // The divider is hidden only under the record marked as the last one.
            viewLine.setVisibility(!dailyMedicineEntity.isLastOne()? View.VISIBLE:View.GONE);
            // The listener is set again on every bind, so it acts on the record and position most
            // recently bound to this holder.
            llMed.setOnClickListener(v -> {
                dailyMedicineEntity.setEnable(!dailyMedicineEntity.isEnable());
                medicineEntityList.set(mPosition,dailyMedicineEntity);
                // A full redraw is what updates the toggled row's colour and icon.
                notifyDataSetChanged();
                if(adapterCallback != null){
                    adapterCallback.getChooseMedicationList(medicineEntityList);
                }
            });
        }
    }
}
