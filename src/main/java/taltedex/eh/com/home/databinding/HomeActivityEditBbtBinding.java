/*
 * Gives typed access to the views of the home_activity_edit_bbt layout. The inflate overloads
 * build the view tree from that layout and always end in bind, which can also be called directly
 * on a tree inflated elsewhere. bind looks up ten required child views by id and stores them, with
 * the root LinearLayout, in final fields. The first id with no matching view stops binding with a
 * NullPointerException, so a returned instance never holds a null view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.view.Auto1EditText;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.LongClickButton;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityEditBbtBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot, so callers attach or show the whole
   * tree through that one reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LongClickButton btnMinus;

  @NonNull
  public final LongClickButton btnPlus;

  @NonNull
  public final Auto1EditText etTemp;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ConstraintLayout llLayout;

  @NonNull
  public final RelativeLayout rlQ;

  @NonNull
  public final TextView tempUnitTv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvSave;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private HomeActivityEditBbtBinding(@NonNull LinearLayout rootView,
      @NonNull LongClickButton btnMinus, @NonNull LongClickButton btnPlus,
      @NonNull Auto1EditText etTemp, @NonNull AutoMirroredImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull ConstraintLayout llLayout,
      @NonNull RelativeLayout rlQ, @NonNull TextView tempUnitTv, @NonNull TextView tvDate,
      @NonNull RTextView tvSave) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.etTemp = etTemp;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.llLayout = llLayout;
    this.rlQ = rlQ;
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
  public static HomeActivityEditBbtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent supplies layout params for the root, and the caller must place
    // the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityEditBbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent still supplies layout params
    // while the returned view stays the layout root; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(AppResources.layout.home_activity_edit_bbt, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityEditBbtBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // Lookups run in field order, so only the first absent view is reported: with btn_minus
    // present and btn_plus missing, id holds AppResources.id.btn_plus when the break fires.
    missingId: {
      id = AppResources.id.btn_minus;
      LongClickButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = AppResources.id.btn_plus;
      LongClickButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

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

      id = AppResources.id.ll_layout;
      ConstraintLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = AppResources.id.rl_q;
      RelativeLayout rlQ = ViewBindings.findChildViewById(rootView, id);
      if (rlQ == null) {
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

      // The root of the given tree must be a LinearLayout; any other root type fails this cast
      // with a ClassCastException, even though all ten views were found.
      return new HomeActivityEditBbtBinding((LinearLayout) rootView, btnMinus, btnPlus, etTemp,
          ivBack, ivQuestion, llLayout, rlQ, tempUnitTv, tvDate, tvSave);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
