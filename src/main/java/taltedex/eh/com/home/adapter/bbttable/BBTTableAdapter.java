/*
 * Adapter for a list of BBTTableBean rows that mixes two row kinds. Rows with a temperature get a
 * detail layout showing cycle, date, time and temperature. Rows whose temperature is null get a
 * header layout that shows only the date text. getItemViewType chooses the kind from the
 * temperature, onCreateViewHolder picks the layout from that type, and onBindViewHolder fills
 * whichever holder it receives. The list is stored as given, so callers that change it must notify
 * the adapter themselves.
 */
package taltedex.eh.com.home.adapter.bbttable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.List;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.home.bean.BBTTableBean;
import taltedex.eh.com.utillibrary.util.Clock24Util;

public class BBTTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 右侧有侧滑菜单的类型
     */
    public static final int TYPE_RIGHT_MENU = 1;
    /**
     * 不带有菜单的类型
     */
    public static final int TYPE_NO_MENU = 2;
    public static final int TYPE_ADD_TEMP = 3;

    /**
     * Must be non-null, because getItemCount and every bind read it directly.
     */
    private List<BBTTableBean> list;

    private Context context;

    public BBTTableAdapter(Context context, List<BBTTableBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null temperature marks a header row; any other value, including an empty string, gets
        // the menu row type.
        if (list.get(position).getTemp() == null) {
            return TYPE_NO_MENU;
        }
        return TYPE_RIGHT_MENU;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderMenu) {
            ViewHolderMenu menu = (ViewHolderMenu) holder;
            BBTTableBean bean = list.get(position);
            if (bean != null) {
                String cycle = "";
                // Cycle 0 shows N/A; for example, cycle 5 shows the localized day word, a space,
                // then 5.
                if (bean.getCycle() == 0) {
                    cycle = "N/A";
                } else {
                    cycle = context.getResources().getString(AppResources.string.common_day) + " " + bean.getCycle();
                }
                // cycle is a String here, so the String overload of setCycle runs and sets the
                // text as built above.
                menu.setCycle(cycle);
                menu.setDate(bean.getDate());
                menu.setTime(bean.getTime());
                menu.setTemperature(bean.getTemp());
            }
            // The divider line is hidden for a date string that contains no slash and shown
            // otherwise.
            if (list.get(position) != null && !list.get(position).getDate().contains("/")) {
                menu.lineView.setVisibility(View.GONE);
            } else {
                menu.lineView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ViewHolderYear) {
            ViewHolderYear year = (ViewHolderYear) holder;
            // Header rows reuse the date field as the year label text.
            year.setYear(list.get(position).getDate());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_RIGHT_MENU, not only TYPE_NO_MENU, gets the header layout and a
        // ViewHolderYear.
        if (viewType == TYPE_RIGHT_MENU) {
            View view = LayoutInflater.from(parent.getContext()).inflate(taltedex.eh.com.home.AppResources.layout.home_bbt_table_item1, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolderMenu(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(taltedex.eh.com.home.AppResources.layout.home_bbt_table_item2, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolderYear(view);
            return holder;
        }
    }

    /**
     * Holds the detail row's views; lineView is the divider that onBindViewHolder shows or hides.
     */
    private static class ViewHolderMenu extends RecyclerView.ViewHolder {

        TextView cycleView;
        TextView dateView;
        TextView timeView;
        TextView tempView;
        View lineView;

        public ViewHolderMenu(View itemView) {
            super(itemView);
            cycleView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.tv_cycle);
            dateView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.tv_date);
            timeView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.tv_time);
            tempView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.tv_temp);
            lineView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.view_line);
        }

        /**
         * Unlike the String overload, this one builds a fixed English "Day n" label, with 0 shown
         * as N/A.
         */
        public void setCycle(int cycle) {
            if (cycle == 0) {
                cycleView.setText("N/A");
            } else {
                cycleView.setText("Day " + cycle);
            }
        }

        public void setDate(String date) {
            dateView.setText(date);
        }

        public void setTemperature(String temperature) {
            // Appends a space and the current unit to the text TempUtil derives from the raw
            // temperature string.
            tempView.setText(TempUtil.getPolishedTempText(temperature) + " " + TempUtil.getTempUnit());
        }

        public void setTime(String time) {
            // Formats the time with the global MemData.clock24 setting as read at bind time, so a
            // changed setting shows only after rows rebind.
            timeView.setText(Clock24Util.getTimeClock(time, MemData.clock24));
        }

        public void setCycle(String cycle) {
            cycleView.setText(cycle);
        }
    }

    /**
     * Holds the single text view of a header row.
     */
    private static class ViewHolderYear extends RecyclerView.ViewHolder {

        TextView yearView;

        public ViewHolderYear(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(taltedex.eh.com.home.AppResources.id.tv_year);
        }

        public void setYear(String year) {
            yearView.setText(year);
        }
    }


}
