/*
 * Binds the act_web_report layout. inflate builds the tree, and bind resolves six required
 * children (two ImageViews, two RTextViews and two TextViews) into final fields. If one is absent,
 * bind throws with the resource name of the first one it fails to find. The root is reachable only
 * through getRoot, and bind casts it to LinearLayout only when constructing, so a root of another
 * type fails with ClassCastException after the lookups have succeeded.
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

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActWebReportBinding implements ViewBinding {
  /**
   * The root view given to bind, kept for getRoot; it is not exposed under a separate field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RTextView tvLate;

  @NonNull
  public final RTextView tvReport;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTip;

  private ActWebReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivType, @NonNull RTextView tvLate, @NonNull RTextView tvReport,
      @NonNull TextView tvSub, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivType = ivType;
    this.tvLate = tvLate;
    this.tvReport = tvReport;
    this.tvSub = tvSub;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets fitting LayoutParams; attaching happens in the next
    // step, so the returned view is the layout root.
    View root = inflater.inflate(AppResources.layout.act_web_report, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebReportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run iv_back, iv_type, tv_late, tv_report, tv_sub, tv_tip; the first null breaks to
    // the throw, so only one missing ID is reported even when several are absent.
    missingId: {
      id = AppResources.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_type;
      ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = AppResources.id.tv_late;
      // The RTextView cast requires tv_late to be that class or a subclass; a plain TextView there
      // throws ClassCastException.
      RTextView tvLate = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = AppResources.id.tv_report;
      RTextView tvReport = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub;
      TextView tvSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new ActWebReportBinding((LinearLayout) rootView, ivBack, ivType, tvLate, tvReport,
          tvSub, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
