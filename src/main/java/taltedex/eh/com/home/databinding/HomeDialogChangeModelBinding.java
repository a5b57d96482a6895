/*
 * Binds the home_dialog_change_model layout, a LinearLayout root, to two ImageViews, two
 * AppCompatTextViews and one TextView. inflate builds the view tree and hands its root to bind.
 * bind finds iv_close, iv_model, tv_no, tv_text and tv_yes in that order. It returns the binding
 * only when all five exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class HomeDialogChangeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModel;

  /**
   * tvNo and tvYes are typed AppCompatTextView while tvText is a plain TextView, and the casts in
   * bind require the layout to match these types.
   */
  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final AppCompatTextView tvYes;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private HomeDialogChangeModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivModel, @NonNull AppCompatTextView tvNo, @NonNull TextView tvText,
      @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivModel = ivModel;
    this.tvNo = tvNo;
    this.tvText = tvText;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogChangeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogChangeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_dialog_change_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogChangeModelBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      id = taltedex.eh.com.home.AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_model;
      ImageView ivModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_no;
      // If the view found under tv_no is not an AppCompatTextView, this cast throws
      // ClassCastException instead of the missing-view error.
      AppCompatTextView tvNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_yes;
      AppCompatTextView tvYes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new HomeDialogChangeModelBinding((LinearLayout) rootView, ivClose, ivModel, tvNo,
          tvText, tvYes);
    }
    // Reached only by break. For example, with tv_yes absent, the four earlier lookups have run
    // and id holds the value for tv_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
