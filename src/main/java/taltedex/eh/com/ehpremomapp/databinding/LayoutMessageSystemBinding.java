/*
 * Wraps an inflated message layout so its root LinearLayout and seven child views can be reached
 * as typed final fields. Callers either call inflate, which builds the layout and hands the new
 * root to bind, or call bind directly on an existing view tree. bind looks up each child by id in
 * a fixed order and constructs the binding only once every lookup succeeds, so a constructed
 * instance never holds a missing view.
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

import taltedex.eh.com.ehpremomapp.R;

public final class LayoutMessageSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUnfold;

  @NonNull
  public final TextView messageContentTv;

  @NonNull
  public final ImageView messageImageIv;

  @NonNull
  public final TextView messageTitleTv;

  @NonNull
  public final TextView messageUnfoldTv;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvUnfoldClick;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutMessageSystemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUnfold, @NonNull TextView messageContentTv,
      @NonNull ImageView messageImageIv, @NonNull TextView messageTitleTv,
      @NonNull TextView messageUnfoldTv, @NonNull TextView tvClick,
      @NonNull TextView tvUnfoldClick) {
    this.rootView = rootView;
    this.llUnfold = llUnfold;
    this.messageContentTv = messageContentTv;
    this.messageImageIv = messageImageIv;
    this.messageTitleTv = messageTitleTv;
    this.messageUnfoldTv = messageUnfoldTv;
    this.tvClick = tvClick;
    this.tvUnfoldClick = tvUnfoldClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params that suit
    // parent without adding the view, and attaching is then done by hand so bind always receives
    // the layout's own root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageSystemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still set to the view that was missing;
    // for example, if message_content_tv is absent, id equals R.id.message_content_tv, the lookups
    // after it never run, and only that first missing view is reported.
    missingId: {
      id = R.id.ll_unfold;
      LinearLayout llUnfold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnfold == null) {
        break missingId;
      }

      id = R.id.message_content_tv;
      TextView messageContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageContentTv == null) {
        break missingId;
      }

      id = R.id.message_image_iv;
      ImageView messageImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImageIv == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      TextView messageTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.message_unfold_tv;
      TextView messageUnfoldTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageUnfoldTv == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_unfold_click;
      TextView tvUnfoldClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoldClick == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other view type throws
      // ClassCastException here even when all seven children were found.
      return new LayoutMessageSystemBinding((LinearLayout) rootView, llUnfold, messageContentTv,
          messageImageIv, messageTitleTv, messageUnfoldTv, tvClick, tvUnfoldClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
