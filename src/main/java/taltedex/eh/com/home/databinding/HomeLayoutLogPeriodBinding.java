/*
 * Binds the home_layout_log_period layout, a FrameLayout root that holds three required text
 * views. inflate builds the tree and passes its root to bind, which looks up the text views in
 * order and builds the binding only if all three exist. Otherwise bind throws with the first
 * missing ID's resource name. The root is exposed both through getRoot() and through the layout
 * field.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.R;

public final class HomeLayoutLogPeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView tvNoAsk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYes;

  /**
   * Private: only bind calls it, after confirming every argument is non-null.
   */
  private HomeLayoutLogPeriodBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull TextView tvNoAsk, @NonNull TextView tvTip,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvNoAsk = tvNoAsk;
    this.tvTip = tvTip;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutLogPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutLogPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so bind gets the layout's root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_layout_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutLogPeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view error.
      FrameLayout layout = (FrameLayout) rootView;

      // Lookups run as tv_no_ask, tv_tip, tv_yes, and id records each one before it is searched,
      // so only the first absent view is reported.
      id = R.id.tv_no_ask;
      TextView tvNoAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAsk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layout.
      return new HomeLayoutLogPeriodBinding((FrameLayout) rootView, layout, tvNoAsk, tvTip, tvYes);
    }
    // For example, if tv_no_ask and tv_tip were found but tv_yes was not, id holds R.id.tv_yes,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
