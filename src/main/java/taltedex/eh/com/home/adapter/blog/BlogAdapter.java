/*
 * Shows blog entries as rows of title, page-view count and creation time. A tap on a row is
 * forwarded to an optional IEvent listener with that row's entry. setRefresh swaps in a whole new
 * list and rebinds every row. setEvent can be called at any time, because the listener is read
 * when the click happens, not when the row is bound.
 */
package taltedex.eh.com.home.adapter.blog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.GetBlogListsResult;
import taltedex.eh.com.home.AppResources;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {

    private Context context;
    private List<GetBlogListsResult.DataBean> dataBeans;
    private IEvent event;

    public BlogAdapter(Context context, List<GetBlogListsResult.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return dataBeans.size();
    }

    public void setEvent(IEvent event) {
        this.event = event;
    }

    /**
     * Stores the passed list itself rather than a copy, then rebinds everything, so later changes
     * to that list show on the next bind or notify.
     */
    public void setRefresh(List<GetBlogListsResult.DataBean> dataBeans){
        this.dataBeans=dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BlogAdapter.ViewHolder holder, int position) {
        GetBlogListsResult.DataBean dataBean=dataBeans.get(position);
        // An empty title or time clears the view's current text.
        holder.tv_blog_title.setText(dataBean.getContent());
        // Negative counts display as 0; for example, -3 shows 0 and 42 shows 42.
        if (dataBean.getPageView()>=0){
            holder.tv_blog_counts.setText(dataBean.getPageView()+"");
        }else{
            holder.tv_blog_counts.setText("0");
        }
        holder.tv_blog_time.setText(dataBean.getCreateTime());
        // A new listener is set on each bind and captures this position's entry, so a recycled
        // view reports the entry it currently shows.
        holder.ll_blog_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (event!=null){
                    event.blogDetails(dataBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public BlogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(AppResources.layout.home_blog_item, parent, false);
        return new ViewHolder(view);
    }

    public interface IEvent {
        void blogDetails(GetBlogListsResult.DataBean dataBean);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_blog_title;
        private TextView tv_blog_counts;
        private TextView tv_blog_time;
        private LinearLayout ll_blog_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_blog_item=itemView.findViewById(AppResources.id.ll_blog_item);
            tv_blog_title=itemView.findViewById(AppResources.id.tv_blog_title);
            tv_blog_counts=itemView.findViewById(AppResources.id.tv_blog_counts);
            tv_blog_time=itemView.findViewById(AppResources.id.tv_blog_time);
        }
    }

}
