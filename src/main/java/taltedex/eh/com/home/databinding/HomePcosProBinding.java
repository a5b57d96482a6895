/*
 * Binds the home_pcos_pro layout, rooted at an RLinearLayout, to twenty-one typed fields. These
 * are three chart and progress views from the app's pcos widget package, four RLinearLayout
 * groups, a LinearLayout and a FrameLayout, an RTextView and eleven text views. inflate produces
 * the view tree and bind resolves every child by id, building the binding through the private
 * constructor only once all lookups succeed. The fields are final, so a binding stays tied to the
 * tree it was built from, and another tree needs a fresh inflate or bind.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniBarChartView;
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniCircleProgressView;
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniLineChartView;

public final class HomePcosProBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Typed as the app's own chart class, so the layout must declare bmi_chart with that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final PCOSMiniLineChartView bmiChart;

  @NonNull
  public final PCOSMiniCircleProgressView dietProgress;

  @NonNull
  public final PCOSMiniBarChartView exerciseChart;

  @NonNull
  public final RLinearLayout llBmi;

  @NonNull
  public final RLinearLayout llDiet;

  @NonNull
  public final RLinearLayout llExercise;

  @NonNull
  public final RLinearLayout llHormones;

  /**
   * Declared as a plain LinearLayout, so the layout may use any LinearLayout for ll_join_style;
   * changing its tag to an unrelated type breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout llJoinStyle;

  /**
   * The cast in bind is to FrameLayout, so the view with id ll_manage_style must be a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout llManageStyle;

  @NonNull
  public final TextView tvBmiTitle;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDietTitle;

  @NonNull
  public final TextView tvDietValue;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvExerciseValue;

  @NonNull
  public final TextView tvHormonesTitle;

  @NonNull
  public final TextView tvHormonesValue;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Many parameters share the TextView type, so swapping two arguments in the call from bind would
   * still compile and silently put views in the wrong fields.
   */
  private HomePcosProBinding(@NonNull RLinearLayout rootView,
      @NonNull PCOSMiniLineChartView bmiChart,
      @NonNull PCOSMiniCircleProgressView dietProgress,
      @NonNull PCOSMiniBarChartView exerciseChart, @NonNull RLinearLayout llBmi,
      @NonNull RLinearLayout llDiet, @NonNull RLinearLayout llExercise,
      @NonNull RLinearLayout llHormones, @NonNull LinearLayout llJoinStyle,
      @NonNull FrameLayout llManageStyle, @NonNull TextView tvBmiTitle,
      @NonNull TextView tvBmiValue, @NonNull RTextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvDietTitle, @NonNull TextView tvDietValue,
      @NonNull TextView tvExerciseTitle, @NonNull TextView tvExerciseValue,
      @NonNull TextView tvHormonesTitle, @NonNull TextView tvHormonesValue,
      @NonNull AppCompatTextView tvQuestion, @NonNull TextView tvWatermark) {
    this.rootView = rootView;
    this.bmiChart = bmiChart;
    this.dietProgress = dietProgress;
    this.exerciseChart = exerciseChart;
    this.llBmi = llBmi;
    this.llDiet = llDiet;
    this.llExercise = llExercise;
    this.llHormones = llHormones;
    this.llJoinStyle = llJoinStyle;
    this.llManageStyle = llManageStyle;
    this.tvBmiTitle = tvBmiTitle;
    this.tvBmiValue = tvBmiValue;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvDietTitle = tvDietTitle;
    this.tvDietValue = tvDietValue;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvExerciseValue = tvExerciseValue;
    this.tvHormonesTitle = tvHormonesTitle;
    this.tvHormonesValue = tvHormonesValue;
    this.tvQuestion = tvQuestion;
    this.tvWatermark = tvWatermark;
  }

  /**
   * Returns the RLinearLayout root itself, so callers get its type without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePcosProBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented shortcut; the caller must attach getRoot somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePcosProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets parent provide layout params while bind
    // still sees the layout's root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.home_pcos_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePcosProBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that view's id. For
    // example, if the three chart views and ll_bmi are found but ll_diet is missing, the exception
    // names ll_diet and the remaining sixteen lookups are skipped.
    missingId: {
      id = AppResources.id.bmi_chart;
      // The cast is not checked against the layout: a view of another class under bmi_chart throws
      // ClassCastException rather than the missing-view error.
      PCOSMiniLineChartView bmiChart = (PCOSMiniLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (bmiChart == null) {
        break missingId;
      }

      id = AppResources.id.diet_progress;
      PCOSMiniCircleProgressView dietProgress = (PCOSMiniCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (dietProgress == null) {
        break missingId;
      }

      id = AppResources.id.exercise_chart;
      PCOSMiniBarChartView exerciseChart = (PCOSMiniBarChartView) ViewBindings.findChildViewById(rootView, id);
      if (exerciseChart == null) {
        break missingId;
      }

      id = AppResources.id.ll_bmi;
      RLinearLayout llBmi = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBmi == null) {
        break missingId;
      }

      id = AppResources.id.ll_diet;
      RLinearLayout llDiet = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiet == null) {
        break missingId;
      }

      id = AppResources.id.ll_exercise;
      RLinearLayout llExercise = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExercise == null) {
        break missingId;
      }

      id = AppResources.id.ll_hormones;
      RLinearLayout llHormones = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHormones == null) {
        break missingId;
      }

      id = AppResources.id.ll_join_style;
      LinearLayout llJoinStyle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llJoinStyle == null) {
        break missingId;
      }

      id = AppResources.id.ll_manage_style;
      FrameLayout llManageStyle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llManageStyle == null) {
        break missingId;
      }

      id = AppResources.id.tv_bmi_title;
      TextView tvBmiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBmiTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_bmi_value;
      TextView tvBmiValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      // tv_btn is also an id in home_pcos_normal, but the lookup only searches beneath this
      // rootView, so the match comes from this layout's tree.
      id = AppResources.id.tv_btn;
      RTextView tvBtn = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_diet_title;
      TextView tvDietTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDietTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_diet_value;
      TextView tvDietValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDietValue == null) {
        break missingId;
      }

      id = AppResources.id.tv_exercise_title;
      TextView tvExerciseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_exercise_value;
      TextView tvExerciseValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseValue == null) {
        break missingId;
      }

      id = AppResources.id.tv_hormones_title;
      TextView tvHormonesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHormonesTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_hormones_value;
      TextView tvHormonesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHormonesValue == null) {
        break missingId;
      }

      id = AppResources.id.tv_question;
      AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = AppResources.id.tv_watermark;
      TextView tvWatermark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded here; the root cast still needs an RLinearLayout.
      return new HomePcosProBinding((RLinearLayout) rootView, bmiChart, dietProgress, exerciseChart,
          llBmi, llDiet, llExercise, llHormones, llJoinStyle, llManageStyle, tvBmiTitle, tvBmiValue,
          tvBtn, tvDesc, tvDietTitle, tvDietValue, tvExerciseTitle, tvExerciseValue, tvHormonesTitle,
          tvHormonesValue, tvQuestion, tvWatermark);
    }
    // The resource name, not the raw number, goes into the message, so the log shows which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
