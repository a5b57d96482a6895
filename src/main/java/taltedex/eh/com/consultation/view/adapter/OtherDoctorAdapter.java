/*
 * Shows a list of DoctorInfo entries in a RecyclerView, each row inflated from a single item
 * layout. setNewData replaces the adapter's own list and triggers a full redraw. onBindViewHolder
 * hands the entry at each position to OtherDoctorViewHolder, which fills the text fields, toggles
 * the appointment-time row and loads the avatar. A tap on a row passes the bound DoctorInfo to the
 * OnDoctorClickListener given at construction.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

public class OtherDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_RESOURCE = R.layout.list_item_other_doctor;

    private Context mContext;

    /**
     * The adapter owns this list. setNewData copies entries into it instead of keeping the
     * caller's list.
     */
    private List<DoctorInfo> doctorInfoList;

    private OnDoctorClickListener listener;


    public OtherDoctorAdapter(Context context, OnDoctorClickListener listener) {
        super();
        this.mContext = context;
        doctorInfoList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (doctorInfoList == null) {
            return 0;
        }
        return doctorInfoList.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OtherDoctorViewHolder. Adding a
     * second view type would need a check here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((OtherDoctorViewHolder) viewHolder).setData(doctorInfoList.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ITEM_VIEW_RESOURCE, viewGroup, false);
        return new OtherDoctorViewHolder(view);
    }

    /**
     * Passing null clears the list. For example, setNewData(null) after three doctors leaves zero
     * rows and redraws.
     */
    public void setNewData(List<DoctorInfo> list) {
        if (doctorInfoList == null) {
            doctorInfoList = new ArrayList<>();
        }
        doctorInfoList.clear();
        if(list != null) {
            doctorInfoList.addAll(list);
        }
        // notifyDataSetChanged rebinds every visible row, because the list is replaced wholesale
        // rather than diffed.
        notifyDataSetChanged();
    }

    public interface OnDoctorClickListener {
        void onClick(DoctorInfo doctorInfo);
    }

    class OtherDoctorViewHolder extends RecyclerView.ViewHolder {

        private DoctorInfo mDoctorInfo;

        private ImageView ivOtherAvatar;
        private TextView tvDoctorName;
        private TextView tvOrg;
        private TextView tvExpertise;
        private TextView tvAppointmentTime;
        private TextView tvLowestPrice;
        private LinearLayout llItem;
        private LinearLayout llAppointmentTime;

        public OtherDoctorViewHolder(View root) {
            super(root);
            ivOtherAvatar = root.findViewById(R.id.iv_other_avatar);
            tvDoctorName = root.findViewById(R.id.tv_doctor_name);
            tvOrg = root.findViewById(R.id.tv_org);
            tvExpertise = root.findViewById(R.id.tv_expertise);
            tvAppointmentTime = root.findViewById(R.id.tv_appointment_time);
            tvLowestPrice = root.findViewById(R.id.tv_lowest_price);
            llItem = root.findViewById(R.id.ll_item);
            llAppointmentTime = root.findViewById(R.id.ll_appointment_time);
        }

        private void setText(TextView textView, String content) {
            // A null or empty value becomes "", so a recycled row never keeps the previous
            // doctor's text.
            textView.setText(TextUtils.isEmpty(content) ? "" : content);
        }

        public void setData(DoctorInfo doctorInfo) {
            this.mDoctorInfo = doctorInfo;
            setText(tvDoctorName, mDoctorInfo.getName());
            setText(tvOrg, mDoctorInfo.getCountry());
            setText(tvExpertise, mDoctorInfo.getSpecialty());
            setText(tvLowestPrice, mDoctorInfo.getMinPriceMark());

            // With no consultation time, the whole time row is hidden rather than shown empty. It
            // is made visible again for rows that have one, which matters because holders are
            // reused.
            if (TextUtils.isEmpty(mDoctorInfo.getConsultationTime())) {
                llAppointmentTime.setVisibility(View.GONE);
            } else {
                llAppointmentTime.setVisibility(View.VISIBLE);
                TextViewUtils.setTextOrEmpty(tvAppointmentTime, mDoctorInfo.getConsultationTime());
            }
            // The default avatar drawable is passed along with the avatar value for GlideHelper to
            // use.
            GlideHelper.loadIntoView(itemView.getContext(), doctorInfo.getAvatar(), ivOtherAvatar,
                    R.drawable.ic_my_doctor_default_avatar);


            // The listener reads mDoctorInfo when the tap happens, so a reused holder reports the
            // doctor bound most recently. A null listener makes taps do nothing.
            llItem.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(mDoctorInfo);
                }
            });

        }
    }
}
