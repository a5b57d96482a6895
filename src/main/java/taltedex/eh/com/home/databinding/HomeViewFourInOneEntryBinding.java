/*
 * Holds typed references to the child views of the home_view_four_in_one_entry layout that carry
 * the ids listed here, so callers read fields instead of searching the tree. The only ways to get
 * an instance are the static factories. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id, casts it to its declared widget type and passes all of
 * them to the private constructor. The references are final and set once; the binding keeps no
 * other state, and each inflate or bind call yields a new instance over its own views.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.fourinone.FourInOneInlineTitleLayout;
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView;

/**
 * Final, with a private constructor, so inflate and bind are the only entry points; getRoot,
 * required by ViewBinding, returns the layout's root ConstraintLayout.
 */
public final class HomeViewFourInOneEntryBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached only through getRoot, per the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled by bind with the view of matching id, cast to the field's type; a
   * view of another class under that id makes bind fail with ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  public final RLinearLayout fourInOneEntryCard;

  /**
   * Same object as the private root: bind fills it by casting rootView, not by an id lookup, so
   * callers can reach the root as a ConstraintLayout field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout fourInOneEntryRoot;

  /**
   * Declared as FourInOneTestPlanRingView, so the layout's view with this id must be that class or
   * a subclass for the cast in bind to pass.
   */
  @NonNull
  public final FourInOneTestPlanRingView fourInOneRing;

  @NonNull
  public final FrameLayout fourInOneRingContainer;

  @NonNull
  public final ImageView ivFourInOneAskAi;

  @NonNull
  public final ImageView ivFourInOneBluetoothStatus;

  @NonNull
  public final ImageView ivFourInOneDoneCheck;

  @NonNull
  public final ImageView ivFourInOneLogPeriodAdd;

  @NonNull
  public final ImageView ivFourInOnePairInfo;

  @NonNull
  public final ImageView ivFourInOnePeriodLateHelp;

  @NonNull
  public final LinearLayout llFourInOneCenter;

  @NonNull
  public final LinearLayout llFourInOneDoneRow;

  @NonNull
  public final LinearLayout llFourInOneLogPeriod;

  @NonNull
  public final LinearLayout llFourInOnePairTitle;

  /**
   * Its declared type is FourInOneInlineTitleLayout, and bind casts to that class, so members of
   * that type are usable on this field without a further cast.
   */
  @NonNull
  public final FourInOneInlineTitleLayout llFourInOnePeriodLateTitle;

  @NonNull
  public final LinearLayout llFourInOneStripPlan;

  @NonNull
  public final LinearLayout llFourInOneTestStack;

  @NonNull
  public final TextView tvFourInOneCompletedNote;

  @NonNull
  public final RTextView tvFourInOneCta;

  @NonNull
  public final TextView tvFourInOneDoneSubtitle;

  @NonNull
  public final TextView tvFourInOneDoneTitle;

  @NonNull
  public final TextView tvFourInOneHormone;

  @NonNull
  public final TextView tvFourInOneLogPeriod;

  @NonNull
  public final TextView tvFourInOnePairTitleLine1;

  @NonNull
  public final TextView tvFourInOnePairTitleLine2;

  @NonNull
  public final TextView tvFourInOnePeriodLateTitle;

  @NonNull
  public final TextView tvFourInOneQrFallback;

  @NonNull
  public final TextView tvFourInOneSecondaryMessage;

  @NonNull
  public final TextView tvFourInOneTestAction;

  @NonNull
  public final TextView tvFourInOneTitle;

  /**
   * Called only from bind, after every lookup has returned a view, so no field of a constructed
   * binding is null; the arguments are stored as given, with no checks.
   */
  private HomeViewFourInOneEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout fourInOneEntryCard, @NonNull ConstraintLayout fourInOneEntryRoot,
      @NonNull FourInOneTestPlanRingView fourInOneRing,
      @NonNull FrameLayout fourInOneRingContainer, @NonNull ImageView ivFourInOneAskAi,
      @NonNull ImageView ivFourInOneBluetoothStatus, @NonNull ImageView ivFourInOneDoneCheck,
      @NonNull ImageView ivFourInOneLogPeriodAdd, @NonNull ImageView ivFourInOnePairInfo,
      @NonNull ImageView ivFourInOnePeriodLateHelp, @NonNull LinearLayout llFourInOneCenter,
      @NonNull LinearLayout llFourInOneDoneRow, @NonNull LinearLayout llFourInOneLogPeriod,
      @NonNull LinearLayout llFourInOnePairTitle,
      @NonNull FourInOneInlineTitleLayout llFourInOnePeriodLateTitle,
      @NonNull LinearLayout llFourInOneStripPlan, @NonNull LinearLayout llFourInOneTestStack,
      @NonNull TextView tvFourInOneCompletedNote, @NonNull RTextView tvFourInOneCta,
      @NonNull TextView tvFourInOneDoneSubtitle, @NonNull TextView tvFourInOneDoneTitle,
      @NonNull TextView tvFourInOneHormone, @NonNull TextView tvFourInOneLogPeriod,
      @NonNull TextView tvFourInOnePairTitleLine1, @NonNull TextView tvFourInOnePairTitleLine2,
      @NonNull TextView tvFourInOnePeriodLateTitle, @NonNull TextView tvFourInOneQrFallback,
      @NonNull TextView tvFourInOneSecondaryMessage, @NonNull TextView tvFourInOneTestAction,
      @NonNull TextView tvFourInOneTitle) {
    this.rootView = rootView;
    this.fourInOneEntryCard = fourInOneEntryCard;
    this.fourInOneEntryRoot = fourInOneEntryRoot;
    this.fourInOneRing = fourInOneRing;
    this.fourInOneRingContainer = fourInOneRingContainer;
    this.ivFourInOneAskAi = ivFourInOneAskAi;
    this.ivFourInOneBluetoothStatus = ivFourInOneBluetoothStatus;
    this.ivFourInOneDoneCheck = ivFourInOneDoneCheck;
    this.ivFourInOneLogPeriodAdd = ivFourInOneLogPeriodAdd;
    this.ivFourInOnePairInfo = ivFourInOnePairInfo;
    this.ivFourInOnePeriodLateHelp = ivFourInOnePeriodLateHelp;
    this.llFourInOneCenter = llFourInOneCenter;
    this.llFourInOneDoneRow = llFourInOneDoneRow;
    this.llFourInOneLogPeriod = llFourInOneLogPeriod;
    this.llFourInOnePairTitle = llFourInOnePairTitle;
    this.llFourInOnePeriodLateTitle = llFourInOnePeriodLateTitle;
    this.llFourInOneStripPlan = llFourInOneStripPlan;
    this.llFourInOneTestStack = llFourInOneTestStack;
    this.tvFourInOneCompletedNote = tvFourInOneCompletedNote;
    this.tvFourInOneCta = tvFourInOneCta;
    this.tvFourInOneDoneSubtitle = tvFourInOneDoneSubtitle;
    this.tvFourInOneDoneTitle = tvFourInOneDoneTitle;
    this.tvFourInOneHormone = tvFourInOneHormone;
    this.tvFourInOneLogPeriod = tvFourInOneLogPeriod;
    this.tvFourInOnePairTitleLine1 = tvFourInOnePairTitleLine1;
    this.tvFourInOnePairTitleLine2 = tvFourInOnePairTitleLine2;
    this.tvFourInOnePeriodLateTitle = tvFourInOnePeriodLateTitle;
    this.tvFourInOneQrFallback = tvFourInOneQrFallback;
    this.tvFourInOneSecondaryMessage = tvFourInOneSecondaryMessage;
    this.tvFourInOneTestAction = tvFourInOneTestAction;
    this.tvFourInOneTitle = tvFourInOneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which fourInOneEntryRoot also references.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent; use the
   * three-argument form when the view's container is known.
   */
  @NonNull
  public static HomeViewFourInOneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewFourInOneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent serves only to build layout params for that root.
    View root = inflater.inflate(AppResources.layout.home_view_four_in_one_entry, parent, false);
    // Attaching by hand keeps root as the layout root that bind expects; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it came from this layout; the root must
   * be a ConstraintLayout, since it is cast to that type twice.
   */
  @NonNull
  public static HomeViewFourInOneEntryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error path turns into a name.
    int id;
    // Each step assigns id before searching and breaks out on null; running to the end of the
    // block means every lookup succeeded, and the method returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the first is reported; for example, with both the card and the title missing,
      // the message names four_in_one_entry_card.
      id = AppResources.id.four_in_one_entry_card;
      RLinearLayout fourInOneEntryCard = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourInOneEntryCard == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the view passed in is not a ConstraintLayout,
      // this throws ClassCastException after the card lookup has already passed.
      ConstraintLayout fourInOneEntryRoot = (ConstraintLayout) rootView;

      id = AppResources.id.four_in_one_ring;
      FourInOneTestPlanRingView fourInOneRing = (FourInOneTestPlanRingView) ViewBindings.findChildViewById(rootView, id);
      if (fourInOneRing == null) {
        break missingId;
      }

      id = AppResources.id.four_in_one_ring_container;
      FrameLayout fourInOneRingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourInOneRingContainer == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_ask_ai;
      ImageView ivFourInOneAskAi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOneAskAi == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_bluetooth_status;
      ImageView ivFourInOneBluetoothStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOneBluetoothStatus == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_done_check;
      ImageView ivFourInOneDoneCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOneDoneCheck == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_log_period_add;
      ImageView ivFourInOneLogPeriodAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOneLogPeriodAdd == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_pair_info;
      ImageView ivFourInOnePairInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOnePairInfo == null) {
        break missingId;
      }

      id = AppResources.id.iv_four_in_one_period_late_help;
      ImageView ivFourInOnePeriodLateHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFourInOnePeriodLateHelp == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_center;
      LinearLayout llFourInOneCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOneCenter == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_done_row;
      LinearLayout llFourInOneDoneRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOneDoneRow == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_log_period;
      LinearLayout llFourInOneLogPeriod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOneLogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_pair_title;
      LinearLayout llFourInOnePairTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOnePairTitle == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_period_late_title;
      FourInOneInlineTitleLayout llFourInOnePeriodLateTitle = (FourInOneInlineTitleLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOnePeriodLateTitle == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_strip_plan;
      LinearLayout llFourInOneStripPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOneStripPlan == null) {
        break missingId;
      }

      id = AppResources.id.ll_four_in_one_test_stack;
      LinearLayout llFourInOneTestStack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFourInOneTestStack == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_completed_note;
      TextView tvFourInOneCompletedNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneCompletedNote == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_cta;
      RTextView tvFourInOneCta = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneCta == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_done_subtitle;
      TextView tvFourInOneDoneSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneDoneSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_done_title;
      TextView tvFourInOneDoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneDoneTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_hormone;
      TextView tvFourInOneHormone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneHormone == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_log_period;
      TextView tvFourInOneLogPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneLogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_pair_title_line1;
      TextView tvFourInOnePairTitleLine1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOnePairTitleLine1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_pair_title_line2;
      TextView tvFourInOnePairTitleLine2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOnePairTitleLine2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_period_late_title;
      TextView tvFourInOnePeriodLateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOnePeriodLateTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_qr_fallback;
      TextView tvFourInOneQrFallback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneQrFallback == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_secondary_message;
      TextView tvFourInOneSecondaryMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneSecondaryMessage == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_test_action;
      TextView tvFourInOneTestAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneTestAction == null) {
        break missingId;
      }

      id = AppResources.id.tv_four_in_one_title;
      TextView tvFourInOneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourInOneTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same reference as
      // fourInOneEntryRoot.
      return new HomeViewFourInOneEntryBinding((ConstraintLayout) rootView, fourInOneEntryCard,
          fourInOneEntryRoot, fourInOneRing, fourInOneRingContainer, ivFourInOneAskAi,
          ivFourInOneBluetoothStatus, ivFourInOneDoneCheck, ivFourInOneLogPeriodAdd,
          ivFourInOnePairInfo, ivFourInOnePeriodLateHelp, llFourInOneCenter, llFourInOneDoneRow,
          llFourInOneLogPeriod, llFourInOnePairTitle, llFourInOnePeriodLateTitle,
          llFourInOneStripPlan, llFourInOneTestStack, tvFourInOneCompletedNote, tvFourInOneCta,
          tvFourInOneDoneSubtitle, tvFourInOneDoneTitle, tvFourInOneHormone, tvFourInOneLogPeriod,
          tvFourInOnePairTitleLine1, tvFourInOnePairTitleLine2, tvFourInOnePeriodLateTitle,
          tvFourInOneQrFallback, tvFourInOneSecondaryMessage, tvFourInOneTestAction,
          tvFourInOneTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name,
    // so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so a wrong or incomplete
    // layout fails at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
