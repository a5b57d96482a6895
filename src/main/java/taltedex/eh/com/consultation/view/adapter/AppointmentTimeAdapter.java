/*
 * Binds each appointment record to one row of list_item_appointment; BaseQuickAdapter supplies the
 * holder and calls convert once per row.
 */
package taltedex.eh.com.consultation.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointDetailsInfo;

import taltedex.eh.com.consultation.ConsultationResources;

/**
 * The user's booked consultations with the doctor of the chat: kind, time (with its zone) and
 * status.
 */
public class AppointmentTimeAdapter extends BaseQuickAdapter<AppointDetailsInfo, BaseViewHolder> {

    public AppointmentTimeAdapter() {
        super(ConsultationResources.layout.list_item_appointment);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointDetailsInfo info) {
        holder.setText(ConsultationResources.id.tv_appointment_type, info.getTypeName());
        // Time and zone are joined with one space, so "10:00" and "GMT+8" show as "10:00 GMT+8"; a
        // null part prints as "null".
        holder.setText(ConsultationResources.id.tv_appointment_time, info.getConsultationTime() + " " + info.getTimeZone());
        holder.setText(ConsultationResources.id.tv_appointment_state, info.getStatusName());
    }
}
