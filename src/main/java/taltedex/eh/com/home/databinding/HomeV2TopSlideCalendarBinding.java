/*
 * Binds the home_v2_top_slide_calendar layout: a LinearLayout root holding a
 * HomePageV2SlideCalendarView and an AppCompatTextView. inflate builds the tree, attaches it if
 * asked, and then calls bind. bind looks up cv_day and then tv_week_text, and either returns an
 * instance holding both or throws naming whichever one was missing first.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.widget.HomePageV2SlideCalendarView;

public final class HomeV2TopSlideCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind assigns into this type, so the view with id cv_day must be a
   * HomePageV2SlideCalendarView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HomePageV2SlideCalendarView cvDay;

  @NonNull
  public final AppCompatTextView tvWeekText;

  private HomeV2TopSlideCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull HomePageV2SlideCalendarView cvDay, @NonNull AppCompatTextView tvWeekText) {
    this.rootView = rootView;
    this.cvDay = cvDay;
    this.tvWeekText = tvWeekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV2TopSlideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV2TopSlideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_v2_top_slide_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV2TopSlideCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cv_day;
      HomePageV2SlideCalendarView cvDay = ViewBindings.findChildViewById(rootView, id);
      if (cvDay == null) {
        break missingId;
      }

      id = R.id.tv_week_text;
      AppCompatTextView tvWeekText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekText == null) {
        break missingId;
      }

      return new HomeV2TopSlideCalendarBinding((LinearLayout) rootView, cvDay, tvWeekText);
    }
    // If cv_day is missing, tv_week_text is never looked up and the message names cv_day; if only
    // tv_week_text is missing, it names tv_week_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
