/*
 * Shows a section title row with an optional "more" link for one home page item. The row exists
 * only when the item is non-null and has a non-empty title. Binding records a show event for the
 * more button when that is enabled. A click records a click event, then tries to open the URL as
 * an app module and falls back to a web view.
 */
package taltedex.eh.com.home.view.home.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageFragmentItem;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import taltedex.eh.com.home.R;

public class TitleAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private HomePageFragmentItem mData;

    /**
     * A single tracker per adapter, used for both show and click events.
     */
    private final BaseHelp help = new BaseHelp();

    public TitleAda(HomePageFragmentItem data) {
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return AdaItemType.TITLE;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_title_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(root) {
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This runs on every bind, so the show event is sent again each time the row is rebound.
        if (mData.isEnableMoreButtonShowEvent()) {
            help.showTrack(mData.getMoreButtonEvent(), mData.getMoreButtonEventAttribute());
        }
        TextView titleView = holder.itemView.findViewById(R.id.tv_title);

        TextView moreView = holder.itemView.findViewById(R.id.tv_right);
        //适配RTL
        Drawable[] relativeDrawables = moreView.getCompoundDrawablesRelative();
        // Index 2 of the relative drawables is the end drawable, and auto-mirroring flips it in
        // right-to-left layouts; the layout must define one, or this line throws on null.
        Drawable endDrawable = relativeDrawables[2];
        endDrawable.setAutoMirrored(true);

        titleView.setText(mData.getTitle());
        String moreButtonUrl = mData.getMoreButtonUrl();
        // The link is hidden when the URL is null or empty, and the listener's own check covers
        // that case.
        moreView.setVisibility(TextUtils.isEmpty(moreButtonUrl) ? View.GONE : View.VISIBLE);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moreButtonUrl)) {
                    help.clickTrack(mData.getMoreButtonEvent(), mData.getMoreButtonEventAttribute());
                    // A false return means the URL was not handled as a module, so it opens in a
                    // web view instead.
                    if (!AppUtils.tryOpenModule(v.getContext(), moreButtonUrl)) {
                        WebViewUtil.gotoWebView(moreButtonUrl);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 removes the row, which also keeps onBindViewHolder from running with a null
        // mData.
        return mData != null && !TextUtils.isEmpty(mData.getTitle()) ? 1 : 0;
    }
}
