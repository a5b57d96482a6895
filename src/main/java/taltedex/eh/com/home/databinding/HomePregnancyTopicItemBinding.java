/*
 * Binds the two text views of the home_pregnancy_topic_item layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which finds each child under the root and throws a
 * NullPointerException naming the first missing id; only a full set reaches the private
 * constructor, so neither field is ever null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicTitle;

  private HomePregnancyTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTopicDesc, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned root is the layout root that bind expects; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static HomePregnancyTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_pregnancy_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_topic_desc before tv_topic_title, so if both are missing the message names
   * tv_topic_desc.
   */
  @NonNull
  public static HomePregnancyTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HomePregnancyTopicItemBinding((LinearLayout) rootView, tvTopicDesc, tvTopicTitle);
    }
    // id holds whichever of the two lookups failed, since it is set just before each one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
