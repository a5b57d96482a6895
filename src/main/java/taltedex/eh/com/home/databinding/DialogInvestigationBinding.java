/*
 * Wraps the dialog_investigation layout so callers reach its six child views through typed final
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and hands the
 * new root to bind. bind finds each required child by id and throws at the first one absent;
 * otherwise it builds one immutable instance whose getRoot returns the RelativeLayout at the top
 * of that tree.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class DialogInvestigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnNoLike;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way in, and bind calls it only after all six lookups returned
   * non-null views; no field ever holds null.
   */
  private DialogInvestigationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLike,
      @NonNull Button btnNoLike, @NonNull ImageView ivClose, @NonNull ImageView ivLine,
      @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnNoLike = btnNoLike;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvestigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvestigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters and the call
    // returns the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_investigation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvestigationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error below.
    int id;
    missingId: {
      // Example: with btn_like and btn_no_like present but iv_close absent, id still holds
      // R.id.iv_close when the break runs, so the error names iv_close and the three later ids are
      // never looked up.
      id = R.id.btn_like;
      Button btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_no_like;
      Button btnNoLike = ViewBindings.findChildViewById(rootView, id);
      if (btnNoLike == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException
      // even though every child was found.
      return new DialogInvestigationBinding((RelativeLayout) rootView, btnLike, btnNoLike, ivClose,
          ivLine, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
