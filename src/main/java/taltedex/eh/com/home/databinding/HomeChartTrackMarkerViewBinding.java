/*
 * Gives typed access to the children of home_chart_track_marker_view: two FrameLayouts, an
 * ImageView, a RelativeLayout and a TextView under a FrameLayout root. inflate hands the new root
 * to bind. bind resolves each child by ID in declaration order and throws a NullPointerException
 * naming the first missing one.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeChartTrackMarkerViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flDown;

  public final FrameLayout flUp;

  public final ImageView ivClose;

  /**
   * Found under AppResources.id.layout; bind holds it in the local layout2 before storing it here.
   */
  public final RelativeLayout layout;

  public final TextView tvTrackTip;

  private HomeChartTrackMarkerViewBinding(FrameLayout rootView, FrameLayout flDown,
      FrameLayout flUp, ImageView ivClose, RelativeLayout layout, TextView tvTrackTip) {
    this.rootView = rootView;
    this.flDown = flDown;
    this.flUp = flUp;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvTrackTip = tvTrackTip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeChartTrackMarkerViewBinding bind(View view) {
    int id;
    // The order is fl_down, fl_up, iv_close, layout, tv_track_tip. id is overwritten before each
    // lookup, so if fl_up resolves but iv_close does not, the message reports iv_close.
    missingId: {
      id = AppResources.id.fl_down;
      FrameLayout flDown = ViewBindings.findChildViewById(view, id);
      if (flDown != null) {
        id = AppResources.id.fl_up;
        FrameLayout flUp = ViewBindings.findChildViewById(view, id);
        if (flUp != null) {
          id = AppResources.id.iv_close;
          ImageView ivClose = ViewBindings.findChildViewById(view, id);
          if (ivClose != null) {
            id = AppResources.id.layout;
            RelativeLayout layout2 = ViewBindings.findChildViewById(view, id);
            if (layout2 != null) {
              id = AppResources.id.tv_track_tip;
              TextView tvTrackTip = ViewBindings.findChildViewById(view, id);
              if (tvTrackTip != null) {
                return new HomeChartTrackMarkerViewBinding((FrameLayout) view, flDown, flUp, ivClose, layout2, tvTrackTip);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeChartTrackMarkerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeChartTrackMarkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps root as the inflated FrameLayout that bind casts; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_chart_track_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
