/*
 * Binds the activity_demo layout, whose single required child is a FlutterView under the ID fv,
 * and exposes the root LinearLayout both through getRoot and as activityOad. bind fails with a
 * NullPointerException naming fv if the inflated tree lacks it.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root needs no separate child lookup.
   */
  @NonNull
  public final LinearLayout activityOad;

  @NonNull
  public final FlutterView fv;

  private ActivityDemoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOad, @NonNull FlutterView fv) {
    this.rootView = rootView;
    this.activityOad = activityOad;
    this.fv = fv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent, if given, only supplies
    // LayoutParams until the optional addView below.
    View root = inflater.inflate(AppResources.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    LinearLayout activityOad = (LinearLayout) rootView;

    int id;
    // With one lookup, the only ID this block can report as missing is fv.
    missingId: {
      id = AppResources.id.fv;
      // The view under fv must be a FlutterView or a subclass, or the cast throws
      // ClassCastException before the null check.
      FlutterView fv = (FlutterView) ViewBindings.findChildViewById(rootView, id);
      if (fv == null) {
        break missingId;
      }

      return new ActivityDemoBinding((LinearLayout) rootView, activityOad, fv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
