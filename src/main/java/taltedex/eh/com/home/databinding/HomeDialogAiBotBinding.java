/*
 * Binds the home_dialog_ai_bot layout, rooted in a ConstraintLayout, to eight typed children,
 * including a Lottie animation view, a RecyclerView and a Space. inflate creates the tree and
 * passes the root to bind. bind searches for each id in a fixed order and returns the binding only
 * if every view exists; the first absent id is named in a NullPointerException. getRoot gives back
 * the ConstraintLayout so the caller can place it.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class HomeDialogAiBotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivT;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The field's type is fixed by the cast in bind. If the layout changes the class of the view
   * with id pag_bot, this field type and that cast must change together.
   */
  @NonNull
  public final LottieAnimationView pagBot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBtn;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once an
   * instance exists.
   */
  private HomeDialogAiBotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBot,
      @NonNull ImageView ivClose, @NonNull ImageView ivT, @NonNull LinearLayout llContent,
      @NonNull LottieAnimationView pagBot, @NonNull RecyclerView rv, @NonNull Space space,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.ivBot = ivBot;
    this.ivClose = ivClose;
    this.ivT = ivT;
    this.llContent = llContent;
    this.pagBot = pagBot;
    this.rv = rv;
    this.space = space;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogAiBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogAiBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attach is false here and is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_dialog_ai_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogAiBotBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With both iv_close and rv absent, the
      // block exits at iv_close and rv is never searched.
      id = taltedex.eh.com.home.AppResources.id.iv_bot;
      ImageView ivBot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.iv_t;
      ImageView ivT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.pag_bot;
      LottieAnimationView pagBot = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pagBot == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.tv_btn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root of another type throws
      // ClassCastException at this point.
      return new HomeDialogAiBotBinding((ConstraintLayout) rootView, ivBot, ivClose, ivT,
          llContent, pagBot, rv, space, tvBtn);
    }
    // Resolves the failing id to package:type/name for the message. The exception type is
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
