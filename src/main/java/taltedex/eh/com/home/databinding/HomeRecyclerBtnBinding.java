/*
 * Binds the home_recycler_btn layout, an RLinearLayout root holding a LottieAnimationView
 * (loading), a RecyclerView (rv) and an RTextView (tvBtn). Both inflate overloads end in bind,
 * which looks the three children up in the order loading, rv, tv_btn and throws a
 * NullPointerException naming the first one absent. Only a complete set reaches the private
 * constructor, so no field is ever null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeRecyclerBtnBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvBtn;

  private HomeRecyclerBtnBinding(@NonNull RLinearLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull RecyclerView rv, @NonNull RTextView tvBtn) {
    this.rootView = rootView;
    this.loading = loading;
    this.rv = rv;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecyclerBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecyclerBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root that bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_recycler_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecyclerBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if loading and rv exist but tv_btn does not, the block is left at the last check,
    // and the message names tv_btn.
    missingId: {
      id = AppResources.id.loading;
      // A view with this id that is not a LottieAnimationView throws ClassCastException on
      // assignment rather than taking the missing-id path.
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.tv_btn;
      RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException.
      return new HomeRecyclerBtnBinding((RLinearLayout) rootView, loading, rv, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
