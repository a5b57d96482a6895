/*
 * Binds the home_item_pregnancy_pager1 layout, whose LinearLayout root is also exposed as the
 * field ll, plus eight child views found by id. inflate builds the layout and passes its root to
 * bind. bind looks up each child in a fixed order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException with the resource name of the first missing id.
 * Because ll and the root are the same object, getRoot() and ll refer to one view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeItemPregnancyPager1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPregnancy;

  @NonNull
  public final ImageView ivPregnancyBg;

  /**
   * Holds the root view itself rather than a child, so it needs no lookup and can never be
   * missing.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RTextView tvAnnouncementEntry;

  @NonNull
  public final RTextView tvLength;

  @NonNull
  public final RTextView tvLength1;

  @NonNull
  public final AppCompatTextView tvOver;

  @NonNull
  public final AppCompatTextView tvWeek;

  /**
   * Receives the root twice, as rootView and as ll; bind passes the same cast object for both.
   */
  private HomeItemPregnancyPager1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPregnancy, @NonNull ImageView ivPregnancyBg, @NonNull LinearLayout ll,
      @NonNull ProgressBar pb, @NonNull RTextView tvAnnouncementEntry, @NonNull RTextView tvLength,
      @NonNull RTextView tvLength1, @NonNull AppCompatTextView tvOver,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.ivPregnancy = ivPregnancy;
    this.ivPregnancyBg = ivPregnancyBg;
    this.ll = ll;
    this.pb = pb;
    this.tvAnnouncementEntry = tvAnnouncementEntry;
    this.tvLength = tvLength;
    this.tvLength1 = tvLength1;
    this.tvOver = tvOver;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPregnancyPager1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPregnancyPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_item_pregnancy_pager1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPregnancyPager1Binding bind(@NonNull View rootView) {
    // On a missing child view, "id" holds its id for the error message.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, skipping the
    // return.
    missingId: {
      id = AppResources.id.iv_pregnancy;
      ImageView ivPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.iv_pregnancy_bg;
      ImageView ivPregnancyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyBg == null) {
        break missingId;
      }

      // The root layout itself is the "ll" view.
      LinearLayout ll = (LinearLayout) rootView;

      // id is not set for ll, since taking the root cannot fail; at this point it still holds
      // iv_pregnancy_bg's id, and it is reassigned before the next lookup.
      id = AppResources.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = AppResources.id.tv_announcement_entry;
      RTextView tvAnnouncementEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEntry == null) {
        break missingId;
      }

      id = AppResources.id.tv_length;
      RTextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // tv_length and tv_length1 are separate ids, and each must be present; one does not stand in
      // for the other.
      id = AppResources.id.tv_length1;
      RTextView tvLength1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLength1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_over;
      AppCompatTextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      id = AppResources.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // ll and the first argument are the same object, each cast from rootView.
      return new HomeItemPregnancyPager1Binding((LinearLayout) rootView, ivPregnancy, ivPregnancyBg,
          ll, pb, tvAnnouncementEntry, tvLength, tvLength1, tvOver, tvWeek);
    }
    // Reached only after a break, so id names the view that was not found; for example, if tv_over
    // is absent, every earlier lookup succeeded and tv_week was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
