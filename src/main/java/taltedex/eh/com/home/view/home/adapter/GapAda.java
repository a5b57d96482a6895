/*
 * Renders a one-row coloured spacer of fixed height inside a vlayout list. Each instance takes a
 * fresh view type by incrementing a static counter that starts from AdaItemType.GAP. Because of
 * that, spacers with different height or colour never share recycled holders built with another
 * instance's settings. By default the colour is surface_primary and the height is util_28_dp.
 */
package taltedex.eh.com.home.view.home.adapter;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class GapAda extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static counter that is never reset, so types keep growing for the life of the process: the
     * first instance gets 547 and the second 548.
     */
    private static int VIEW_TYPE = AdaItemType.GAP;
    private int mViewType;

    private int mColor;
    private int mHeight;

    public GapAda() {
        mColor = ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary);
        mHeight = HomeDimenUtils.getDimenRes(R.dimen.util_28_dp);
        initViewType();
    }

    public GapAda(int height) {
        mColor = ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary);
        mHeight = height;
        initViewType();
    }

    public GapAda(int color, int height) {
        mColor = color;
        mHeight = height;
        initViewType();
    }

    private void initViewType() {
        VIEW_TYPE = VIEW_TYPE + 1;
        mViewType = VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = new View(parent.getContext());
        // Height and colour are fixed when the holder is created, which is why each instance needs
        // its own view type.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
        view.setBackgroundColor(mColor);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Nothing to bind, because all appearance is set in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
