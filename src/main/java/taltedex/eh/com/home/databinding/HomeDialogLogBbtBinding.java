/*
 * Binds the BBT logging dialog layout to eighteen typed children: layout containers, text views,
 * an AutoEditText, an AutoMirroredImageView, a TimePickerView and a plain divider view. Callers
 * inflate it through either inflate overload, which ends in bind, or pass an inflated root to bind
 * directly. bind looks up every child beneath the root in a fixed order, and the first missing one
 * stops binding with a NullPointerException naming that ID. Otherwise it returns an instance whose
 * fields are all non-null, ready for callers to switch sections, read the temperature and handle
 * the buttons.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.AutoEditText;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;
import taltedex.eh.com.utillibrary.view.TimePickerView;

public final class HomeDialogLogBbtBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received and cast; getRoot hands it out unchanged.
   */
  private final LinearLayout rootView;

  /**
   * The view with ID cancel is typed as a LinearLayout in this layout, so the view behind the ID
   * must be that class even though other dialogs bind the same ID name to an image.
   */
  public final LinearLayout cancel;

  public final TextView connected;

  /**
   * The temperature input uses the module's own AutoEditText class, and the layout must declare
   * exactly that class or a subclass of it.
   */
  public final AutoEditText etTemp;

  public final AutoMirroredImageView ivQa;

  public final LinearLayout llDefault;

  public final LinearLayout llInput;

  public final LinearLayout llTemp;

  public final LinearLayout llTime;

  public final TextView pair;

  /**
   * TimePickerView comes from the util library, and the lookup assigns to that class, so any other
   * widget under picker_view throws ClassCastException.
   */
  public final TimePickerView pickerView;

  public final TextView reconnect;

  public final TextView save;

  public final TextView tvBbtTitle;

  public final TextView tvManual;

  public final TextView tvPair;

  public final TextView tvTempUnit;

  public final TextView tvTime;

  public final View viewLine;

  /**
   * Private, so instances exist only after bind has found all eighteen children.
   */
  private HomeDialogLogBbtBinding(LinearLayout rootView, LinearLayout cancel, TextView connected,
      AutoEditText etTemp, AutoMirroredImageView ivQa, LinearLayout llDefault,
      LinearLayout llInput, LinearLayout llTemp, LinearLayout llTime, TextView pair,
      TimePickerView pickerView, TextView reconnect, TextView save, TextView tvBbtTitle,
      TextView tvManual, TextView tvPair, TextView tvTempUnit, TextView tvTime, View viewLine) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.connected = connected;
    this.etTemp = etTemp;
    this.ivQa = ivQa;
    this.llDefault = llDefault;
    this.llInput = llInput;
    this.llTemp = llTemp;
    this.llTime = llTime;
    this.pair = pair;
    this.pickerView = pickerView;
    this.reconnect = reconnect;
    this.save = save;
    this.tvBbtTitle = tvBbtTitle;
    this.tvManual = tvManual;
    this.tvPair = tvPair;
    this.tvTempUnit = tvTempUnit;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no parent layout params and is never attached.
   */
  public static HomeDialogLogBbtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogLogBbtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so bind receives the layout's top view
    // and not the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.home_dialog_log_bbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogLogBbtBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    // Example: if save is missing, the eleven lookups before it succeed, id holds the save ID at
    // the break, and the error names save. The six views after it are never searched, and the
    // views already found are dropped.
    missingId: {
      id = AppResources.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.connected;
      TextView connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      id = AppResources.id.et_temp;
      AutoEditText etTemp = ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      id = AppResources.id.iv_qa;
      AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = AppResources.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = AppResources.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = AppResources.id.ll_temp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = AppResources.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = AppResources.id.pair;
      TextView pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = AppResources.id.picker_view;
      TimePickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = AppResources.id.reconnect;
      TextView reconnect = ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt_title;
      TextView tvBbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBbtTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = AppResources.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = AppResources.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      // Typed as a plain View, so only absence, not class, can fail this lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new HomeDialogLogBbtBinding((LinearLayout) rootView, cancel, connected, etTemp, ivQa,
          llDefault, llInput, llTemp, llTime, pair, pickerView, reconnect, save, tvBbtTitle,
          tvManual, tvPair, tvTempUnit, tvTime, viewLine);
    }
    // getResourceName maps the ID left in id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
