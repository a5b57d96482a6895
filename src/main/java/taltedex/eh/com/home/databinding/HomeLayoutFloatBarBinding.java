/*
 * Binds the home_layout_float_bar layout and exposes its root, its RelativeLayout containers, two
 * image views and two text views as typed fields. inflate builds the tree and defers to bind,
 * which calls the private constructor only after every lookup succeeds. Otherwise bind throws with
 * the resource name of the first ID it could not find. The root is handed out in two places,
 * through getRoot() and through flFunction.
 */
package taltedex.eh.com.home.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.home.R;

public final class HomeLayoutFloatBarBinding implements ViewBinding {
  /**
   * Root of the inflated tree; flFunction refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with the root view rather than searching for a child, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout flFunction;

  @NonNull
  public final ImageView ivHomePhotoBg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout llBarAskAnExpert;

  @NonNull
  public final RelativeLayout llBarLogDaily;

  @NonNull
  public final RelativeLayout llBarLogPeriod;

  @NonNull
  public final RelativeLayout llBarTakePhoto;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvLogTestsRedDotBadge;

  @NonNull
  public final AppCompatTextView tvTest;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private HomeLayoutFloatBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flFunction, @NonNull ImageView ivHomePhotoBg,
      @NonNull ImageView ivPhoto, @NonNull RelativeLayout llBarAskAnExpert,
      @NonNull RelativeLayout llBarLogDaily, @NonNull RelativeLayout llBarLogPeriod,
      @NonNull RelativeLayout llBarTakePhoto, @NonNull RelativeLayout rl,
      @NonNull TextView tvLogTestsRedDotBadge, @NonNull AppCompatTextView tvTest) {
    this.rootView = rootView;
    this.flFunction = flFunction;
    this.ivHomePhotoBg = ivHomePhotoBg;
    this.ivPhoto = ivPhoto;
    this.llBarAskAnExpert = llBarAskAnExpert;
    this.llBarLogDaily = llBarLogDaily;
    this.llBarLogPeriod = llBarLogPeriod;
    this.llBarTakePhoto = llBarTakePhoto;
    this.rl = rl;
    this.tvLogTestsRedDotBadge = tvLogTestsRedDotBadge;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached; the caller must
   * place getRoot() in a hierarchy.
   */
  @NonNull
  public static HomeLayoutFloatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutFloatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so bind receives the layout's
    // root and not the parent, which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.home_layout_float_bar, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutFloatBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id set to the ID that was not found.
    missingId: {
      // The cast runs before any ID is recorded. A root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout flFunction = (RelativeLayout) rootView;

      // First lookup that can fail; from this point on, id always names the view currently being
      // searched for.
      id = R.id.iv_home_photo_bg;
      ImageView ivHomePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePhotoBg == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_bar_ask_an_expert;
      RelativeLayout llBarAskAnExpert = ViewBindings.findChildViewById(rootView, id);
      if (llBarAskAnExpert == null) {
        break missingId;
      }

      id = R.id.ll_bar_log_daily;
      RelativeLayout llBarLogDaily = ViewBindings.findChildViewById(rootView, id);
      if (llBarLogDaily == null) {
        break missingId;
      }

      id = R.id.ll_bar_log_period;
      RelativeLayout llBarLogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llBarLogPeriod == null) {
        break missingId;
      }

      id = R.id.ll_bar_take_photo;
      RelativeLayout llBarTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBarTakePhoto == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_log_tests_red_dot_badge;
      TextView tvLogTestsRedDotBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTestsRedDotBadge == null) {
        break missingId;
      }

      id = R.id.tv_test;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view; rootView goes in twice, as the root
      // and as flFunction.
      return new HomeLayoutFloatBarBinding((RelativeLayout) rootView, flFunction, ivHomePhotoBg,
          ivPhoto, llBarAskAnExpert, llBarLogDaily, llBarLogPeriod, llBarTakePhoto, rl,
          tvLogTestsRedDotBadge, tvTest);
    }
    // For example, if the four views before ll_bar_log_period were found but that one was not, id
    // still holds R.id.ll_bar_log_period, and its full resource name ends up in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
