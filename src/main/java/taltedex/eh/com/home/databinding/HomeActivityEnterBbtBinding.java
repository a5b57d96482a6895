/*
 * Binds the home_activity_enter_bbt layout to seven required child views and its root
 * LinearLayout. Callers use inflate, which inflates the layout and then binds it, or bind on an
 * existing tree. A binding is returned only when all seven ids resolve and the root is a
 * LinearLayout; otherwise an exception is thrown and nothing is returned.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.view.Auto1EditText;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityEnterBbtBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which hands back this reference unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Auto1EditText etTemp;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final FrameLayout rlCircle;

  @NonNull
  public final TextView tempUnitTv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvSave;

  /**
   * Private so the only path to an instance runs through bind's null checks.
   */
  private HomeActivityEnterBbtBinding(@NonNull LinearLayout rootView,
      @NonNull Auto1EditText etTemp, @NonNull AutoMirroredImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull FrameLayout rlCircle, @NonNull TextView tempUnitTv,
      @NonNull TextView tvDate, @NonNull RTextView tvSave) {
    this.rootView = rootView;
    this.etTemp = etTemp;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.rlCircle = rlCircle;
    this.tempUnitTv = tempUnitTv;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityEnterBbtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityEnterBbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout params while
    // keeping the layout root as the returned view.
    View root = inflater.inflate(AppResources.layout.home_activity_enter_bbt, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityEnterBbtBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // Lookups go et_temp, iv_back, iv_question, rl_circle, temp_unit_tv, tv_date, tv_save; if
    // iv_back and tv_date are both absent, iv_back is reported, since the first break ends the
    // search.
    missingId: {
      id = AppResources.id.et_temp;
      Auto1EditText etTemp = ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      AutoMirroredImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = AppResources.id.rl_circle;
      FrameLayout rlCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlCircle == null) {
        break missingId;
      }

      id = AppResources.id.temp_unit_tv;
      TextView tempUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (tempUnitTv == null) {
        break missingId;
      }

      id = AppResources.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new HomeActivityEnterBbtBinding((LinearLayout) rootView, etTemp, ivBack, ivQuestion,
          rlCircle, tempUnitTv, tvDate, tvSave);
    }
    // Converts the failed id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
