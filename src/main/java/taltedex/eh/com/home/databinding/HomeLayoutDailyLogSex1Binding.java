/*
 * Binds the home_layout_daily_log_sex1 layout, whose root is a FlexboxLayout rather than a
 * LinearLayout, to a typed object holding four HomeFlexView children. inflate creates the layout
 * and passes its root to bind. bind looks the four children up in order and builds the object only
 * when every one is found. The first lookup that returns null ends the search and throws, naming
 * that view's ID.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogSex1Binding implements ViewBinding {
  /**
   * The root is typed as FlexboxLayout, so getRoot returns that type, and bind's cast fails if the
   * layout's root is anything else.
   */
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final HomeFlexView tvNoSex;

  @NonNull
  public final HomeFlexView tvProtected;

  @NonNull
  public final HomeFlexView tvUnprotected;

  @NonNull
  public final HomeFlexView tvWithdrawal;

  private HomeLayoutDailyLogSex1Binding(@NonNull FlexboxLayout rootView,
      @NonNull HomeFlexView tvNoSex, @NonNull HomeFlexView tvProtected,
      @NonNull HomeFlexView tvUnprotected, @NonNull HomeFlexView tvWithdrawal) {
    this.rootView = rootView;
    this.tvNoSex = tvNoSex;
    this.tvProtected = tvProtected;
    this.tvUnprotected = tvUnprotected;
    this.tvWithdrawal = tvWithdrawal;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogSex1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogSex1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FlexboxLayout root itself. When attachToParent is
    // true, the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_layout_daily_log_sex1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogSex1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // For example, if tv_no_sex and tv_protected are found but tv_unprotected is not, the break
    // leaves id at R.id.tv_unprotected and tv_withdrawal is never looked up.
    missingId: {
      id = R.id.tv_no_sex;
      HomeFlexView tvNoSex = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSex == null) {
        break missingId;
      }

      id = R.id.tv_protected;
      HomeFlexView tvProtected = ViewBindings.findChildViewById(rootView, id);
      if (tvProtected == null) {
        break missingId;
      }

      id = R.id.tv_unprotected;
      HomeFlexView tvUnprotected = ViewBindings.findChildViewById(rootView, id);
      if (tvUnprotected == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      HomeFlexView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      return new HomeLayoutDailyLogSex1Binding((FlexboxLayout) rootView, tvNoSex, tvProtected,
          tvUnprotected, tvWithdrawal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
