/*
 * Wraps the profile_act_info layout in an object whose thirteen public final fields hold its child
 * views, so callers reach them by field instead of by repeated id searches. Callers obtain an
 * instance through inflate, which builds the view tree and then delegates to bind, or through bind
 * directly on a tree they already have. bind checks every required id before constructing
 * anything, so an instance either exists with all fields non-null or is never created. The root
 * view is kept privately and exposed only through getRoot, which is what a caller passes to a
 * screen or container.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

@SuppressWarnings("all")
public final class ProfileActInfoBinding implements ViewBinding {
  /**
   * The root of the layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLaseName;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final AutoMirroredImageView ivMedicalHistoryQuestion;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMedicalHistory;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMedicalHistory;

  @NonNull
  public final View vMedicalHistory;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null; it only stores each reference and does no work of its own.
   */
  private ProfileActInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etFirstName,
      @NonNull EditText etLaseName, @NonNull FrameLayout fl, @NonNull AutoMirroredImageView ivBack,
      @NonNull CircleImageView ivHeader, @NonNull AutoMirroredImageView ivMedicalHistoryQuestion,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llMedicalHistory, @NonNull LinearLayout llPic,
      @NonNull TextView tvEmail, @NonNull TextView tvMedicalHistory, @NonNull View vMedicalHistory) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etLaseName = etLaseName;
    this.fl = fl;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivMedicalHistoryQuestion = ivMedicalHistoryQuestion;
    this.llContent = llContent;
    this.llEmail = llEmail;
    this.llMedicalHistory = llMedicalHistory;
    this.llPic = llPic;
    this.tvEmail = tvEmail;
    this.tvMedicalHistory = tvMedicalHistory;
    this.vMedicalHistory = vMedicalHistory;
  }

  /**
   * Returns the same LinearLayout object on every call; this is the view to hand to the host
   * screen or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no layout
   * parameters from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ProfileActInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater never attaches the view itself; attaching is
    // done below only when asked, and parent, when given, still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.profile_act_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a layout file lacking any required id fails here, right after
    // inflation, instead of later at first use.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as the root is a LinearLayout;
   * any other root type fails the cast with a ClassCastException once every lookup has passed.
   */
  @NonNull
  public static ProfileActInfoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The id is stored in the shared variable before each search, so when a search fails and
      // breaks out, id still names the view that was missing.
      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_lase_name;
      EditText etLaseName = ViewBindings.findChildViewById(rootView, id);
      if (etLaseName == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AutoMirroredImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_medical_history_question;
      AutoMirroredImageView ivMedicalHistoryQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicalHistoryQuestion == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_medical_history;
      LinearLayout llMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (llMedicalHistory == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_medical_history;
      TextView tvMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalHistory == null) {
        break missingId;
      }

      id = R.id.v_medical_history;
      View vMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (vMedicalHistory == null) {
        break missingId;
      }

      return new ProfileActInfoBinding((LinearLayout) rootView, etFirstName, etLaseName, fl, ivBack,
          ivHeader, ivMedicalHistoryQuestion, llContent, llEmail, llMedicalHistory, llPic,
          tvEmail, tvMedicalHistory, vMedicalHistory);
    }
    // Reached only by a break; with both ll_pic and tv_email absent, ll_pic is checked first, so
    // the message names it and tv_email goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
