/*
 * Gives typed, non-null references to every view the cycle card layout R.layout.home_v4_cycle
 * needs, so callers can reach its ring, legend, lock overlay and text views without repeated
 * lookups. Callers get an instance from one of the two inflate methods, which expand that layout
 * and hand the result to bind. They can also call bind directly on a view tree already inflated
 * from the layout. bind looks up each required child in a fixed order and either builds the
 * binding from all of them or throws, naming the first id it could not find. All fields are final
 * and set once, so a binding keeps pointing at the tree it was bound to.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeV4CycleDividerView;
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeV4CycleRingView;

public final class HomeV4CycleBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot; bind casts the view it receives
   * to LinearLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * bind checks every public view field below for null before construction, so callers need no
   * null checks; the declared type is enforced too, because the generic lookup result is cast when
   * it is assigned.
   */
  public final ConstraintLayout clMembershipLock;

  public final ConstraintLayout clV4CycleLegacyBar;

  public final LinearLayout flAnalysis;

  public final FrameLayout flV4CycleRingArea;

  public final ImageView ivBlur;

  public final ImageView ivCycleExample;

  public final ImageView ivLock;

  public final ImageView ivV4CycleIcon;

  public final ImageView ivV4LutealIcon;

  public final Space lineFirst;

  public final Space lineSecond;

  public final Space lineThird;

  public final LinearLayout llV4CycleLegend;

  public final LinearLayout llV4CycleLegendFertile;

  public final LinearLayout llV4CycleLegendLuteal;

  public final LinearLayout llV4CycleLegendPeriod;

  public final LinearLayout llV4CycleProgressCycle;

  public final LinearLayout llV4CycleProgressLuteal;

  public final TextView tvCycleAnalysis;

  public final TextView tvCycleDate;

  public final TextView tvCycleNum;

  public final TextView tvCycleSub;

  public final TextView tvCycleTitle;

  public final TextView tvFirstNum;

  public final TextView tvLuteal;

  public final TextView tvLutealSub;

  public final TextView tvLutealTitle;

  public final TextView tvNumThird;

  public final TextView tvSecondNum;

  /**
   * Uses RTextView from the imported widget library, so the element with id tv_unlock must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  public final RTextView tvUnlock;

  public final TextView tvV4CycleLegendFertileValue;

  public final TextView tvV4CycleLegendLutealValue;

  public final TextView tvV4CycleLegendPeriodValue;

  /**
   * Both of these fields use custom view classes imported from the cycle adapter package; the
   * layout must declare these ids with those classes for bind to succeed.
   */
  public final HomeV4CycleDividerView viewV4CycleDivider;

  public final HomeV4CycleRingView viewV4CycleRing;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the parameters follow the same order as the lookups in bind.
   */
  private HomeV4CycleBinding(LinearLayout rootView, ConstraintLayout clMembershipLock,
      ConstraintLayout clV4CycleLegacyBar, LinearLayout flAnalysis,
      FrameLayout flV4CycleRingArea, ImageView ivBlur, ImageView ivCycleExample, ImageView ivLock,
      ImageView ivV4CycleIcon, ImageView ivV4LutealIcon, Space lineFirst, Space lineSecond,
      Space lineThird, LinearLayout llV4CycleLegend, LinearLayout llV4CycleLegendFertile,
      LinearLayout llV4CycleLegendLuteal, LinearLayout llV4CycleLegendPeriod,
      LinearLayout llV4CycleProgressCycle, LinearLayout llV4CycleProgressLuteal,
      TextView tvCycleAnalysis, TextView tvCycleDate, TextView tvCycleNum, TextView tvCycleSub,
      TextView tvCycleTitle, TextView tvFirstNum, TextView tvLuteal, TextView tvLutealSub,
      TextView tvLutealTitle, TextView tvNumThird, TextView tvSecondNum, RTextView tvUnlock,
      TextView tvV4CycleLegendFertileValue, TextView tvV4CycleLegendLutealValue,
      TextView tvV4CycleLegendPeriodValue, HomeV4CycleDividerView viewV4CycleDivider,
      HomeV4CycleRingView viewV4CycleRing) {
    this.rootView = rootView;
    this.clMembershipLock = clMembershipLock;
    this.clV4CycleLegacyBar = clV4CycleLegacyBar;
    this.flAnalysis = flAnalysis;
    this.flV4CycleRingArea = flV4CycleRingArea;
    this.ivBlur = ivBlur;
    this.ivCycleExample = ivCycleExample;
    this.ivLock = ivLock;
    this.ivV4CycleIcon = ivV4CycleIcon;
    this.ivV4LutealIcon = ivV4LutealIcon;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.lineThird = lineThird;
    this.llV4CycleLegend = llV4CycleLegend;
    this.llV4CycleLegendFertile = llV4CycleLegendFertile;
    this.llV4CycleLegendLuteal = llV4CycleLegendLuteal;
    this.llV4CycleLegendPeriod = llV4CycleLegendPeriod;
    this.llV4CycleProgressCycle = llV4CycleProgressCycle;
    this.llV4CycleProgressLuteal = llV4CycleProgressLuteal;
    this.tvCycleAnalysis = tvCycleAnalysis;
    this.tvCycleDate = tvCycleDate;
    this.tvCycleNum = tvCycleNum;
    this.tvCycleSub = tvCycleSub;
    this.tvCycleTitle = tvCycleTitle;
    this.tvFirstNum = tvFirstNum;
    this.tvLuteal = tvLuteal;
    this.tvLutealSub = tvLutealSub;
    this.tvLutealTitle = tvLutealTitle;
    this.tvNumThird = tvNumThird;
    this.tvSecondNum = tvSecondNum;
    this.tvUnlock = tvUnlock;
    this.tvV4CycleLegendFertileValue = tvV4CycleLegendFertileValue;
    this.tvV4CycleLegendLutealValue = tvV4CycleLegendLutealValue;
    this.tvV4CycleLegendPeriodValue = tvV4CycleLegendPeriodValue;
    this.viewV4CycleDivider = viewV4CycleDivider;
    this.viewV4CycleRing = viewV4CycleRing;
  }

  /**
   * Returns the view passed to bind, which is the layout's top-level view; when the binding came
   * from inflate, this is the newly inflated tree.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  public static HomeV4CycleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so parent supplies layout parameters but the inflater
   * does not attach the view. Attaching happens through addView only when attachToParent is true,
   * and bind runs afterwards either way. parent may be null only when attachToParent is false,
   * because otherwise addView is called on it.
   */
  public static HomeV4CycleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_v4_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required children of rootView in declaration order and builds the binding; a
   * missing view aborts with a NullPointerException whose message carries the resource name of the
   * first missing id, so no partly filled binding is ever returned.
   */
  public static HomeV4CycleBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path below; only a run in which all lookups succeed reaches the
    // return.
    missingId: {
      id = R.id.cl_membership_lock;
      // findChildViewById searches the children of rootView for the id; a null result means no
      // descendant carries it.
      ConstraintLayout clMembershipLock = ViewBindings.findChildViewById(rootView, id);
      if (clMembershipLock == null) {
        break missingId;
      }

      id = R.id.cl_v4_cycle_legacy_bar;
      ConstraintLayout clV4CycleLegacyBar = ViewBindings.findChildViewById(rootView, id);
      if (clV4CycleLegacyBar == null) {
        break missingId;
      }

      id = R.id.fl_analysis;
      LinearLayout flAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (flAnalysis == null) {
        break missingId;
      }

      id = R.id.fl_v4_cycle_ring_area;
      FrameLayout flV4CycleRingArea = ViewBindings.findChildViewById(rootView, id);
      if (flV4CycleRingArea == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_cycle_example;
      ImageView ivCycleExample = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleExample == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_v4_cycle_icon;
      ImageView ivV4CycleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivV4CycleIcon == null) {
        break missingId;
      }

      id = R.id.iv_v4_luteal_icon;
      ImageView ivV4LutealIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivV4LutealIcon == null) {
        break missingId;
      }

      // Space views draw nothing, but these three are still required lookups, so the layout must
      // keep the spacers with their ids.
      id = R.id.line_first;
      Space lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.line_second;
      Space lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.line_third;
      Space lineThird = ViewBindings.findChildViewById(rootView, id);
      if (lineThird == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_legend;
      LinearLayout llV4CycleLegend = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleLegend == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_legend_fertile;
      LinearLayout llV4CycleLegendFertile = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleLegendFertile == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_legend_luteal;
      LinearLayout llV4CycleLegendLuteal = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleLegendLuteal == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_legend_period;
      LinearLayout llV4CycleLegendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleLegendPeriod == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_progress_cycle;
      LinearLayout llV4CycleProgressCycle = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleProgressCycle == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_progress_luteal;
      LinearLayout llV4CycleProgressLuteal = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleProgressLuteal == null) {
        break missingId;
      }

      id = R.id.tv_cycle_analysis;
      TextView tvCycleAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_cycle_date;
      TextView tvCycleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleDate == null) {
        break missingId;
      }

      id = R.id.tv_cycle_num;
      TextView tvCycleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleNum == null) {
        break missingId;
      }

      id = R.id.tv_cycle_sub;
      TextView tvCycleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleSub == null) {
        break missingId;
      }

      id = R.id.tv_cycle_title;
      TextView tvCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_num;
      TextView tvFirstNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNum == null) {
        break missingId;
      }

      id = R.id.tv_luteal;
      TextView tvLuteal = ViewBindings.findChildViewById(rootView, id);
      if (tvLuteal == null) {
        break missingId;
      }

      id = R.id.tv_luteal_sub;
      TextView tvLutealSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealSub == null) {
        break missingId;
      }

      id = R.id.tv_luteal_title;
      TextView tvLutealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealTitle == null) {
        break missingId;
      }

      id = R.id.tv_num_third;
      TextView tvNumThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNumThird == null) {
        break missingId;
      }

      id = R.id.tv_second_num;
      TextView tvSecondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNum == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      RTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_v4_cycle_legend_fertile_value;
      TextView tvV4CycleLegendFertileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvV4CycleLegendFertileValue == null) {
        break missingId;
      }

      id = R.id.tv_v4_cycle_legend_luteal_value;
      TextView tvV4CycleLegendLutealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvV4CycleLegendLutealValue == null) {
        break missingId;
      }

      id = R.id.tv_v4_cycle_legend_period_value;
      TextView tvV4CycleLegendPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvV4CycleLegendPeriodValue == null) {
        break missingId;
      }

      id = R.id.view_v4_cycle_divider;
      HomeV4CycleDividerView viewV4CycleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewV4CycleDivider == null) {
        break missingId;
      }

      id = R.id.view_v4_cycle_ring;
      HomeV4CycleRingView viewV4CycleRing = ViewBindings.findChildViewById(rootView, id);
      if (viewV4CycleRing == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the cast additionally requires the
      // layout root to be a LinearLayout.
      return new HomeV4CycleBinding((LinearLayout) rootView, clMembershipLock, clV4CycleLegacyBar,
          flAnalysis, flV4CycleRingArea, ivBlur, ivCycleExample, ivLock, ivV4CycleIcon,
          ivV4LutealIcon, lineFirst, lineSecond, lineThird, llV4CycleLegend,
          llV4CycleLegendFertile, llV4CycleLegendLuteal, llV4CycleLegendPeriod,
          llV4CycleProgressCycle, llV4CycleProgressLuteal, tvCycleAnalysis, tvCycleDate, tvCycleNum,
          tvCycleSub, tvCycleTitle, tvFirstNum, tvLuteal, tvLutealSub, tvLutealTitle, tvNumThird,
          tvSecondNum, tvUnlock, tvV4CycleLegendFertileValue, tvV4CycleLegendLutealValue,
          tvV4CycleLegendPeriodValue, viewV4CycleDivider, viewV4CycleRing);
    }
    // id still holds the value assigned just before the lookup that failed. For example, if
    // cl_membership_lock is found but cl_v4_cycle_legacy_bar is not, the block exits at the second
    // lookup and the message names cl_v4_cycle_legacy_bar in the package:id/name form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here instead of returning null means callers never receive a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
