/*
 * Shows a list of MedicineInfo entries in a RecyclerView, with one row per entry and only the
 * medicine name filled in. Every position reports TYPE_RIGHT_MENU, and every row is inflated from
 * the same layout into a ViewHolderMenu, so the cast in onBindViewHolder always holds.
 */
package taltedex.eh.com.home.adapter.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.home.AppResources;

public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_NO_MENU = 2;
    public static final int TYPE_ADD_TEMP = 3;
    public static final int TYPE_RIGHT_MENU = 1;

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes appear after
     * a notify call.
     */
    private List<MedicineInfo> list;


    public MedicationAdapter(Context context, List<MedicineInfo> childList) {
        this.context = context;
        this.list = childList;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException on the
        // first layout.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderMenu) holder).setPillName(list.get(position).getName());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the root's XML layout params apply,
        // while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_medication_item, parent, false);
        return new ViewHolderMenu(view);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_RIGHT_MENU;
    }

    private static class ViewHolderMenu extends RecyclerView.ViewHolder {

        TextView pillName;
        View lineView;

        /**
         * The views are looked up once per holder so that binding a row only sets text.
         */
        public ViewHolderMenu(View itemView) {
            super(itemView);
            pillName = itemView.findViewById(AppResources.id.tv_pill);
            lineView = itemView.findViewById(AppResources.id.view_line);
        }

        public void setPillName(String name) {
            pillName.setText(name);
        }

    }

}
