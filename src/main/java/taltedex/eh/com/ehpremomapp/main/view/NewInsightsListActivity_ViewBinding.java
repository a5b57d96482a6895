/*
 * Binds NewInsightsListActivity's toolbar, pager and two tab labels from its layout. It forwards
 * page selection to onPageSelected, video taps to onVideoClick and blog taps to onBlogClick. The
 * pager listener and the clicked views are kept in fields so unbind can remove exactly what it
 * added. unbind throws if it is called a second time.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;

public class NewInsightsListActivity_ViewBinding implements Unbinder {
  private NewInsightsListActivity target;

  private View view1778;

  /**
   * The listener instance is stored because removing a page-change listener needs the same object
   * that was added.
   */
  private ViewPager.OnPageChangeListener view1778OnPageChangeListener;

  private View view1801;

  private View view1803;

  @UiThread
  public NewInsightsListActivity_ViewBinding(NewInsightsListActivity target) {
    // The window's decor view serves as the search root when none is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInsightsListActivity_ViewBinding(final NewInsightsListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view1778 = view;
    // Only page selection is forwarded; scroll position and scroll-state callbacks are received
    // and ignored.
    view1778OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view1778OnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_videos, "field 'tvVideos' and method 'onVideoClick'");
    target.tvVideos = Utils.castView(view, R.id.tv_videos, "field 'tvVideos'", TextView.class);
    view1801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    // The video and blog labels each act as a field and a tap target; debouncing drops a second
    // tap that follows straight after the first.
    view = Utils.findRequiredView(source, R.id.tv_blogs, "field 'tvBlogs' and method 'onBlogClick'");
    target.tvBlogs = Utils.castView(view, R.id.tv_blogs, "field 'tvBlogs'", TextView.class);
    view1803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the video handler, the blog handler is called without the tapped view.
        target.onBlogClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInsightsListActivity target = this.target;
    // this.target is nulled right after this check, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tvVideos = null;
    target.tvBlogs = null;

    ((ViewPager) view1778).removeOnPageChangeListener(view1778OnPageChangeListener);
    // The stored listener is dropped only after it has been removed from the pager, which needs
    // this exact instance.
    view1778OnPageChangeListener = null;
    view1778 = null;
    view1801.setOnClickListener(null);
    view1801 = null;
    view1803.setOnClickListener(null);
    view1803 = null;
  }
}
