/*
 * Lists consultation records. Each row shows a send time, the requested doctor and a status label,
 * and a divider line that is hidden on the last row. setNewData replaces the contents and triggers
 * a full redraw. onBindViewHolder works out whether the row is last and passes that flag with the
 * record to the holder's setData, which fills every view. All holders share the adapter's two
 * SimpleDateFormat instances: one parses the record's timestamp, the other formats it for display.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.datalibrary.enums.ConsultationStatus;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ConsultationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_RESOURCE = ConsultationResources.layout.list_item_consultation_record;

    private List<ConsultationRecord> consultationRecordList;
    /**
     * Parsing needs a numeric zone offset such as +0800 after the seconds. The display pattern
     * drops the year and seconds and renders in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", DateUtil.DEFAULT_LOCALE);
    private SimpleDateFormat simpleDateFormatUI = new SimpleDateFormat("MM-dd HH:mm", DateUtil.DEFAULT_LOCALE);
    private Context context;

    public ConsultationRecordAdapter(Context context) {
        this.consultationRecordList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return consultationRecordList == null ? 0 : consultationRecordList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 items, only position 2 gets true. Because setNewData rebinds every row, the flag
        // is recomputed after each replacement.
        boolean isLastItem = (position == getItemCount() - 1);
        ((ConsultationRecordViewHolder) holder).setData(isLastItem, consultationRecordList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflation uses the parent's context, while string lookups in the holder use the context
        // given to the constructor.
        return new ConsultationRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ITEM_VIEW_RESOURCE,
                viewGroup, false));
    }

    public void setNewData(List<ConsultationRecord> data) {
        if (consultationRecordList == null) {
            consultationRecordList = new ArrayList<>();
        }
        consultationRecordList.clear();
        if (data != null) {
            consultationRecordList.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ConsultationRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSendTime;
        private TextView tvConsultationState;
        private TextView tvDoctorName;
        private View viewLine;

        public ConsultationRecordViewHolder(View itemView) {
            super(itemView);
            tvSendTime = itemView.findViewById(ConsultationResources.id.tv_send_time);
            tvConsultationState = itemView.findViewById(ConsultationResources.id.tv_consultation_state);
            tvDoctorName = itemView.findViewById(ConsultationResources.id.tv_doctor_name);
            viewLine = itemView.findViewById(ConsultationResources.id.view_line);
        }

        private void setText(TextView textView, String content) {
            // Null or empty content is turned into "", so a missing field clears the view instead
            // of passing null.
            textView.setText(TextUtils.isEmpty(content) ? "" : content);
        }

        public void setData(boolean isLastItem, ConsultationRecord consultationRecord) {
            //发送日期和时间
            String inviteTime = consultationRecord.getInviteTime();
            // Holders are recycled, so the time is cleared first. Otherwise a record with an empty
            // or unparseable time would keep showing the previous record's time.
            setText(tvSendTime, "");
            if (!TextUtils.isEmpty(inviteTime)) {
                try {
                    // ParseException is only logged, and the send time then stays empty.
                    Date date = simpleDateFormat.parse(inviteTime);
                    if (date != null) {
                        setText(tvSendTime, context.getString(
                                com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_sent_data) + " " +
                                simpleDateFormatUI.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // 申请医生
            setText(tvDoctorName, context.getString(com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_request_to)
                    + " " + (TextUtils.isEmpty(consultationRecord.getDoctorName()) ? "" : consultationRecord.getDoctorName()));

            // Visibility is reset because a recycled holder may still be GONE from an earlier
            // record with an unknown status.
            tvConsultationState.setVisibility(View.VISIBLE);
            // Each comparison calls equals on the enum's text, so a null status matches nothing
            // and falls through to the else branch.
            String status = consultationRecord.getStatus();
            //会诊状态
            if (ConsultationStatus.HAS_CREATE.getText().equals(status)) {
                setText(tvConsultationState,context.getString(com.taltedex.taltedex.common.biz.R.string.common_pending));
            } else if (ConsultationStatus.HAS_REFUSE.getText().equals(status)) {
                setText(tvConsultationState, context.getString(com.taltedex.taltedex.common.biz.R.string.common_refused));
            } else if (ConsultationStatus.HAS_ACCEPT.getText().equals(status)) {
                setText(tvConsultationState, context.getString(com.taltedex.taltedex.common.biz.R.string.common_accepted));
            } else if (ConsultationStatus.HAS_END.getText().equals(status)) {
                setText(tvConsultationState, context.getString(com.taltedex.taltedex.common.biz.R.string.common_completed));
            } else {
                // Any status outside the four known values hides the label entirely.
                tvConsultationState.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the line's space, so the last row keeps the same
            // height as the others.
            viewLine.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);

        }
    }

}
