/*
 * Wraps the home_activity_daily_logs_1_7_11 layout, a ScrollView tree, and exposes 29 of its
 * descendants as typed final fields: LinearLayout containers, ImageView icons and TextView labels.
 * inflate reads the layout and passes its root to bind, which resolves the ids one by one in a
 * fixed order. bind stops at the first id it cannot find and throws, naming that id. Once built,
 * the instance holds no mutable state; it only keeps references into the view tree it was given.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeActivityDailyLogs1711Binding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and every other LinearLayout field require the layout to declare its id on a
   * LinearLayout or a subclass; otherwise the assignment in bind throws ClassCastException, not
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout btnBbt;

  @NonNull
  public final LinearLayout btnOvulation;

  @NonNull
  public final LinearLayout btnOvulationTests;

  @NonNull
  public final LinearLayout btnWeight;

  @NonNull
  public final LinearLayout cmBtn;

  @NonNull
  public final LinearLayout flowBtn;

  /**
   * The seven ImageView fields follow the same rule: each id must sit on an ImageView or subclass
   * in this layout.
   */
  @NonNull
  public final ImageView ivCm;

  @NonNull
  public final ImageView ivFlow;

  @NonNull
  public final ImageView ivMedication;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSymptom;

  @NonNull
  public final LinearLayout medicationBtn;

  @NonNull
  public final LinearLayout moodsBtn;

  @NonNull
  public final LinearLayout notesBtn;

  @NonNull
  public final LinearLayout sexBtn;

  @NonNull
  public final LinearLayout symptomsBtn;

  /**
   * The eleven TextView fields close the list; each must be a TextView or subclass, such as a
   * Button, for bind to succeed.
   */
  @NonNull
  public final TextView tvBbt;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvMedication;

  @NonNull
  public final TextView tvMoods;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOvulation;

  @NonNull
  public final TextView tvOvulationTests;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSymptoms;

  @NonNull
  public final TextView tvWeight;

  /**
   * Thirty parameters, many of them adjacent and of the same type. The argument order in bind must
   * match this order, since swapping two same-typed arguments still compiles and silently binds
   * the wrong view to a field.
   */
  private HomeActivityDailyLogs1711Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnBbt, @NonNull LinearLayout btnOvulation,
      @NonNull LinearLayout btnOvulationTests, @NonNull LinearLayout btnWeight,
      @NonNull LinearLayout cmBtn, @NonNull LinearLayout flowBtn, @NonNull ImageView ivCm,
      @NonNull ImageView ivFlow, @NonNull ImageView ivMedication, @NonNull ImageView ivMood,
      @NonNull ImageView ivNote, @NonNull ImageView ivSex, @NonNull ImageView ivSymptom,
      @NonNull LinearLayout medicationBtn, @NonNull LinearLayout moodsBtn,
      @NonNull LinearLayout notesBtn, @NonNull LinearLayout sexBtn,
      @NonNull LinearLayout symptomsBtn, @NonNull TextView tvBbt, @NonNull TextView tvCm,
      @NonNull TextView tvFlow, @NonNull TextView tvMedication, @NonNull TextView tvMoods,
      @NonNull TextView tvNote, @NonNull TextView tvOvulation, @NonNull TextView tvOvulationTests,
      @NonNull TextView tvSex, @NonNull TextView tvSymptoms, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnBbt = btnBbt;
    this.btnOvulation = btnOvulation;
    this.btnOvulationTests = btnOvulationTests;
    this.btnWeight = btnWeight;
    this.cmBtn = cmBtn;
    this.flowBtn = flowBtn;
    this.ivCm = ivCm;
    this.ivFlow = ivFlow;
    this.ivMedication = ivMedication;
    this.ivMood = ivMood;
    this.ivNote = ivNote;
    this.ivSex = ivSex;
    this.ivSymptom = ivSymptom;
    this.medicationBtn = medicationBtn;
    this.moodsBtn = moodsBtn;
    this.notesBtn = notesBtn;
    this.sexBtn = sexBtn;
    this.symptomsBtn = symptomsBtn;
    this.tvBbt = tvBbt;
    this.tvCm = tvCm;
    this.tvFlow = tvFlow;
    this.tvMedication = tvMedication;
    this.tvMoods = tvMoods;
    this.tvNote = tvNote;
    this.tvOvulation = tvOvulation;
    this.tvOvulationTests = tvOvulationTests;
    this.tvSex = tvSex;
    this.tvSymptoms = tvSymptoms;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityDailyLogs1711Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityDailyLogs1711Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the ScrollView root itself; when attachToParent
    // is true, the root is added by hand below.
    View root = inflater.inflate(R.layout.home_activity_daily_logs_1_7_11, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityDailyLogs1711Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error below.
    int id;
    missingId: {
      // The 29 lookups run in alphabetical order of id name. A layout missing both btn_weight and
      // tv_weight reports only btn_weight, the fourth lookup, because the search ends at the first
      // gap.
      id = R.id.btn_bbt;
      LinearLayout btnBbt = ViewBindings.findChildViewById(rootView, id);
      if (btnBbt == null) {
        break missingId;
      }

      id = R.id.btn_ovulation;
      LinearLayout btnOvulation = ViewBindings.findChildViewById(rootView, id);
      if (btnOvulation == null) {
        break missingId;
      }

      id = R.id.btn_ovulation_tests;
      LinearLayout btnOvulationTests = ViewBindings.findChildViewById(rootView, id);
      if (btnOvulationTests == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      LinearLayout btnWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnWeight == null) {
        break missingId;
      }

      // cm_btn and flow_btn are also looked up in the other daily-logs binding, where they must be
      // ImageButtons; each binding searches only its own tree, so here they must be LinearLayouts.
      id = R.id.cm_btn;
      LinearLayout cmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmBtn == null) {
        break missingId;
      }

      id = R.id.flow_btn;
      LinearLayout flowBtn = ViewBindings.findChildViewById(rootView, id);
      if (flowBtn == null) {
        break missingId;
      }

      id = R.id.iv_cm;
      ImageView ivCm = ViewBindings.findChildViewById(rootView, id);
      if (ivCm == null) {
        break missingId;
      }

      id = R.id.iv_flow;
      ImageView ivFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.iv_medication;
      ImageView ivMedication = ViewBindings.findChildViewById(rootView, id);
      if (ivMedication == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_symptom;
      ImageView ivSymptom = ViewBindings.findChildViewById(rootView, id);
      if (ivSymptom == null) {
        break missingId;
      }

      id = R.id.medication_btn;
      LinearLayout medicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicationBtn == null) {
        break missingId;
      }

      id = R.id.moods_btn;
      LinearLayout moodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moodsBtn == null) {
        break missingId;
      }

      id = R.id.notes_btn;
      LinearLayout notesBtn = ViewBindings.findChildViewById(rootView, id);
      if (notesBtn == null) {
        break missingId;
      }

      id = R.id.sex_btn;
      LinearLayout sexBtn = ViewBindings.findChildViewById(rootView, id);
      if (sexBtn == null) {
        break missingId;
      }

      id = R.id.symptoms_btn;
      LinearLayout symptomsBtn = ViewBindings.findChildViewById(rootView, id);
      if (symptomsBtn == null) {
        break missingId;
      }

      // From here eleven TextView lookups finish the sequence; reaching the constructor call means
      // all 29 were found.
      id = R.id.tv_bbt;
      TextView tvBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvBbt == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_medication;
      TextView tvMedication = ViewBindings.findChildViewById(rootView, id);
      if (tvMedication == null) {
        break missingId;
      }

      id = R.id.tv_moods;
      TextView tvMoods = ViewBindings.findChildViewById(rootView, id);
      if (tvMoods == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_ovulation;
      TextView tvOvulation = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulation == null) {
        break missingId;
      }

      id = R.id.tv_ovulation_tests;
      TextView tvOvulationTests = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulationTests == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_symptoms;
      TextView tvSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptoms == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails here with ClassCastException
      // after every child was already found.
      return new HomeActivityDailyLogs1711Binding((ScrollView) rootView, btnBbt, btnOvulation,
          btnOvulationTests, btnWeight, cmBtn, flowBtn, ivCm, ivFlow, ivMedication, ivMood, ivNote,
          ivSex, ivSymptom, medicationBtn, moodsBtn, notesBtn, sexBtn, symptomsBtn, tvBbt, tvCm,
          tvFlow, tvMedication, tvMoods, tvNote, tvOvulation, tvOvulationTests, tvSex, tvSymptoms,
          tvWeight);
    }
    // Turns the saved integer id back into its resource name so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
