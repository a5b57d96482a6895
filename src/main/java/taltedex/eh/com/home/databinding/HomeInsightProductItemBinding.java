/*
 * Binds the home_insight_product_item layout. inflate builds the view tree under an RLinearLayout
 * root, and bind resolves an image view and two text views by ID. Lookups run in a fixed order and
 * stop at the first absent view, so the holder is created only when all three exist.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;

public final class HomeInsightProductItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  private HomeInsightProductItemBinding(@NonNull RLinearLayout rootView,
      @NonNull RImageView ivPic, @NonNull RTextView tvBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInsightProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInsightProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes layout params, and
    // attachToParent decides below whether addView runs.
    View root = inflater.inflate(R.layout.home_insight_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInsightProductItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. For
    // example, if iv_pic and tv_btn are found but tv_title is not, the message reports the
    // resource name of tv_title.
    missingId: {
      id = R.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an RLinearLayout; any other root type throws
      // ClassCastException.
      return new HomeInsightProductItemBinding((RLinearLayout) rootView, ivPic, tvBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
