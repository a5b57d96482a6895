/*
 * Adds a home layout whose list scroll distance sets an expanded or collapsed state, reported to
 * homeRevisionCallback only on change. After a base reset, toTop returns the list and app bar to
 * the start and marks the state collapsed. When bottom adapters arrive, the list height and app
 * bar scroll flags switch between a full-height mode and a fixed-height mode, and the ttc content
 * toggles with the ttc flag.
 */
package taltedex.eh.com.home.view.home.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class NewHomeRevisionFragment extends HomeRevisionFragment {

    // appbar
    private AppBarLayout appBarLayout;
    /**
     * Starting collapsed means no callback fires until the list first scrolls past the threshold,
     * and toTop does nothing before that.
     */
    private int lastState = BottomSheetBehavior.STATE_COLLAPSED;


    /**
     * onScrolled fires many times per gesture, so this filters repeats and forwards only real
     * transitions.
     */
    private void onBottomStateChange(int newState) {
        if(newState == lastState) {
            return;
        }
        lastState = newState;
        if(homeRevisionCallback != null) {
            homeRevisionCallback.onBottomStateChange(newState);
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.home_revision_fragment_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appBarLayout = view.findViewById(AppResources.id.appbar);
        int toTopDist = (int) getResources().getDimension(R.dimen.util_160_dp);
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(virtualLayoutManager != null) {
                    // 超过toTopDist视为展开,回到顶部视为收起
                    int offset = virtualLayoutManager.getOffsetToStart();
                    // Offsets strictly between 0 and toTopDist leave the state as it is: with
                    // toTopDist 480 px, an offset of 300 neither expands nor collapses, so the
                    // state flips only past 480 or back at exactly 0.
                    if(offset > toTopDist) {
                        onBottomStateChange(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    if(offset == 0) {
                        onBottomStateChange(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });
        newHomePage = true;

    }

    @Override
    public void getHomePageBottomAdapters(List<DelegateAdapter.Adapter> list) {
        // Null or empty lists give false; one or more adapters select the full-height mode.
        boolean hideTabLayout = list != null && list.size() >= 1;
        if(getView() != null) {
            ViewGroup.LayoutParams layoutParams = homeRecyclerView.getLayoutParams();
            // 仅在滚动模式需要切换时更新
            if (hideTabLayout != (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                AppLog.d("改变 rv 的滚动模式");
                layoutParams.height = hideTabLayout ?
                        ViewGroup.LayoutParams.MATCH_PARENT : (int) getResources().getDimension(R.dimen.util_130_dp);
                View appbarLayout = getView().findViewById(AppResources.id.cl_appbar);
                AppBarLayout.LayoutParams flagLayoutParams = (AppBarLayout.LayoutParams) appbarLayout.getLayoutParams();
                // SCROLL_FLAG_SCROLL lets the app bar scroll away with the list in full-height
                // mode; 0 keeps it fixed.
                flagLayoutParams.setScrollFlags(hideTabLayout ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL : 0);
                appbarLayout.setLayoutParams(flagLayoutParams);
                homeRecyclerView.setLayoutParams(layoutParams);
            }
        }
        super.getHomePageBottomAdapters(list);
    }

    @Override
    public void resetBottomSheet(boolean collapsed) {
        super.resetBottomSheet(collapsed);
        toTop();
    }

    private void toTop() {
        // Returns early before the views exist, or when already collapsed, since then there is
        // nothing to reset.
        if(homeRecyclerView == null || appBarLayout == null || lastState == BottomSheetBehavior.STATE_COLLAPSED) {
            return;
        }
        homeRecyclerView.scrollToPosition(0);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if(behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int top = appBarLayoutBehavior.getTopAndBottomOffset();
            if(top != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

        // Records collapsed so that a later scroll past the threshold is reported as a fresh
        // expansion.
        onBottomStateChange(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onTtcVisibilityChanged(boolean visible) {
        super.onTtcVisibilityChanged(visible);
        // The content is shown only while the ttc flag is false.
        showTTCContent(!visible);
    }

    @Override
    protected void onTtcReset(boolean visible) {
        super.onTtcReset(visible);
        // A reset always shows the content, whatever visible is.
        showTTCContent(true);
    }

    private void showTTCContent(boolean visible) {
        if(getView() != null) {
            getView().findViewById(AppResources.id.cl_ttc).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isNewHomePage() {
        return true;
    }
}
