/*
 * Shows each customize item as its own full-width image row, stacked vertically with spacing
 * between rows. Every image takes the first item's width-to-height ratio, so all rows share one
 * height for a given width, while each row loads its own picture and click target through
 * CustomizeItemHelp.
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
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class CustomizeItemRow1Ada extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final CustomizeItemHelp help = new CustomizeItemHelp();
    private List<HomeCustomizeItem> list;

    public CustomizeItemRow1Ada(List<HomeCustomizeItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // One row per item; null gives 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView ivPic = holder.itemView.findViewById(R.id.iv_pic);

        // The ratio comes from the first item for every row, then this position's image and click
        // are bound.
        help.initRatio(ivPic, list);
        help.initPic(ivPic, list.get(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The 12 dp dimension goes to the LinearLayoutHelper constructor as the spacing between
        // rows, with the surface colour as background.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(HomeDimenUtils.getDimenRes(taltedex.eh.com.shop2.R.dimen.util_12_dp));
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.surface_primary));

        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_row2_item, parent, false);
        // Padding is set once at creation rather than in bind, because every row gets the same
        // left and right inset.
        int leftRightMargin = HomeDimenUtils.getLeftRightMargin();
        view.setPaddingRelative(leftRightMargin, 0, leftRightMargin, 0);

        return new RecyclerView.ViewHolder(view) {

        };
    }
}
