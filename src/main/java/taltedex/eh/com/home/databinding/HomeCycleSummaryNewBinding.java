/*
 * Binds the home_cycle_summary_new layout, whose root is a FrameLayout, to thirteen typed child
 * fields: three ImageViews, two RLinearLayouts, seven TextViews and one RTextView. inflate builds
 * the view tree and hands its root to bind. bind resolves each id in turn and returns the binding
 * only when all thirteen are found; otherwise it throws with the name of the first missing one.
 * The fields are final and set once, so a binding stays tied to the views it was built from, and
 * inflating again gives a new binding.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class HomeCycleSummaryNewBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCycleStatus;

  @NonNull
  public final ImageView ivLutealStatus;

  @NonNull
  public final ImageView ivOvuTrackStatus;

  /**
   * llCycleInfo and rlParent are found with findChildViewById, which searches the root's children
   * and not the root itself, so neither can be the root view.
   */
  @NonNull
  public final RLinearLayout llCycleInfo;

  @NonNull
  public final RLinearLayout rlParent;

  @NonNull
  public final TextView tvCycleLength;

  @NonNull
  public final TextView tvCycleText;

  @NonNull
  public final TextView tvLutealLength;

  @NonNull
  public final TextView tvLutealText;

  @NonNull
  public final RTextView tvMyReport;

  @NonNull
  public final TextView tvOvuTrackNameText;

  @NonNull
  public final TextView tvOvuTrackStatusText;

  @NonNull
  public final TextView tvOvuTrackText;

  /**
   * The argument order matches bind's lookup order. Keep the two in step when a view is added,
   * because many parameters share a type and a swap would still compile.
   */
  private HomeCycleSummaryNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCycleStatus, @NonNull ImageView ivLutealStatus,
      @NonNull ImageView ivOvuTrackStatus, @NonNull RLinearLayout llCycleInfo,
      @NonNull RLinearLayout rlParent, @NonNull TextView tvCycleLength,
      @NonNull TextView tvCycleText, @NonNull TextView tvLutealLength, @NonNull TextView tvLutealText,
      @NonNull RTextView tvMyReport, @NonNull TextView tvOvuTrackNameText,
      @NonNull TextView tvOvuTrackStatusText, @NonNull TextView tvOvuTrackText) {
    this.rootView = rootView;
    this.ivCycleStatus = ivCycleStatus;
    this.ivLutealStatus = ivLutealStatus;
    this.ivOvuTrackStatus = ivOvuTrackStatus;
    this.llCycleInfo = llCycleInfo;
    this.rlParent = rlParent;
    this.tvCycleLength = tvCycleLength;
    this.tvCycleText = tvCycleText;
    this.tvLutealLength = tvLutealLength;
    this.tvLutealText = tvLutealText;
    this.tvMyReport = tvMyReport;
    this.tvOvuTrackNameText = tvOvuTrackNameText;
    this.tvOvuTrackStatusText = tvOvuTrackStatusText;
    this.tvOvuTrackText = tvOvuTrackText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout attributes into
   * params, so the caller sizes the root when adding getRoot().
   */
  @NonNull
  public static HomeCycleSummaryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleSummaryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets params suited to that parent.
    // The addView below then attaches it, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_cycle_summary_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleSummaryNewBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on break the shared variable already holds the
      // failing id.
      id = taltedex.eh.com.home.AppResources.id.iv_cycle_status;
      ImageView ivCycleStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStatus == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_luteal_status;
      ImageView ivLutealStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLutealStatus == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_ovu_track_status;
      ImageView ivOvuTrackStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOvuTrackStatus == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.ll_cycle_info;
      RLinearLayout llCycleInfo = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCycleInfo == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.rl_parent;
      RLinearLayout rlParent = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_cycle_length;
      TextView tvCycleLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleLength == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_cycle_text;
      TextView tvCycleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleText == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_luteal_length;
      TextView tvLutealLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLutealLength == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_luteal_text;
      TextView tvLutealText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLutealText == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_my_report;
      // Cast to RTextView. A view with this id but of another type makes bind throw
      // ClassCastException rather than the missing-view exception.
      RTextView tvMyReport = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyReport == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_ovu_track_name_text;
      TextView tvOvuTrackNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOvuTrackNameText == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_ovu_track_status_text;
      TextView tvOvuTrackStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOvuTrackStatusText == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_ovu_track_text;
      TextView tvOvuTrackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOvuTrackText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast to FrameLayout here; its
      // type is not checked earlier.
      return new HomeCycleSummaryNewBinding((FrameLayout) rootView, ivCycleStatus, ivLutealStatus,
          ivOvuTrackStatus, llCycleInfo, rlParent, tvCycleLength, tvCycleText, tvLutealLength,
          tvLutealText, tvMyReport, tvOvuTrackNameText, tvOvuTrackStatusText, tvOvuTrackText);
    }
    // If tv_luteal_text is absent, id still holds its value, and the message ends with that
    // resource's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
