/*
 * Binds the four child views of the home_v4_buddy_adapter layout, whose root is a LinearLayout, to
 * typed fields. The inflate overloads build the tree and pass it to bind. bind finds each child in
 * turn and builds the binding only when none is missing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.home.R;

/**
 * One inflated buddy item; getRoot gives the LinearLayout, and the fields reach its header image
 * and three texts.
 */
public final class HomeV4BuddyAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final TextView tvBuddyBottom;

  @NonNull
  public final TextView tvBuddyText;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so bind is the only way in, and it never passes a null child.
   */
  private HomeV4BuddyAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHeader, @NonNull TextView tvBuddyBottom,
      @NonNull TextView tvBuddyText, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvBuddyBottom = tvBuddyBottom;
    this.tvBuddyText = tvBuddyText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV4BuddyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV4BuddyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_v4_buddy_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV4BuddyAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the return and goes to the throw, keeping the failing ID in id.
    missingId: {
      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_buddy_bottom;
      TextView tvBuddyBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyBottom == null) {
        break missingId;
      }

      id = R.id.tv_buddy_text;
      TextView tvBuddyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeV4BuddyAdapterBinding((LinearLayout) rootView, ivHeader, tvBuddyBottom,
          tvBuddyText, tvName);
    }
    // If, say, tv_buddy_text is absent, id is R.id.tv_buddy_text and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
