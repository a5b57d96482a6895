/*
 * Wraps the inflated home_fertility_test layout, whose root is an RLinearLayout, and exposes ten
 * of its child views as public final fields. Callers either use one of the inflate overloads,
 * which both end in bind, or call bind directly on a view tree that already exists. bind resolves
 * every child by resource ID and calls the private constructor only after all lookups succeed, so
 * any binding it returns holds no null view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeFertilityTestBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * RLinearLayout so callers need no cast.
   */
  private final RLinearLayout rootView;

  public final ImageView ivLevel;

  public final RLinearLayout llMatch;

  public final RTextView tvBtn;

  public final TextView tvContent;

  public final TextView tvMatchText;

  public final TextView tvMatchTitle;

  public final AppCompatTextView tvSub;

  public final RFrameLayout tvT;

  public final TextView tvTip;

  public final AppCompatTextView tvUpdateTime;

  private HomeFertilityTestBinding(RLinearLayout rootView, ImageView ivLevel,
      RLinearLayout llMatch, RTextView tvBtn, TextView tvContent,
      TextView tvMatchText, TextView tvMatchTitle,
      AppCompatTextView tvSub, RFrameLayout tvT, TextView tvTip,
      AppCompatTextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.llMatch = llMatch;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvMatchText = tvMatchText;
    this.tvMatchTitle = tvMatchTitle;
    this.tvSub = tvSub;
    this.tvT = tvT;
    this.tvTip = tvTip;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to resolve the root's layout_
   * attributes against, and nothing is attached.
   */
  public static HomeFertilityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFertilityTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of parent, while a
    // non-null parent still supplies the root's layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_fertility_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only once the root is
    // already inside parent.
    return bind(root);
  }

  public static HomeFertilityTestBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and leaving the block is the only way to reach the throw. The label and the later
    // String local share a name, which Java allows because labels have their own namespace.
    missingId: {
      id = AppResources.id.iv_level;
      // findChildViewById returns null when no descendant of rootView has this ID. Its generic
      // result is cast to the declared type, so a view of another type carrying this ID fails with
      // ClassCastException, not the missing-view error.
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = AppResources.id.ll_match;
      RLinearLayout llMatch = ViewBindings.findChildViewById(rootView, id);
      if (llMatch == null) {
        break missingId;
      }

      id = AppResources.id.tv_btn;
      RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_text;
      TextView tvMatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchText == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub;
      AppCompatTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_t;
      RFrameLayout tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_update_time;
      AppCompatTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast assumes the inflated root is an RLinearLayout, and any other root type throws
      // ClassCastException here.
      return new HomeFertilityTestBinding((RLinearLayout) rootView, ivLevel, llMatch, tvBtn,
          tvContent, tvMatchText, tvMatchTitle, tvSub, tvT, tvTip, tvUpdateTime);
    }
    // getResourceName gives the package:type/entry form. If tv_btn and tv_tip are both absent, the
    // message names only tv_btn because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
