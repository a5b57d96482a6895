/*
 * Shows the helper's blog posts as one outer row holding a nested RecyclerView, whose inner
 * adapter reads the same helper for its count and binding. The outer count is 1 once data exists.
 * Binding that row attaches the inner adapter the first time and afterwards only asks it to
 * refresh, so data that arrives later reaches the nested list when the helper notifies this
 * adapter. Cards reuse the grid cell layout resized to fixed sizes, and their spacing comes from
 * an item decoration that mirrors in right-to-left layouts.
 */
package taltedex.eh.com.home.view.home.adapter.blog;

import androidx.core.content.ContextCompat;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ViewUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class BlogItemSlideAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    BlogItemHelp help;

    public BlogItemSlideAda(BlogItemHelp help) {
        this.help = help;
    }

    @Override
    public int getItemCount() {
        // All posts live inside the single nested row, so any non-empty list gives 1.
        if (help.getItemCount() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView rv = holder.itemView.findViewById(AppResources.id.rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A recycled holder already has its inner adapter, so that adapter is refreshed rather
        // than replaced.
        if (adapter == null) {
            rv.setAdapter(new SlideAdapter());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BaseLayoutHelper noScheduleHelper = new LinearLayoutHelper();
        noScheduleHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary));
        return noScheduleHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView view = (RecyclerView) LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_blog_slide, parent, false);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                int space = HomeDimenUtils.getDimenRes(R.dimen.util_12_dp);
                // Only the first card gets the section margin on its start side, and every card
                // gets 12dp on its end side. For example, in left-to-right layout card 0 gets the
                // margin on the left and 12dp on the right, while card 3 gets 0 on the left and
                // 12dp on the right.
                int start = itemPosition == 0 ? HomeDimenUtils.getLeftRightMargin() : 0;
                // In right-to-left layout the start side is the right, so the left and right
                // values are swapped.
                if (ViewUtils.isLayoutRtl(view)) {
                    outRect.set(space, 0, start, 0);
                } else {
                    outRect.set(start, 0, space, 0);
                }
            }
        });
        // Keeps the inner list from dispatching nested scroll events to the enclosing list.
        view.setNestedScrollingEnabled(false);
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public int getItemViewType(int position) {
        return 9;
    }

    class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Sets width or height in pixels. It relies on the layout params the view received when it
         * was inflated against its parent.
         */
        private void setHW(View view, int px, boolean h) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (h) {
                layoutParams.height = px;
            } else {
                layoutParams.width = px;
            }
            view.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            // Reads the helper directly, so the notifyDataSetChanged call from the outer bind
            // picks up the latest list.
            return help.getItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            help.initView(holder.itemView, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_blog_row2_item, parent, false);
            // Each card is 228dp wide with a 114dp-tall image, replacing the sizes defined in the
            // shared grid layout.
            setHW(view, HomeDimenUtils.dp2px(228), false);
            setHW(view.findViewById(AppResources.id.iv_pic), HomeDimenUtils.dp2px(114), true);
            return new RecyclerView.ViewHolder(view){};
        }
    }
}
