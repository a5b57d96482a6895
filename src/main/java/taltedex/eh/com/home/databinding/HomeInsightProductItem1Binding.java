/*
 * Holds typed references to the views of the home_insight_product_item1 layout so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds each of the five child views by id under the root, then either builds the
 * binding or throws naming the first one it cannot find. The root view must be a ConstraintLayout,
 * since bind casts it to that type.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeInsightProductItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final RLinearLayout llItem;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has checked that every argument was found
   * and is non-null.
   */
  private HomeInsightProductItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull RImageView ivPic, @NonNull RLinearLayout llItem,
      @NonNull RTextView tvBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivPic = ivPic;
    this.llItem = llItem;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInsightProductItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for, so layout
    // attributes on the root element are not applied; use the three-argument form when the view
    // goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInsightProductItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so the root gets layout params that fit parent,
    // then attaches manually below; parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_insight_product_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInsightProductItem1Binding bind(@NonNull View rootView) {
    // On a missing child view, "id" holds its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view in this
    // order; for example, if both iv_pic and tv_title are absent, only iv_pic is reported.
    missingId: {
      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = AppResources.id.ll_item;
      RLinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = AppResources.id.tv_btn;
      RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound view is not a ConstraintLayout.
      return new HomeInsightProductItem1Binding((ConstraintLayout) rootView, ivBanner, ivPic,
          llItem, tvBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
