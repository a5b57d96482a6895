/*
 * Holds an icon cell layout made of an RFrameLayout container, two ImageViews and a TextView
 * beneath a LinearLayout root. Views come from inflate or are supplied to bind, which resolves the
 * four children in declaration order and builds the binding only when all are present. The fields
 * are final and public, so callers read them directly after binding.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RFrameLayout;

import taltedex.eh.com.ehpremomapp.R;

public final class LogSexIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RFrameLayout flIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIconText;

  private LogSexIconBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout flIcon,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvIconText) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvIconText = tvIconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSexIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogSexIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the layout params, and
    // the manual addView when it is true requires parent to be non-null.
    View root = inflater.inflate(R.layout.log_sex_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSexIconBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id pointing at the failed
    // view: with iv_check missing, fl_icon succeeds, id becomes R.id.iv_check, and the exception
    // names that id.
    missingId: {
      id = R.id.fl_icon;
      RFrameLayout flIcon = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_icon_text;
      TextView tvIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares.
      return new LogSexIconBinding((LinearLayout) rootView, flIcon, ivCheck, ivIcon, tvIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
