/*
 * Binds the child views of the dialog_log_sex layout to final, typed fields so callers get the
 * close icon, four LogSexIconView choices and two apply views without repeated lookups. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves every id in a
 * fixed order and returns an instance only when all of them are found. getRoot then hands back the
 * RLinearLayout root.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogSexIconView;

public final class DialogLogSexBinding implements ViewBinding {

  /**
   * Private, reachable only through getRoot, whose return type is narrowed to RLinearLayout.
   */
  private final RLinearLayout rootView;

  public final ImageView ivClose;

  public final LogSexIconView logNoSex;

  public final LogSexIconView logProtect;

  public final LogSexIconView logUnprotect;

  public final LogSexIconView logWithdrawal;

  public final RTextView tvApply;

  public final RTextView tvApplyNoClick;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded, which means no
   * field is ever null.
   */
  private DialogLogSexBinding(RLinearLayout rootView, ImageView ivClose, LogSexIconView logNoSex,
      LogSexIconView logProtect, LogSexIconView logUnprotect, LogSexIconView logWithdrawal,
      RTextView tvApply, RTextView tvApplyNoClick) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.logNoSex = logNoSex;
    this.logProtect = logProtect;
    this.logUnprotect = logUnprotect;
    this.logWithdrawal = logWithdrawal;
    this.tvApply = tvApply;
    this.tvApplyNoClick = tvApplyNoClick;
  }

  public static DialogLogSexBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so a null result breaks out carrying exactly that
    // id; with iv_close found but log_no_sex missing, id still equals log_no_sex when the block is
    // left.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.log_no_sex;
      LogSexIconView logNoSex = ViewBindings.findChildViewById(rootView, id);
      if (logNoSex == null) {
        break missingId;
      }

      id = AppResources.id.log_protect;
      LogSexIconView logProtect = ViewBindings.findChildViewById(rootView, id);
      if (logProtect == null) {
        break missingId;
      }

      id = AppResources.id.log_unprotect;
      LogSexIconView logUnprotect = ViewBindings.findChildViewById(rootView, id);
      if (logUnprotect == null) {
        break missingId;
      }

      id = AppResources.id.log_withdrawal;
      LogSexIconView logWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (logWithdrawal == null) {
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

      // The layout's root must be an RLinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new DialogLogSexBinding((RLinearLayout) rootView, ivClose, logNoSex, logProtect,
          logUnprotect, logWithdrawal, tvApply, tvApplyNoClick);
    }
    // getResourceName turns the numeric id into package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogLogSexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLogSexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params; the
    // root is added by hand only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.dialog_log_sex, parent, false);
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
