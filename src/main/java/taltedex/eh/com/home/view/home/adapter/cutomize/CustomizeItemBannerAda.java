/*
 * Shows a list of customize items as a single auto-scrolling banner row inside a vlayout
 * DelegateAdapter. The adapter reports at most one row. Binding that row sizes the banner from the
 * first item's width and height, then fills it through an inline BannerAdapter that inflates one
 * page per item. Each page hands image loading, clicks and tracking to the shared
 * CustomizeItemHelp.
 */
package taltedex.eh.com.home.view.home.adapter.cutomize;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeCustomizeItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;

import sm.widget.banner.Banner;
import sm.widget.banner.adapter.BannerAdapter;

public class CustomizeItemBannerAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final CustomizeItemHelp help = new CustomizeItemHelp();
    private List<HomeCustomizeItem> list;

    public CustomizeItemBannerAda(List<HomeCustomizeItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The whole list becomes one banner row, so the count is 1 for any non-empty list and 0
        // for null or empty. This also keeps onBindViewHolder from reading index 0 of an empty
        // list.
        return list == null || list.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type for this section, distinct from the 1, 2, 4 and 5 used by the sibling
        // customize adapters.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Banner banner = holder.itemView.findViewById(R.id.banner);
        HomeCustomizeItem t = list.get(0);
        // Float division gives the banner's width-to-height ratio from the first item; for
        // example, 750 by 300 gives 2.5.
        banner.setContentAspectRatio(t.getImageWidth() * 1F / t.getImageHeight());
        // Autoplay follows the static flag as read at bind time, so a later change to the flag
        // reaches the banner only on the next bind.
        banner.setAutoPlay(HomeRevisionFragment.bottomSheetStateExpanded);
        banner.setAdapter(new BannerAdapter<HomeCustomizeItem, View>() {
            @Override
            public void bindItemView(@Nullable Fragment fragment, HomeCustomizeItem data, View view) {
                ImageView ivPic = view.findViewById(R.id.iv_pic);

                // Every page takes the first item's ratio, not its own.
                help.initRatio(ivPic, list);
                help.initPic(ivPic, data);
            }

            @NonNull
            @Override
            public View createItemView(@NonNull Context context, HomeCustomizeItem homeCustomizeItem, int viewType) {
                // Inflating with the banner as parent but not attaching gives the view layout
                // params of the banner's type, so getLayoutParams below returns an object.
                View view = LayoutInflater.from(context).inflate(R.layout.home_customize_row2_item, banner, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);

                int leftRightMargin = HomeDimenUtils.getLeftRightMargin();
                view.setPaddingRelative(leftRightMargin, 0, leftRightMargin, 0);

                return view;
            }
        });

        // Starts the banner on the full list once the adapter is set; the adapter is replaced on
        // every bind.
        banner.start(list);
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
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; the banner is found by
        // id at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_banner, parent, false)) {
        };
    }
}
