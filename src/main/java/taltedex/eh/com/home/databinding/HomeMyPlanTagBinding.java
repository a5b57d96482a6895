/*
 * Binds the home_my_plan_tag layout: a LinearLayout root holding a chevron image, a done image, a
 * tag text and a count text. inflate builds the view tree and passes it to bind. bind finds the
 * four children by id in a fixed order and returns a holder whose fields are all non-null. A
 * missing child stops bind with an exception that names it.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeMyPlanTagBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyPlanTagChevron;

  @NonNull
  public final ImageView ivMyPlanTagDone;

  @NonNull
  public final TextView tvMyPlanTag;

  @NonNull
  public final TextView tvMyPlanTagCount;

  private HomeMyPlanTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMyPlanTagChevron, @NonNull ImageView ivMyPlanTagDone,
      @NonNull TextView tvMyPlanTag, @NonNull TextView tvMyPlanTagCount) {
    this.rootView = rootView;
    this.ivMyPlanTagChevron = ivMyPlanTagChevron;
    this.ivMyPlanTagDone = ivMyPlanTagDone;
    this.tvMyPlanTag = tvMyPlanTag;
    this.tvMyPlanTagCount = tvMyPlanTagCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyPlanTagBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyPlanTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(AppResources.layout.home_my_plan_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyPlanTagBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时按其资源名抛出异常。
    int id;
    // Lookups stop at the first miss. If tv_my_plan_tag and tv_my_plan_tag_count are both missing,
    // the break at tv_my_plan_tag fires first and the count view is never looked up.
    missingId: {
      id = AppResources.id.iv_my_plan_tag_chevron;
      ImageView ivMyPlanTagChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanTagChevron == null) {
        break missingId;
      }

      id = AppResources.id.iv_my_plan_tag_done;
      ImageView ivMyPlanTagDone = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanTagDone == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_tag;
      TextView tvMyPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanTag == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_tag_count;
      TextView tvMyPlanTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanTagCount == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-LinearLayout root throws a
      // ClassCastException here.
      return new HomeMyPlanTagBinding((LinearLayout) rootView, ivMyPlanTagChevron, ivMyPlanTagDone,
          tvMyPlanTag, tvMyPlanTagCount);
    }
    // Turns the id left by the break into its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
