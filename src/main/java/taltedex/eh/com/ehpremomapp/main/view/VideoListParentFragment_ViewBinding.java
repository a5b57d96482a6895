/*
 * Connects VideoListParentFragment's view fields to its layout and its retry button to
 * onClickView, in ButterKnife's Unbinder form. The constructor looks up each view by id under the
 * given root and writes it into the fragment. unbind reverses that and may run only once per
 * binding.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import taltedex.eh.com.ehpremomapp.R;

public class VideoListParentFragment_ViewBinding implements Unbinder {
  private VideoListParentFragment target;

  private View btnTryAgain;

  @UiThread
  public VideoListParentFragment_ViewBinding(final VideoListParentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain all four views.
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'normalLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'errorLayout'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClickView'");
    btnTryAgain = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListParentFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLayout = null;
    target.errorLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds.
    btnTryAgain.setOnClickListener(null);
    btnTryAgain = null;
  }
}
