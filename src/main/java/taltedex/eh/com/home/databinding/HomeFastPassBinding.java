/*
 * Binds the home_fast_pass layout, rooted at an RLinearLayout, which holds a RecyclerView, a
 * no-period panel with its text, two RTextViews and an exit container. The inflate overloads
 * create the view tree and pass it to bind, which resolves six children by id in a fixed order.
 * The first id it cannot find stops the lookup and is reported by resource name in a
 * NullPointerException. Otherwise bind returns a binding with all six fields set.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_fast_pass}
 */
public final class HomeFastPassBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final LinearLayout llExit;

  public final LinearLayout llNoPeriod;

  /**
   * Only the view reference is captured; no adapter or layout manager is set here.
   */
  public final RecyclerView rvFastPass;

  public final RTextView tvLogPeriod;

  public final TextView tvNoPeriodText;

  public final RTextView tvViewMore;

  private HomeFastPassBinding(RLinearLayout rootView, LinearLayout llExit, LinearLayout llNoPeriod,
      RecyclerView rvFastPass, RTextView tvLogPeriod, TextView tvNoPeriodText, RTextView tvViewMore) {
    this.rootView = rootView;
    this.llExit = llExit;
    this.llNoPeriod = llNoPeriod;
    this.rvFastPass = rvFastPass;
    this.tvLogPeriod = tvLogPeriod;
    this.tvNoPeriodText = tvNoPeriodText;
    this.tvViewMore = tvViewMore;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeFastPassBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static HomeFastPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag stops the inflater from attaching the view. The explicit addView below
    // attaches it only when asked, and throws if parent is null.
    View root = inflater.inflate(AppResources.layout.home_fast_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFastPassBinding bind(View rootView) {
    // Updated before every lookup, so after a break the reported id is the one that failed.
    int id;
    missingId: {
      id = AppResources.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_period;
      LinearLayout llNoPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llNoPeriod == null) {
        break missingId;
      }

      id = AppResources.id.rv_fast_pass;
      RecyclerView rvFastPass = ViewBindings.findChildViewById(rootView, id);
      if (rvFastPass == null) {
        break missingId;
      }

      id = AppResources.id.tv_log_period;
      RTextView tvLogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_period_text;
      TextView tvNoPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPeriodText == null) {
        break missingId;
      }

      id = AppResources.id.tv_view_more;
      RTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast to RLinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new HomeFastPassBinding((RLinearLayout) rootView, llExit, llNoPeriod, rvFastPass,
          tvLogPeriod, tvNoPeriodText, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
