/*
 * Fetches a page of blog posts for a home-page section and binds them into item views for the four
 * blog adapters in this package. getAda turns the section's raw items into community items and
 * builds the helper, whose constructor starts the request. It then picks the adapter from the
 * section's display string and registers it with the helper. When the request succeeds, the
 * records replace the stored list and the registered adapter is told to refresh; each adapter then
 * reads counts and binds rows through this helper. Only the first community item is used, for the
 * request, the tracking events and the entrance id.
 */
package taltedex.eh.com.home.view.home.adapter.blog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogCommunityItem;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogItemBean;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageDisplayType;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageFragmentItem;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter.BaseHelp;
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp;
import taltedex.eh.com.utillibrary.log.AppLog;

public class BlogItemHelp extends BaseHelp {

    /**
     * Null until the first successful request; every reader here treats null as an empty list.
     */
    private List<HomeBlogItemBean> mData;
    private List<HomeBlogCommunityItem> mItem;
    private RecyclerView.Adapter adapter;

    public BlogItemHelp(List<HomeBlogCommunityItem> list) {
        mItem = list;
        queryList();
    }

    /**
     * Returns null when the section has no items or its display string matches none of the four
     * types. The helper is still built in that case, and its request is already sent. The adapter
     * is registered with the helper only when one was chosen.
     */
    public static DelegateAdapter.Adapter<RecyclerView.ViewHolder> getAda(HomePageFragmentItem homePageFragmentItem, Gson gson) {
        DelegateAdapter.Adapter<RecyclerView.ViewHolder> ada = null;
        List<Object> items = homePageFragmentItem.getItems();
        if (null != items && items.size()!=0) {
            // Round-trips the untyped items through JSON so Gson can rebuild them as typed
            // community items.
            List<HomeBlogCommunityItem> blogItemList = gson.fromJson(gson.toJson(items), new TypeToken<List<HomeBlogCommunityItem>>(){}.getType());
            AppLog.d("blogItemList:"+blogItemList.size());
            BlogItemHelp help = new BlogItemHelp(blogItemList);
            String display = homePageFragmentItem.getDisplay();
            if (TextUtils.equals(display, HomePageDisplayType.ITEM_1_LINE.toString())) {
                ada = new BlogItemRow1Ada(help);
            }
            if (TextUtils.equals(display, HomePageDisplayType.ITEM_2_LINE.toString())) {
                ada = new BlogItemRow2Ada(help);
            }
            if (TextUtils.equals(display, HomePageDisplayType.BANNER.toString())) {
                ada = new BlogItemBannerAda(help);
            }

            if (TextUtils.equals(display, HomePageDisplayType.SLIDE.toString())) {
                ada = new BlogItemSlideAda(help);
            }
            if (ada != null) {
                help.setAdapter(ada);
            }
        }
        return ada;
    }

    private HomeBlogItemBean getBean(int position) {
        // Returns null for a position past the end or before data arrives, so binders skip the row
        // instead of failing.
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    private String getEntranceId() {
        HomeBlogCommunityItem item = getFirstItem();
        if (item == null) {
            return "";
        }
        return String.valueOf(item.getEntranceId());
    }

    private HomeBlogCommunityItem getFirstItem() {
        if (mItem != null && !mItem.isEmpty()) {
            return mItem.get(0);
        }
        return null;
    }

    public List<HomeBlogItemBean> getData() {
        return mData;
    }

    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public void initView(View itemView, int position) {
        HomeBlogItemBean bean = getBean(position);
        if (bean == null) {
            return;
        }
        // Fires the show event on every bind, so a row that is bound again is reported again.
        showTrack();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBlogCommunityItem firstItem = getFirstItem();
                if (firstItem != null) {
                    clickTrack(firstItem.getEvent(), firstItem.getEventAttribute());
                }
                // For example, bean id 42 with entrance id 7 opens
                // blog/details?id=42&entranceId=7.
                String url = "blog/details?id=" + bean.id + "&entranceId=" + getEntranceId();
                WebViewUtil.goLocalWebView(itemView.getContext(), url);
            }
        });
        ImageView imageView = itemView.findViewById(AppResources.id.iv_pic);
        TextView title = itemView.findViewById(AppResources.id.tv_title);
        TextView views = itemView.findViewById(AppResources.id.tv_views);
        // Loads the image with corners rounded by 8, using the shared default resource as the
        // fallback image.
        GlideHelper.loadRoundRectView(imageView.getContext(), bean.featuredImage, imageView, 8, CustomizeItemHelp.defResId);
        title.setText(bean.title);
        views.setText(String.valueOf(bean.viewCount));
    }

    public void initViewNormal(View itemView, int position) {
        HomeBlogItemBean bean = getBean(position);
        if (bean == null) {
            return;
        }
        initView(itemView, position);
        TextView time = itemView.findViewById(AppResources.id.tv_time);
        TextView views = itemView.findViewById(AppResources.id.tv_views);
        time.setText(bean.publishedTime);
        int viewCount = bean.viewCount;
        // Overwrites the plain count that initView wrote with a worded one: 1 gives "1 view", 5
        // gives "5 views", and 0 gives "0 view".
        views.setText(String.format("%d %s", viewCount, viewCount > 1 ? "views" : "view"));
    }

    public void queryList() {
        HomeBlogCommunityItem firstItem = getFirstItem();
        if (firstItem == null) {
            return;
        }
        // Uses the first item's entrance id and count. A server error is only logged, and the
        // stored list keeps its previous value.
        ServerApi.homeBlog(firstItem.getEntranceId(), firstItem.getCount(), new HttpObserver<PageInfo<HomeBlogItemBean>>() {
            @Override
            public void onServerError(String code, ApiErrorResponse message) {
                AppLog.d("homeBlog onServerError");
            }

            @Override
            public void onSuccess(PageInfo<HomeBlogItemBean> response) {
                if (response != null) {
                    mData = response.getRecordList();
                    // If no adapter has been registered yet, the data is stored without a refresh.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    AppLog.d("homeBlog onSuccess size:" + mData.size());
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reports only when the first item enables show events.
     */
    public void showTrack() {
        HomeBlogCommunityItem firstItem = getFirstItem();
        if (firstItem != null && firstItem.isEnableShowEvent()) {
            showTrack(firstItem.getEvent(), firstItem.getEventAttribute());
        }
    }
}
