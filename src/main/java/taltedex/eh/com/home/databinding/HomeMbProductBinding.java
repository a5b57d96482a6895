/*
 * Binds a layout rooted at an RLinearLayout and holds a LinearLayout, two TextViews and an
 * EHWebView as final fields. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind resolves the four children by id in order and either returns a complete
 * binding or throws on the first one it cannot find. Callers reach the root through getRoot, typed
 * as RLinearLayout.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeMbProductBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout llMbStart;

  @NonNull
  public final TextView tvMbName;

  @NonNull
  public final TextView tvMbReview;

  /**
   * Found by id like the other children, so the layout must declare an EHWebView under the id wb.
   */
  @NonNull
  public final EHWebView wb;

  private HomeMbProductBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout llMbStart,
      @NonNull TextView tvMbName, @NonNull TextView tvMbReview, @NonNull EHWebView wb) {
    this.rootView = rootView;
    this.llMbStart = llMbStart;
    this.tvMbName = tvMbName;
    this.tvMbReview = tvMbReview;
    this.wb = wb;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMbProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMbProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is left to the explicit addView, so a
    // null parent is allowed when attachToParent is false.
    View root = inflater.inflate(AppResources.layout.home_mb_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMbProductBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The order of lookups decides which id the error reports. If both tv_mb_name and wb are
    // absent, only tv_mb_name is named, because the block exits there.
    missingId: {
      id = AppResources.id.ll_mb_start;
      LinearLayout llMbStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMbStart == null) {
        break missingId;
      }

      id = AppResources.id.tv_mb_name;
      TextView tvMbName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMbName == null) {
        break missingId;
      }

      id = AppResources.id.tv_mb_review;
      TextView tvMbReview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMbReview == null) {
        break missingId;
      }

      id = AppResources.id.wb;
      // The cast throws ClassCastException if the view with this id is not an EHWebView.
      EHWebView wb = (EHWebView) ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      return new HomeMbProductBinding((RLinearLayout) rootView, llMbStart, tvMbName, tvMbReview,
          wb);
    }
    // Reached only through a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
