/*
 * Binds an AllMessageActivity's views by resource id into its fields, routes clicks on three tab
 * rows to the activity's onViewClicked, and later undoes all of it. The constructor looks up each
 * view under a source root, and Butter Knife's Utils throws if a required view is missing or has
 * the wrong type. unbind nulls every field and detaches the listeners, and it may run only once
 * per binding.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.ehpremomapp.R;

public class AllMessageActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null there, which is how a repeated unbind
   * is detected.
   */
  private AllMessageActivity target;

  /**
   * Holds the chat row so unbind can remove its click listener.
   */
  private View view7f0a05dc;

  /**
   * Holds the message row for the same listener removal in unbind.
   */
  private View view7f0a0642;

  /**
   * Holds the community row for the same listener removal in unbind.
   */
  private View view7f0a05e8;

  @UiThread
  public AllMessageActivity_ViewBinding(AllMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMessageActivity_ViewBinding(final AllMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.viewChat = Utils.findRequiredView(source, R.id.view_chat, "field 'viewChat'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    view7f0a05dc = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onViewClicked, which has to tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f0a0642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.viewCommunity = Utils.findRequiredView(source, R.id.view_community, "field 'viewCommunity'");
    view = Utils.findRequiredView(source, R.id.ll_community, "field 'llCommunity' and method 'onViewClicked'");
    target.llCommunity = Utils.castView(view, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    view7f0a05e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tvChatRed = Utils.findRequiredViewAsType(source, R.id.tv_chat_red, "field 'tvChatRed'", TextView.class);
    target.tvMessageRed = Utils.findRequiredViewAsType(source, R.id.tv_message_red, "field 'tvMessageRed'", TextView.class);
    target.tvCommunityRed = Utils.findRequiredViewAsType(source, R.id.tv_community_red, "field 'tvCommunityRed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call fails the check above.
    this.target = null;

    target.tvChat = null;
    target.viewChat = null;
    target.llChat = null;
    target.tvMessage = null;
    target.viewMessage = null;
    target.llMessage = null;
    target.tvCommunity = null;
    target.viewCommunity = null;
    target.llCommunity = null;
    target.viewPager = null;
    target.tvChatRed = null;
    target.tvMessageRed = null;
    target.tvCommunityRed = null;

    // Removing the listeners drops their captured references to the activity, so the view tree no
    // longer holds it.
    view7f0a05dc.setOnClickListener(null);
    view7f0a05dc = null;
    view7f0a0642.setOnClickListener(null);
    view7f0a0642 = null;
    view7f0a05e8.setOnClickListener(null);
    view7f0a05e8 = null;
  }
}
