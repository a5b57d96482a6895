/*
 * Binds the item_view_tab_layout layout: a RelativeLayout root with two ImageViews, two
 * LinearLayouts, four TextViews and a plain View found by id. inflate builds the tree and
 * delegates to bind, which resolves the views in field order, reuses the root itself as rlLayout
 * and constructs the binding only when every lookup returns a view. The first absent id aborts
 * binding with a NullPointerException naming that id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemViewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDefault;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedNum;

  /**
   * Typed as a plain View, so no cast is applied and a view of any widget class with this id
   * binds.
   */
  @NonNull
  public final View vTabSelectedBg;

  @NonNull
  public final TextView viewRed;

  private ItemViewTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llBack, @NonNull LinearLayout llDefault,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvBack, @NonNull TextView tvName,
      @NonNull TextView tvRedNum, @NonNull View vTabSelectedBg, @NonNull TextView viewRed) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llBack = llBack;
    this.llDefault = llDefault;
    this.rlLayout = rlLayout;
    this.tvBack = tvBack;
    this.tvName = tvName;
    this.tvRedNum = tvRedNum;
    this.vTabSelectedBg = vTabSelectedBg;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's parent-dependent layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment in the addView below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.item_view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTabLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups stop at the first null; with iv_back, iv_icon and ll_back found but ll_default
    // missing, id is ll_default and all remaining lookups are skipped.
    missingId: {
      id = AppResources.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.ll_back;
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = AppResources.id.ll_default;
      LinearLayout llDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      // Taken from rootView, which findChildViewById never matches because it searches only
      // children; a root that is not a RelativeLayout throws ClassCastException here, and id keeps
      // ll_default's value.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = AppResources.id.tv_back;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_red_num;
      TextView tvRedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedNum == null) {
        break missingId;
      }

      id = AppResources.id.v_tab_selected_bg;
      View vTabSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabSelectedBg == null) {
        break missingId;
      }

      id = AppResources.id.view_red;
      TextView viewRed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      return new ItemViewTabLayoutBinding((RelativeLayout) rootView, ivBack, ivIcon, llBack,
          llDefault, rlLayout, tvBack, tvName, tvRedNum, vTabSelectedBg, viewRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
