/*
 * Gives typed, null-checked access to the child views of the home_cycle layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id and only calls the private constructor once all of them are found. Calling bind directly on a
 * root that is already inflated takes the same path. The children are kept in public final fields
 * for callers to read, and getRoot hands back the root for placing on screen. A missing child ends
 * binding with an exception naming its id, so a returned binding has no null field.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.SpecialTextView;

public final class HomeCycleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, read only through getRoot. Its type matches the cast that bind
   * applies to the root it is given.
   */
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Each public field from here on refers to a view found by id under the root. They are final and
   * set once by the constructor, so for the life of the binding they point at the same views.
   */
  @NonNull
  public final ConstraintLayout clMembershipLock;

  @NonNull
  public final RFrameLayout flAnalysis;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCycleExample;

  @NonNull
  public final ImageView ivInverterTriangle;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOvulation;

  @NonNull
  public final Space lineFirst;

  @NonNull
  public final Space lineFirstOffset;

  @NonNull
  public final Space lineSecond;

  @NonNull
  public final Space lineThird;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RTextView tvCycleAnalysis;

  @NonNull
  public final TextView tvCycleDate;

  @NonNull
  public final TextView tvCycleNum;

  @NonNull
  public final TextView tvCycleSub;

  @NonNull
  public final TextView tvCycleTitle;

  @NonNull
  public final TextView tvFirstNum;

  /**
   * The lookup is generic, so the compiler casts its result to this app-specific class at the
   * assignment in bind. If the layout element with this id is some other view class, bind fails
   * with a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final SpecialTextView tvLuteal;

  @NonNull
  public final TextView tvLutealSub;

  @NonNull
  public final TextView tvLutealTitle;

  @NonNull
  public final TextView tvNumThird;

  @NonNull
  public final TextView tvSecondNum;

  @NonNull
  public final RTextView tvUnlock;

  @NonNull
  public final RView vFirst;

  @NonNull
  public final RView vSecond;

  @NonNull
  public final RView vThird;

  /**
   * Private, so bind is the only code that creates an instance, and it calls this only after every
   * argument has passed its null check. The body does nothing but store the arguments.
   */
  private HomeCycleBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout clMembershipLock, @NonNull RFrameLayout flAnalysis,
      @NonNull ImageView ivBlur, @NonNull ImageView ivCycleExample,
      @NonNull ImageView ivInverterTriangle, @NonNull ImageView ivLock,
      @NonNull ImageView ivOvulation, @NonNull Space lineFirst, @NonNull Space lineFirstOffset,
      @NonNull Space lineSecond, @NonNull Space lineThird, @NonNull LinearLayout llTip,
      @NonNull RTextView tvCycleAnalysis, @NonNull TextView tvCycleDate,
      @NonNull TextView tvCycleNum, @NonNull TextView tvCycleSub, @NonNull TextView tvCycleTitle,
      @NonNull TextView tvFirstNum, @NonNull SpecialTextView tvLuteal,
      @NonNull TextView tvLutealSub, @NonNull TextView tvLutealTitle, @NonNull TextView tvNumThird,
      @NonNull TextView tvSecondNum, @NonNull RTextView tvUnlock, @NonNull RView vFirst,
      @NonNull RView vSecond, @NonNull RView vThird) {
    this.rootView = rootView;
    this.clMembershipLock = clMembershipLock;
    this.flAnalysis = flAnalysis;
    this.ivBlur = ivBlur;
    this.ivCycleExample = ivCycleExample;
    this.ivInverterTriangle = ivInverterTriangle;
    this.ivLock = ivLock;
    this.ivOvulation = ivOvulation;
    this.lineFirst = lineFirst;
    this.lineFirstOffset = lineFirstOffset;
    this.lineSecond = lineSecond;
    this.lineThird = lineThird;
    this.llTip = llTip;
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
    this.vFirst = vFirst;
    this.vSecond = vSecond;
    this.vThird = vThird;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RLinearLayout, so callers can use the root's
   * own methods without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes are not applied until the caller attaches it somewhere.
   */
  @NonNull
  public static HomeCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false, so the parent only supplies layout
   * params, and the root is then added by hand. When attachToParent is true, parent must not be
   * null, because it is dereferenced here.
   */
  @NonNull
  public static HomeCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so a missing id throws while the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static HomeCycleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // When a lookup fails, the labeled block lets it break straight to the shared error code
    // below, with id still holding the id that failed. Control cannot fall out of the block
    // normally, because its last statement returns.
    missingId: {
      // Lookups run in a fixed order, so if several children are missing only the first in that
      // order is reported. For example, if iv_blur and ll_tip are both absent, the two lookups
      // before iv_blur succeed and the message names iv_blur.
      id = AppResources.id.cl_membership_lock;
      ConstraintLayout clMembershipLock = ViewBindings.findChildViewById(rootView, id);
      if (clMembershipLock == null) {
        break missingId;
      }

      id = AppResources.id.fl_analysis;
      RFrameLayout flAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (flAnalysis == null) {
        break missingId;
      }

      id = AppResources.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_example;
      ImageView ivCycleExample = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleExample == null) {
        break missingId;
      }

      id = AppResources.id.iv_inverter_triangle;
      ImageView ivInverterTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivInverterTriangle == null) {
        break missingId;
      }

      id = AppResources.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = AppResources.id.iv_ovulation;
      ImageView ivOvulation = ViewBindings.findChildViewById(rootView, id);
      if (ivOvulation == null) {
        break missingId;
      }

      id = AppResources.id.line_first;
      Space lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = AppResources.id.line_first_offset;
      Space lineFirstOffset = ViewBindings.findChildViewById(rootView, id);
      if (lineFirstOffset == null) {
        break missingId;
      }

      id = AppResources.id.line_second;
      Space lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = AppResources.id.line_third;
      Space lineThird = ViewBindings.findChildViewById(rootView, id);
      if (lineThird == null) {
        break missingId;
      }

      id = AppResources.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_analysis;
      RTextView tvCycleAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleAnalysis == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_date;
      TextView tvCycleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_num;
      TextView tvCycleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleNum == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_sub;
      TextView tvCycleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_title;
      TextView tvCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_first_num;
      TextView tvFirstNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNum == null) {
        break missingId;
      }

      id = AppResources.id.tv_luteal;
      SpecialTextView tvLuteal = ViewBindings.findChildViewById(rootView, id);
      if (tvLuteal == null) {
        break missingId;
      }

      id = AppResources.id.tv_luteal_sub;
      TextView tvLutealSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_luteal_title;
      TextView tvLutealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_num_third;
      TextView tvNumThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNumThird == null) {
        break missingId;
      }

      id = AppResources.id.tv_second_num;
      TextView tvSecondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNum == null) {
        break missingId;
      }

      id = AppResources.id.tv_unlock;
      RTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = AppResources.id.v_first;
      RView vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = AppResources.id.v_second;
      RView vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      id = AppResources.id.v_third;
      RView vThird = ViewBindings.findChildViewById(rootView, id);
      if (vThird == null) {
        break missingId;
      }

      // If the root passed to bind is not an RLinearLayout, this cast throws a ClassCastException
      // even though every child was found.
      return new HomeCycleBinding((RLinearLayout) rootView, clMembershipLock, flAnalysis, ivBlur,
          ivCycleExample, ivInverterTriangle, ivLock, ivOvulation, lineFirst, lineFirstOffset,
          lineSecond, lineThird, llTip, tvCycleAnalysis, tvCycleDate, tvCycleNum, tvCycleSub,
          tvCycleTitle, tvFirstNum, tvLuteal, tvLutealSub, tvLutealTitle, tvNumThird, tvSecondNum,
          tvUnlock, vFirst, vSecond, vThird);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
