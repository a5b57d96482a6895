/*
 * Looks up the main screen's views by id from a root view and stores them in MainActivity's
 * fields. It routes taps on ten views to two handlers: today, the pregnancy-plan chart, shop and
 * profile go to onClick, while the membership card, community profile, drawer settings, profile
 * name, profile image and create-account go to onProfileClick. The instance keeps each view that
 * got a listener, so unbind can later detach the listeners and clear the activity's fields. It
 * must be built on the UI thread once the layout is inflated, and unbind may run only once.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.taltedex.common.biz.view.EHWebView;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.CustomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these viewNNNN fields holds one view that received a click listener, including views
   * with no matching field on the activity, so unbind can still reach them to remove the listener.
   */
  private View view1140;

  private View view1153;

  private View view1708;

  private View view1702;

  private View view1705;

  private View view2131;

  private View view1493;

  private View view1592;

  private View view2190;

  private View view1650;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is the search root, so every id is looked up
    // across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or, for the typed form, if the
    // view has a different class; the quoted text only names the field or method in that error
    // message.
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'customTabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.view_today, "field 'view_today' and method 'onClick'");
    target.view_today = view;
    view1140 = view;
    // The debouncing listener ignores a second tap that arrives straight after the first, and
    // passes the tapped view through, so the shared onClick handler can tell the sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTopbarMessgeBadge = Utils.findRequiredView(source, R.id.view_home_top_message_badge, "field 'viewTopbarMessgeBadge'");
    target.tvMembership = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.tvMembershipTip = Utils.findRequiredViewAsType(source, R.id.tv_membership_tip, "field 'tvMembershipTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_membership, "field 'clMembership' and method 'onProfileClick'");
    // clMembership is both a typed field and a click source; the untyped view is kept in view1153
    // for unbind, and castView checks it is a ConstraintLayout.
    target.clMembership = Utils.castView(view, R.id.cl_membership, "field 'clMembership'", ConstraintLayout.class);
    view1153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
    target.ivMembershipIcon = Utils.findRequiredViewAsType(source, R.id.iv_membership_icon, "field 'ivMembershipIcon'", ImageView.class);
    target.drawerBottom = Utils.findRequiredView(source, R.id.bottom, "field 'drawerBottom'");
    target.tvMembershipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_membership_discount, "field 'tvMembershipDiscount'", TextView.class);
    target.vStatusHeight = Utils.findRequiredView(source, R.id.v_status_height, "field 'vStatusHeight'");
    target.ehWebViewCache = Utils.findRequiredViewAsType(source, R.id.view_cache, "field 'ehWebViewCache'", EHWebView.class);
    // From here on, lookups bind only a listener and no field, so these views are reachable
    // afterwards only through the viewNNNN fields.
    view = Utils.findRequiredView(source, R.id.iv_chart_pregnancy_plan, "method 'onClick'");
    view1708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_shop, "method 'onClick'");
    view1702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_profile, "method 'onClick'");
    view1705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six remaining click sources, together with the membership card, all call onProfileClick
    // instead of onClick.
    view = Utils.findRequiredView(source, R.id.tv_community_profile, "method 'onProfileClick'");
    view2131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_draw_setting, "method 'onProfileClick'");
    view1493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_name, "method 'onProfileClick'");
    view1592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image, "method 'onProfileClick'");
    view2190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onProfileClick'");
    view1650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // this.target is cleared straight after this check, so a second unbind call lands here and
    // throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views, so the activity must
    // not touch them after unbind.
    target.customTabLayout = null;
    target.view_today = null;
    target.viewTopbarMessgeBadge = null;
    target.tvMembership = null;
    target.tvMembershipTip = null;
    target.clMembership = null;
    target.ivMembershipIcon = null;
    target.drawerBottom = null;
    target.tvMembershipDiscount = null;
    target.vStatusHeight = null;
    target.ehWebViewCache = null;

    // Each listener is detached before its reference is dropped, because once the field is null
    // the anonymous listener, which holds the activity, could no longer be removed.
    view1140.setOnClickListener(null);
    view1140 = null;
    view1153.setOnClickListener(null);
    view1153 = null;
    view1708.setOnClickListener(null);
    view1708 = null;
    view1702.setOnClickListener(null);
    view1702 = null;
    view1705.setOnClickListener(null);
    view1705 = null;
    view2131.setOnClickListener(null);
    view2131 = null;
    view1493.setOnClickListener(null);
    view1493 = null;
    view1592.setOnClickListener(null);
    view1592 = null;
    view2190.setOnClickListener(null);
    view2190 = null;
    view1650.setOnClickListener(null);
    view1650 = null;
  }
}
