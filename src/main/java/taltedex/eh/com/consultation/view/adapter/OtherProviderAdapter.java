/*
 * Shows a list of ProviderDoctor rows, each with a name and a description, and reports a tap on a
 * row to the listener passed to the constructor. setNewData replaces the list's contents and
 * refreshes the view, after which onBindViewHolder hands each entry to its holder's setData. There
 * is only one view type, so every holder is cast to OtherProviderViewHolder.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;

public class OtherProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnProviderClickListener listener;
    private static final int ITEM_VIEW_RESOURCE = ConsultationResources.layout.list_item_other_provider;

    /**
     * setNewData fills this list instead of keeping the caller's list, so later changes to the
     * caller's list do not reach the adapter until setNewData is called again.
     */
    private List<ProviderDoctor> providerDoctorList = new ArrayList<>();

    public OtherProviderAdapter(OnProviderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return providerDoctorList == null ? 0 : providerDoctorList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherProviderViewHolder viewHolder = (OtherProviderViewHolder) holder;
        viewHolder.setData(providerDoctorList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherProviderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ITEM_VIEW_RESOURCE, parent, false));
    }

    public void setNewData(List<ProviderDoctor> doctors) {
        if(null == providerDoctorList){
            providerDoctorList = new ArrayList<>();

        }
        providerDoctorList.clear();
        if(null != doctors){
            providerDoctorList.addAll(doctors);
        }
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    class OtherProviderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvIntroduction;
        private LinearLayout llItem;
        private ProviderDoctor provider;

        OtherProviderViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(ConsultationResources.id.tv_name);
            tvIntroduction = itemView.findViewById(ConsultationResources.id.tv_introduction);
            llItem = itemView.findViewById(ConsultationResources.id.ll_item);
        }

        /**
         * Null or empty text is shown as an empty string, so a recycled row always gets new text
         * and never keeps the previous doctor's.
         */
        private void setText(TextView tv, String text) {
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setData(ProviderDoctor doctor) {
            provider = doctor;
            setText(tvName,provider.getName());
            setText(tvIntroduction,provider.getDes());
            // The listener is set again on each bind and reads the provider field, so a tap
            // reports the doctor most recently bound to this holder. With a null listener, taps
            // are ignored.
            llItem.setOnClickListener(v->{
                if(listener != null){
                    listener.onClick(provider);
                }
            });

        }
    }

    /**
     * Receives the ProviderDoctor of the row the user tapped.
     */
    public interface OnProviderClickListener {

        void onClick(ProviderDoctor providerDoctor);
    }
}
