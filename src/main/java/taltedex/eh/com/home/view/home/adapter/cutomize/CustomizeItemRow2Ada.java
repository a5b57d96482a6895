/*
 * Shows customize items two per row in a grid, each image sized by the first item's ratio. Padding
 * alternates by position, so the outer edges of each row get the shared side margin while the grid
 * gap separates the two columns.
 */
package taltedex.eh.com.home.view.home.adapter.cutomize;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeCustomizeItem;

import java.util.List;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class CustomizeItemRow2Ada extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final CustomizeItemHelp help = new CustomizeItemHelp();
    private List<HomeCustomizeItem> list;

    public CustomizeItemRow2Ada(List<HomeCustomizeItem> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        // One cell per item; null gives 0.
        return list == null ? 0 : list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        int end = 0;

        // Even positions fall in the left column and get start padding; odd ones fall in the right
        // column and get end padding. For example, position 3 gets only end padding. Both sides
        // are reset on every bind because a recycled view can move between columns.
        if (position % 2 == 0) {
            start = HomeDimenUtils.getLeftRightMargin();
            end = 0;
        } else {
            end = HomeDimenUtils.getLeftRightMargin();
            start = 0;
        }

        holder.itemView.setPaddingRelative(start, 0, end, 0);

        ImageView ivPic = holder.itemView.findViewById(R.id.iv_pic);
        // All cells use the first item's ratio, so the two cells in a row have the same height.
        help.initRatio(ivPic, list);
        help.initPic(ivPic, list.get(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, with a 12 dp gap between cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(HomeDimenUtils.getDimenRes(taltedex.eh.com.shop2.R.dimen.util_12_dp));
        gridLayoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.surface_primary));

        // 不能自动填充
        gridLayoutHelper.setAutoExpand(false);

        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_row2_item, parent, false)) {

        };
    }
}
