/*
 * Binds the pop_back_to_top_right layout in the same way PopBackToTopBinding binds
 * pop_back_to_top. The root LinearLayout is exposed both through getRoot and as llPop, and a
 * single tv_text child is found by id. A missing tv_text makes bind throw a NullPointerException
 * that names it.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class PopBackToTopRightBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through llPop apply to the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvText;

  private PopBackToTopRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPop,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llPop = llPop;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBackToTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBackToTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root and not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.pop_back_to_top_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBackToTopRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so this step has no null check. It fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llPop = (LinearLayout) rootView;
      id = AppResources.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new PopBackToTopRightBinding((LinearLayout) rootView, llPop, tvText);
    }
    // Only the tv_text lookup can break out of the block, so this always resolves that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
