/*
 * Wraps the home_activity_daily_logs layout, a LinearLayout tree, and exposes 16 of its
 * descendants as typed final fields. Seven ImageButtons each pair with an ImageView whose id
 * shares their prefix, and two TextViews follow. inflate reads the layout and passes the root to
 * bind. bind looks up each id in turn, throws naming the first one it cannot find, and otherwise
 * builds an immutable holder of the found views.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeActivityDailyLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven ImageButton fields each have a partner ImageView whose id shares the prefix, for
   * example cm_btn with cm_right_flag; bind looks them up in this same button-then-flag order.
   */
  @NonNull
  public final ImageButton cmBtn;

  @NonNull
  public final ImageView cmRightFlag;

  @NonNull
  public final ImageButton flowBtn;

  @NonNull
  public final ImageView flowRightFlag;

  @NonNull
  public final ImageButton medicationBtn;

  @NonNull
  public final ImageView medicationRightFlag;

  @NonNull
  public final ImageButton moodsBtn;

  @NonNull
  public final ImageView moodsRightFlag;

  @NonNull
  public final ImageButton notesBtn;

  @NonNull
  public final ImageView notesRightFlag;

  @NonNull
  public final ImageButton sexBtn;

  @NonNull
  public final ImageView sexRightFlag;

  @NonNull
  public final ImageButton symptomsBtn;

  @NonNull
  public final ImageView symptomsRightFlag;

  /**
   * tvChart and tvFlow are the last two lookups in bind, so a layout missing one of them passes
   * all fourteen button and flag checks first.
   */
  @NonNull
  public final TextView tvChart;

  @NonNull
  public final TextView tvFlow;

  /**
   * Seventeen parameters in alternating ImageButton and ImageView pairs. The call in bind must
   * keep this order exactly, because swapping a button with another button, or a flag with another
   * flag, still compiles and binds the wrong view.
   */
  private HomeActivityDailyLogsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cmBtn, @NonNull ImageView cmRightFlag, @NonNull ImageButton flowBtn,
      @NonNull ImageView flowRightFlag, @NonNull ImageButton medicationBtn,
      @NonNull ImageView medicationRightFlag, @NonNull ImageButton moodsBtn,
      @NonNull ImageView moodsRightFlag, @NonNull ImageButton notesBtn,
      @NonNull ImageView notesRightFlag, @NonNull ImageButton sexBtn,
      @NonNull ImageView sexRightFlag, @NonNull ImageButton symptomsBtn,
      @NonNull ImageView symptomsRightFlag, @NonNull TextView tvChart, @NonNull TextView tvFlow) {
    this.rootView = rootView;
    this.cmBtn = cmBtn;
    this.cmRightFlag = cmRightFlag;
    this.flowBtn = flowBtn;
    this.flowRightFlag = flowRightFlag;
    this.medicationBtn = medicationBtn;
    this.medicationRightFlag = medicationRightFlag;
    this.moodsBtn = moodsBtn;
    this.moodsRightFlag = moodsRightFlag;
    this.notesBtn = notesBtn;
    this.notesRightFlag = notesRightFlag;
    this.sexBtn = sexBtn;
    this.sexRightFlag = sexRightFlag;
    this.symptomsBtn = symptomsBtn;
    this.symptomsRightFlag = symptomsRightFlag;
    this.tvChart = tvChart;
    this.tvFlow = tvFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityDailyLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container resolves the layout parameters declared on the root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityDailyLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the call returns the layout's LinearLayout root, which
    // bind needs, rather than parent.
    View root = inflater.inflate(R.layout.home_activity_daily_logs, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityDailyLogsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error below.
    int id;
    missingId: {
      // R.id.cm_btn is the same id constant the other daily-logs binding reads as a LinearLayout.
      // Each binding searches only its own tree, so here the view carrying it must be an
      // ImageButton, or the assignment throws ClassCastException.
      id = R.id.cm_btn;
      ImageButton cmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmBtn == null) {
        break missingId;
      }

      id = R.id.cm_right_flag;
      ImageView cmRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (cmRightFlag == null) {
        break missingId;
      }

      id = R.id.flow_btn;
      ImageButton flowBtn = ViewBindings.findChildViewById(rootView, id);
      if (flowBtn == null) {
        break missingId;
      }

      // Example: if only flow_right_flag is absent, the three lookups before it succeed, id holds
      // R.id.flow_right_flag at the break, and the error names it.
      id = R.id.flow_right_flag;
      ImageView flowRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (flowRightFlag == null) {
        break missingId;
      }

      id = R.id.medication_btn;
      ImageButton medicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicationBtn == null) {
        break missingId;
      }

      id = R.id.medication_right_flag;
      ImageView medicationRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (medicationRightFlag == null) {
        break missingId;
      }

      id = R.id.moods_btn;
      ImageButton moodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moodsBtn == null) {
        break missingId;
      }

      id = R.id.moods_right_flag;
      ImageView moodsRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (moodsRightFlag == null) {
        break missingId;
      }

      id = R.id.notes_btn;
      ImageButton notesBtn = ViewBindings.findChildViewById(rootView, id);
      if (notesBtn == null) {
        break missingId;
      }

      id = R.id.notes_right_flag;
      ImageView notesRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (notesRightFlag == null) {
        break missingId;
      }

      id = R.id.sex_btn;
      ImageButton sexBtn = ViewBindings.findChildViewById(rootView, id);
      if (sexBtn == null) {
        break missingId;
      }

      id = R.id.sex_right_flag;
      ImageView sexRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (sexRightFlag == null) {
        break missingId;
      }

      id = R.id.symptoms_btn;
      ImageButton symptomsBtn = ViewBindings.findChildViewById(rootView, id);
      if (symptomsBtn == null) {
        break missingId;
      }

      id = R.id.symptoms_right_flag;
      ImageView symptomsRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (symptomsRightFlag == null) {
        break missingId;
      }

      id = R.id.tv_chart;
      TextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException
      // after all sixteen children were found.
      return new HomeActivityDailyLogsBinding((LinearLayout) rootView, cmBtn, cmRightFlag, flowBtn,
          flowRightFlag, medicationBtn, medicationRightFlag, moodsBtn, moodsRightFlag, notesBtn,
          notesRightFlag, sexBtn, sexRightFlag, symptomsBtn, symptomsRightFlag, tvChart, tvFlow);
    }
    // getResourceName maps the id saved at the break back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
