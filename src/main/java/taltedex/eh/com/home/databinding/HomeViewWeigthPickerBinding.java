/*
 * View binding for a layout with a LinearLayout root holding three WheelPicker views:
 * wheelDecimals, wheelInt and wheelUnit. Both inflate overloads lead into bind. bind looks up each
 * wheel by ID and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;

import taltedex.eh.com.home.R;

public final class HomeViewWeigthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker wheelDecimals;

  @NonNull
  public final WheelPicker wheelInt;

  @NonNull
  public final WheelPicker wheelUnit;

  private HomeViewWeigthPickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker wheelDecimals, @NonNull WheelPicker wheelInt,
      @NonNull WheelPicker wheelUnit) {
    this.rootView = rootView;
    this.wheelDecimals = wheelDecimals;
    this.wheelInt = wheelInt;
    this.wheelUnit = wheelUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewWeigthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewWeigthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind sees the standalone root, then attaches with addView;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_view_weigth_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewWeigthPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id on the view that
    // was not found; if wheel_int is absent, id is R.id.wheel_int and the message names it.
    missingId: {
      id = R.id.wheel_decimals;
      WheelPicker wheelDecimals = rootView.findViewById(id);
      if (wheelDecimals == null) {
        break missingId;
      }

      id = R.id.wheel_int;
      WheelPicker wheelInt = rootView.findViewById(id);
      if (wheelInt == null) {
        break missingId;
      }

      id = R.id.wheel_unit;
      WheelPicker wheelUnit = rootView.findViewById(id);
      if (wheelUnit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HomeViewWeigthPickerBinding((LinearLayout) rootView, wheelDecimals, wheelInt,
          wheelUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
