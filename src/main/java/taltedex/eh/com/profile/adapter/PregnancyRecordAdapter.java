/*
 * Adapter that lists PregnancyInfo records, one row per record. Each row shows a date range: it
 * starts at the last menstrual period timestamp and ends at the state timestamp, with a day added
 * when the state is 2. Both dates use the same US-style format. The edit icon shows only for state
 * 1. Taps on delete and edit are passed, with the row's bind-time position and record, to an
 * optional IEvent callback.
 */
package taltedex.eh.com.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnancyRecordAdapter extends RecyclerView.Adapter<PregnancyRecordAdapter.ViewHolder> {
    private Context context;
    private List<PregnancyInfo> dataBeans;
    private PregnancyRecordAdapter.IEvent event;

    /**
     * Replaces the list and redraws every row; the list must not be null, because getItemCount
     * reads its size.
     */
    public void setRefresh(List<PregnancyInfo> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    public PregnancyRecordAdapter(Context context, List<PregnancyInfo> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public PregnancyRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_item_pregnancy_record, parent, false);
        return new PregnancyRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PregnancyRecordAdapter.ViewHolder holder, int position) {
        final PregnancyInfo pregnancyInfo = dataBeans.get(position);
        // The stored times are in seconds. The 1000L keeps the multiplication in long arithmetic,
        // so 1600000000 becomes 1600000000000 ms instead of overflowing int. Despite its name,
        // this value becomes the end of the shown range.
        long startTime = pregnancyInfo.getState_datetime() * 1000L;

        // state 2 ends one day after its recorded datetime
        if (pregnancyInfo.getState() == 2) {
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, which moves the end date one day later.
            startTime += 24 * 60 * 60 * 1000L;
        }

        // The range's start date comes from the last menstrual period field, not from startTime.
        Date startTimeDate = new Date(pregnancyInfo.getLast_menstrual_period_datetime() * 1000L);
        String startTimeStr = DateUtil.formatTimestampUS(startTimeDate, DateUtil.FROMAT_MMMDDYYYYNEW);

        Date endTimeDate = new Date(startTime);
        String endTimeStr = DateUtil.formatTimestampUS(endTimeDate, DateUtil.FROMAT_MMMDDYYYYNEW);

        holder.getPregnancyRecordTitle(holder).setText(startTimeStr + " - " + endTimeStr);

        // Visibility is set in both branches because recycled rows keep whatever the previous
        // record left.
        if (pregnancyInfo.getState() == 1) {
            holder.getEditIcon(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getEditIcon(holder).setVisibility(View.GONE);
        }


        // The position captured here is the index at bind time and is sent along with the record.
        holder.getDeleteIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PregnancyRecordAdapter.this.event != null) {
                    PregnancyRecordAdapter.this.event.delete(position, pregnancyInfo);
                }
            }
        });

        holder.getEditIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PregnancyRecordAdapter.this.event != null) {
                    PregnancyRecordAdapter.this.event.edit(position, pregnancyInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Caches the title text and the two icon views for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pregnancyRecordTitleTv;
        private ImageView deleteIv;
        private ImageView editIv;

        public ViewHolder(View itemView) {
            super(itemView);
            pregnancyRecordTitleTv = itemView.findViewById(ProfileResourceIds.id.tv_pregnancy_record_title);
            deleteIv = itemView.findViewById(ProfileResourceIds.id.iv_pregnancy_record_delete);
            editIv = itemView.findViewById(ProfileResourceIds.id.iv_pregnancy_record_edit);
        }

        /**
         * Returns the passed holder's fields; callers pass the holder being bound.
         */
        private TextView getPregnancyRecordTitle(final ViewHolder viewHolder) {
            return viewHolder.pregnancyRecordTitleTv;
        }

        private ImageView getDeleteIcon(final ViewHolder viewHolder) {
            return viewHolder.deleteIv;
        }

        private ImageView getEditIcon(final ViewHolder viewHolder) {
            return viewHolder.editIv;
        }
    }

    public void setEvent(PregnancyRecordAdapter.IEvent event) {
        this.event = event;
    }

    /**
     * edit is reachable only for state 1 records, since the edit icon is hidden otherwise; delete
     * is offered on every row.
     */
    public interface IEvent {
        void edit(int position, PregnancyInfo pregnancyInfo);

        void delete(int position, PregnancyInfo pregnancyInfo);
    }
}
