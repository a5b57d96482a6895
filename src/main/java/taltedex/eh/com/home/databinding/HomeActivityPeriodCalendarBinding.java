/*
 * Binds the home_activity_period_calendar layout to fields. The layout is a RelativeLayout holding
 * a toolbar with a title and question icon, a DayPickerView calendar, a row of seven week-label
 * texts, and save, cancel, delete, previous and today texts. inflate creates the layout and hands
 * the root to bind. bind resolves all seventeen children by id and returns a binding only when
 * none is missing; otherwise it throws, naming the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityPeriodCalendarBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be that type.
   */
  private final RelativeLayout rootView;

  public final DayPickerView dpvCalendar;

  public final AutoMirroredImageView ivQuestion;

  public final LinearLayout llSaveCancel;

  public final RelativeLayout toolbar;

  public final TextView tvCancel;

  public final TextView tvDelete;

  public final TextView tvPre;

  public final TextView tvSave;

  public final TextView tvTitle;

  public final TextView tvToday;

  /**
   * The week* fields are ordered alphabetically by name: Five, Four, One, Seven, Six, Three, Two.
   * They are not in the order one to seven, and the constructor and bind use the same alphabetical
   * sequence.
   */
  public final TextView weekFive;

  public final TextView weekFour;

  public final TextView weekOne;

  public final TextView weekSeven;

  public final TextView weekSix;

  public final TextView weekThree;

  public final TextView weekTwo;

  /**
   * Most parameters share the type TextView, so swapping two arguments still compiles but binds
   * each field to the wrong view. Argument order must match the call in bind.
   */
  private HomeActivityPeriodCalendarBinding(RelativeLayout rootView, DayPickerView dpvCalendar,
      AutoMirroredImageView ivQuestion, LinearLayout llSaveCancel, RelativeLayout toolbar,
      TextView tvCancel, TextView tvDelete, TextView tvPre, TextView tvSave, TextView tvTitle,
      TextView tvToday, TextView weekFive, TextView weekFour, TextView weekOne, TextView weekSeven,
      TextView weekSix, TextView weekThree, TextView weekTwo) {
    this.rootView = rootView;
    this.dpvCalendar = dpvCalendar;
    this.ivQuestion = ivQuestion;
    this.llSaveCancel = llSaveCancel;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvPre = tvPre;
    this.tvSave = tvSave;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeActivityPeriodCalendarBinding bind(View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and goes to the
    // throw with id left at the failing view. With seventeen checks in a row, only the earliest
    // missing one is reported. If both tv_delete and week_two are absent, the message names
    // tv_delete.
    missingId: {
      id = AppResources.id.dpv_calendar;
      DayPickerView dpvCalendar = (DayPickerView) ViewBindings.findChildViewById(rootView, id);
      if (dpvCalendar == null) {
        break missingId;
      }

      id = AppResources.id.iv_question;
      AutoMirroredImageView ivQuestion =
          (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = AppResources.id.ll_save_cancel;
      LinearLayout llSaveCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveCancel == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = AppResources.id.tv_pre;
      TextView tvPre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = AppResources.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This id is spelled tvTitle rather than in the underscore style of the other ids, so the
      // layout must declare it exactly that way.
      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_today;
      TextView tvToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = AppResources.id.week_five;
      TextView weekFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekFive == null) {
        break missingId;
      }

      id = AppResources.id.week_four;
      TextView weekFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekFour == null) {
        break missingId;
      }

      id = AppResources.id.week_one;
      TextView weekOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekOne == null) {
        break missingId;
      }

      id = AppResources.id.week_seven;
      TextView weekSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekSeven == null) {
        break missingId;
      }

      id = AppResources.id.week_six;
      TextView weekSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekSix == null) {
        break missingId;
      }

      id = AppResources.id.week_three;
      TextView weekThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekThree == null) {
        break missingId;
      }

      id = AppResources.id.week_two;
      TextView weekTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekTwo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null views.
      return new HomeActivityPeriodCalendarBinding((RelativeLayout) rootView, dpvCalendar, ivQuestion,
          llSaveCancel, toolbar, tvCancel, tvDelete, tvPre, tvSave, tvTitle, tvToday, weekFive,
          weekFour, weekOne, weekSeven, weekSix, weekThree, weekTwo);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeActivityPeriodCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityPeriodCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root. A non-null
    // parent only supplies layout params at this point.
    View root = inflater.inflate(AppResources.layout.home_activity_period_calendar, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
