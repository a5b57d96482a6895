/*
 * RecyclerView adapter that shows blog entries. Each row inflates one item layout and fills in the
 * entry's content as the title, its view count and its creation time. A click on the row container
 * is forwarded to an optional IEvent callback. setRefresh swaps in a new list and redraws every
 * row.
 */
package taltedex.eh.com.profile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.GetBlogListsResult;
import taltedex.eh.com.profile.ProfileResourceIds;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {
    private Context context;
    private List<GetBlogListsResult.DataBean> dataBeans;
    private IEvent event;

    /**
     * Stores the given list itself. It must not be null, because getItemCount reads its size.
     */
    public void setRefresh(List<GetBlogListsResult.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    public BlogAdapter(Context context, List<GetBlogListsResult.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the layout params resolve, while attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_video_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final GetBlogListsResult.DataBean dataBean = dataBeans.get(position);
        // Empty content clears the title view.
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            viewHolder.getBlogTitle(viewHolder).setText(dataBean.getContent());
        } else {
            viewHolder.getBlogTitle(viewHolder).setText("");
        }

        // A negative count shows as "0": -1 gives "0", while 12 gives "12".
        if (dataBean.getPageView() >= 0) {
            viewHolder.getBlogCounts(viewHolder).setText(dataBean.getPageView() + "");
        } else {
            viewHolder.getBlogCounts(viewHolder).setText("0");
        }

        // Empty or null times are written as "", so a recycled row never keeps the previous
        // entry's date.
        if (!TextUtils.isEmpty(dataBean.getCreateTime())) {
            viewHolder.getBlogTime(viewHolder).setText(dataBean.getCreateTime());
        } else {
            viewHolder.getBlogTime(viewHolder).setText("");
        }
        // A new listener replaces the old one on every bind and captures this row's item. The
        // callback field is read at click time, so a setEvent made after binding still takes
        // effect.
        viewHolder.getBlogItem(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlogAdapter.this.event != null) {
                    BlogAdapter.this.event.blogDetails(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_blog_item;
        private TextView tv_blog_title;
        private TextView tv_blog_counts;
        private TextView tv_blog_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_blog_item = itemView.findViewById(ProfileResourceIds.id.ll_blog_item);
            tv_blog_title = itemView.findViewById(ProfileResourceIds.id.tv_blog_title);
            tv_blog_counts = itemView.findViewById(ProfileResourceIds.id.tv_blog_counts);
            tv_blog_time = itemView.findViewById(ProfileResourceIds.id.tv_blog_time);
        }

        /**
         * These accessors return the fields of the holder passed in, not of the holder they are
         * called on; onBindViewHolder passes the same holder to both.
         */
        private LinearLayout getBlogItem(final ViewHolder viewHolder) {
            return viewHolder.ll_blog_item;
        }

        private TextView getBlogTitle(final ViewHolder viewHolder) {
            return viewHolder.tv_blog_title;
        }

        private TextView getBlogCounts(final ViewHolder viewHolder) {
            return viewHolder.tv_blog_counts;
        }

        private TextView getBlogTime(final ViewHolder viewHolder) {
            return viewHolder.tv_blog_time;
        }
    }

    /**
     * A null callback makes row clicks do nothing.
     */
    public void setEvent(IEvent event) {
        this.event = event;
    }

    public interface IEvent {
        void blogDetails(GetBlogListsResult.DataBean dataBean);
    }
}
