/*
 * The constructor finds iv_modified as an ImageView and cb_present and cb_absent as HomeFlexView
 * in source, stores them in the target and attaches a debouncing click listener to each option
 * view. unbind clears the target's three fields, removes both listeners and can run only once.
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
 * Binds the image and the present and absent views. Both forward clicks to onCheckBoxClicked,
 * which receives the clicked view.
 */
public class ViewHolderFerning_ViewBinding implements Unbinder {
  private ViewHolderFerning target;

  /**
   * The binding holds these because unbind nulls target.cbPresent and target.cbAbsent before it
   * removes the listeners through these references.
   */
  private View cbPresentClickView;
  private View cbAbsentClickView;

  @UiThread
  public ViewHolderFerning_ViewBinding(final ViewHolderFerning target, View source) {
    this.target = target;

    target.ivModified = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_present, "field 'cbPresent' and method 'onCheckBoxClicked'");
    // The cast needs a HomeFlexView at cb_present, and any other view type throws
    // IllegalStateException naming cbPresent.
    target.cbPresent = Utils.castView(view, R.id.cb_present, "field 'cbPresent'", HomeFlexView.class);
    cbPresentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_absent, "field 'cbAbsent' and method 'onCheckBoxClicked'");
    target.cbAbsent = Utils.castView(view, R.id.cb_absent, "field 'cbAbsent'", HomeFlexView.class);
    cbAbsentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderFerning target = this.target;
    // A second unbind throws here because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModified = null;
    target.cbPresent = null;
    target.cbAbsent = null;

    cbPresentClickView.setOnClickListener(null);
    cbPresentClickView = null;
    cbAbsentClickView.setOnClickListener(null);
    cbAbsentClickView = null;
  }
}
