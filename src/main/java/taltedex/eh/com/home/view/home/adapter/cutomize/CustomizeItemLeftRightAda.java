/*
 * Lays out up to three customize items as one fixed row with a left image and two stacked right
 * images. The row exists only for a non-empty list. Binding walks the list by index into the three
 * image slots, leaves sizing to the layout, and hands loading and clicks to CustomizeItemHelp.
 */
package taltedex.eh.com.home.view.home.adapter.cutomize;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeCustomizeItem;

import java.util.List;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class CustomizeItemLeftRightAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final CustomizeItemHelp help = new CustomizeItemHelp();
    private List<HomeCustomizeItem> list;

    public CustomizeItemLeftRightAda(List<HomeCustomizeItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // One row for any non-empty list; null or empty gives 0.
        return list == null || list.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // The index picks the slot: 0 is left, 1 is right top and 2 is right bottom. Items from
        // index 3 on match no case and are not shown, and with fewer than three items the
        // remaining slots are left untouched.
        for (int i = 0; i < list.size(); i++) {
            HomeCustomizeItem t = list.get(i);
            switch (i) {
                case 0:
                    setImg(holder.itemView, R.id.iv_left, t);
                    break;
                case 1:
                    setImg(holder.itemView, R.id.iv_right_top, t);
                    break;
                case 2:
                    setImg(holder.itemView, R.id.iv_right_bottom, t);
                    break;
            }
        }

    }

    /**
     * No ratio is set here, unlike the other customize adapters, so each slot keeps the size its
     * layout gives it.
     */
    private void setImg(View itemView, int id, HomeCustomizeItem homeCustomizeItem) {
        ImageView ivPic = itemView.findViewById(id);
        help.initPic(ivPic, homeCustomizeItem);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.surface_primary));

        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anonymous subclass since ViewHolder is abstract; the slots are looked up by id at bind
        // time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_left_right, parent, false)) {

        };
    }
}
