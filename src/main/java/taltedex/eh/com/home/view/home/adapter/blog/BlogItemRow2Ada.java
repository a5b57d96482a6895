/*
 * Lays the helper's blog posts out in a two-column grid with 10dp gaps. Each cell is bound through
 * the helper's basic binding, so it shows image, title and a plain view count, but no time.
 */
package taltedex.eh.com.home.view.home.adapter.blog;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

/**
 * Blog 2 lines
 */
public class BlogItemRow2Ada extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    BlogItemHelp help;

    public BlogItemRow2Ada(BlogItemHelp help) {
        this.help = help;
    }

    @Override
    public int getItemCount() {
        return help.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Even positions form the first column and get the section margin as start padding; odd
        // positions form the second column and get it as end padding. For example, position 0 gets
        // start padding and position 1 gets end padding. Both sides are set on every bind because
        // cells are recycled.
        holder.itemView.setPaddingRelative(position % 2 == 0 ? HomeDimenUtils.getLeftRightMargin() : 0, 0, position % 2 == 0 ? 0 : HomeDimenUtils.getLeftRightMargin(), 0);
        help.initView(holder.itemView, position);
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setHGap(HomeDimenUtils.getDimenRes(R.dimen.util_10_dp));
        helper.setVGap(HomeDimenUtils.getDimenRes(R.dimen.util_10_dp));
        // Turns auto-expand off so that, with an odd number of posts, the last post does not
        // stretch across the row.
        helper.setAutoExpand(false);
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary));
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_blog_row2_item, parent, false);
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position, different from the values used by the sibling
        // blog adapters.
        return 7;
    }
}
