/*
 * Binds a LinearLayout root and seven child views: an AppCompatEditText, two LinearLayouts, three
 * TextViews and a plain View. The inflate methods inflate the layout and defer to bind, which
 * looks the children up by id and throws at the first missing one. llInputCard is not looked up by
 * id, so getRoot and llInputCard return the same object.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.home.AppResources;

public final class HomeLogBbtBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * bind casts the found view to AppCompatEditText; any other class at et_temp throws
   * ClassCastException.
   */
  public final AppCompatEditText etTemp;

  /**
   * Always the same reference as rootView.
   */
  public final LinearLayout llInputCard;

  public final LinearLayout llTemp;

  public final LinearLayout llTime;

  public final TextView tvTempUnit;

  public final TextView tvTime;

  public final TextView tvTimeUnit;

  public final View vTime;

  private HomeLogBbtBinding(LinearLayout rootView, AppCompatEditText etTemp,
      LinearLayout llInputCard, LinearLayout llTemp, LinearLayout llTime, TextView tvTempUnit,
      TextView tvTime, TextView tvTimeUnit, View vTime) {
    this.rootView = rootView;
    this.etTemp = etTemp;
    this.llInputCard = llInputCard;
    this.llTemp = llTemp;
    this.llTime = llTime;
    this.tvTempUnit = tvTempUnit;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
    this.vTime = vTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeLogBbtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLogBbtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false during inflation; addView attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.home_log_bbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLogBbtBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing view exits with id set to its value; if et_temp is present but ll_temp is absent,
    // the message names ll_temp's resource, and the llInputCard assignment between them changes no
    // id.
    missingId: {
      id = AppResources.id.et_temp;
      AppCompatEditText etTemp = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      // The input card is the root layout itself.
      LinearLayout llInputCard = (LinearLayout) rootView;

      // findChildViewById searches only the root's descendants, which is why the root's own view
      // is taken by cast above rather than by id.
      id = AppResources.id.ll_temp;
      LinearLayout llTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = AppResources.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_temp_unit;
      TextView tvTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_time_unit;
      TextView tvTimeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = AppResources.id.v_time;
      View vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // llInputCard and the first argument are the same object, so the root is stored twice.
      return new HomeLogBbtBinding((LinearLayout) rootView, etTemp, llInputCard, llTemp, llTime,
          tvTempUnit, tvTime, tvTimeUnit, vTime);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
