/*
 * Binds the profile_activity_log_period layout to typed fields. These cover a DayPickerView
 * calendar, a question icon, a toolbar, the delete, next, previous, title and today text views,
 * and seven weekday label TextViews. Either inflate overload builds the tree and delegates to
 * bind. bind looks up every one of the fifteen children by id in a fixed order and builds the
 * binding only if all are present. Otherwise it throws with the name of the first missing id, so a
 * constructed binding never holds a null field.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityLogPeriodBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DayPickerView dpvCalendar;

  public final ImageView ivQuestion;

  public final RelativeLayout toolbar;

  public final TextView tvDelete;

  public final TextView tvNext;

  public final TextView tvPre;

  public final TextView tvTitle;

  public final TextView tvToday;

  public final TextView weekFive;

  public final TextView weekFour;

  public final TextView weekOne;

  public final TextView weekSeven;

  public final TextView weekSix;

  public final TextView weekThree;

  public final TextView weekTwo;

  /**
   * All sixteen parameters are positional and the eleven TextViews share one type. Reordering
   * either this list or the call in bind therefore compiles without error but puts views in the
   * wrong fields, so both must change together.
   */
  private ProfileActivityLogPeriodBinding(LinearLayout rootView, DayPickerView dpvCalendar,
      ImageView ivQuestion, RelativeLayout toolbar, TextView tvDelete, TextView tvNext,
      TextView tvPre, TextView tvTitle, TextView tvToday, TextView weekFive, TextView weekFour,
      TextView weekOne, TextView weekSeven, TextView weekSix, TextView weekThree,
      TextView weekTwo) {
    this.rootView = rootView;
    this.dpvCalendar = dpvCalendar;
    this.ivQuestion = ivQuestion;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.weekFive = weekFive;
    this.weekFour = weekFour;
    this.weekOne = weekOne;
    this.weekSeven = weekSeven;
    this.weekSix = weekSix;
    this.weekThree = weekThree;
    this.weekTwo = weekTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityLogPeriodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityLogPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so that adding the view happens only through the addView below. A
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityLogPeriodBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups follow the field order: calendar, question icon, toolbar, then the text views. The
    // error always names the earliest missing id in that sequence. The root must be a
    // LinearLayout, or the cast in the final constructor call throws even when all children are
    // found.
    missingId: {
      id = ProfileResourceIds.id.dpv_calendar;
      DayPickerView dpvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dpvCalendar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The weekday labels are checked in the alphabetical order of their names, not in day order:
      // five, four, one, seven, six, three, two. For example, if both week_two and week_five are
      // absent, the error names week_five because it is checked first.
      id = ProfileResourceIds.id.week_five;
      TextView weekFive = ViewBindings.findChildViewById(rootView, id);
      if (weekFive == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_four;
      TextView weekFour = ViewBindings.findChildViewById(rootView, id);
      if (weekFour == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_one;
      TextView weekOne = ViewBindings.findChildViewById(rootView, id);
      if (weekOne == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_seven;
      TextView weekSeven = ViewBindings.findChildViewById(rootView, id);
      if (weekSeven == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_six;
      TextView weekSix = ViewBindings.findChildViewById(rootView, id);
      if (weekSix == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_three;
      TextView weekThree = ViewBindings.findChildViewById(rootView, id);
      if (weekThree == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_two;
      TextView weekTwo = ViewBindings.findChildViewById(rootView, id);
      if (weekTwo == null) {
        break missingId;
      }

      // The arguments follow the same order as the lookups, so the weekday views arrive in the
      // constructor alphabetically by name; each is assigned to its matching field by name.
      return new ProfileActivityLogPeriodBinding((LinearLayout) rootView, dpvCalendar, ivQuestion,
          toolbar, tvDelete, tvNext, tvPre, tvTitle, tvToday, weekFive, weekFour, weekOne,
          weekSeven, weekSix, weekThree, weekTwo);
    }
    // Reached only through a break. The id is converted to package:id/name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
