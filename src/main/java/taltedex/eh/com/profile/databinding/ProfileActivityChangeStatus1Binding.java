/*
 * Wraps the view tree of the profile_activity_change_status1 layout in an object whose final
 * fields hold each required child view, so callers get typed references without repeated lookups.
 * Both inflate overloads create the tree and pass it to bind. bind looks up seventeen ids under
 * the root and builds the object only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. getRoot then returns the FrameLayout at the top
 * of the tree.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

/**
 * Instances come only from bind, so every field below is non-null and refers to the same view
 * objects for the life of the binding.
 */
public final class ProfileActivityChangeStatus1Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned through getRoot so that method can declare
   * the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ImageView, so the layout element for this id must be an ImageView or a subclass,
   * or bind fails with a ClassCastException when it assigns the view.
   */
  @NonNull
  public final ImageView cbIAmPregnant;

  @NonNull
  public final ImageView cbTrackMyCycle;

  @NonNull
  public final ImageView cbTryToConceive;

  @NonNull
  public final CardView cdFirst;

  @NonNull
  public final CardView cdTrackMyCycle;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final CardView ivTryToConceive;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final ConstraintLayout rlTrackMyCycle;

  @NonNull
  public final ConstraintLayout rlTryToConceive;

  @NonNull
  public final TextView tvEditRecord;

  @NonNull
  public final TextView tvIAmPregnant;

  @NonNull
  public final TextView tvIAmPregnantHint;

  @NonNull
  public final TextView tvTrackMyCycle;

  @NonNull
  public final TextView tvTryToConceive;

  /**
   * Private, so bind is the only caller and passes views it has already checked for null; the
   * arguments are stored exactly as given.
   */
  private ProfileActivityChangeStatus1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView cbIAmPregnant, @NonNull ImageView cbTrackMyCycle,
      @NonNull ImageView cbTryToConceive, @NonNull CardView cdFirst,
      @NonNull CardView cdTrackMyCycle, @NonNull ConstraintLayout clFirst,
      @NonNull TextView detail, @NonNull TextView detail1, @NonNull CardView ivTryToConceive,
      @NonNull NestedScrollView llContent, @NonNull ConstraintLayout rlTrackMyCycle,
      @NonNull ConstraintLayout rlTryToConceive, @NonNull TextView tvEditRecord,
      @NonNull TextView tvIAmPregnant, @NonNull TextView tvIAmPregnantHint,
      @NonNull TextView tvTrackMyCycle, @NonNull TextView tvTryToConceive) {
    this.rootView = rootView;
    this.cbIAmPregnant = cbIAmPregnant;
    this.cbTrackMyCycle = cbTrackMyCycle;
    this.cbTryToConceive = cbTryToConceive;
    this.cdFirst = cdFirst;
    this.cdTrackMyCycle = cdTrackMyCycle;
    this.clFirst = clFirst;
    this.detail = detail;
    this.detail1 = detail1;
    this.ivTryToConceive = ivTryToConceive;
    this.llContent = llContent;
    this.rlTrackMyCycle = rlTrackMyCycle;
    this.rlTryToConceive = rlTryToConceive;
    this.tvEditRecord = tvEditRecord;
    this.tvIAmPregnant = tvIAmPregnant;
    this.tvIAmPregnantHint = tvIAmPregnantHint;
    this.tvTrackMyCycle = tvTrackMyCycle;
    this.tvTryToConceive = tvTryToConceive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityChangeStatus1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes have no parent to build
    // LayoutParams from, so they are dropped and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityChangeStatus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.profile_activity_change_status1, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileActivityChangeStatus1Binding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, so
    // only a fully resolved set of views reaches the constructor.
    missingId: {
      // The fixed order of lookups decides which id is reported: if both detail and tv_edit_record
      // are missing, detail is checked first, so its id is the one named.
      id = R.id.cb_i_am_pregnant;
      ImageView cbIAmPregnant = ViewBindings.findChildViewById(rootView, id);
      if (cbIAmPregnant == null) {
        break missingId;
      }

      id = R.id.cb_track_my_cycle;
      ImageView cbTrackMyCycle = ViewBindings.findChildViewById(rootView, id);
      if (cbTrackMyCycle == null) {
        break missingId;
      }

      id = R.id.cb_try_to_conceive;
      ImageView cbTryToConceive = ViewBindings.findChildViewById(rootView, id);
      if (cbTryToConceive == null) {
        break missingId;
      }

      id = R.id.cd_first;
      CardView cdFirst = ViewBindings.findChildViewById(rootView, id);
      if (cdFirst == null) {
        break missingId;
      }

      id = R.id.cd_track_my_cycle;
      CardView cdTrackMyCycle = ViewBindings.findChildViewById(rootView, id);
      if (cdTrackMyCycle == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detail1;
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.iv_try_to_conceive;
      CardView ivTryToConceive = ViewBindings.findChildViewById(rootView, id);
      if (ivTryToConceive == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_track_my_cycle;
      ConstraintLayout rlTrackMyCycle = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackMyCycle == null) {
        break missingId;
      }

      id = R.id.rl_try_to_conceive;
      ConstraintLayout rlTryToConceive = ViewBindings.findChildViewById(rootView, id);
      if (rlTryToConceive == null) {
        break missingId;
      }

      id = R.id.tv_edit_record;
      TextView tvEditRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRecord == null) {
        break missingId;
      }

      id = R.id.tv_i_am_pregnant;
      TextView tvIAmPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvIAmPregnant == null) {
        break missingId;
      }

      id = R.id.tv_i_am_pregnant_hint;
      TextView tvIAmPregnantHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIAmPregnantHint == null) {
        break missingId;
      }

      id = R.id.tv_track_my_cycle;
      TextView tvTrackMyCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMyCycle == null) {
        break missingId;
      }

      id = R.id.tv_try_to_conceive;
      TextView tvTryToConceive = ViewBindings.findChildViewById(rootView, id);
      if (tvTryToConceive == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all seventeen lookups succeed, and it throws
      // ClassCastException if the layout root is another class.
      return new ProfileActivityChangeStatus1Binding((FrameLayout) rootView, cbIAmPregnant,
          cbTrackMyCycle, cbTryToConceive, cdFirst, cdTrackMyCycle, clFirst, detail, detail1,
          ivTryToConceive, llContent, rlTrackMyCycle, rlTryToConceive, tvEditRecord, tvIAmPregnant,
          tvIAmPregnantHint, tvTrackMyCycle, tvTryToConceive);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
