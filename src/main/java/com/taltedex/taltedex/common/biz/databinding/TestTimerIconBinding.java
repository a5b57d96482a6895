/*
 * Binds the test_timer_icon layout, whose root is a FrameLayout, to typed fields. The inflate
 * methods build the tree and pass its root to bind. bind requires three children found by id and
 * reuses the root itself as one more field. It creates the binding only when all three lookups
 * succeed.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.view.CountdownView;
import com.taltedex.taltedex.common.biz.view.RippleView;

public final class TestTimerIconBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CountdownView cd;

  /**
   * The same object as rootView. bind takes it from the root rather than by id, so it can never be
   * reported missing.
   */
  public final FrameLayout ll;

  public final RippleView rippleView;

  public final AppCompatTextView tvText;

  private TestTimerIconBinding(FrameLayout rootView, CountdownView cd, FrameLayout ll,
      RippleView rippleView, AppCompatTextView tvText) {
    this.rootView = rootView;
    this.cd = cd;
    this.ll = ll;
    this.rippleView = rippleView;
    this.tvText = tvText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TestTimerIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, and attaching is done separately by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  public static TestTimerIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.test_timer_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TestTimerIconBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.cd;
      CountdownView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so this step cannot break out of the
      // block. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout ll = (FrameLayout) rootView;

      id = AppResources.id.rippleView;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new TestTimerIconBinding((FrameLayout) rootView, cd, ll, rippleView, tvText);
    }
    // id still holds the last failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
