/*
 * Binds the home_layout_daily_log_symptoms layout to a typed object. Four children are found by
 * ID: a FlexBoxLayoutMaxLines, an ImageView, an AppCompatTextView and an RTextView. The
 * LinearLayout root is exposed both through getRoot and as llSymptoms. inflate creates the layout
 * and passes its root to bind, which is the only way to obtain an instance because the constructor
 * is private. bind fills the fields in order and throws, naming the first child that is missing.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogSymptomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexBoxLayoutMaxLines flSymptoms;

  @NonNull
  public final ImageView ivSymState;

  @NonNull
  public final LinearLayout llSymptoms;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final RTextView tvMore;

  private HomeLayoutDailyLogSymptomsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexBoxLayoutMaxLines flSymptoms, @NonNull ImageView ivSymState,
      @NonNull LinearLayout llSymptoms, @NonNull AppCompatTextView tvEdit,
      @NonNull RTextView tvMore) {
    this.rootView = rootView;
    this.flSymptoms = flSymptoms;
    this.ivSymState = ivSymState;
    this.llSymptoms = llSymptoms;
    this.tvEdit = tvEdit;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the method always returns a binding over this
    // layout's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_layout_daily_log_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogSymptomsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_symptoms;
      FlexBoxLayoutMaxLines flSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (flSymptoms == null) {
        break missingId;
      }

      id = R.id.iv_sym_state;
      ImageView ivSymState = ViewBindings.findChildViewById(rootView, id);
      if (ivSymState == null) {
        break missingId;
      }

      // llSymptoms and rootView are the same object. It is taken by cast because the child lookups
      // search only below the root.
      LinearLayout llSymptoms = (LinearLayout) rootView;

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_more;
      RTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new HomeLayoutDailyLogSymptomsBinding((LinearLayout) rootView, flSymptoms, ivSymState,
          llSymptoms, tvEdit, tvMore);
    }
    // The ID is turned into its full resource name, so a missing tv_more, for example, is reported
    // by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
