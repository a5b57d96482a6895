package taltedex.eh.com.ehpremomapp.main.view.view.tab;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.ehpremomapp.R;

/**
 * A tab page's list ends above the floating capsule tab bar: while the main screen's tab bar is in
 * capsule mode the list gets that much bottom padding and scrolls under it.
 */
public final class MainTabCapsuleScrollEnd {

    private MainTabCapsuleScrollEnd() {
    }

    public static void apply(Fragment fragment, RecyclerView recyclerView) {
        Activity activity = fragment.getActivity();
        View tabLayout = activity == null ? null : activity.findViewById(R.id.tab_layout);
        if (!(tabLayout instanceof CustomTabLayout) || !((CustomTabLayout) tabLayout).isCapsuleMode()) {
            return;
        }
        recyclerView.setClipToPadding(false);
        tabLayout.post(() -> recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + tabLayout.getHeight()));
    }
}
