/*
 * Holds typed references to the eight children of the home_aae_item layout under a LinearLayout
 * root: two AppCompatImageView headers, the RTextViews tvDrResult and tvTag, and four plain
 * TextViews. Both inflate overloads go through bind. bind resolves the ids in the same order as
 * the fields and builds the binding only when all eight are present; the first absent id aborts
 * with a NullPointerException carrying that id's resource name.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeAaeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDrHeader;

  @NonNull
  public final AppCompatImageView ivUserHeader;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDrName;

  @NonNull
  public final RTextView tvDrResult;

  @NonNull
  public final TextView tvQuestionText;

  @NonNull
  public final RTextView tvTag;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private HomeAaeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDrHeader, @NonNull AppCompatImageView ivUserHeader,
      @NonNull TextView tvAnswer, @NonNull TextView tvDrName, @NonNull RTextView tvDrResult,
      @NonNull TextView tvQuestionText, @NonNull RTextView tvTag, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDrHeader = ivDrHeader;
    this.ivUserHeader = ivUserHeader;
    this.tvAnswer = tvAnswer;
    this.tvDrName = tvDrName;
    this.tvDrResult = tvDrResult;
    this.tvQuestionText = tvQuestionText;
    this.tvTag = tvTag;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout type rather than View, so callers can use layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static HomeAaeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAaeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching it. If attachToParent is true, parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(AppResources.layout.home_aae_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAaeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    // Lookups run in a fixed order, and only the first missing view is reported; later ids are
    // never checked.
    missingId: {
      id = AppResources.id.iv_dr_header;
      AppCompatImageView ivDrHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDrHeader == null) {
        break missingId;
      }

      id = AppResources.id.iv_user_header;
      AppCompatImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = AppResources.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = AppResources.id.tv_dr_name;
      TextView tvDrName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrName == null) {
        break missingId;
      }

      // tvDrResult is looked up as an RTextView. A plain TextView at this id would fail the typed
      // assignment.
      id = AppResources.id.tv_dr_result;
      RTextView tvDrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDrResult == null) {
        break missingId;
      }

      id = AppResources.id.tv_question_text;
      TextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      // tvTag, like tvDrResult, is an RTextView; the remaining text children are plain TextViews.
      id = AppResources.id.tv_tag;
      RTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = AppResources.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HomeAaeItemBinding((LinearLayout) rootView, ivDrHeader, ivUserHeader, tvAnswer,
          tvDrName, tvDrResult, tvQuestionText, tvTag, tvUserName);
    }
    // Example: if iv_dr_header through tv_dr_name resolve but tv_dr_result does not, id still
    // holds tv_dr_result. The message is then "Missing required view with ID: " plus that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
