/*
 * Builds the layout that TestGalleryListBottomInset.apply works on: a root holding a content
 * frame, a tab frame and a list, plus a 120 px bar pinned to the bottom. The tree is set as a
 * plain activity's content and laid out. The test then checks the list's bottom padding after
 * apply is called with a 16 dp inset.
 */
package taltedex.eh.com.ovulation.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ovulation.R;

/**
 * The tests gallery's bottom bar sits over the foot of each tab's list; the list is padded so its
 * last row can scroll up above the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class TestGalleryListBottomInsetTest {

    @Test
    public void theListIsPaddedByTheBarOverItPlusTheInset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        // The views carry the gallery's resource ids from the ovulation R class.
        content.setId(R.id.content);
        FrameLayout tab = new FrameLayout(activity);
        ListView list = new ListView(activity);
        list.setId(R.id.lh_list_view);
        tab.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // a 120 px bar along the bottom of the page, over the list's foot
        View bar = new View(activity);
        bar.setId(R.id.test_gallery_bottom_bar);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
        activity.setContentView(root);
        // Idling lets layout run, so the bar is sized at 120 px before apply is called.
        shadowOf(Looper.getMainLooper()).idle();

        TestGalleryListBottomInset.apply(root, 16f);

        float density = activity.getResources().getDisplayMetrics().density;
        // The expected padding is the bar height plus the 16 dp inset in pixels, rounded up: 136
        // at density 1.0, 144 at 1.5, and 120 + 42 = 162 at 2.625.
        assertEquals(120 + (int) Math.ceil(16 * density), list.getPaddingBottom());
    }
}
