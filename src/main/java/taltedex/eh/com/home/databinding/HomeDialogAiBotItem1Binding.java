/*
 * Binds the home_dialog_ai_bot_item1 layout, a LinearLayout root holding a PopFrameLayout, a
 * Lottie animation view and an EHWebView, to typed fields. inflate builds the tree and passes the
 * root to bind. bind looks up fl, loading and webview in that order and throws naming the first
 * one it cannot find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.taltedex.taltedex.common.biz.view.EHWebView;

import taltedex.eh.com.home.view.pop.PopFrameLayout;

public final class HomeDialogAiBotItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PopFrameLayout fl;

  @NonNull
  public final LottieAnimationView loading;

  /**
   * Typed as EHWebView, so the layout must declare that class or a subclass under webview for the
   * cast in bind to succeed.
   */
  @NonNull
  public final EHWebView webview;

  private HomeDialogAiBotItem1Binding(@NonNull LinearLayout rootView, @NonNull PopFrameLayout fl,
      @NonNull LottieAnimationView loading, @NonNull EHWebView webview) {
    this.rootView = rootView;
    this.fl = fl;
    this.loading = loading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogAiBotItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogAiBotItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only shapes layout params. When
    // attachToParent is true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(taltedex.eh.com.home.AppResources.layout.home_dialog_ai_bot_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogAiBotItem1Binding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out and reports its id.
    int id;
    missingId: {
      id = taltedex.eh.com.home.AppResources.id.fl;
      PopFrameLayout fl = (PopFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.loading;
      LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = taltedex.eh.com.home.AppResources.id.webview;
      // This is the last lookup; once it succeeds, all three fields are known to be non-null.
      EHWebView webview = (EHWebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new HomeDialogAiBotItem1Binding((LinearLayout) rootView, fl, loading, webview);
    }
    // Only reached through break, with id holding the failing lookup. For example, a missing
    // loading view gives a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
