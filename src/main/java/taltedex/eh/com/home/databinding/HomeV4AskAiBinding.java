/*
 * Binds the views of the home_v4_ask_ai layout to typed fields. The inflate overloads create the
 * tree and hand it to bind. bind checks nine children in a fixed order below a ConstraintLayout
 * root, and only when all are present does it build the binding through the private constructor.
 * The final fields keep each binding tied to the single tree it was made from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.R;

/**
 * One inflated ask-AI entry view tree; two text fields are typed as AppCompatTextView, so the
 * layout must use that class (or a subclass) for tv_desc and tv_name.
 */
public final class HomeV4AskAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flV4AskEntry;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivV4AiSparkle;

  @NonNull
  public final ImageView ivV4AskaiAvatar;

  @NonNull
  public final ImageView ivV4AskaiBadge;

  @NonNull
  public final ImageView ivV4AskaiChevron;

  @NonNull
  public final TextView tvAiCopyDisclaimer;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Reachable only from bind, after each child has been found, so none of these arguments is null.
   */
  private HomeV4AskAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flV4AskEntry, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivV4AiSparkle, @NonNull ImageView ivV4AskaiAvatar,
      @NonNull ImageView ivV4AskaiBadge, @NonNull ImageView ivV4AskaiChevron,
      @NonNull TextView tvAiCopyDisclaimer, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.flV4AskEntry = flV4AskEntry;
    this.ivQuestion = ivQuestion;
    this.ivV4AiSparkle = ivV4AiSparkle;
    this.ivV4AskaiAvatar = ivV4AskaiAvatar;
    this.ivV4AskaiBadge = ivV4AskaiBadge;
    this.ivV4AskaiChevron = ivV4AskaiChevron;
    this.tvAiCopyDisclaimer = tvAiCopyDisclaimer;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV4AskAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV4AskAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; with attachToParent true, a
    // null parent cannot be attached to.
    View root = inflater.inflate(R.layout.home_v4_ask_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV4AskAiBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, so the return below runs only when every child
    // was found.
    missingId: {
      id = R.id.fl_v4_ask_entry;
      FrameLayout flV4AskEntry = ViewBindings.findChildViewById(rootView, id);
      if (flV4AskEntry == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_v4_ai_sparkle;
      ImageView ivV4AiSparkle = ViewBindings.findChildViewById(rootView, id);
      if (ivV4AiSparkle == null) {
        break missingId;
      }

      id = R.id.iv_v4_askai_avatar;
      ImageView ivV4AskaiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivV4AskaiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_v4_askai_badge;
      ImageView ivV4AskaiBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivV4AskaiBadge == null) {
        break missingId;
      }

      id = R.id.iv_v4_askai_chevron;
      ImageView ivV4AskaiChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivV4AskaiChevron == null) {
        break missingId;
      }

      id = R.id.tv_ai_copy_disclaimer;
      TextView tvAiCopyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopyDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The lookup returns whatever view carries this ID; if it is not an AppCompatTextView, this
      // assignment throws ClassCastException.
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HomeV4AskAiBinding((ConstraintLayout) rootView, flV4AskEntry, ivQuestion,
          ivV4AiSparkle, ivV4AskaiAvatar, ivV4AskaiBadge, ivV4AskaiChevron, tvAiCopyDisclaimer,
          tvDesc, tvName);
    }
    // id still holds the failed ID. For example, a missing tv_ai_copy_disclaimer leaves id at
    // R.id.tv_ai_copy_disclaimer after six lookups have passed, and that resource name ends up in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
