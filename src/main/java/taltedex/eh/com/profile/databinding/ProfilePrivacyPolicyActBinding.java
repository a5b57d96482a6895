/*
 * Gives typed access to eleven child views of the profile_privacy_policy_act layout, whose root is
 * a LinearLayout; they include a RecyclerView, a library RTextView and an AppCompatTextView.
 * inflate builds the tree and delegates to bind, which finds each child by ID in declaration order
 * and builds the instance only when every lookup succeeds. The first child not found stops the
 * search, and its resource name goes into a NullPointerException message. A layout edit that drops
 * or renames one of these IDs therefore shows up as soon as the screen binds, rather than at first
 * use of the field.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfilePrivacyPolicyActBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flNext;

  public final LinearLayout llDataSafetyCard;

  public final FrameLayout llNewContent;

  public final RecyclerView rv;

  /**
   * Declared as a LinearLayout, so it accepts clicks and children but has no setText.
   */
  public final LinearLayout tvAcceptAll;

  public final TextView tvDataSafetyTip1;

  public final TextView tvDataSafetyTip2;

  public final TextView tvDataSafetyTip3;

  public final RTextView tvEnableTip;

  public final TextView tvNextNew;

  public final AppCompatTextView tvPpTitle;

  private ProfilePrivacyPolicyActBinding(LinearLayout rootView, FrameLayout flNext,
      LinearLayout llDataSafetyCard, FrameLayout llNewContent, RecyclerView rv,
      LinearLayout tvAcceptAll, TextView tvDataSafetyTip1, TextView tvDataSafetyTip2,
      TextView tvDataSafetyTip3, RTextView tvEnableTip, TextView tvNextNew,
      AppCompatTextView tvPpTitle) {
    this.rootView = rootView;
    this.flNext = flNext;
    this.llDataSafetyCard = llDataSafetyCard;
    this.llNewContent = llNewContent;
    this.rv = rv;
    this.tvAcceptAll = tvAcceptAll;
    this.tvDataSafetyTip1 = tvDataSafetyTip1;
    this.tvDataSafetyTip2 = tvDataSafetyTip2;
    this.tvDataSafetyTip3 = tvDataSafetyTip3;
    this.tvEnableTip = tvEnableTip;
    this.tvNextNew = tvNextNew;
    this.tvPpTitle = tvPpTitle;
  }

  public static ProfilePrivacyPolicyActBinding bind(View rootView) {
    int id;
    // Lookups run in this order, so when several IDs are missing only the first is named in the
    // error: fl_next before ll_data_safety_card, and so on.
    missingId: {
      id = ProfileResourceIds.id.fl_next;;
      FrameLayout flNext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.ll_data_safety_card;;
      LinearLayout llDataSafetyCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDataSafetyCard == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.ll_new_content;;
      FrameLayout llNewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewContent == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.rv;;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_accept_all;;
      LinearLayout tvAcceptAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptAll == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_data_safety_tip1;;
      TextView tvDataSafetyTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataSafetyTip1 == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_data_safety_tip2;;
      TextView tvDataSafetyTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataSafetyTip2 == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_data_safety_tip3;;
      TextView tvDataSafetyTip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataSafetyTip3 == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_enable_tip;;
      // The cast to RTextView needs the view at tv_enable_tip to be that library class or a
      // subclass; a plain TextView there fails with ClassCastException, not the missing-view
      // error.
      RTextView tvEnableTip = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTip == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_next_new;;
      TextView tvNextNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextNew == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_pp_title;;
      AppCompatTextView tvPpTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpTitle == null) {
        break missingId;
      }
      return new ProfilePrivacyPolicyActBinding((LinearLayout) rootView, flNext, llDataSafetyCard,
          llNewContent, rv, tvAcceptAll, tvDataSafetyTip1, tvDataSafetyTip2, tvDataSafetyTip3,
          tvEnableTip, tvNextNew, tvPpTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfilePrivacyPolicyActBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's XML
    // width and height attributes are not applied until a container that adds it supplies some.
    return inflate(inflater, null, false);
  }

  public static ProfilePrivacyPolicyActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, which bind needs; attaching is then done by addView.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_privacy_policy_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
