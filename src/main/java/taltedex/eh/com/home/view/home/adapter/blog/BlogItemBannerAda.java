/*
 * Shows the blog helper's list as a single banner row: the outer list gets one item when the
 * helper has data and none otherwise. Each bind builds a fresh banner adapter that inflates a
 * one-line blog row per post and fills it through the helper's normal binding, with the divider
 * hidden. Data, click handling and tracking all come from the shared helper, which refreshes this
 * adapter when its request returns.
 */
package taltedex.eh.com.home.view.home.adapter.blog;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogItemBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

import sm.widget.banner.Banner;
import sm.widget.banner.adapter.BannerAdapter;

/**
 * Banner
 */
public class BlogItemBannerAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    BlogItemHelp help;

    public BlogItemBannerAda(BlogItemHelp help) {
        this.help = help;
    }

    @Override
    public int getItemCount() {
        // The whole banner is one row, so any non-empty list gives a count of 1; for example, 5
        // posts still give 1.
        if (help.getItemCount() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<HomeBlogItemBean> data = help.getData();
        Banner banner = holder.itemView.findViewById(AppResources.id.banner);
        // Auto-play follows a static flag that is read at bind time, so a later change to it
        // applies only when this row is bound again.
        banner.setAutoPlay(HomeRevisionFragment.bottomSheetStateExpanded);
        BannerAdapter<HomeBlogItemBean, View> adapter = new BannerAdapter<HomeBlogItemBean, View>() {
            @Override
            public View createItemView(Context context, HomeBlogItemBean data1, int position) {
                return LayoutInflater.from(context).inflate(AppResources.layout.home_blog_row1_item, banner, false);
            }

            @Override
            public void bindItemView(@Nullable Fragment fragment, HomeBlogItemBean bean, View view) {
                // indexOf maps the bean back to its index in the helper's list, and initViewNormal
                // uses that index to look the bean up again.
                help.initViewNormal(view, data.indexOf(bean));
                // Banner pages stand alone, so the divider that separates list rows is removed.
                view.findViewById(AppResources.id.v_line).setVisibility(View.GONE);
            }
        };
        banner.setAdapter(adapter);
        banner.start(data);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_blog_banner, parent, false);
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position, distinct from the 6, 7 and 9 returned by the
        // other blog adapters in this package.
        return 8;
    }
}
