/*
 * Binds fifteen named child views of the dialog_log_symptoms layout to final fields. Among them
 * are three mild, moderate and severe groups, each made of a frame, an icon and a label, plus
 * close, apply, title and degree-container views. Inflating goes through bind, which checks each
 * id in a fixed order and throws if any one is absent. A returned instance therefore holds every
 * view, with an RLinearLayout as its root.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class DialogLogSymptomsBinding implements ViewBinding {

  /**
   * Returned by getRoot and never exposed directly; its type comes from the cast in bind.
   */
  private final RLinearLayout rootView;

  /**
   * The mild, moderate and severe entries each have a frame, an ImageView and a label field, all
   * resolved separately, so removing any one from the layout makes bind throw.
   */
  public final RFrameLayout flMild;

  public final RFrameLayout flModerate;

  public final RFrameLayout flSevere;

  public final ImageView ivClose;

  public final ImageView ivMild;

  public final ImageView ivModerate;

  public final ImageView ivSevere;

  public final RLinearLayout llSelectDegree;

  public final RecyclerView rv;

  public final RTextView tvApply;

  public final RTextView tvApplyNoClick;

  /**
   * Declared as a plain TextView, while tvModerate and tvSevere are AppCompatTextView; code that
   * treats the three labels alike can rely only on TextView methods.
   */
  public final TextView tvMild;

  public final AppCompatTextView tvModerate;

  public final AppCompatTextView tvSevere;

  public final TextView tvTitle;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private DialogLogSymptomsBinding(RLinearLayout rootView, RFrameLayout flMild,
      RFrameLayout flModerate, RFrameLayout flSevere, ImageView ivClose, ImageView ivMild,
      ImageView ivModerate, ImageView ivSevere, RLinearLayout llSelectDegree, RecyclerView rv,
      RTextView tvApply, RTextView tvApplyNoClick, TextView tvMild, AppCompatTextView tvModerate,
      AppCompatTextView tvSevere, TextView tvTitle) {
    this.rootView = rootView;
    this.flMild = flMild;
    this.flModerate = flModerate;
    this.flSevere = flSevere;
    this.ivClose = ivClose;
    this.ivMild = ivMild;
    this.ivModerate = ivModerate;
    this.ivSevere = ivSevere;
    this.llSelectDegree = llSelectDegree;
    this.rv = rv;
    this.tvApply = tvApply;
    this.tvApplyNoClick = tvApplyNoClick;
    this.tvMild = tvMild;
    this.tvModerate = tvModerate;
    this.tvSevere = tvSevere;
    this.tvTitle = tvTitle;
  }

  public static DialogLogSymptomsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss, so only one id is ever
    // reported; if fl_severe and tv_title were both absent, the message names fl_severe because it
    // is checked third.
    missingId: {
      id = AppResources.id.fl_mild;
      RFrameLayout flMild = ViewBindings.findChildViewById(rootView, id);
      if (flMild == null) {
        break missingId;
      }

      id = AppResources.id.fl_moderate;
      RFrameLayout flModerate = ViewBindings.findChildViewById(rootView, id);
      if (flModerate == null) {
        break missingId;
      }

      id = AppResources.id.fl_severe;
      RFrameLayout flSevere = ViewBindings.findChildViewById(rootView, id);
      if (flSevere == null) {
        break missingId;
      }

      // The iv_close, tv_apply and tv_apply_no_click ids are also looked up by
      // DialogLogSexBinding; each binding searches only under its own root, so the same id in both
      // layouts does not clash.
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_mild;
      ImageView ivMild = ViewBindings.findChildViewById(rootView, id);
      if (ivMild == null) {
        break missingId;
      }

      id = AppResources.id.iv_moderate;
      ImageView ivModerate = ViewBindings.findChildViewById(rootView, id);
      if (ivModerate == null) {
        break missingId;
      }

      id = AppResources.id.iv_severe;
      ImageView ivSevere = ViewBindings.findChildViewById(rootView, id);
      if (ivSevere == null) {
        break missingId;
      }

      id = AppResources.id.ll_select_degree;
      RLinearLayout llSelectDegree = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDegree == null) {
        break missingId;
      }

      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.tv_apply;
      RTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = AppResources.id.tv_apply_no_click;
      RTextView tvApplyNoClick = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyNoClick == null) {
        break missingId;
      }

      id = AppResources.id.tv_mild;
      TextView tvMild = ViewBindings.findChildViewById(rootView, id);
      if (tvMild == null) {
        break missingId;
      }

      id = AppResources.id.tv_moderate;
      AppCompatTextView tvModerate = ViewBindings.findChildViewById(rootView, id);
      if (tvModerate == null) {
        break missingId;
      }

      id = AppResources.id.tv_severe;
      AppCompatTextView tvSevere = ViewBindings.findChildViewById(rootView, id);
      if (tvSevere == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's top view to be an RLinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogLogSymptomsBinding((RLinearLayout) rootView, flMild, flModerate, flSevere,
          ivClose, ivMild, ivModerate, ivSevere, llSelectDegree, rv, tvApply, tvApplyNoClick, tvMild,
          tvModerate, tvSevere, tvTitle);
    }
    // The id left over from the break is converted to its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogLogSymptomsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  public static DialogLogSymptomsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root itself; attaching is done
    // afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_log_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }
}
