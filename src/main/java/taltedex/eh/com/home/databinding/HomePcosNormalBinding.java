/*
 * Binds the home_pcos_normal layout, rooted at an RLinearLayout, to ten typed fields, among them a
 * RecyclerView and an RTextView. inflate builds the view tree and hands it to bind. bind looks up
 * every child by id in a fixed order and calls the private constructor only after all ten are
 * found, so every field of a built binding is set. Because the fields are final, each binding
 * stays tied to the one view tree it was built from.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomePcosNormalBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RLinearLayout llMatch;

  @NonNull
  public final RecyclerView rvPcos;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMatchText;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final RFrameLayout tvT;

  @NonNull
  public final TextView tvTip;

  private HomePcosNormalBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull RLinearLayout llMatch, @NonNull RecyclerView rvPcos, @NonNull RTextView tvBtn,
      @NonNull TextView tvContent, @NonNull TextView tvMatchText, @NonNull TextView tvMatchTitle,
      @NonNull AppCompatTextView tvSub, @NonNull RFrameLayout tvT, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.llMatch = llMatch;
    this.rvPcos = rvPcos;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvMatchText = tvMatchText;
    this.tvMatchTitle = tvMatchTitle;
    this.tvSub = tvSub;
    this.tvT = tvT;
    this.tvTip = tvTip;
  }

  /**
   * The covariant return gives callers the RLinearLayout type without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePcosNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented inflate; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePcosNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets parent supply layout params while bind gets
    // the layout's root rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_pcos_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePcosNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, and id then still holds that
    // view's id. For example, with iv_level and ll_match present but rv_pcos absent, the error
    // names rv_pcos and the remaining seven ids are not looked up.
    missingId: {
      id = AppResources.id.iv_level;
      ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = AppResources.id.ll_match;
      RLinearLayout llMatch = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMatch == null) {
        break missingId;
      }

      id = AppResources.id.rv_pcos;
      RecyclerView rvPcos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPcos == null) {
        break missingId;
      }

      id = AppResources.id.tv_btn;
      RTextView tvBtn = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_text;
      TextView tvMatchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchText == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_title;
      TextView tvMatchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub;
      AppCompatTextView tvSub = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_t;
      RFrameLayout tvT = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs the root to be an RLinearLayout
      // or a ClassCastException follows.
      return new HomePcosNormalBinding((RLinearLayout) rootView, ivLevel, llMatch, rvPcos, tvBtn,
          tvContent, tvMatchText, tvMatchTitle, tvSub, tvT, tvTip);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the failure
    // surfaces as a NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
