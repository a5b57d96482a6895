/*
 * Wraps an inflated activity_oad layout and holds direct references to its eight views, so callers
 * reach them as fields instead of looking them up by ID. Either inflate overload builds the view
 * tree and passes it to bind. bind is the one place that locates each child and constructs the
 * instance, and it can also be called on a view inflated elsewhere. All references are fixed at
 * construction. If the layout lacks any required child, bind throws rather than return a partly
 * filled binding.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.oad.ThermometerOADHelper;

public final class ActivityOadBinding implements ViewBinding {
  /**
   * Same object as activityOad, kept separately so getRoot can return it with its concrete
   * LinearLayout type.
   */
  private final LinearLayout rootView;

  public final LinearLayout activityOad;

  public final TextView oadHintTv;

  public final ThermometerOADHelper thermometerOADHelper;

  public final ProgressBar thermomterProgressBar;

  public final TextView thermomterState;

  public final TextView twFile;

  public final TextView twTarget;

  public final TextView updateProgress;

  private ActivityOadBinding(LinearLayout rootView, LinearLayout activityOad, TextView oadHintTv,
      ThermometerOADHelper thermometerOADHelper, ProgressBar thermomterProgressBar,
      TextView thermomterState, TextView twFile, TextView twTarget, TextView updateProgress) {
    this.rootView = rootView;
    this.activityOad = activityOad;
    this.oadHintTv = oadHintTv;
    this.thermometerOADHelper = thermometerOADHelper;
    this.thermomterProgressBar = thermomterProgressBar;
    this.thermomterState = thermomterState;
    this.twFile = twFile;
    this.twTarget = twTarget;
    this.updateProgress = updateProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false, so parent only supplies layout parameters. The
   * optional attach is done afterwards by addView, which needs a non-null parent when
   * attachToParent is true.
   */
  public static ActivityOadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_oad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOadBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view in this order. For example, if both tw_file and tw_target are
    // absent, the error names tw_file.
    missingId: {
      // The root itself is the activity_oad view, so it is cast rather than searched for. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout activityOad = (LinearLayout) rootView;

      id = AppResources.id.oad_hint_tv;
      TextView oadHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oadHintTv == null) {
        break missingId;
      }

      id = AppResources.id.thermometerOADHelper;
      ThermometerOADHelper thermometerOADHelper = (ThermometerOADHelper) ViewBindings.findChildViewById(rootView, id);
      if (thermometerOADHelper == null) {
        break missingId;
      }

      id = AppResources.id.thermomterProgressBar;
      ProgressBar thermomterProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (thermomterProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.thermomterState;
      TextView thermomterState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thermomterState == null) {
        break missingId;
      }

      id = AppResources.id.tw_file;
      TextView twFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twFile == null) {
        break missingId;
      }

      id = AppResources.id.tw_target;
      TextView twTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twTarget == null) {
        break missingId;
      }

      id = AppResources.id.updateProgress;
      TextView updateProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      return new ActivityOadBinding((LinearLayout) rootView, activityOad, oadHintTv,
          thermometerOADHelper, thermomterProgressBar, thermomterState, twFile, twTarget,
          updateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
