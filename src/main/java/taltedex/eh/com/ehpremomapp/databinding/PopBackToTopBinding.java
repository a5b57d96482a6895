/*
 * Binds the pop_back_to_top layout. Its root LinearLayout is exposed both through getRoot and as
 * llPop, and it contains one text view found by id. inflate hands the new root to bind, which
 * throws a NullPointerException naming tv_text if that child is missing.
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

public final class PopBackToTopBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvText;

  private PopBackToTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPop,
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
  public static PopBackToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBackToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root, which bind expects.
    View root = inflater.inflate(AppResources.layout.pop_back_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBackToTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is taken by cast, so no lookup or missing-view check applies to it. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llPop = (LinearLayout) rootView;
      // tv_text is the only lookup, so it is the only id the thrown message can ever name.
      id = AppResources.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new PopBackToTopBinding((LinearLayout) rootView, llPop, tvText);
    }
    // Reached only when tv_text is absent, so the resource name is always that of tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
