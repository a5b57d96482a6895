/*
 * Gives typed access to the views of the main_content layout so callers use fields instead of
 * repeated findViewById calls. Both inflate overloads end in bind. bind looks up each of the 27
 * child views by resource id, casts it to its declared type and, only when every lookup succeeds,
 * passes them all to the private constructor. Every field is final and set once, so a binding
 * always refers to the one view tree it was built from. The first view that cannot be found stops
 * binding with a NullPointerException that names its id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.CustomTabLayout;
import taltedex.eh.com.home.view.home.v4.HomeV4SnapshotBlurTarget;

/**
 * Implements ViewBinding, so generic code can reach the inflated tree through getRoot without
 * knowing the concrete binding type.
 */
public final class MainContentBinding implements ViewBinding {

  /**
   * The view handed to bind, cast to LinearLayout. It is the only reference not found by id lookup
   * and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeV4SnapshotBlurTarget btMainPager;

  @NonNull
  public final FrameLayout flMainPagerContainer;

  @NonNull
  public final ViewPager2 fragmentVP;

  @NonNull
  public final TextView homeChatText;

  @NonNull
  public final ImageView homeMessage;

  @NonNull
  public final RelativeLayout homeMessageView;

  @NonNull
  public final ImageView ivChartPregnancyPlan;

  @NonNull
  public final ImageView ivHomeCalendar;

  @NonNull
  public final ImageView ivHomeMembership;

  @NonNull
  public final ImageView ivHomeShop;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llHomeRight;

  /**
   * Declared as ImageView, so bind throws ClassCastException if the view with this id in the
   * layout is not an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView lottieAiAsk;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarChartsBbt;

  @NonNull
  public final TextView toolbarChartsTests;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView tvPregnancyNext;

  @NonNull
  public final ImageView tvPregnancyPre;

  /**
   * Held as a plain View, so bind accepts any view type carrying this id and performs no cast for
   * it.
   */
  @NonNull
  public final View vStatusHeight;

  @NonNull
  public final FrameLayout viewHomeTopMessage;

  @NonNull
  public final TextView viewHomeTopMessageBadge;

  @NonNull
  public final FrameLayout viewProfile;

  @NonNull
  public final ImageView viewProfileRedDot;

  @NonNull
  public final TextView viewToday;

  /**
   * A ViewStub removes itself from its parent once ViewStub.inflate() is called. After that, this
   * field points to a detached stub, and the inflated content must be taken from that call's
   * return value.
   */
  @NonNull
  public final ViewStub vsMainSkeleton;

  /**
   * Private, so bind is the only way to build an instance. That guarantees every field is non-null
   * when a binding exists.
   */
  private MainContentBinding(@NonNull LinearLayout rootView,
      @NonNull HomeV4SnapshotBlurTarget btMainPager,
      @NonNull FrameLayout flMainPagerContainer, @NonNull ViewPager2 fragmentVP,
      @NonNull TextView homeChatText, @NonNull ImageView homeMessage,
      @NonNull RelativeLayout homeMessageView, @NonNull ImageView ivChartPregnancyPlan,
      @NonNull ImageView ivHomeCalendar, @NonNull ImageView ivHomeMembership,
      @NonNull ImageView ivHomeShop, @NonNull ImageView ivProfile,
      @NonNull LinearLayout llHomeRight, @NonNull ImageView lottieAiAsk,
      @NonNull CustomTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarChartsBbt, @NonNull TextView toolbarChartsTests,
      @NonNull TextView toolbarTitle, @NonNull ImageView tvPregnancyNext,
      @NonNull ImageView tvPregnancyPre, @NonNull View vStatusHeight,
      @NonNull FrameLayout viewHomeTopMessage, @NonNull TextView viewHomeTopMessageBadge,
      @NonNull FrameLayout viewProfile, @NonNull ImageView viewProfileRedDot,
      @NonNull TextView viewToday, @NonNull ViewStub vsMainSkeleton) {
    this.rootView = rootView;
    this.btMainPager = btMainPager;
    this.flMainPagerContainer = flMainPagerContainer;
    this.fragmentVP = fragmentVP;
    this.homeChatText = homeChatText;
    this.homeMessage = homeMessage;
    this.homeMessageView = homeMessageView;
    this.ivChartPregnancyPlan = ivChartPregnancyPlan;
    this.ivHomeCalendar = ivHomeCalendar;
    this.ivHomeMembership = ivHomeMembership;
    this.ivHomeShop = ivHomeShop;
    this.ivProfile = ivProfile;
    this.llHomeRight = llHomeRight;
    this.lottieAiAsk = lottieAiAsk;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarChartsBbt = toolbarChartsBbt;
    this.toolbarChartsTests = toolbarChartsTests;
    this.toolbarTitle = toolbarTitle;
    this.tvPregnancyNext = tvPregnancyNext;
    this.tvPregnancyPre = tvPregnancyPre;
    this.vStatusHeight = vStatusHeight;
    this.viewHomeTopMessage = viewHomeTopMessage;
    this.viewHomeTopMessageBadge = viewHomeTopMessageBadge;
    this.viewProfile = viewProfile;
    this.viewProfileRedDot = viewProfileRedDot;
    this.viewToday = viewToday;
    this.vsMainSkeleton = vsMainSkeleton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached to
   * nothing. The caller must add it somewhere, for example through setContentView.
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but false is always
    // used here. With true, LayoutInflater would return the parent rather than the layout root,
    // and bind would then inspect the wrong view.
    View root = inflater.inflate(AppResources.layout.main_content, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be a LinearLayout that contains every
   * required id, otherwise this method throws.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps the id of the failed lookup after a break and
    // can be reported below.
    int id;
    // Every failed lookup breaks out to the throw after the block. The only normal exit is the
    // return at its end, so a binding is never returned with a missing view.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. For example,
      // if both bt_main_pager and toolbar are absent, the message names bt_main_pager only.
      id = AppResources.id.bt_main_pager;
      // Each cast throws ClassCastException if the layout holds a different view type under this
      // id. That failure is not turned into the missing-view message.
      HomeV4SnapshotBlurTarget btMainPager = (HomeV4SnapshotBlurTarget) ViewBindings.findChildViewById(rootView, id);
      if (btMainPager == null) {
        break missingId;
      }

      id = AppResources.id.fl_main_pager_container;
      FrameLayout flMainPagerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMainPagerContainer == null) {
        break missingId;
      }

      id = AppResources.id.fragmentVP;
      ViewPager2 fragmentVP = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (fragmentVP == null) {
        break missingId;
      }

      id = AppResources.id.home_chat_text;
      TextView homeChatText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeChatText == null) {
        break missingId;
      }

