/*
 * Maps a symptom icon cell whose root is a ConstraintLayout holding an RFrameLayout, two
 * ImageViews, a LinearLayout, a TextView and a Space. inflate builds the layout and passes its
 * root to bind, which checks six children one after another and throws NullPointerException naming
 * the first one not found. Every field is non-null once an instance exists, since the private
 * constructor is reached only after all six lookups succeed.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RFrameLayout;

import taltedex.eh.com.ehpremomapp.R;

public final class LogSymptomsIconBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete root type without the caller needing
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDegree;

  @NonNull
  public final TextView tvIconText;

  @NonNull
  public final Space vSpace;

  private LogSymptomsIconBinding(@NonNull ConstraintLayout rootView, @NonNull RFrameLayout flIcon,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull LinearLayout llDegree,
      @NonNull TextView tvIconText, @NonNull Space vSpace) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.llDegree = llDegree;
    this.tvIconText = tvIconText;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSymptomsIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogSymptomsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent lets the inflater give the root layout params that fit it; the root is
    // attached by hand afterwards, so attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.log_symptoms_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSymptomsIconBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order the fields are declared; if ll_degree is missing, fl_icon, iv_check
    // and iv_icon succeed, id is R.id.ll_degree at the break, and tv_icon_text and v_space are
    // never searched.
    missingId: {
      id = R.id.fl_icon;
      RFrameLayout flIcon = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_degree;
      LinearLayout llDegree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDegree == null) {
        break missingId;
      }

      id = R.id.tv_icon_text;
      TextView tvIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconText == null) {
        break missingId;
      }

      id = R.id.v_space;
      Space vSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all six children exist.
      return new LogSymptomsIconBinding((ConstraintLayout) rootView, flIcon, ivCheck, ivIcon,
          llDegree, tvIconText, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
