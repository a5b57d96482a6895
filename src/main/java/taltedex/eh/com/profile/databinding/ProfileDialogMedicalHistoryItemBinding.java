/*
 * Binds a one-view item layout: a FrameLayout root wrapping a single library RTextView. inflate
 * builds it and passes the root to bind. With only one lookup, bind checks the result directly
 * instead of using a labeled block, and it throws with that ID when the view is absent.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogMedicalHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child this binding exposes. Its content and styling are set by whoever holds the
   * binding.
   */
  @NonNull
  public final RTextView tvText;

  private ProfileDialogMedicalHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogMedicalHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. When this layout feeds a RecyclerView item,
   * passing the parent with false gives the root proper layout params while leaving attaching to
   * the RecyclerView.
   */
  @NonNull
  public static ProfileDialogMedicalHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_medical_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogMedicalHistoryItemBinding bind(@NonNull View rootView) {
    int id = ProfileResourceIds.id.tv_text;
    // Only descendants of rootView are searched. A view with ID tv_text of a class other than
    // RTextView throws ClassCastException on this assignment rather than returning null.
    RTextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ProfileDialogMedicalHistoryItemBinding((FrameLayout) rootView, tvText);
  }
}