      id = AppResources.id.home_message;
      ImageView homeMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMessage == null) {
        break missingId;
      }

      id = AppResources.id.home_message_view;
      RelativeLayout homeMessageView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMessageView == null) {
        break missingId;
      }

      id = AppResources.id.iv_chart_pregnancy_plan;
      ImageView ivChartPregnancyPlan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChartPregnancyPlan == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_calendar;
      ImageView ivHomeCalendar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCalendar == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_membership;
      ImageView ivHomeMembership = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMembership == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_shop;
      ImageView ivHomeShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeShop == null) {
        break missingId;
      }

      id = AppResources.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = AppResources.id.ll_home_right;
      LinearLayout llHomeRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHomeRight == null) {
        break missingId;
      }

      id = AppResources.id.lottie_ai_ask;
      ImageView lottieAiAsk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAiAsk == null) {
        break missingId;
      }

      id = AppResources.id.tab_layout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_charts_bbt;
      TextView toolbarChartsBbt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarChartsBbt == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_charts_tests;
      TextView toolbarChartsTests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarChartsTests == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_pregnancy_next;
      ImageView tvPregnancyNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_pregnancy_pre;
      ImageView tvPregnancyPre = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyPre == null) {
        break missingId;
      }

      id = AppResources.id.v_status_height;
      // No cast is needed because the field type is View.
      View vStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (vStatusHeight == null) {
        break missingId;
      }

      id = AppResources.id.view_home_top_message;
      FrameLayout viewHomeTopMessage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTopMessage == null) {
        break missingId;
      }

      id = AppResources.id.view_home_top_message_badge;
      TextView viewHomeTopMessageBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTopMessageBadge == null) {
        break missingId;
      }

      id = AppResources.id.view_profile;
      FrameLayout viewProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = AppResources.id.view_profile_red_dot;
      ImageView viewProfileRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRedDot == null) {
        break missingId;
      }

      id = AppResources.id.view_today;
      TextView viewToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      id = AppResources.id.vs_main_skeleton;
      ViewStub vsMainSkeleton = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsMainSkeleton == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have returned non-null views. The cast of rootView fails
      // with ClassCastException if the layout root is not a LinearLayout.
      return new MainContentBinding((LinearLayout) rootView, btMainPager, flMainPagerContainer,
          fragmentVP, homeChatText, homeMessage, homeMessageView, ivChartPregnancyPlan,
          ivHomeCalendar, ivHomeMembership, ivHomeShop, ivProfile, llHomeRight, lottieAiAsk,
          tabLayout, toolbar, toolbarChartsBbt, toolbarChartsTests, toolbarTitle,
          tvPregnancyNext, tvPregnancyPre, vStatusHeight, viewHomeTopMessage,
          viewHomeTopMessageBadge, viewProfile, viewProfileRedDot, viewToday, vsMainSkeleton);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message reads like "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that lacks a required view fails right where
    // the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
