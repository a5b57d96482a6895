/*
 * Binds the views of the home_layout_daily_log_physical_activity layout to typed final fields,
 * with the root LinearLayout also exposed as llPhysical. inflate creates the layout and hands its
 * root to bind, and bind can also be called on a root the caller inflated. bind finds four child
 * views in order and reuses the root for llPhysical. It throws a NullPointerException naming the
 * first ID that is not found.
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

public final class HomeLayoutDailyLogPhysicalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexBoxLayoutMaxLines flPhysical;

  @NonNull
  public final ImageView ivExerciseState;

  @NonNull
  public final LinearLayout llPhysical;

  @NonNull
  public final AppCompatTextView tvPhysicalEdit;

  @NonNull
  public final RTextView tvPhysicalMore;

  private HomeLayoutDailyLogPhysicalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FlexBoxLayoutMaxLines flPhysical, @NonNull ImageView ivExerciseState,
      @NonNull LinearLayout llPhysical, @NonNull AppCompatTextView tvPhysicalEdit,
      @NonNull RTextView tvPhysicalMore) {
    this.rootView = rootView;
    this.flPhysical = flPhysical;
    this.ivExerciseState = ivExerciseState;
    this.llPhysical = llPhysical;
    this.tvPhysicalEdit = tvPhysicalEdit;
    this.tvPhysicalMore = tvPhysicalMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogPhysicalActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogPhysicalActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the inflater returns the new root, not the parent, so bind always
    // receives this layout's own root view.
    View root = inflater.inflate(R.layout.home_layout_daily_log_physical_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogPhysicalActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The lookups run in field order. The first null breaks out of the block with id still set to
    // that lookup's ID.
    missingId: {
      id = R.id.fl_physical;
      FlexBoxLayoutMaxLines flPhysical = ViewBindings.findChildViewById(rootView, id);
      if (flPhysical == null) {
        break missingId;
      }

      id = R.id.iv_exercise_state;
      ImageView ivExerciseState = ViewBindings.findChildViewById(rootView, id);
      if (ivExerciseState == null) {
        break missingId;
      }

      // llPhysical is the root itself, taken by a cast instead of a lookup, because
      // findChildViewById searches only below the root and would not match the root's own ID. It
      // therefore needs no null check and leaves id unchanged.
      LinearLayout llPhysical = (LinearLayout) rootView;

      id = R.id.tv_physical_edit;
      AppCompatTextView tvPhysicalEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalEdit == null) {
        break missingId;
      }

      id = R.id.tv_physical_more;
      RTextView tvPhysicalMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalMore == null) {
        break missingId;
      }

      return new HomeLayoutDailyLogPhysicalActivityBinding((LinearLayout) rootView, flPhysical,
          ivExerciseState, llPhysical, tvPhysicalEdit, tvPhysicalMore);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form, so the exception
    // text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
