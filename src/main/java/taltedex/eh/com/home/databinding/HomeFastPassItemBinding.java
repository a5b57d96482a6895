/*
 * Binds one item of the home_fast_pass_item layout, rooted at a ConstraintLayout, including a
 * nested RecyclerView, a ProgressBar and several text and frame views. Inflation always ends in
 * bind, which looks up nine required children by id, one after another. A missing child ends the
 * lookup early and becomes a NullPointerException carrying that child's resource name, so bind
 * never returns a partly bound instance.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_fast_pass_item}
 */
public final class HomeFastPassItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RFrameLayout flVideo;

  public final ImageView ivComplete;

  /**
   * A list nested inside each item; the binding only exposes it and sets nothing on it.
   */
  public final RecyclerView rvDay;

  public final RFrameLayout tvCheck;

  public final TextView tvDesc;

  public final TextView tvGo;

  public final TextView tvProgress;

  public final TextView tvTestTitle;

  public final ProgressBar vProgress;

  private HomeFastPassItemBinding(ConstraintLayout rootView, RFrameLayout flVideo,
      ImageView ivComplete, RecyclerView rvDay, RFrameLayout tvCheck, TextView tvDesc, TextView tvGo,
      TextView tvProgress, TextView tvTestTitle, ProgressBar vProgress) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivComplete = ivComplete;
    this.rvDay = rvDay;
    this.tvCheck = tvCheck;
    this.tvDesc = tvDesc;
    this.tvGo = tvGo;
    this.tvProgress = tvProgress;
    this.tvTestTitle = tvTestTitle;
    this.vProgress = vProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeFastPassItemBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  public static HomeFastPassItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes layout parameters here. Attaching is done below, so bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(AppResources.layout.home_fast_pass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFastPassItemBinding bind(View rootView) {
    // Holds the id currently being looked up, which is the id the error message reports after a
    // break.
    int id;
    // The nine lookups run in declaration order; any null result skips the constructor call and
    // falls through to the throw.
    missingId: {
      id = AppResources.id.fl_video;
      RFrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = AppResources.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = AppResources.id.rv_day;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = AppResources.id.tv_check;
      RFrameLayout tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = AppResources.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_title;
      TextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root view is of another type.
      return new HomeFastPassItemBinding((ConstraintLayout) rootView, flVideo, ivComplete, rvDay,
          tvCheck, tvDesc, tvGo, tvProgress, tvTestTitle, vProgress);
    }
    // Resolves the numeric id to its resource name for the message. The exception is a
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
