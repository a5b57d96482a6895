/*
 * Holds typed references to a layout rooted at a ConstraintLayout, with a close image, a
 * RecyclerView and a save text. inflate creates the tree and passes it to bind, which looks up the
 * three children and builds the binding only if all are found. Unlike the FrameLayout-rooted
 * bindings here, its root type is ConstraintLayout.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogMedicalHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding holds the RecyclerView only. An adapter and layout manager must be set by the
   * caller before it shows any rows.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSave;

  private ProfileDialogMedicalHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvSave = tvSave;
  }

  /**
   * Returns ConstraintLayout, matching the cast in bind, so callers can use constraint-specific
   * API on the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only affects the root's layout params during inflation. Attaching uses addView
   * afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ProfileDialogMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_medical_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root with iv_close, rv and tv_save below it. Lookup order is
   * iv_close, rv, tv_save, and the first one missing is the one reported.
   */
  @NonNull
  public static ProfileDialogMedicalHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProfileDialogMedicalHistoryBinding((ConstraintLayout) rootView, ivClose, rv,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
