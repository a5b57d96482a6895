/*
 * Binds the home_pcos_check_item layout, rooted at an RLinearLayout, to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up all six children by id and
 * calls the private constructor only after every lookup succeeds, so a binding never exists with a
 * view missing. Callers read the final fields and add getRoot to their own hierarchy.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePcosCheckItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final FrameLayout flQa;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomePcosCheckItemBinding(@NonNull RLinearLayout rootView, @NonNull FrameLayout flQa,
      @NonNull ImageView ivIcon, @NonNull AppCompatImageView ivQa, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc1, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flQa = flQa;
    this.ivIcon = ivIcon;
    this.ivQa = ivQa;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePcosCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePcosCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while bind
    // still receives the layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_pcos_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePcosCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception names the first missing view. For example, if fl_qa is found but iv_icon is not,
    // the message names iv_icon and the later ids are never checked.
    missingId: {
      id = AppResources.id.fl_qa;
      FrameLayout flQa = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flQa == null) {
        break missingId;
      }

      id = AppResources.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_qa;
      AppCompatImageView ivQa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an RLinearLayout; any other root type throws
      // ClassCastException.
      return new HomePcosCheckItemBinding((RLinearLayout) rootView, flQa, ivIcon, ivQa, tvDesc,
          tvDesc1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
