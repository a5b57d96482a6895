/*
 * Wires a ViewHolderLogBBT to views under a root view. The constructor looks up each required id,
 * casts it to the field's type and stores it in the holder. It attaches debounced click listeners
 * to four of those views, and all four route to holder.click. It keeps the four clickable views in
 * its own fields so unbind can detach their listeners. unbind clears the holder's fields and
 * listeners once, and a second call throws IllegalStateException.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderLogBBT_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ViewHolderLogBBT target;

  /**
   * This field and the next three are held only so unbind can remove the click listeners from
   * these views.
   */
  private View reconnectView;

  private View pairView;

  private View connectedView;

  private View timeView;

  @UiThread
  public ViewHolderLogBBT_ViewBinding(ViewHolderLogBBT holder, View source) {
    this.target = holder;

    View view;
    // findRequiredView throws with this description if R.id.reconnect is missing, so a layout
    // without any of these ids fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.reconnect, "field 'tvReconnect' and method 'click'");
    holder.reconnectText = Utils.castView(view, R.id.reconnect, "field 'tvReconnect'", TextView.class);
    this.reconnectView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until a
    // re-enable task posted to the main thread has run, so a quick double tap reaches holder.click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share holder.click, which gets the tapped view and must tell
        // the views apart from it.
        holder.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pair, "field 'tvPair' and method 'click'");
    holder.pairText = Utils.castView(view, R.id.pair, "field 'tvPair'", TextView.class);
    this.pairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connected, "field 'tvConnected' and method 'click'");
    holder.connectedText = Utils.castView(view, R.id.connected, "field 'tvConnected'", TextView.class);
    this.connectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'click'");
    holder.timeLayout = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    this.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.click(p0);
      }
    });
    // The remaining views get no listener, so they are only looked up and type-checked; timeLine
    // is kept as a plain View without a cast.
    holder.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.timeLine = Utils.findRequiredView(source, R.id.tv_time_line, "field 'tvTimeLine'");
    holder.amText = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    holder.tempLayout = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    holder.tempEdit = Utils.findRequiredViewAsType(source, R.id.et_temp, "field 'etTemp'", EditText.class);
    holder.tempUnitText = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderLogBBT target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.reconnectText = null;
    target.pairText = null;
    target.connectedText = null;
    target.timeLayout = null;
    target.timeText = null;
    target.timeLine = null;
    target.amText = null;
    target.tempLayout = null;
    target.tempEdit = null;
    target.tempUnitText = null;

    // Listeners are detached before the references are dropped, so later taps no longer call into
    // the released holder whose fields are now null.
    this.reconnectView.setOnClickListener(null);
    this.reconnectView = null;
    this.pairView.setOnClickListener(null);
    this.pairView = null;
    this.connectedView.setOnClickListener(null);
    this.connectedView = null;
    this.timeView.setOnClickListener(null);
    this.timeView = null;
  }
}
