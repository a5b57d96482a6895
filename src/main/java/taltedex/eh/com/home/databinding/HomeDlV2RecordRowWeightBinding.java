/*
 * Holds typed references to the views of one weight record row, inflated from the
 * home_dl_v2_record_row_weight layout, whose root is a LinearLayout. Callers either use one of the
 * inflate overloads, which both end in bind, or call bind on a view that is already inflated. bind
 * looks up seven required child views by id and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding has every field set.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_dl_v2_record_row_weight}
 */
public final class HomeDlV2RecordRowWeightBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it was given to LinearLayout
   * and stores it here.
   */
  private final LinearLayout rootView;

  public final LinearLayout homeDlV2WeightBmiRow;

  public final TextView homeDlV2WeightBmiText;

  public final FrameLayout homeDlV2WeightBtnDelete;

  public final FrameLayout homeDlV2WeightBtnEdit;

  public final ImageView homeDlV2WeightIconDelete;

  public final EditText homeDlV2WeightInput;

  public final TextView homeDlV2WeightUnit;

  private HomeDlV2RecordRowWeightBinding(LinearLayout rootView,
      LinearLayout homeDlV2WeightBmiRow, TextView homeDlV2WeightBmiText,
      FrameLayout homeDlV2WeightBtnDelete, FrameLayout homeDlV2WeightBtnEdit,
      ImageView homeDlV2WeightIconDelete, EditText homeDlV2WeightInput,
      TextView homeDlV2WeightUnit) {
    this.rootView = rootView;
    this.homeDlV2WeightBmiRow = homeDlV2WeightBmiRow;
    this.homeDlV2WeightBmiText = homeDlV2WeightBmiText;
    this.homeDlV2WeightBtnDelete = homeDlV2WeightBtnDelete;
    this.homeDlV2WeightBtnEdit = homeDlV2WeightBtnEdit;
    this.homeDlV2WeightIconDelete = homeDlV2WeightIconDelete;
    this.homeDlV2WeightInput = homeDlV2WeightInput;
    this.homeDlV2WeightUnit = homeDlV2WeightUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  public static HomeDlV2RecordRowWeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDlV2RecordRowWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with false so the inflater builds parent's layout parameters and
    // returns the layout's own root instead of parent. Attaching happens separately below, and
    // with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDlV2RecordRowWeightBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the return and reaches the throw
    // below. Lookups run in the order shown, so only the first missing view is reported.
    missingId: {
      id = AppResources.id.home_dl_v2_weight_bmi_row;
      LinearLayout homeDlV2WeightBmiRow = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightBmiRow == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_bmi_text;
      TextView homeDlV2WeightBmiText = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightBmiText == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_btn_delete;
      FrameLayout homeDlV2WeightBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightBtnDelete == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_btn_edit;
      FrameLayout homeDlV2WeightBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightBtnEdit == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_icon_delete;
      ImageView homeDlV2WeightIconDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightIconDelete == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_input;
      EditText homeDlV2WeightInput = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightInput == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_weight_unit;
      TextView homeDlV2WeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2WeightUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // seven children were found.
      return new HomeDlV2RecordRowWeightBinding((LinearLayout) rootView, homeDlV2WeightBmiRow,
          homeDlV2WeightBmiText, homeDlV2WeightBtnDelete, homeDlV2WeightBtnEdit,
          homeDlV2WeightIconDelete, homeDlV2WeightInput, homeDlV2WeightUnit);
    }
    // getResourceName turns the numeric id into its full resource name for the error text, for
    // example <package>:id/home_dl_v2_weight_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
