/*
 * Shows all customize items as one row that holds a horizontally scrolling list. The outer adapter
 * reports one row for a non-empty list, and on bind it either attaches an inner SlideAdapter or
 * refreshes the one already there. SlideAdapter reads the outer list field directly, so both share
 * the same data. Each inner image has a fixed width and takes the first item's ratio, and the
 * spacing comes from an item decoration added once when the row is created.
 */
package taltedex.eh.com.home.view.home.adapter.cutomize;

import androidx.core.content.ContextCompat;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeCustomizeItem;

import java.util.List;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class CustomizeItemSlideAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final CustomizeItemHelp help = new CustomizeItemHelp();
    private List<HomeCustomizeItem> list;

    public CustomizeItemSlideAda(List<HomeCustomizeItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // One row for any non-empty list, so the inner adapter is only ever bound with at least
        // one item.
        return list == null || list.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The inflated root is itself the RecyclerView, and findViewById also matches a view's own
        // id. Bind is skipped if the root lacks that id.
        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        if (rv == null) {
            return;
        }
        RecyclerView.Adapter ada = rv.getAdapter();
        // The first bind attaches the inner adapter. Later binds reuse it and refresh, which picks
        // up the current outer list because the inner adapter reads that field.
        if (ada == null) {
            SlideAdapter slideAdapter = new SlideAdapter();
            rv.setAdapter(slideAdapter);
        } else {
            ada.notifyDataSetChanged();
        }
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
        // The cast relies on home_blog_slide having a RecyclerView as its root.
        RecyclerView rv = (RecyclerView) LayoutInflater.from(parent.getContext()).inflate(R.layout.home_blog_slide, parent, false);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Each item gets 10 dp on its end side, and the first item also gets 15 dp on its
                // start side. Right-to-left layout swaps left and right; for example, the first
                // item gets left 15 dp and right 10 dp in left-to-right layout, and the reverse in
                // right-to-left.
                int itemSpace = HomeDimenUtils.getDimenRes(taltedex.eh.com.shop2.R.dimen.util_10_dp);
                int lastMargin;
                if (itemPosition == 0) {
                    lastMargin = HomeDimenUtils.getDimenRes(taltedex.eh.com.shop2.R.dimen.util_15_dp);
                } else {
                    lastMargin = 0;
                }
                if (ViewUtils.isLayoutRtl(rv)) {
                    outRect.set(itemSpace, 0, lastMargin, 0);
                } else {
                    outRect.set(lastMargin, 0, itemSpace, 0);
                }
            }
        });

        // Turned off so the inner horizontal list does not take part in nested scrolling with the
        // outer list.
        rv.setNestedScrollingEnabled(false);
        return new RecyclerView.ViewHolder(rv) {
        };
    }

    class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_row2_item, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Item width wraps its content, so the item is as wide as the fixed-width image plus
            // any padding.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            View ivPic = view.findViewById(R.id.iv_pic);
            setHW(ivPic);

            return new RecyclerView.ViewHolder(view) {
            };
        }

        private void setHW(View v) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Image width is fixed at 106 dp, converted to pixels; bind then applies the first
            // item's ratio to it.
            layoutParams.width = HomeDimenUtils.dp2px(106);
            v.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView ivPic = holder.itemView.findViewById(R.id.iv_pic);
            help.initRatio(ivPic, list);
            help.initPic(ivPic, list.get(position));
        }

        @Override
        public int getItemCount() {
            // Same list as the outer adapter, whose row exists only when the list is non-empty.
            return list.size();
        }
    }
}
