/*
 * Builds rows for a ListView of daily medication records, where each row shows a medicine name and
 * a yes/no pair of check boxes that mirror the bean's stored result. In the stored result, -1
 * means unanswered, 0 means yes ticked and any other value means no ticked. A tap is reported
 * through OnSaveClickListener as 1 for yes or 2 for no, with the row position, so the listener
 * gets a different code scheme than the bean holds. The constructor also sends a screen analytics
 * event, so each new adapter counts as one screen view.
 */
package taltedex.eh.com.home.adapter.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.bean.MedicineRecordBean;

public class MedicationRecordAdapter extends BaseAdapter {
    private Context context;
    private List<MedicineRecordBean> list;
    /**
     * Every row shares this field, and each bind or click overwrites it, so it only carries the
     * value that the click setting it passes to the listener.
     */
    private int medicineResult = 0;
    private OnSaveClickListener onSaveClickListener;

    public MedicationRecordAdapter(Context context, List<MedicineRecordBean> list) {
        this.context = context;
        this.list = list;
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Medication Records");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers that need the bean must read it from the
        // list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is created on each call but kept only when a new row view is inflated;
        // for a recycled view it is replaced by the tagged one.
        ViewHolder viewHolder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            // The row is inflated without a parent, so the root's XML layout params are not
            // applied.
            convertView = inflater.inflate(AppResources.layout.home_medication_record_item, null);
            viewHolder.setTvPillName((TextView) convertView.findViewById(AppResources.id.tv_pill));
            viewHolder.setCbMedicineYes(convertView.findViewById(AppResources.id.cb_medicine_yes));
            viewHolder.setCbMedicineNo(convertView.findViewById(AppResources.id.cb_medicine_no));
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MedicineRecordBean medicineRecordBean = list.get(position);
        viewHolder.getTvPillName().setText(medicineRecordBean.getName());

            // Maps the stored result to box states. For example, result 0 ticks yes and sets
            // medicineResult to 1, and result 5, like any value other than -1 and 0, ticks no and
            // sets medicineResult to 2.
            if (medicineRecordBean.getResult() == -1) {
                viewHolder.getCbMedicineYes().setChecked(false);
                viewHolder.getCbMedicineNo().setChecked(false);
                medicineResult = 0;
            } else if (medicineRecordBean.getResult() == 0) {
                viewHolder.getCbMedicineYes().setChecked(true);
                viewHolder.getCbMedicineNo().setChecked(false);
                medicineResult = 1;
            } else {
                viewHolder.getCbMedicineYes().setChecked(false);
                viewHolder.getCbMedicineNo().setChecked(true);
                medicineResult = 2;
            }

        // A final copy is needed so the anonymous listeners can capture it.
        final ViewHolder holder = viewHolder;
        // Listeners are set again on every getView, so a recycled row reports the position it now
        // shows rather than the one it first held.
        viewHolder.getCbMedicineYes().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when this runs, so forcing both states makes
                // a repeated tap on yes leave it ticked instead of clearing it.
                holder.getCbMedicineYes().setChecked(true);
                holder.getCbMedicineNo().setChecked(false);
                medicineResult = 1;
                if (onSaveClickListener != null) {
                    // The bean in the list is not changed here, so what the row shows after a
                    // rebind depends on the listener updating the list.
                    onSaveClickListener.onSave(medicineResult, position);
                }
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs Medication Records", "Tick");
            }
        });

        viewHolder.getCbMedicineNo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the yes handler: ticking no always clears yes.
                holder.getCbMedicineYes().setChecked(false);
                holder.getCbMedicineNo().setChecked(true);
                medicineResult = 2;
                if (onSaveClickListener != null) {
                    onSaveClickListener.onSave(medicineResult, position);
                }
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs Medication Records", "Wrong Cross");
            }
        });


        return convertView;
    }


    private class ViewHolder {
        private TextView tvPillName;
        private CheckBox cbMedicineYes;
        private CheckBox cbMedicineNo;


        public TextView getTvPillName() {
            return tvPillName;
        }

        public void setTvPillName(TextView tvPillName) {
            this.tvPillName = tvPillName;
        }

        public CheckBox getCbMedicineYes() {
            return cbMedicineYes;
        }

        public void setCbMedicineYes(CheckBox cbMedicineYes) {
            this.cbMedicineYes = cbMedicineYes;
        }

        public CheckBox getCbMedicineNo() {
            return cbMedicineNo;
        }

        public void setCbMedicineNo(CheckBox cbMedicineNo) {
            this.cbMedicineNo = cbMedicineNo;
        }
    }

    /**
     * May be null; clicks then only update the boxes and send analytics.
     */
    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public interface OnSaveClickListener {
        /**
         * medicineResult is 1 for yes or 2 for no, and i is the row position from getView.
         */
        void onSave(int medicineResult, int i);
    }
}
