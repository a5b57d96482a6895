/*
 * Binds the profile_fragment_log_period layout: a LinearLayout root holding a RecyclerView and
 * seven TextViews named weekOne to weekSeven. Both inflate overloads delegate to bind. bind
 * resolves each child id under the root and builds the binding only when all eight are present.
 * Otherwise it throws a NullPointerException that carries the resource name of the first missing
 * id. The public final fields give callers direct access to the calendar list and the seven
 * labels.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileFragmentLogPeriodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Only bind calls this, once all eight child lookups have produced non-null views.
   */
  private ProfileFragmentLogPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCalendar, @NonNull TextView weekFive, @NonNull TextView weekFour,
      @NonNull TextView weekOne, @NonNull TextView weekSeven, @NonNull TextView weekSix,
      @NonNull TextView weekThree, @NonNull TextView weekTwo) {
    this.rootView = rootView;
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
  public static ProfileFragmentLogPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentLogPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not the parent.
    // Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_fragment_log_period, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentLogPeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups here is not the numeric order of the names. The block checks
    // rv_calendar, then five, four, one, seven, six, three, two. So if week_one and week_two are
    // both missing, week_one is the one reported.
    missingId: {
      id = ProfileResourceIds.id.rv_calendar;
      RecyclerView rvCalendar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_five;
      TextView weekFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekFive == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_four;
      TextView weekFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekFour == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_one;
      TextView weekOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekOne == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_seven;
      TextView weekSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekSeven == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_six;
      TextView weekSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekSix == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_three;
      TextView weekThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekThree == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.week_two;
      TextView weekTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekTwo == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new ProfileFragmentLogPeriodBinding((LinearLayout) rootView, rvCalendar, weekFive,
          weekFour, weekOne, weekSeven, weekSix, weekThree, weekTwo);
    }
    // id still holds the value of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
