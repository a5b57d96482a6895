/*
 * Binds the home_bbt_table_item1 layout. inflate builds the tree from the resource, and bind
 * resolves five children by id and stores them with the RelativeLayout root in final fields. A
 * missing child stops construction with a NullPointerException naming that child's id, so any
 * returned binding has all five views.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeBbtTableItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so bind stores whatever view sits under view_line without a cast and
   * accepts any view class there.
   */
  @NonNull
  public final View viewLine;

  private HomeBbtTableItem1Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvCycle,
      @NonNull TextView tvDate, @NonNull TextView tvTemp, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCycle = tvCycle;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBbtTableItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBbtTableItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned rather than the parent. A
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.home_bbt_table_item1, parent, false);
    // This path needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBbtTableItem1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.id.tv_cycle;
      TextView tvCycle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = AppResources.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_temp;
      TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a missing child is reported before a wrong
      // root class could raise ClassCastException.
      return new HomeBbtTableItem1Binding((RelativeLayout) rootView, tvCycle, tvDate, tvTemp,
          tvTime, viewLine);
    }
    // id holds whichever of the five lookups failed first. For example, with tv_cycle and tv_date
    // present but tv_temp absent, the message names tv_temp and tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
