/*
 * Binds ten child views of the frag_more layout, under a FrameLayout root, to final fields. They
 * include a top frame, message and chat views, profile views with a red-dot image, a Toolbar and a
 * title text. Both inflate overloads end in bind, which looks up each id in order and throws at
 * the first one it cannot find. getRoot returns the FrameLayout the layout was inflated with.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class FragMoreBinding implements ViewBinding {

  /**
   * Returned by getRoot; set once from the cast root in bind.
   */
  private final FrameLayout rootView;

  public final FrameLayout flTop;

  public final TextView homeChatText;

  public final ImageView homeMessage;

  public final RelativeLayout homeMessageView;

  public final ImageView ivProfile;

  public final RecyclerView rv;

  /**
   * Named title but typed as a Toolbar, separate from tvTitle, which is a TextView; both ids must
   * exist.
   */
  public final Toolbar title;

  public final TextView tvTitle;

  /**
   * viewProfile is a FrameLayout and viewProfileRedDot a separate ImageView, each resolved by its
   * own id rather than found through the other.
   */
  public final FrameLayout viewProfile;

  public final ImageView viewProfileRedDot;

  /**
   * Private, so only bind constructs it, after every field has been checked for null.
   */
  private FragMoreBinding(FrameLayout rootView, FrameLayout flTop, TextView homeChatText,
      ImageView homeMessage, RelativeLayout homeMessageView, ImageView ivProfile, RecyclerView rv,
      Toolbar title, TextView tvTitle, FrameLayout viewProfile, ImageView viewProfileRedDot) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.homeChatText = homeChatText;
    this.homeMessage = homeMessage;
    this.homeMessageView = homeMessageView;
    this.ivProfile = ivProfile;
    this.rv = rv;
    this.title = title;
    this.tvTitle = tvTitle;
    this.viewProfile = viewProfile;
    this.viewProfileRedDot = viewProfileRedDot;
  }

  public static FragMoreBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ten lookups in declaration order; if both home_message and view_profile were absent, only
    // home_message is reported because it is checked third.
    missingId: {
      id = AppResources.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = AppResources.id.home_chat_text;
      TextView homeChatText = ViewBindings.findChildViewById(rootView, id);
      if (homeChatText == null) {
        break missingId;
      }

      id = AppResources.id.home_message;
      ImageView homeMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeMessage == null) {
        break missingId;
      }

      id = AppResources.id.home_message_view;
      RelativeLayout homeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageView == null) {
        break missingId;
      }

      id = AppResources.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_profile;
      FrameLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = AppResources.id.view_profile_red_dot;
      ImageView viewProfileRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRedDot == null) {
        break missingId;
      }

      // The layout's top view must be a FrameLayout; any other type throws ClassCastException here
      // instead of returning a binding.
      return new FragMoreBinding((FrameLayout) rootView, flTop, homeChatText, homeMessage,
          homeMessageView, ivProfile, rv, title, tvTitle, viewProfile, viewProfileRedDot);
    }
    // Turns the leftover id into package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragMoreBinding inflate(LayoutInflater inflater) {
    // Null parent with no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // bind still receives the root itself.
    View root = inflater.inflate(AppResources.layout.frag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
