/*
 * Holds typed references to the views of the act_pair_device_result layout, so callers reach them
 * without their own findViewById calls. The two inflate methods build the view tree from the
 * layout and pass its root to bind. bind looks up each required child by ID in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first ID it could not find.
 * An instance does not change after construction; getRoot hands back the root LinearLayout, which
 * is also exposed as activityPairDeviceResult.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ActPairDeviceResultBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same view here and in activityPairDeviceResult.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's root itself rather than a child, so it is the same object getRoot returns; no ID
   * lookup is done for it.
   */
  @NonNull
  public final LinearLayout activityPairDeviceResult;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout flFail;

  @NonNull
  public final FrameLayout flSuccess;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final RTextView tvDoneFail;

  @NonNull
  public final RTextView tvDoneSuccess;

  @NonNull
  public final RTextView tvPairAgain;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view before
   * calling this.
   */
  private ActPairDeviceResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPairDeviceResult, @NonNull ImageView bg,
      @NonNull LinearLayout flFail, @NonNull FrameLayout flSuccess,
      @NonNull AutoMirroredImageView ivBack, @NonNull ImageView ivDevicePic,
      @NonNull RTextView tvDoneFail, @NonNull RTextView tvDoneSuccess,
      @NonNull RTextView tvPairAgain) {
    this.rootView = rootView;
    this.activityPairDeviceResult = activityPairDeviceResult;
    this.bg = bg;
    this.flFail = flFail;
    this.flSuccess = flSuccess;
    this.ivBack = ivBack;
    this.ivDevicePic = ivDevicePic;
    this.tvDoneFail = tvDoneFail;
    this.tvDoneSuccess = tvDoneSuccess;
    this.tvPairAgain = tvPairAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPairDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams, so the root is not sized against anything until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPairDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams that fit it, while false keeps the
    // returned View as the layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.act_pair_device_result, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPairDeviceResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    LinearLayout activityPairDeviceResult = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // all eight children were found. Lookups run bg, fl_fail, fl_success, iv_back, iv_device_pic,
    // tv_done_fail, tv_done_success, tv_pair_again, so if both iv_back and tv_pair_again are
    // missing the message names only iv_back.
    missingId: {
      id = AppResources.id.bg;
      // findChildViewById searches the views below rootView; if the view under this ID is of
      // another class, the cast throws ClassCastException, which the null check cannot catch.
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = AppResources.id.fl_fail;
      LinearLayout flFail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFail == null) {
        break missingId;
      }

      id = AppResources.id.fl_success;
      FrameLayout flSuccess = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSuccess == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      AutoMirroredImageView ivBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_device_pic;
      ImageView ivDevicePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = AppResources.id.tv_done_fail;
      RTextView tvDoneFail = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoneFail == null) {
        break missingId;
      }

      id = AppResources.id.tv_done_success;
      RTextView tvDoneSuccess = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoneSuccess == null) {
        break missingId;
      }

      id = AppResources.id.tv_pair_again;
      RTextView tvPairAgain = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPairAgain == null) {
        break missingId;
      }

      // rootView is cast again for the typed root field; the cast at the top of the method has
      // already failed if it was not a LinearLayout.
      return new ActPairDeviceResultBinding((LinearLayout) rootView, activityPairDeviceResult, bg,
          flFail, flSuccess, ivBack, ivDevicePic, tvDoneFail, tvDoneSuccess, tvPairAgain);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
