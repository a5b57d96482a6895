/*
 * Binds the home_title_item1 layout, giving typed final fields for its right-hand image,
 * right-hand text, subtitle and title views, with the LinearLayout root also stored as llTitle.
 * inflate creates the tree, attaches it if asked, and passes the root to bind. bind looks up each
 * child id in turn and either returns an instance or throws naming the first missing id; on
 * success rootView and llTitle are the same object.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeTitleItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomeTitleItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightImg,
      @NonNull LinearLayout llTitle, @NonNull TextView tvRight,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightImg = ivRightImg;
    this.llTitle = llTitle;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitleItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.home_title_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitleItem1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_right_img;
      ImageView ivRightImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImg == null) {
        break missingId;
      }

      // llTitle is the root itself, so it is taken by a cast instead of a lookup, because
      // findChildViewById searches only descendants and would not match the root's own id; id is
      // not updated since this step cannot break out.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout for both the root and llTitle arguments, so both fields
      // reference one view, and a root of another class throws ClassCastException.
      return new HomeTitleItem1Binding((LinearLayout) rootView, ivRightImg, llTitle, tvRight,
          tvSubtitle, tvTitle);
    }
    // id still holds the id whose lookup failed; for example, a missing tv_subtitle gives a
    // message ending in id/tv_subtitle, and tv_title is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
