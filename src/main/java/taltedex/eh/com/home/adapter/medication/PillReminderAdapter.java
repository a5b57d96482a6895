/*
 * Lists pill reminders, and each row shows a title and a time formatted through Clock24Util. The
 * adapter keeps the caller's list reference rather than copying it, so later changes to that list
 * appear only after the caller notifies the adapter. Every position reports TYPE_RIGHT_MENU, and a
 * single row layout and holder class serve all rows.
 */
package taltedex.eh.com.home.adapter.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.bean.PillReminderBean;
import taltedex.eh.com.utillibrary.util.Clock24Util;

public class PillReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Shared with the caller, not copied. It must not be null, since getItemCount calls size on it.
    */
   private List<PillReminderBean> list;
    private Context context;
    public static final int TYPE_RIGHT_MENU=1;
    public static final int TYPE_NO_MENU=2;
    public static final int TYPE_ADD_TEMP=3;

    public PillReminderAdapter(Context context, List<PillReminderBean> list){
        this.context= context;
        this.list= list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position){
        // Each position returns the same type, so TYPE_NO_MENU and TYPE_ADD_TEMP never reach
        // onCreateViewHolder from here.
        return TYPE_RIGHT_MENU;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //可以根据业务需求添加不同类型的条目
            ViewHolderMenu vh = (ViewHolderMenu) holder;
            PillReminderBean bean = list.get(position);
            // The argument order is time first, then title.
            vh.setReminder(bean.getTimeStr(),bean.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewNoMenu;
        ViewHolderMenu viewHolderMenu;
        viewNoMenu = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_medication_reminder_item, parent, false);
        viewHolderMenu = new ViewHolderMenu(viewNoMenu);
        return viewHolderMenu;
    }
    private static class ViewHolderMenu extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;

        public ViewHolderMenu(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(AppResources.id.tv_time_title);
            timeView = itemView.findViewById(AppResources.id.tv_time);

        }
        /**
         * The title is shown as given. The time string goes through Clock24Util.getTimeClock with
         * the argument 2 before it is displayed.
         */
        public void setReminder(String timeStr,String title){
            titleView.setText(title);
            timeView.setText(Clock24Util.getTimeClock(timeStr,2));
        }

    }


}
