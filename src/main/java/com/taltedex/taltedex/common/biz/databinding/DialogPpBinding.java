/*
 * Binds the dialog_pp layout, whose root is a LinearLayout, to seven typed child views. inflate
 * creates the tree from the layout resource and passes its root to bind. bind finds each child by
 * id in a fixed order and builds the binding only when all seven exist. A missing view makes bind
 * throw with the view's resource name, so a half-filled binding is never returned.
 */
package com.taltedex.taltedex.common.biz.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;

public final class DialogPpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDatashareCheck;

  @NonNull
  public final LinearLayout llDatashareUnAgree;

  /**
   * Only the RecyclerView itself is held here. This class sets no adapter or layout manager, so
   * the caller must supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAccept;

  /**
   * tvNext and tvNextDatashare are RTextView fields. The layout must declare that type, or a
   * subclass, under tv_next and tv_next_datashare, or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final RTextView tvNextDatashare;

  @NonNull
  public final TextView tvTitle;

  private DialogPpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDatashareCheck,
      @NonNull LinearLayout llDatashareUnAgree, @NonNull RecyclerView rv,
      @NonNull TextView tvAccept, @NonNull RTextView tvNext, @NonNull RTextView tvNextDatashare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDatashareCheck = ivDatashareCheck;
    this.llDatashareUnAgree = llDatashareUnAgree;
    this.rv = rv;
    this.tvAccept = tvAccept;
    this.tvNext = tvNext;
    this.tvNextDatashare = tvNextDatashare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. parent is still used for layout
    // params, and attaching is left to the check below.
    View root = inflater.inflate(AppResources.layout.dialog_pp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // id always holds the id currently being searched for. When a lookup fails, the break leaves
    // it pointing at that view, for example tv_accept if iv_datashare_check, ll_datashare_un_agree
    // and rv were all found.
    missingId: {
      id = AppResources.id.iv_datashare_check;
      ImageView ivDatashareCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDatashareCheck == null) {
        break missingId;
      }

      id = AppResources.id.ll_datashare_un_agree;
      LinearLayout llDatashareUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (llDatashareUnAgree == null) {
        break missingId;
      }

      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = AppResources.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_next_datashare;
      RTextView tvNextDatashare = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDatashare == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogPpBinding((LinearLayout) rootView, ivDatashareCheck, llDatashareUnAgree, rv,
          tvAccept, tvNext, tvNextDatashare, tvTitle);
    }
    // Converts the failing id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
