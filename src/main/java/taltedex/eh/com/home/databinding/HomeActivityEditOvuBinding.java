/*
 * Binds the home_activity_edit_ovu layout, which holds a save RTextView, a FrameLayout, a
 * RecyclerView and seven TextViews named by week position. Both inflate overloads inflate the
 * layout and then pass the root to bind. bind requires every one of the ten child ids to resolve
 * and the root to be a LinearLayout. Any missing id ends in a NullPointerException naming that id,
 * so no field of a returned binding is null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityEditOvuBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnSave;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final TextView weekFive;

  @NonNull
  public final TextView weekFour;

  @NonNull
  public final TextView weekOne;

  @NonNull
  public final TextView weekSeven;

  @NonNull
  public final TextView weekSix;

  @NonNull
  public final TextView weekThree;

  @NonNull
  public final TextView weekTwo;

  /**
   * Reached only from bind, after each view has been found, so every field is set once to a
   * non-null view.
   */
  private HomeActivityEditOvuBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnSave,
      @NonNull FrameLayout flBottom, @NonNull RecyclerView rvCalendar, @NonNull TextView weekFive,
      @NonNull TextView weekFour, @NonNull TextView weekOne, @NonNull TextView weekSeven,
      @NonNull TextView weekSix, @NonNull TextView weekThree, @NonNull TextView weekTwo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flBottom = flBottom;
    this.rvCalendar = rvCalendar;
    this.weekFive = weekFive;
    this.weekFour = weekFour;
    this.weekOne = weekOne;
    this.weekSeven = weekSeven;
    this.weekSix = weekSix;
    this.weekThree = weekThree;
    this.weekTwo = weekTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityEditOvuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root free of parent layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityEditOvuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it, so the result is always the layout root itself.
    View root = inflater.inflate(AppResources.layout.home_activity_edit_ovu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityEditOvuBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // The lookup order is the field order, which places week_five before week_one: if both
    // week_one and week_four are absent, the break happens at week_four and that is the id
    // reported.
    missingId: {
      id = AppResources.id.btn_save;
      RTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = AppResources.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = AppResources.id.week_five;
      TextView weekFive = ViewBindings.findChildViewById(rootView, id);
      if (weekFive == null) {
        break missingId;
      }

      id = AppResources.id.week_four;
      TextView weekFour = ViewBindings.findChildViewById(rootView, id);
      if (weekFour == null) {
        break missingId;
      }

      id = AppResources.id.week_one;
      TextView weekOne = ViewBindings.findChildViewById(rootView, id);
      if (weekOne == null) {
        break missingId;
      }

      id = AppResources.id.week_seven;
      TextView weekSeven = ViewBindings.findChildViewById(rootView, id);
      if (weekSeven == null) {
        break missingId;
      }

      id = AppResources.id.week_six;
      TextView weekSix = ViewBindings.findChildViewById(rootView, id);
      if (weekSix == null) {
        break missingId;
      }

      id = AppResources.id.week_three;
      TextView weekThree = ViewBindings.findChildViewById(rootView, id);
      if (weekThree == null) {
        break missingId;
      }

      id = AppResources.id.week_two;
      TextView weekTwo = ViewBindings.findChildViewById(rootView, id);
      if (weekTwo == null) {
        break missingId;
      }

      // The cast fixes the root type: binding a tree whose root is not a LinearLayout throws
      // ClassCastException here, after the ten lookups succeeded.
      return new HomeActivityEditOvuBinding((LinearLayout) rootView, btnSave, flBottom, rvCalendar,
          weekFive, weekFour, weekOne, weekSeven, weekSix, weekThree, weekTwo);
    }
    // Turns the last assigned id into a readable resource name, so the message shows which layout
    // entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
