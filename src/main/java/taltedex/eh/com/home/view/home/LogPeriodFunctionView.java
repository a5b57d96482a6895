/*
 * Supplies a single-row vlayout item showing a log-period prompt whose two buttons report to a
 * FunctionCallback. The view holder measures the prompt's natural height once and starts at the
 * shared last height. changeViewHeight expands the row to that natural height only when asked and
 * when more than 24 hours have passed since the stored dismiss time, and changeNoViewHeight
 * collapses it. Height and callback are static, so they are shared across instances and outlive a
 * recreated adapter until destory resets them.
 */
package taltedex.eh.com.home.view.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.home.R;

public class LogPeriodFunctionView extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared height applied to each new holder, so a recreated holder reopens at the last shown
     * height; 0 means collapsed.
     */
    private static int lastHeight = 0;
    private ViewHolder viewHolder;
    /**
     * Static so the static ViewHolder can reach it; each constructor call overwrites it, so the
     * last-built instance's callback is used.
     */
    private static FunctionCallback mCallback;

    public LogPeriodFunctionView(FunctionCallback callback) {
        mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_layout_log_period, parent, false);
        // Kept so the height methods act on the most recently created holder; before one exists
        // they do nothing.
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static int getLastHeight() {
        return lastHeight;
    }

    static FunctionCallback getCallback() {
        return mCallback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout layout;
        private int viewHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            itemView.findViewById(R.id.tv_no_ask).setOnClickListener(this);
            itemView.findViewById(R.id.tv_yes).setOnClickListener(this);
            // UNSPECIFIED lets the layout report its full content height whatever its current
            // params are.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            layout.measure(spec, spec);
            viewHeight = layout.getMeasuredHeight();
            // The measured height is kept for later expansion, while the shown height starts at
            // the shared value, so the row stays hidden when that value is 0.
            layout.getLayoutParams().height = lastHeight;
            layout.requestLayout();

        }

        static FrameLayout getLayout(ViewHolder holder) {
            return holder.layout;
        }

        static int getViewHeight(ViewHolder holder) {
            return holder.viewHeight;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_no_ask) {
                if (getCallback() != null) {
                    getCallback().onClickNoAsk();
                }
            } else if (v.getId() == R.id.tv_yes) {
                if (getCallback() != null) {
                    getCallback().onClickYes();
                }
            }
        }
    }

    public interface FunctionCallback {
        void onClickNoAsk();

        void onClickYes();
    }

    public void changeNoViewHeight(){
        if (viewHolder != null) {
            lastHeight = 0;
            ViewHolder.getLayout(viewHolder).getLayoutParams().height = lastHeight;
            ViewHolder.getLayout(viewHolder).requestLayout();
        }
    }

    public void changeViewHeight(boolean isLogChange) {
        if (viewHolder != null) {
            long dismissLogPeriodTipTime = PersonalInfoSp.getInstance().getDismissLogPeriodTipTime();
            long timeNow = System.currentTimeMillis();
            int height = 0;
            // The limit is 24 hours in milliseconds: with isLogChange true, a dismissal 25 h ago
            // gives the measured height, and one 23 h ago gives 0.
            if (isLogChange && timeNow - dismissLogPeriodTipTime > 24L * 60L * 60L * 1000L) {
                height = ViewHolder.getViewHeight(viewHolder);
            }
            // Skips the relayout when the height is unchanged.
            if (lastHeight != height) {
                ViewHolder.getLayout(viewHolder).getLayoutParams().height = height;
                ViewHolder.getLayout(viewHolder).requestLayout();
            }
            lastHeight = height;
        }
    }

    /**
     * Resets the shared state; the null callback makes later clicks fall through the null checks.
     */
    public void destory() {
        lastHeight = 0;
        mCallback = null;
    }
}
