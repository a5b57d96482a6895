/*
 * Binds a symptom-selection dialog layout that holds fourteen checkboxes, a cancel image and a
 * save text view, each kept as a final field. Either inflate overload inflates the layout and
 * passes its root to bind. bind walks the sixteen ids in a fixed order, one nested check per view.
 * The binding is built only at the innermost level, once every lookup has returned non-null. Any
 * null lookup breaks out to a single throw, which names the offending id through the shared id
 * variable. The root must be a LinearLayout.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogSymptomsBinding implements ViewBinding {
  /**
   * Root of the dialog, reachable through getRoot; its type matches the cast in bind.
   */
  private final LinearLayout rootView;

  /**
   * Field names follow the ids: acne_cb becomes acneCb and cb_bloating becomes cbBloating, so both
   * the prefix and the suffix form appear among the checkbox fields.
   */
  public final CheckBox acneCb;

  public final CheckBox backacheCb;

  public final ImageView cancel;

  public final CheckBox cbBloating;

  public final CheckBox cbConstipation;

  public final CheckBox cbCramps;

  public final CheckBox cbDiarrhea;

  public final CheckBox dizzinessCb;

  public final CheckBox fatigueCb;

  public final CheckBox headacheCb;

  public final CheckBox hotFlashCb;

  public final CheckBox indigestionCb;

  public final CheckBox insomniaCb;

  public final TextView save;

  public final CheckBox soreBreastsCb;

  public final CheckBox vomitousCb;

  /**
   * Parameters follow the alphabetical order of the ids, and bind passes them in that same order.
   * Because fourteen of them are CheckBox, swapping two arguments would still compile and would
   * silently bind the wrong box to a field.
   */
  private HomeDialogSymptomsBinding(LinearLayout rootView, CheckBox acneCb, CheckBox backacheCb,
      ImageView cancel, CheckBox cbBloating, CheckBox cbConstipation, CheckBox cbCramps,
      CheckBox cbDiarrhea, CheckBox dizzinessCb, CheckBox fatigueCb, CheckBox headacheCb,
      CheckBox hotFlashCb, CheckBox indigestionCb, CheckBox insomniaCb, TextView save,
      CheckBox soreBreastsCb, CheckBox vomitousCb) {
    this.rootView = rootView;
    this.acneCb = acneCb;
    this.backacheCb = backacheCb;
    this.cancel = cancel;
    this.cbBloating = cbBloating;
    this.cbConstipation = cbConstipation;
    this.cbCramps = cbCramps;
    this.cbDiarrhea = cbDiarrhea;
    this.dizzinessCb = dizzinessCb;
    this.fatigueCb = fatigueCb;
    this.headacheCb = headacheCb;
    this.hotFlashCb = hotFlashCb;
    this.indigestionCb = indigestionCb;
    this.insomniaCb = insomniaCb;
    this.save = save;
    this.soreBreastsCb = soreBreastsCb;
    this.vomitousCb = vomitousCb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSymptomsBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static HomeDialogSymptomsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the layout root is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.home_dialog_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSymptomsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// Each step assigns id before it searches, so breaking out at any depth leaves id naming the view
// that was null. Only the first missing view is ever reported. For instance, if both cb_cramps and
// headache_cb are absent, cb_cramps is named, because it is looked up earlier.
lookup: {
        id = AppResources.id.acne_cb;
        CheckBox acneCb = ViewBindings.findChildViewById(rootView, id);
        if (acneCb != null) {
          id = AppResources.id.backache_cb;
          CheckBox backacheCb = ViewBindings.findChildViewById(rootView, id);
          if (backacheCb != null) {
            id = AppResources.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
              id = AppResources.id.cb_bloating;
              CheckBox cbBloating = ViewBindings.findChildViewById(rootView, id);
              if (cbBloating != null) {
                id = AppResources.id.cb_constipation;
                CheckBox cbConstipation = ViewBindings.findChildViewById(rootView, id);
                if (cbConstipation != null) {
                  id = AppResources.id.cb_cramps;
                  CheckBox cbCramps = ViewBindings.findChildViewById(rootView, id);
                  if (cbCramps != null) {
                    id = AppResources.id.cb_diarrhea;
                    CheckBox cbDiarrhea = ViewBindings.findChildViewById(rootView, id);
                    if (cbDiarrhea != null) {
                      id = AppResources.id.dizziness_cb;
                      CheckBox dizzinessCb = ViewBindings.findChildViewById(rootView, id);
                      if (dizzinessCb != null) {
                        id = AppResources.id.fatigue_cb;
                        CheckBox fatigueCb = ViewBindings.findChildViewById(rootView, id);
                        if (fatigueCb != null) {
                          id = AppResources.id.headache_cb;
                          CheckBox headacheCb = ViewBindings.findChildViewById(rootView, id);
                          if (headacheCb != null) {
                            id = AppResources.id.hot_flash_cb;
                            CheckBox hotFlashCb = ViewBindings.findChildViewById(rootView, id);
                            if (hotFlashCb != null) {
                              id = AppResources.id.indigestion_cb;
                              CheckBox indigestionCb = ViewBindings.findChildViewById(rootView, id);
                              if (indigestionCb != null) {
                                id = AppResources.id.insomnia_cb;
                                CheckBox insomniaCb = ViewBindings.findChildViewById(rootView, id);
                                if (insomniaCb != null) {
                                  // save is looked up between insomnia_cb and sore_breasts_cb
                                  // because the ids are taken in alphabetical order; if save and
                                  // sore_breasts_cb are both missing, save is reported.
                                  id = AppResources.id.save;
                                  TextView save = ViewBindings.findChildViewById(rootView, id);
                                  if (save != null) {
                                    id = AppResources.id.sore_breasts_cb;
                                    CheckBox soreBreastsCb = ViewBindings.findChildViewById(rootView, id);
                                    if (soreBreastsCb != null) {
                                      id = AppResources.id.vomitous_cb;
                                      CheckBox vomitousCb = ViewBindings.findChildViewById(rootView, id);
                                      if (vomitousCb != null) {
                                        // Reached only after all sixteen lookups succeeded; if the
                                        // root is not a LinearLayout, the cast throws
                                        // ClassCastException.
                                        return new HomeDialogSymptomsBinding((LinearLayout) rootView,
                                            acneCb, backacheCb, cancel, cbBloating, cbConstipation,
                                            cbCramps, cbDiarrhea, dizzinessCb, fatigueCb, headacheCb,
                                            hotFlashCb, indigestionCb, insomniaCb, save, soreBreastsCb,
                                            vomitousCb);
                                      }
                                      break lookup;
                                    }
                                    break lookup;
                                  }
                                  break lookup;
                                }
                                break lookup;
                              }
                              break lookup;
                            }
                            break lookup;
                          }
                          break lookup;
                        }
                        break lookup;
                      }
                      break lookup;
                    }
                    break lookup;
                  }
                  break lookup;
                }
                break lookup;
              }
              break lookup;
            }
            break lookup;
          }
          break lookup;
        }
        break lookup;
      }
    // Maps the stored id to its resource name so the exception message identifies the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
