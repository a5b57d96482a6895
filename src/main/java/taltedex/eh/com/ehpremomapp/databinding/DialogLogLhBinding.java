/*
 * Gives field access to the four views of the dialog_log_lh layout, whose root is an
 * RLinearLayout: an ImageView, two RTextViews and a TextView. The inflate overloads build the tree
 * and call bind, which looks up each child under the root. bind constructs the binding only when
 * all four are found.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class DialogLogLhBinding implements ViewBinding {
  /**
   * The root has no field of its own here; bind reaches it only as the view passed in, cast to
   * RLinearLayout.
   */
  private final RLinearLayout rootView;

  public final ImageView ivClose;

  public final RTextView tvAdd;

  public final RTextView tvGuide;

  public final TextView tvText;

  private DialogLogLhBinding(RLinearLayout rootView, ImageView ivClose, RTextView tvAdd,
      RTextView tvGuide, TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAdd = tvAdd;
    this.tvGuide = tvGuide;
    this.tvText = tvText;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static DialogLogLhBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached. When attachToParent is true, addView attaches it
   * afterwards, so parent must then be non-null.
   */
  public static DialogLogLhBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_log_lh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLogLhBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_close, tv_add, tv_guide, tv_text. The first that comes back null
    // ends the block with id still set to it, and that ID is resolved to its resource name for the
    // message.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_add;
      RTextView tvAdd = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = AppResources.id.tv_guide;
      RTextView tvGuide = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogLogLhBinding((RLinearLayout) rootView, ivClose, tvAdd, tvGuide, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
