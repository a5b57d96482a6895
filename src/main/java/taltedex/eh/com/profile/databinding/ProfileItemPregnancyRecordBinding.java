/*
 * Binds the profile_item_pregnancy_record layout: a RelativeLayout root with two ImageViews and a
 * TextView. The field names refer to delete, edit and a title. Both inflate overloads delegate to
 * bind. bind resolves the three ids in a fixed order and creates the binding only when all three
 * are present. Otherwise it throws a NullPointerException naming the first missing id. Callers
 * then reach the three views through the binding's public final fields.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileItemPregnancyRecordBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPregnancyRecordDelete;

  @NonNull
  public final ImageView ivPregnancyRecordEdit;

  @NonNull
  public final TextView tvPregnancyRecordTitle;

  /**
   * Private, so a binding with all three views non-null can only be obtained through bind.
   */
  private ProfileItemPregnancyRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPregnancyRecordDelete, @NonNull ImageView ivPregnancyRecordEdit,
      @NonNull TextView tvPregnancyRecordTitle) {
    this.rootView = rootView;
    this.ivPregnancyRecordDelete = ivPregnancyRecordDelete;
    this.ivPregnancyRecordEdit = ivPregnancyRecordEdit;
    this.tvPregnancyRecordTitle = tvPregnancyRecordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemPregnancyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemPregnancyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, because passing true would make LayoutInflater return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_item_pregnancy_record, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemPregnancyRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order of checks: delete icon, edit icon, then title. A layout missing both icons reports
    // only iv_pregnancy_record_delete.
    missingId: {
      id = ProfileResourceIds.id.iv_pregnancy_record_delete;
      ImageView ivPregnancyRecordDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyRecordDelete == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_pregnancy_record_edit;
      ImageView ivPregnancyRecordEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyRecordEdit == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_pregnancy_record_title;
      TextView tvPregnancyRecordTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyRecordTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ProfileItemPregnancyRecordBinding((RelativeLayout) rootView,
          ivPregnancyRecordDelete, ivPregnancyRecordEdit, tvPregnancyRecordTitle);
    }
    // id holds the value from the failed lookup. getResourceName throws NotFoundException if that
    // id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
