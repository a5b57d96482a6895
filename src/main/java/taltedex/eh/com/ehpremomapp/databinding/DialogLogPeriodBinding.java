/*
 * Binds the dialog_log_period layout: an RLinearLayout root holding an ImageView, an RTextView and
 * a ViewPager2, each required. inflate creates the view tree and delegates to bind, which collects
 * the three children and passes them with the root to the private constructor.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class DialogLogPeriodBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final ImageView ivClose;

  public final RTextView tvApply;

  public final ViewPager2 vp;

  private DialogLogPeriodBinding(RLinearLayout rootView, ImageView ivClose, RTextView tvApply,
      ViewPager2 vp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvApply = tvApply;
    this.vp = vp;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static DialogLogPeriodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach, so bind always receives this layout's root rather than
   * parent. parent is touched only when attachToParent is true.
   */
  public static DialogLogPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLogPeriodBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Each check breaks out of this block at the first null, with id set to the failed lookup. A
    // missing vp is therefore reported only after iv_close and tv_apply were both found.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_apply;
      RTextView tvApply = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = AppResources.id.vp;
      // If a view with the vp ID exists but is not a ViewPager2, this cast throws
      // ClassCastException instead of the missing-view exception.
      ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogLogPeriodBinding((RLinearLayout) rootView, ivClose, tvApply, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
