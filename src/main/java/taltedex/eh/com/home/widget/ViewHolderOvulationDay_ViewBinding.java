/*
 * Connects a ViewHolderOvulationDay to its layout by fetching the modified-state image and the yes
 * and no text views by id and storing them on the holder. Clicks on either text view go through a
 * debouncing listener to the holder's single onViewClicked, which receives the clicked view.
 * unbind clears the fields and listeners, and throws if the target is already cleared.
 */
package taltedex.eh.com.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.home.R;

public class ViewHolderOvulationDay_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which makes any further unbind throw.
   */
  private ViewHolderOvulationDay target;

  private View tvOvuDayNoView;
  private View tvOvuDayYesView;

  @UiThread
  public ViewHolderOvulationDay_ViewBinding(final ViewHolderOvulationDay target, View source) {
    this.target = target;

    target.modifiedIcon = Utils.findRequiredViewAsType(source, R.id.iv_modified, "field 'ivModified'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ovu_day_no, "field 'tvOvuDayNo' and method 'onViewClicked'");
    target.ovuDayNoText = Utils.castView(view, R.id.tv_ovu_day_no, "field 'tvOvuDayNo'", TextView.class);
    tvOvuDayNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both text views call the same onViewClicked, so the view passed in is the only thing that
    // tells a yes click from a no click.
    view = Utils.findRequiredView(source, R.id.tv_ovu_day_yes, "field 'tvOvuDayYes' and method 'onViewClicked'");
    target.ovuDayYesText = Utils.castView(view, R.id.tv_ovu_day_yes, "field 'tvOvuDayYes'", TextView.class);
    tvOvuDayYesView = view;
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
    ViewHolderOvulationDay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifiedIcon = null;
    target.ovuDayNoText = null;
    target.ovuDayYesText = null;

    tvOvuDayNoView.setOnClickListener(null);
    tvOvuDayNoView = null;
    tvOvuDayYesView.setOnClickListener(null);
    tvOvuDayYesView = null;
  }
}
