/*
 * Wraps the home_pregnancy_topic_item_error layout, whose root is a LinearLayout with no child
 * views bound, so the binding carries only the root. Both inflate overloads lead into bind, which
 * does no id lookups and therefore has no missing-view path.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyTopicItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomePregnancyTopicItemErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyTopicItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static HomePregnancyTopicItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_pregnancy_topic_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyTopicItemErrorBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new HomePregnancyTopicItemErrorBinding((LinearLayout) rootView);
  }
}
