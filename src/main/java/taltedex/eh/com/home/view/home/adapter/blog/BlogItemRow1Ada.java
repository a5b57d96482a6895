/*
 * Lists the helper's blog posts one per row in a linear section. Each row is bound through the
 * helper's normal binding, so it shows the published time and a worded view count. The divider
 * line under each row is hidden only on the last row.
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
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class BlogItemRow1Ada extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    BlogItemHelp help;
    public BlogItemRow1Ada(BlogItemHelp help) {
        this.help = help;
    }

    @Override
    public int getItemCount() {
        // One row per fetched post, so the count stays 0 until the helper's request succeeds and
        // refreshes this adapter.
        return help.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        help.initViewNormal(holder.itemView, position);
        // Both states are set because row views are recycled. With 3 posts, rows 0 and 1 keep the
        // line and row 2 hides it.
        holder.itemView.findViewById(AppResources.id.v_line).setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_blog_row1_item, parent, false);
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position, different from the values used by the sibling
        // blog adapters.
        return 6;
    }
}
