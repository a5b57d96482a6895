/*
 * Binds activity_message_list. It exposes a TwinklingRefreshLayout, the LinearLayout ll_empty, a
 * Toolbar, the TextViews tv_chat_empty and tv_title, and the RecyclerView view_message. bind
 * checks the six IDs in a fixed order and throws at the first absent one, so every field of a
 * returned binding is non-null. Both inflate overloads end in bind, so both creation paths share
 * those checks.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TwinklingRefreshLayout, so the view under lay_refresh must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TwinklingRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChatEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView viewMessage;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout layRefresh, @NonNull LinearLayout llEmpty,
      @NonNull Toolbar toolbar, @NonNull TextView tvChatEmpty, @NonNull TextView tvTitle,
      @NonNull RecyclerView viewMessage) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.llEmpty = llEmpty;
    this.toolbar = toolbar;
    this.tvChatEmpty = tvChatEmpty;
    this.tvTitle = tvTitle;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(AppResources.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Order is lay_refresh, ll_empty, toolbar, tv_chat_empty, tv_title, view_message; with
    // tv_title and view_message both absent, the message names tv_title only.
    missingId: {
      id = AppResources.id.lay_refresh;
      TwinklingRefreshLayout layRefresh = (TwinklingRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = AppResources.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      // The search is scoped to rootView, so only a toolbar inside this inflated tree is found,
      // even though other layouts use the same ID name.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_chat_empty;
      // tv_chat_empty is searched from rootView, not from inside llEmpty, so it is found wherever
      // it sits in the tree.
      TextView tvChatEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmpty == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_message;
      RecyclerView viewMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found.
      return new ActivityMessageListBinding((LinearLayout) rootView, layRefresh, llEmpty, toolbar,
          tvChatEmpty, tvTitle, viewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
