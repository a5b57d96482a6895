/*
 * Binds the home_dialog_log_bbt_new layout to typed references for its twenty-five child views, so
 * callers use fields instead of repeated id lookups. The two inflate methods build the view tree
 * and pass its root to bind. bind finds every required child by id and builds the binding through
 * the private constructor. It fails fast: the first id with no matching view below the root stops
 * the lookups and raises a NullPointerException naming that id. The binding holds only final
 * references and keeps no other state.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.widget.Auto1EditText;
import taltedex.eh.com.utillibrary.view.TimePickerView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class HomeDialogLogBbtNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is LinearLayout because bind casts the root
   * it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ConstraintLayout clGuideTip;

  @NonNull
  public final Auto1EditText etTemp;

  @NonNull
  public final RTextView flConnect;

  @NonNull
  public final RTextView flPair;

  @NonNull
  public final RTextView flReconnect;

  @NonNull
  public final FrameLayout flTime;

  @NonNull
  public final RLinearLayout llBuy;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llFun;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final ConstraintLayout llTime;

  @NonNull
  public final TimePickerView pickerView;

  @NonNull
  public final TextView save;

  @NonNull
  public final RTextView tvBuy;

  @NonNull
  public final RTextView tvChart;

  @NonNull
  public final RTextView tvDesc;

  @NonNull
  public final RTextView tvManual;

  @NonNull
  public final RTextView tvPair;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vTime;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, so
   * nothing here can fail.
   */
  private HomeDialogLogBbtNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ConstraintLayout clGuideTip, @NonNull Auto1EditText etTemp,
      @NonNull RTextView flConnect, @NonNull RTextView flPair, @NonNull RTextView flReconnect,
      @NonNull FrameLayout flTime, @NonNull RLinearLayout llBuy, @NonNull LinearLayout llDefault,
      @NonNull LinearLayout llFun, @NonNull LinearLayout llInput, @NonNull LinearLayout llTemp,
      @NonNull ConstraintLayout llTime, @NonNull TimePickerView pickerView, @NonNull TextView save,
      @NonNull RTextView tvBuy, @NonNull RTextView tvChart, @NonNull RTextView tvDesc,
      @NonNull RTextView tvManual, @NonNull RTextView tvPair, @NonNull TextView tvTempUnit,
      @NonNull TextView tvTime, @NonNull TextView tvTimeUnit, @NonNull TextView tvTitle,
      @NonNull RView vTime) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clGuideTip = clGuideTip;
    this.etTemp = etTemp;
    this.flConnect = flConnect;
    this.flPair = flPair;
    this.flReconnect = flReconnect;
    this.flTime = flTime;
    this.llBuy = llBuy;
    this.llDefault = llDefault;
    this.llFun = llFun;
    this.llInput = llInput;
    this.llTemp = llTemp;
    this.llTime = llTime;
    this.pickerView = pickerView;
    this.save = save;
    this.tvBuy = tvBuy;
    this.tvChart = tvChart;
    this.tvDesc = tvDesc;
    this.tvManual = tvManual;
    this.tvPair = tvPair;
    this.tvTempUnit = tvTempUnit;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTitle = tvTitle;
    this.vTime = vTime;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place in a window or
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
   * layout params; use the three-argument form when a parent is known.
   */
  @NonNull
  public static HomeDialogLogBbtNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogLogBbtNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it, with attach always false.
    // Attaching is done by hand below because inflating with attach true would return the parent,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.home_dialog_log_bbt_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, such as one a dialog created itself. The
   * root must be a LinearLayout, or the cast at the end throws a ClassCastException.
   */
  @NonNull
  public static HomeDialogLogBbtNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search for in id before the lookup, so when a lookup
    // returns null and breaks out of this block, id still names the missing view.
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches the views below rootView; a null result means no descendant has
      // this id.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_guide_tip;
      ConstraintLayout clGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (clGuideTip == null) {
        break missingId;
      }

      id = R.id.et_temp;
      Auto1EditText etTemp = ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      id = R.id.fl_connect;
      RTextView flConnect = ViewBindings.findChildViewById(rootView, id);
      if (flConnect == null) {
        break missingId;
      }

      id = R.id.fl_pair;
      RTextView flPair = ViewBindings.findChildViewById(rootView, id);
      if (flPair == null) {
        break missingId;
      }

      id = R.id.fl_reconnect;
      RTextView flReconnect = ViewBindings.findChildViewById(rootView, id);
      if (flReconnect == null) {
        break missingId;
      }

      id = R.id.fl_time;
      FrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      RLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_fun;
      LinearLayout llFun = ViewBindings.findChildViewById(rootView, id);
      if (llFun == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_time;
      ConstraintLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.picker_view;
      TimePickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_chart;
      RTextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      RTextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      RTextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_time;
      // This is the last lookup; control reaches the constructor call only when all twenty-five
      // views are found.
      RView vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a layout missing an id reports that id before a
      // wrong root type is detected.
      return new HomeDialogLogBbtNewBinding((LinearLayout) rootView, cancel, clGuideTip, etTemp,
          flConnect, flPair, flReconnect, flTime, llBuy, llDefault, llFun, llInput, llTemp, llTime,
          pickerView, save, tvBuy, tvChart, tvDesc, tvManual, tvPair, tvTempUnit, tvTime,
          tvTimeUnit, tvTitle, vTime);
    }
    // Reached only by a break; getResourceName turns the int into a readable name of the form
    // package:id/entry. For example, if every view up to tv_manual is found but tv_pair is not, id
    // holds the tv_pair id and the message ends in :id/tv_pair.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several ids are missing only the first one in that order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
