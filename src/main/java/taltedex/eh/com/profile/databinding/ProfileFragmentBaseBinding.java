/*
 * Wraps the inflated profile_fragment_base layout in one object that holds typed, non-null
 * references to its root FrameLayout and eleven named descendants. Both inflate overloads end in
 * bind. bind looks up each required id under the root and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Callers keep the returned binding
 * and reach views through its public final fields instead of repeating findViewById. getRoot gives
 * the view to return from a fragment or add to a container.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileFragmentBaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached only through getRoot, which
   * narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AutoMirroredImageView ivImageBack;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View vBottom;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. That is what makes
   * the non-null annotations on the fields hold.
   */
  private ProfileFragmentBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull AutoMirroredImageView ivImageBack, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llRoot, @NonNull ProgressBar pb, @NonNull LinearLayout toolbar,
      @NonNull TextView tvAnswer, @NonNull TextView tvNext, @NonNull TextView tvQuestion,
      @NonNull TextView tvSkip, @NonNull View vBottom) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivImageBack = ivImageBack;
    this.llBtn = llBtn;
    this.llRoot = llRoot;
    this.pb = pb;
    this.toolbar = toolbar;
    this.tvAnswer = tvAnswer;
    this.tvNext = tvNext;
    this.tvQuestion = tvQuestion;
    this.tvSkip = tvSkip;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent only supplies layout params here,
    // and attaching happens separately below. With attachToRoot true, LayoutInflater would return
    // the parent rather than the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_fragment_base, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, from fl_content through to v_bottom. For example, if both
    // tv_next and tv_skip are absent, the block exits at tv_next and only that name is reported.
    missingId: {
      id = ProfileResourceIds.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_image_back;
      AutoMirroredImageView ivImageBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImageBack == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_root;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.pb;
      ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_answer;
      TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ProfileFragmentBaseBinding((FrameLayout) rootView, flContent, ivImageBack, llBtn,
          llRoot, pb, toolbar, tvAnswer, tvNext, tvQuestion, tvSkip, vBottom);
    }
    // Turns the numeric id left behind by the failed step into its resource name for the message.
    // Resources.getResourceName throws NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
