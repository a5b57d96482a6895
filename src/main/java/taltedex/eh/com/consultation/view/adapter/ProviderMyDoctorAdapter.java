/*
 * Lists the user's doctors as selectable cards. A tap toggles the tapped DoctorInfo, unchecks all
 * the others, redraws the list and stores the tapped entry in conDoctorInfo. onConsultation later
 * passes that entry to OnItemClickListener.consultation. A checked doctor that passes
 * checkAppointmentAvailability shows a DoctorServiceView, and the service type chosen there is
 * written back into the DoctorInfo. A checked doctor that fails the check shows a linked
 * availability text and reports onItemClick(false). The check and service states live on the
 * DoctorInfo objects in doctorInfoList, so each rebind redraws from them.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.view.views.DoctorServiceView;
import taltedex.eh.com.consultation.view.views.span.RemindDoctorSpan;
import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;
import taltedex.eh.com.datalibrary.enums.DoctorVerifyStatus;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public class ProviderMyDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int ITEM_VIEW_RESOURCE = ConsultationResources.layout.list_item_my_provider;

    private Context mContext;
    private List<DoctorInfo> doctorInfoList = new ArrayList<>();
    /**
     * May be null; every call to it is guarded.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Holds the holder that onCreateViewHolder created most recently, not the one bound most
     * recently; onConsultation calls into it.
     */
    private ProviderMyDoctorViewHolder providerMyDoctorViewHolder;

    /**
     * Doctor from the last row tap, stored on the adapter so every holder shares it. It stays null
     * until the first tap, and it is still set after a tap that unchecks the row.
     */
    private DoctorInfo conDoctorInfo;

    public ProviderMyDoctorAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return doctorInfoList == null ? 0 : doctorInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderMyDoctorViewHolder viewHolder = (ProviderMyDoctorViewHolder) holder;
        // The position is passed along so the holder can write its changes back to the same index
        // in doctorInfoList.
        viewHolder.bind(doctorInfoList.get(position),position);
    }

    public void onConsultation(){
        // Needs onCreateViewHolder to have run at least once. Any holder gives the same result,
        // since conDoctorInfo belongs to the adapter.
        providerMyDoctorViewHolder.consultation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder overwrites the field, so the field tracks only the latest one.
        providerMyDoctorViewHolder = new ProviderMyDoctorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ITEM_VIEW_RESOURCE, parent, false));
        return providerMyDoctorViewHolder;
    }

    public void setNewData(List<DoctorInfo> list) {
        if(doctorInfoList == null){
            doctorInfoList = new ArrayList<>();
        }
        // Clears the adapter's own list and copies the entries into it, so a null argument leaves
        // the list empty.
        doctorInfoList.clear();
        if(list != null){
            doctorInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ProviderMyDoctorViewHolder extends RecyclerView.ViewHolder {

        private DoctorInfo mDoctorInfo;
        /**
         * Index from the last bind. The callbacks use it to write back into doctorInfoList.
         */
        private int mPosition;
        private RelativeLayout rlDoctor;
        private CircleImageView ivAvatar;
        private ImageView ivChooseState;
        private TextView tvDoctorName,tvIntroduction,tvAppointmentState;
        private TextView tvAvailability;
        private DoctorServiceView doctorServiceView;

        public ProviderMyDoctorViewHolder(View itemView) {
            super(itemView);
            rlDoctor = itemView.findViewById(ConsultationResources.id.rl_doctor);
            ivAvatar = itemView.findViewById(ConsultationResources.id.iv_avatar);
            ivChooseState = itemView.findViewById(ConsultationResources.id.iv_choose_state);
            tvDoctorName = itemView.findViewById(ConsultationResources.id.tv_doctor_name);
            tvIntroduction = itemView.findViewById(ConsultationResources.id.tv_introduction);
            tvAppointmentState = itemView.findViewById(ConsultationResources.id.tv_appointment_state);
            tvAvailability = itemView.findViewById(ConsultationResources.id.tv_availability);
            doctorServiceView = itemView.findViewById(ConsultationResources.id.view_service);
        }

        /**
         * Returns true only when the verify status text equals HAS_VERIFY's text, isShow is 1, and
         * at least one price entry has isSwitch 1. For example, isSwitch values [0, 1] give true,
         * and the loop stops at the second entry.
         */
        private boolean checkAppointmentAvailability(DoctorInfo info){
            boolean available = false;
            ArrayList<DoctorServiceInfo> priceVos = info.getPriceVos();
            if(DoctorVerifyStatus.HAS_VERIFY.getText().equals(info.getVerifyStatus()) && info.getIsShow() == 1 && priceVos != null && priceVos.size() > 0){
                for (int i = 0; i < priceVos.size(); i++) {
                    if(priceVos.get(i).getIsSwitch() == 1){
                        available = true;
                        break;
                    }
                }
            }
            return available;
        }

        /**
         * Styles the last 14 characters of content, so content must be at least 14 characters
         * long. For a 40-character content, all three spans cover indices 26 to 40.
         */
        private SpannableString getAvailabilitySpannableString(String text,String content) {
            SpannableString spannableString = new SpannableString(content);
            // RemindDoctorSpan receives the given text (the doctor's user id at the call site).
            // The underline and colour spans that follow cover the same range.
            spannableString.setSpan(new RemindDoctorSpan(text,mContext), spannableString.length() - 14, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 14, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(ConsultationResources.color.consultation_colorPrimary)),spannableString.length() - 14, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        private void setText(TextView tv, String text) {
            // Null or empty becomes "", so recycled rows never keep stale text.
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        void bind(DoctorInfo doctorInfo,int position) {
            mDoctorInfo = doctorInfo;
            mPosition = position;
            boolean available = checkAppointmentAvailability(mDoctorInfo);
            // A checked card gets the check icon and the stroked background. Whether it shows
            // services or the availability text depends on the check above.
            if(mDoctorInfo.isCheck()){
                ivChooseState.setVisibility(View.VISIBLE);
                ivChooseState.setImageResource(ConsultationResources.drawable.ic_check);
                rlDoctor.setBackgroundResource(ConsultationResources.drawable.shape_bg_white_fillet_stroke_9e3bf8);
                if(available){
                    tvAppointmentState.setVisibility(View.GONE);
                    doctorServiceView.setVisibility(View.VISIBLE);
                    doctorServiceView.setServiceData(mDoctorInfo);
                    // Choosing a service stores the type on the DoctorInfo and redraws the list,
                    // so the choice survives rebinding.
                    doctorServiceView.setServiceChooseCallback(new DoctorServiceView.ServiceChooseCallback() {
                        @Override
                        public void chooseServiceType(int type) {
                            mDoctorInfo.setServiceState(type);
                            doctorInfoList.set(mPosition,mDoctorInfo);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void checkService(boolean available) {
                        }
                    });
                    // Reapplies the service type stored on the DoctorInfo, so the selection looks
                    // the same after each notifyDataSetChanged.
                    doctorServiceView.chooseService(mDoctorInfo.getServiceState(),false);

                }else{
                    tvAppointmentState.setVisibility(View.VISIBLE);
                    String content = mContext.getString(AppResources.string.consultation_orderplace_r3f84d88);

                    tvAppointmentState.setText(getAvailabilitySpannableString(mDoctorInfo.getUserId(),content));
                    // Without this movement method, the TextView would not pass taps to clickable
                    // spans in its text.
                    tvAppointmentState.setMovementMethod(LinkMovementMethod.getInstance());

                    doctorServiceView.setVisibility(View.GONE);
                    if(onItemClickListener != null){
                        // Reports false, so the caller knows this checked doctor cannot be booked.
                        onItemClickListener.onItemClick(false);
                    }
                }

            }else{
                // An unchecked card hides both the services and the availability text and shows
                // the unchecked icon and the plain background.
                ivChooseState.setVisibility(View.VISIBLE);
                tvAppointmentState.setVisibility(View.GONE);
                doctorServiceView.setVisibility(View.GONE);
                ivChooseState.setImageResource(ConsultationResources.drawable.ic_un_check);
                rlDoctor.setBackgroundResource(R.drawable.util_shape_bg_white_five_fillet);
            }

            // Falls back to the default avatar drawable when the avatar cannot be shown.
            GlideHelper.loadIntoView(itemView.getContext(),
                    mDoctorInfo.getAvatar(),
                    ivAvatar,
                    R.drawable.ic_my_doctor_default_avatar);


            // Only a null name uses the generic provider string; an empty name is shown empty.
            String name = mDoctorInfo.getName() == null ? mContext.getString(AppResources.string.common_provider) :  mDoctorInfo.getName();

            setText(tvDoctorName, name);
            setText(tvIntroduction, mDoctorInfo.getCompany());

            rlDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles this entry and then, through resetChooseState, unchecks every other
                    // entry. For example, if row 0 is checked and row 2 is tapped, row 2 becomes
                    // checked and row 0 is cleared.
                    mDoctorInfo.setCheck(!mDoctorInfo.isCheck());
                    doctorInfoList.set(mPosition,mDoctorInfo);
                    resetChooseState(mPosition);
                    // A full refresh is needed because another row may have lost its check.
                    notifyDataSetChanged();
                    // The listener hears the new check state only for doctors whose isShow is 1.
                    if(onItemClickListener != null && mDoctorInfo.getIsShow() == 1){
                        onItemClickListener.onItemClick(mDoctorInfo.isCheck());
                    }
                    // Stored whether the tap checked or unchecked the row, so consultation may
                    // receive an unchecked doctor.
                    conDoctorInfo =  doctorInfoList.get(mPosition);
                    Log.d("messon","conDoctorInfo：" + conDoctorInfo);
                }
            });
        }


        /**
         * Passes the doctor from the last tap, which is null before any tap, to the listener.
         */
        public void consultation(){
            if(onItemClickListener != null){
                onItemClickListener.consultation(conDoctorInfo);
            }
        }


        /**
         * Unchecks every entry except index i, changing the DoctorInfo objects in place. Entry i
         * keeps whatever state it has.
         */
        public void resetChooseState(int i){
            for (int j = 0; j < doctorInfoList.size(); j++) {
                DoctorInfo info = doctorInfoList.get(j);
                if(j != i && info.isCheck()){
                    info.setCheck(false);
                }
            }
        }

    }

    /**
     * consultation receives conDoctorInfo. onItemClick receives the tapped doctor's new check
     * state, or false when a checked doctor cannot be booked.
     */
    public interface OnItemClickListener{
        void consultation(DoctorInfo doctorInfo);
        void onItemClick(boolean showEntryLayout);
    }
}
