/*
 * Binds a LinearLayout root and eighteen child views, mixing framework widgets, a
 * ConstraintLayout, a RecyclerView and the RTextView, RImageView and RLinearLayout types. The
 * inflate methods inflate the layout and pass its root to bind, which finds every child by id in
 * declaration order and throws at the first missing one. Because construction goes only through
 * bind, an instance never holds a null field. Several field prefixes do not match their declared
 * types, so callers must go by the type.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLogBbtFunBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout clBuy;

  /**
   * Has an fl prefix but is declared LinearLayout; bind casts to this type, so the layout must use
   * a LinearLayout or subclass at fl_affect_header.
   */
  public final LinearLayout flAffectHeader;

  public final FrameLayout flChart;

  /**
   * flConnect, flPair and flReconnect are all RTextView; the layout must use that class at each
   * id, or bind throws ClassCastException.
   */
  public final RTextView flConnect;

  public final RTextView flPair;

  public final RTextView flReconnect;

  public final ImageView ivAffectArrow;

  public final RImageView ivBuy;

  /**
   * A RecyclerView, not a LinearLayout; it shows nothing until a caller sets a layout manager and
   * an adapter on it.
   */
  public final RecyclerView llAffectTags;

  public final LinearLayout llBuy;

  public final TextView tvAffectHelper;

  /**
   * Declared RLinearLayout despite its tv prefix, so it has no setText; tvBuyText is a separate
   * TextView.
   */
  public final RLinearLayout tvBuy;

  public final TextView tvBuyText;

  public final RTextView tvChart;

  public final RTextView tvChartNew;

  public final RTextView tvScan;

  public final RTextView tvScanNew;

  /**
   * A plain View; bind does not cast it, so any View class at v_affect_divider is accepted.
   */
  public final View vAffectDivider;

  /**
   * Private; bind is the only caller, and it passes the nineteen views in the order declared
   * above.
   */
  private HomeLogBbtFunBinding(LinearLayout rootView, ConstraintLayout clBuy,
      LinearLayout flAffectHeader, FrameLayout flChart, RTextView flConnect, RTextView flPair,
      RTextView flReconnect, ImageView ivAffectArrow, RImageView ivBuy, RecyclerView llAffectTags,
      LinearLayout llBuy, TextView tvAffectHelper, RLinearLayout tvBuy, TextView tvBuyText,
      RTextView tvChart, RTextView tvChartNew, RTextView tvScan, RTextView tvScanNew,
      View vAffectDivider) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.flAffectHeader = flAffectHeader;
    this.flChart = flChart;
    this.flConnect = flConnect;
    this.flPair = flPair;
    this.flReconnect = flReconnect;
    this.ivAffectArrow = ivAffectArrow;
    this.ivBuy = ivBuy;
    this.llAffectTags = llAffectTags;
    this.llBuy = llBuy;
    this.tvAffectHelper = tvAffectHelper;
    this.tvBuy = tvBuy;
    this.tvBuyText = tvBuyText;
    this.tvChart = tvChart;
    this.tvChartNew = tvChartNew;
    this.tvScan = tvScan;
    this.tvScanNew = tvScanNew;
    this.vAffectDivider = vAffectDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeLogBbtFunBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static HomeLogBbtFunBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false; when attachToParent is true, addView attaches the root, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_log_bbt_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLogBbtFunBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eighteen lookups run in declaration order and stop at the first null; if cl_buy through
    // fl_chart exist and fl_connect does not, id holds fl_connect's value and the fourteen later
    // lookups never run.
    missingId: {
      id = AppResources.id.cl_buy;
      ConstraintLayout clBuy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = AppResources.id.fl_affect_header;
      LinearLayout flAffectHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAffectHeader == null) {
        break missingId;
      }

      id = AppResources.id.fl_chart;
      FrameLayout flChart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = AppResources.id.fl_connect;
      RTextView flConnect = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (flConnect == null) {
        break missingId;
      }

      id = AppResources.id.fl_pair;
      RTextView flPair = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (flPair == null) {
        break missingId;
      }

      id = AppResources.id.fl_reconnect;
      RTextView flReconnect = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (flReconnect == null) {
        break missingId;
      }

      id = AppResources.id.iv_affect_arrow;
      ImageView ivAffectArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAffectArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_buy;
      RImageView ivBuy = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = AppResources.id.ll_affect_tags;
      RecyclerView llAffectTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (llAffectTags == null) {
        break missingId;
      }

      id = AppResources.id.ll_buy;
      LinearLayout llBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = AppResources.id.tv_affect_helper;
      TextView tvAffectHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAffectHelper == null) {
        break missingId;
      }

      id = AppResources.id.tv_buy;
      RLinearLayout tvBuy = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = AppResources.id.tv_buy_text;
      TextView tvBuyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
        break missingId;
      }

      id = AppResources.id.tv_chart;
      RTextView tvChart = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = AppResources.id.tv_chart_new;
      RTextView tvChartNew = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartNew == null) {
        break missingId;
      }

      id = AppResources.id.tv_scan;
      RTextView tvScan = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = AppResources.id.tv_scan_new;
      RTextView tvScanNew = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanNew == null) {
        break missingId;
      }

      id = AppResources.id.v_affect_divider;
      // No cast here, unlike every other lookup in this method.
      View vAffectDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAffectDivider == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout; the
      // argument order must match the constructor's parameters, since several share the RTextView
      // type and a swap would still compile.
      return new HomeLogBbtFunBinding((LinearLayout) rootView, clBuy, flAffectHeader, flChart,
          flConnect, flPair, flReconnect, ivAffectArrow, ivBuy, llAffectTags, llBuy,
          tvAffectHelper, tvBuy, tvBuyText, tvChart, tvChartNew, tvScan, tvScanNew, vAffectDivider);
    }
    // Reached only by a break; getResourceName converts the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
