/*
 * Connects a ViewHolderFlowAndSpotting to its layout by finding each required view in source,
 * storing it on the target and giving each option view a debouncing listener. The stored click
 * views let unbind remove those listeners after it has nulled the target's fields, and unbind
 * throws if it runs a second time.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;

/**
 * Binds the image and five option views: spotting, light, medium, heavy and miscarriage bleeding.
 * All five go to the single handler onViewClicked, which receives the clicked view.
 */
public class ViewHolderFlowAndSpotting_ViewBinding implements Unbinder {
  private ViewHolderFlowAndSpotting target;

  /**
   * There is one reference per listened view, and unbind needs them because it clears the target's
   * fields before it detaches the listeners.
   */
  private View cbSpottingClickView;
  private View cbLightClickView;
  private View cbMediumClickView;
  private View cbHeavyClickView;
  private View cbMiscarriageBleedingClickView;

  @UiThread
  public ViewHolderFlowAndSpotting_ViewBinding(final ViewHolderFlowAndSpotting target,
      View source) {
    this.target = target;

    // A missing iv_modified, or a view there that is not an ImageView, throws
    // IllegalStateException before any option view is bound.
    target.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    // Throws IllegalStateException if the id is missing or the view is not a HomeFlexView. The
    // message names cbSpotting and onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_spotting, "field 'cbSpotting' and method 'onViewClicked'");
    target.cbSpotting = Utils.castView(view, R.id.cb_spotting, "field 'cbSpotting'", HomeFlexView.class);
    cbSpottingClickView = view;
    // The listener closes over the final target parameter rather than this.target, so clicks still
    // reach the view holder until unbind removes the listener, and the debouncing base drops a
    // click that arrives before clicks are re-enabled on the main thread after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_light, "field 'cbLight' and method 'onViewClicked'");
    target.cbLight = Utils.castView(view, R.id.cb_light, "field 'cbLight'", HomeFlexView.class);
    cbLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_medium, "field 'cbMedium' and method 'onViewClicked'");
    target.cbMedium = Utils.castView(view, R.id.cb_medium, "field 'cbMedium'", HomeFlexView.class);
    cbMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_heavy, "field 'cbHeavy' and method 'onViewClicked'");
    target.cbHeavy = Utils.castView(view, R.id.cb_heavy, "field 'cbHeavy'", HomeFlexView.class);
    cbHeavyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this last view fails, the earlier four stay bound with their listeners attached.
    view = Utils.findRequiredView(source, R.id.cb_miscarriage_bleeding, "field 'cbMiscarriageBleeding' and method 'onViewClicked'");
    target.cbMiscarriageBleeding = Utils.castView(view, R.id.cb_miscarriage_bleeding, "field 'cbMiscarriageBleeding'", HomeFlexView.class);
    cbMiscarriageBleedingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderFlowAndSpotting target = this.target;
    // Clearing this.target first means this check fails on any later call, so the cleanup below
    // runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModified = null;
    target.cbSpotting = null;
    target.cbLight = null;
    target.cbMedium = null;
    target.cbHeavy = null;
    target.cbMiscarriageBleeding = null;

    // Removing each listener before dropping the view keeps a late click from calling
    // onViewClicked on an unbound holder.
    cbSpottingClickView.setOnClickListener(null);
    cbSpottingClickView = null;
    cbLightClickView.setOnClickListener(null);
    cbLightClickView = null;
    cbMediumClickView.setOnClickListener(null);
    cbMediumClickView = null;
    cbHeavyClickView.setOnClickListener(null);
    cbHeavyClickView = null;
    cbMiscarriageBleedingClickView.setOnClickListener(null);
    cbMiscarriageBleedingClickView = null;
  }
}
