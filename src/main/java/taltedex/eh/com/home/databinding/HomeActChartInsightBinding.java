/*
 * Holds typed references to the home_act_chart_insight layout: a LinearLayout root holding the
 * FrameLayout flTop, the AutoMirroredImageView ivBack and the RecyclerView tvFunction. Both
 * inflate overloads route through bind. bind resolves the three ids in order and either builds the
 * binding or throws a NullPointerException naming the first id it cannot find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActChartInsightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final RecyclerView tvFunction;

  /**
   * Private, so bind is the sole factory and every field is known non-null.
   */
  private HomeActChartInsightBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull AutoMirroredImageView ivBack, @NonNull RecyclerView tvFunction) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so no cast is needed to reach layout methods.
    return rootView;
  }

  @NonNull
  public static HomeActChartInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActChartInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_act_chart_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActChartInsightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = AppResources.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      AutoMirroredImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.tv_function;
      // tvFunction is typed as a RecyclerView, so this lookup fails with a null result if the id
      // names any other kind of view.
      RecyclerView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new HomeActChartInsightBinding((LinearLayout) rootView, flTop, ivBack, tvFunction);
    }
    // For example, if fl_top resolves but iv_back does not, id still holds iv_back. tv_function is
    // never checked, and the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
