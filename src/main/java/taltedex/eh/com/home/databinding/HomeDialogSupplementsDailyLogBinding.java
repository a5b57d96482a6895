/*
 * Binds a dialog layout whose root is an RLinearLayout and exposes four children as final fields:
 * a cancel image, a FlexboxLayout, a NestedScrollView and an RTextView. inflate loads the layout
 * and passes its root to bind. bind looks up the four children in order and returns the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogSupplementsDailyLogBinding implements ViewBinding {
  /**
   * Typed as RLinearLayout, so getRoot returns that type directly and bind casts the root to it.
   */
  private final RLinearLayout rootView;

  public final ImageView cancel;

  public final FlexboxLayout flType;

  public final NestedScrollView sv;

  public final RTextView tvDone;

  private HomeDialogSupplementsDailyLogBinding(RLinearLayout rootView, ImageView cancel,
      FlexboxLayout flType, NestedScrollView sv, RTextView tvDone) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flType = flType;
    this.sv = sv;
    this.tvDone = tvDone;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSupplementsDailyLogBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static HomeDialogSupplementsDailyLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned; attaching
    // happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.home_dialog_supplements_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSupplementsDailyLogBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// The lookups run in this order, so if both sv and tv_done are missing, sv is the id reported,
// because it is checked first.
lookup: {
        id = AppResources.id.cancel;
        ImageView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
          id = AppResources.id.fl_type;
          FlexboxLayout flType = ViewBindings.findChildViewById(rootView, id);
          if (flType != null) {
            id = AppResources.id.sv;
            NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv != null) {
              id = AppResources.id.tv_done;
              RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
              if (tvDone != null) {
                // Reached only when all four views were found; the cast throws ClassCastException
                // unless the root is an RLinearLayout.
                return new HomeDialogSupplementsDailyLogBinding((RLinearLayout) rootView, cancel,
                    flType, sv, tvDone);
              }
              break lookup;
            }
            break lookup;
          }
          break lookup;
        }
        break lookup;
      }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
