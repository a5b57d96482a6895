/*
 * Binds the fragment_video_list_parent layout: a FrameLayout root holding llError, llNormal, a
 * TabLayout and an RtlViewPager. The inflate overloads produce the root, and bind finds the four
 * children in order. It builds the binding only when all four exist and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class FragmentVideoListParentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, so bind casts the ll_error view to FrameLayout, and a layout declaring
   * another class there fails with a ClassCastException.
   */
  public final FrameLayout llError;

  public final LinearLayout llNormal;

  public final TabLayout tabLayout;

  public final RtlViewPager viewPager;

  /**
   * The fields are final, so a binding keeps the views found by bind; a newly inflated tree needs
   * a new binding from bind.
   */
  private FragmentVideoListParentBinding(FrameLayout rootView,
      FrameLayout llError, LinearLayout llNormal, TabLayout tabLayout,
      RtlViewPager viewPager) {
    this.rootView = rootView;
    this.llError = llError;
    this.llNormal = llNormal;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoListParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoListParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back for bind; the parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(AppResources.layout.fragment_video_list_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoListParentBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.ll_error;
      FrameLayout llError = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = AppResources.id.ll_normal;
      LinearLayout llNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = AppResources.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.view_pager;
      RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVideoListParentBinding((FrameLayout) rootView, llError, llNormal,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
