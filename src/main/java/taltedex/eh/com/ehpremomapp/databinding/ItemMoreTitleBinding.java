/*
 * Wraps the item_more_title layout: a FrameLayout root holding a LinearLayout and a TextView found
 * by id. inflate produces the tree and forwards it to bind, which returns a binding only after
 * both lookups succeed and otherwise throws a NullPointerException carrying the id's resource
 * name.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemMoreTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMoreTitle;

  private ItemMoreTitleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvMoreTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvMoreTitle = tvMoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; the addView below does that,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_more_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // ll_title is searched first, so when both ids are absent only ll_title is named.
    missingId: {
      id = AppResources.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_more_title;
      TextView tvMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemMoreTitleBinding((FrameLayout) rootView, llTitle, tvMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
