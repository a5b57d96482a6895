/*
 * Binds the delete-account layout: a LinearLayout root holding an AppCompatEditText, an
 * RFrameLayout, an ImageView, a RecyclerView, an RTextView, a TextView and a plain View. bind
 * looks up the seven ids in alphabetical order of their field names, casting each to its declared
 * class, and stops at the first missing one with a NullPointerException that names it. Only the
 * root is taken without a lookup, so every returned binding holds seven non-null children.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDeleteAccountActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final RFrameLayout flReason;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvContinue;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final View vLine;

  /**
   * Private; bind passes the root followed by the seven views in lookup order.
   */
  private ProfileDeleteAccountActBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etReason, @NonNull RFrameLayout flReason,
      @NonNull ImageView ivBack, @NonNull RecyclerView rv, @NonNull RTextView tvContinue,
      @NonNull TextView tvLength, @NonNull View vLine) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.flReason = flReason;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvContinue = tvContinue;
    this.tvLength = tvLength;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDeleteAccountActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDeleteAccountActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root parent-derived layout params without
    // attaching it; attachment, if asked for, follows as a separate addView call that needs a
    // non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_delete_account_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDeleteAccountActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.et_reason;
      AppCompatEditText etReason = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.fl_reason;
      RFrameLayout flReason = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flReason == null) {
        break missingId;
      }

      // Uses the same iv_back id as the settings layout; the lookup is confined to this rootView,
      // so another screen's view with that id is never matched.
      id = ProfileResourceIds.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_continue;
      RTextView tvContinue = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_length;
      TextView tvLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_line;
      // Declared as plain View, so no cast and any widget class with this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ProfileDeleteAccountActBinding((LinearLayout) rootView, etReason, flReason,
          ivBack, rv, tvContinue, tvLength, vLine);
    }
    // Reached only by a break; id holds whichever of the seven lookups failed first, for example
    // tv_continue if the first four were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
