/*
 * Binds the home_activity_edu_qa layout, exposing two ImageViews, two RelativeLayouts, four
 * AlignTextViews and two plain Views alongside the root LinearLayout. inflate builds the tree from
 * that layout and hands it to bind. bind checks each required id in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.view.AlignTextView;

public final class HomeActivityEduQaBinding implements ViewBinding {
  /**
   * Private and never null; getRoot is the only way out, and it returns this same instance every
   * time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpenQ1;

  @NonNull
  public final ImageView ivOpenQ2;

  @NonNull
  public final RelativeLayout rlQ1;

  @NonNull
  public final RelativeLayout rlQ2;

  @NonNull
  public final AlignTextView tvA1;

  @NonNull
  public final AlignTextView tvA2;

  @NonNull
  public final AlignTextView tvQ1;

  @NonNull
  public final AlignTextView tvQ2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private HomeActivityEduQaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpenQ1,
      @NonNull ImageView ivOpenQ2, @NonNull RelativeLayout rlQ1, @NonNull RelativeLayout rlQ2,
      @NonNull AlignTextView tvA1, @NonNull AlignTextView tvA2, @NonNull AlignTextView tvQ1,
      @NonNull AlignTextView tvQ2, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ivOpenQ1 = ivOpenQ1;
    this.ivOpenQ2 = ivOpenQ2;
    this.rlQ1 = rlQ1;
    this.rlQ2 = rlQ2;
    this.tvA1 = tvA1;
    this.tvA2 = tvA2;
    this.tvQ1 = tvQ1;
    this.tvQ2 = tvQ2;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityEduQaBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made here has a root with no parent-derived layout params, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityEduQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, when given, only supplies layout params; the root
    // is attached, if asked, by the addView call below.
    View root = inflater.inflate(AppResources.layout.home_activity_edu_qa, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a parent; with null the addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityEduQaBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // Because lookups follow field order, iv_open_q2 is checked before rl_q1: if both are absent,
    // the reported id is iv_open_q2.
    missingId: {
      id = AppResources.id.iv_open_q1;
      ImageView ivOpenQ1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenQ1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_open_q2;
      ImageView ivOpenQ2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenQ2 == null) {
        break missingId;
      }

      id = AppResources.id.rl_q1;
      RelativeLayout rlQ1 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ1 == null) {
        break missingId;
      }

      id = AppResources.id.rl_q2;
      RelativeLayout rlQ2 = ViewBindings.findChildViewById(rootView, id);
      if (rlQ2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_a1;
      AlignTextView tvA1 = ViewBindings.findChildViewById(rootView, id);
      if (tvA1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_a2;
      AlignTextView tvA2 = ViewBindings.findChildViewById(rootView, id);
      if (tvA2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_q1;
      AlignTextView tvQ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_q2;
      AlignTextView tvQ2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQ2 == null) {
        break missingId;
      }

      id = AppResources.id.view1;
      // view1 and view2 are typed as plain View, so any view type carrying these ids satisfies the
      // lookup.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = AppResources.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; any other root type raises
      // ClassCastException here.
      return new HomeActivityEduQaBinding((LinearLayout) rootView, ivOpenQ1, ivOpenQ2, rlQ1, rlQ2,
          tvA1, tvA2, tvQ1, tvQ2, view1, view2);
    }
    // Uses the id of the failed lookup to build the message, so the exception names the exact
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
