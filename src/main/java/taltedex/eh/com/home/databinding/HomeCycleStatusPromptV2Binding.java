/*
 * Binds the home_cycle_status_prompt_v2 layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up five required children by id. It returns a binding holding
 * all five, or throws naming the first id it cannot find. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package taltedex.eh.com.home.databinding;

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

public final class HomeCycleStatusPromptV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeNameIcon;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind, which has already checked that each child is
   * present; the constructor only stores the references.
   */
  private HomeCycleStatusPromptV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeNameIcon, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHomeNameIcon = ivHomeNameIcon;
    this.ivQuestion = ivQuestion;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the caller sizes
   * the root when it adds getRoot() somewhere.
   */
  @NonNull
  public static HomeCycleStatusPromptV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleStatusPromptV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without attaching the root. Attaching, if asked for, is done by hand next, so a
    // caller passing true must supply a non-null parent.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_cycle_status_prompt_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleStatusPromptV2Binding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. If iv_question is absent, id still holds its value when the
      // block is left, so the error names it even if later views are also missing.
      id = taltedex.eh.com.home.AppResources.id.iv_home_name_icon;
      ImageView ivHomeNameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNameIcon == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_question;
      ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HomeCycleStatusPromptV2Binding((LinearLayout) rootView, ivHomeNameIcon, ivQuestion,
          ivRightIcon, tvDesc, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
