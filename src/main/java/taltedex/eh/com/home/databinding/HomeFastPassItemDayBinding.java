/*
 * Binds a single day cell from the home_fast_pass_item_day layout. Its root RFrameLayout is also
 * exposed as flDay. bind looks up the line view and the day text by id, and throws a
 * NullPointerException with the missing view's resource name.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_fast_pass_item_day}
 */
public final class HomeFastPassItemDayBinding implements ViewBinding {
  private final RFrameLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  public final RFrameLayout flDay;

  public final View line;

  public final RTextView tvDay;

  private HomeFastPassItemDayBinding(RFrameLayout rootView, RFrameLayout flDay, View line,
      RTextView tvDay) {
    this.rootView = rootView;
    this.flDay = flDay;
    this.line = line;
    this.tvDay = tvDay;
  }

  @Override
  public RFrameLayout getRoot() {
    return rootView;
  }

  public static HomeFastPassItemDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFastPassItemDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_fast_pass_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFastPassItemDayBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself serves as flDay, so it is cast rather than searched for; a root of another
      // type throws ClassCastException before any lookup runs.
      RFrameLayout flDay = (RFrameLayout) rootView;

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.tv_day;
      RTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new HomeFastPassItemDayBinding(flDay, flDay, line, tvDay);
    }
    // Reached when line or tvDay is absent; id then holds whichever of the two was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
