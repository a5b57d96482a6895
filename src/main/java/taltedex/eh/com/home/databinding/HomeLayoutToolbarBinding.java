/*
 * Binds the home_layout_toolbar layout, a LinearLayout root containing an androidx Toolbar, a
 * Lottie animation view, text views, image views and containers, each exposed as a typed field.
 * inflate builds the tree and defers to bind. bind searches for each of the fifteen children in
 * turn, casts the root, and passes everything to the private constructor. If a child is missing,
 * bind stops at that ID and throws with its resource name, so no binding is built.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import taltedex.eh.com.home.R;

public final class HomeLayoutToolbarBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Unlike some layouts, it is not also stored in a child field, because
   * every field here comes from an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LottieAnimationView, so the view under home_ai_bot must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView homeAiBot;

  @NonNull
  public final TextView homeChatText;

  @NonNull
  public final ImageView homeMessage;

  @NonNull
  public final RelativeLayout homeMessageView;

  @NonNull
  public final FrameLayout homePregnancyStoryEntry;

  @NonNull
  public final AppCompatTextView homeTvPregnancyStoryCount;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivHomeIconLeft;

  @NonNull
  public final ImageView ivPregnancyPlan;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this ID
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Declared as plain View, so any view class under view_mask passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final FrameLayout viewProfile;

  @NonNull
  public final ImageView viewProfileRedDot;

  private HomeLayoutToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView homeAiBot, @NonNull TextView homeChatText,
      @NonNull ImageView homeMessage, @NonNull RelativeLayout homeMessageView,
      @NonNull FrameLayout homePregnancyStoryEntry,
      @NonNull AppCompatTextView homeTvPregnancyStoryCount, @NonNull ImageView ivHomeIcon,
      @NonNull ImageView ivHomeIconLeft, @NonNull ImageView ivPregnancyPlan,
      @NonNull ImageView ivProfile, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull View viewMask,
      @NonNull FrameLayout viewProfile, @NonNull ImageView viewProfileRedDot) {
    this.rootView = rootView;
    this.homeAiBot = homeAiBot;
    this.homeChatText = homeChatText;
    this.homeMessage = homeMessage;
    this.homeMessageView = homeMessageView;
    this.homePregnancyStoryEntry = homePregnancyStoryEntry;
    this.homeTvPregnancyStoryCount = homeTvPregnancyStoryCount;
    this.ivHomeIcon = ivHomeIcon;
    this.ivHomeIconLeft = ivHomeIconLeft;
    this.ivPregnancyPlan = ivPregnancyPlan;
    this.ivProfile = ivProfile;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewMask = viewMask;
    this.viewProfile = viewProfile;
    this.viewProfileRedDot = viewProfileRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no container layout params and is not attached; the caller
   * must add getRoot() to a hierarchy.
   */
  @NonNull
  public static HomeLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout root, so the
    // view is attached manually below and bind always receives the root.
    View root = inflater.inflate(R.layout.home_layout_toolbar, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so breaking out of this block leaves id
    // naming the missing view. The lookups follow the alphabetical order of their IDs.
    missingId: {
      id = R.id.home_ai_bot;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment, so a wrong class throws ClassCastException instead of taking the missing-ID
      // path.
      LottieAnimationView homeAiBot = ViewBindings.findChildViewById(rootView, id);
      if (homeAiBot == null) {
        break missingId;
      }

      id = R.id.home_chat_text;
      TextView homeChatText = ViewBindings.findChildViewById(rootView, id);
      if (homeChatText == null) {
        break missingId;
      }

      id = R.id.home_message;
      ImageView homeMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeMessage == null) {
        break missingId;
      }

      id = R.id.home_message_view;
      RelativeLayout homeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageView == null) {
        break missingId;
      }

      id = R.id.home_pregnancy_story_entry;
      FrameLayout homePregnancyStoryEntry = ViewBindings.findChildViewById(rootView, id);
      if (homePregnancyStoryEntry == null) {
        break missingId;
      }

      id = R.id.home_tv_pregnancy_story_count;
      AppCompatTextView homeTvPregnancyStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvPregnancyStoryCount == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_icon_left;
      ImageView ivHomeIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_pregnancy_plan;
      ImageView ivPregnancyPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyPlan == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // Looked up by ID like every other child; the toolbar is a descendant of the root, not the
      // root itself.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_profile;
      FrameLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.view_profile_red_dot;
      ImageView viewProfileRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRedDot == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found their view. The root is cast to LinearLayout
      // only here, so a root of another type fails after every child has already been found.
      return new HomeLayoutToolbarBinding((LinearLayout) rootView, homeAiBot, homeChatText,
          homeMessage, homeMessageView, homePregnancyStoryEntry, homeTvPregnancyStoryCount,
          ivHomeIcon, ivHomeIconLeft, ivPregnancyPlan, ivProfile, toolbar, toolbarTitle, viewMask,
          viewProfile, viewProfileRedDot);
    }
    // Only the first missing ID is reported. For example, if both toolbar and view_mask are
    // absent, the search stops at toolbar, and the message shows only that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
