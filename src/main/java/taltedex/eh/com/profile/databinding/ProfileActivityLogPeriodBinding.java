package taltedex.eh.com.profile.databinding;

import J1.a_2;
import J1.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;

import taltedex.eh.com.profile.ProfileResourceIds;

/**
 * Holds the fifteen views of profile_activity_log_period. The constructor is private and only bind
 * calls it, so none is null.
 */
public final class ProfileActivityLogPeriodBinding implements a_2 {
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
   * Eleven parameters share the TextView type and are positional. Swapping two, say weekOne and
   * weekTwo, still compiles and silently binds the wrong label.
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
    // Unattached inflation keeps the returned view as the layout root for bind. Parent still
    // provides layout params.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  public static ProfileActivityLogPeriodBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.dpv_calendar;
      DayPickerView dpvCalendar = b_2.a(rootView, id);
      if (dpvCalendar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_question;
      ImageView ivQuestion = b_2.a(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.toolbar;
      RelativeLayout toolbar = b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_delete;
      TextView tvDelete = b_2.a(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_next;
      TextView tvNext = b_2.a(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_pre;
      TextView tvPre = b_2.a(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tvTitle;
      TextView tvTitle = b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_today;
      TextView tvToday = b_2.a(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The week views are checked in name order, five through two, not in day order. When several
      // are missing, only the first one checked is reported.
      id = ProfileResourceIds.id.week_five;
      TextView weekFive = b_2.a(rootView, id);
      if (weekFive == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_four;
      TextView weekFour = b_2.a(rootView, id);
      if (weekFour == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_one;
      TextView weekOne = b_2.a(rootView, id);
      if (weekOne == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_seven;
      TextView weekSeven = b_2.a(rootView, id);
      if (weekSeven == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_six;
      TextView weekSix = b_2.a(rootView, id);
      if (weekSix == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_three;
      TextView weekThree = b_2.a(rootView, id);
      if (weekThree == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_two;
      TextView weekTwo = b_2.a(rootView, id);
      if (weekTwo == null) {
        break missingId;
      }

      return new ProfileActivityLogPeriodBinding((LinearLayout) rootView, dpvCalendar, ivQuestion,
          toolbar, tvDelete, tvNext, tvPre, tvTitle, tvToday, weekFive, weekFour, weekOne,
          weekSeven, weekSix, weekThree, weekTwo);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/week_five. An id
    // with no name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
