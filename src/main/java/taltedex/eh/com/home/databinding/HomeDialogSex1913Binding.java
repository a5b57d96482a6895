/*
 * Wraps one inflated dialog layout in an object that exposes nine of its child views as final
 * fields, so callers reach them without doing their own lookups. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all nine are found. The first absent view ends the search and is
 * reported by resource name in a NullPointerException. The root must be a LinearLayout, or the
 * cast in bind fails.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogSex1913Binding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; its declared type matches the cast
   * made in bind.
   */
  private final LinearLayout rootView;

  public final ImageView cancel;

  public final ConstraintLayout clBanner;

  public final ImageView ivBanner;

  public final LinearLayout knowIUI;

  public final TextView save;

  public final TextView saveInsemination;

  public final RTextView tabInsemination;

  public final RTextView tabSex;

  public final FrameLayout tabViewContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private HomeDialogSex1913Binding(LinearLayout rootView, ImageView cancel,
      ConstraintLayout clBanner, ImageView ivBanner, LinearLayout knowIUI, TextView save,
      TextView saveInsemination, RTextView tabInsemination, RTextView tabSex,
      FrameLayout tabViewContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clBanner = clBanner;
    this.ivBanner = ivBanner;
    this.knowIUI = knowIUI;
    this.save = save;
    this.saveInsemination = saveInsemination;
    this.tabInsemination = tabInsemination;
    this.tabSex = tabSex;
    this.tabViewContainer = tabViewContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSex1913Binding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static HomeDialogSex1913Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and a non-null parent only supplies layout params. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(AppResources.layout.home_dialog_sex_1_9_13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSex1913Binding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// Each lookup stores its id before searching, so any break leaves id naming the view that was
// null. The lookups run in a fixed order, so if both save and tab_sex are missing, the message
// names save, because it is checked first.
lookup: {
        id = AppResources.id.cancel;
        ImageView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
          id = AppResources.id.cl_banner;
          ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
          if (clBanner != null) {
            id = AppResources.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner != null) {
              id = AppResources.id.knowIUI;
              LinearLayout knowIUI = ViewBindings.findChildViewById(rootView, id);
              if (knowIUI != null) {
                id = AppResources.id.save;
                TextView save = ViewBindings.findChildViewById(rootView, id);
                if (save != null) {
                  id = AppResources.id.saveInsemination;
                  TextView saveInsemination = ViewBindings.findChildViewById(rootView, id);
                  if (saveInsemination != null) {
                    id = AppResources.id.tab_insemination;
                    RTextView tabInsemination = ViewBindings.findChildViewById(rootView, id);
                    if (tabInsemination != null) {
                      id = AppResources.id.tab_sex;
                      RTextView tabSex = ViewBindings.findChildViewById(rootView, id);
                      if (tabSex != null) {
                        id = AppResources.id.tabViewContainer;
                        FrameLayout tabViewContainer = ViewBindings.findChildViewById(rootView, id);
                        if (tabViewContainer != null) {
                          // Reached only after all nine lookups returned non-null; a root that is
                          // not a LinearLayout throws ClassCastException here.
                          return new HomeDialogSex1913Binding((LinearLayout) rootView, cancel, clBanner,
                              ivBanner, knowIUI, save, saveInsemination, tabInsemination, tabSex,
                              tabViewContainer);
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
    // Converts the numeric id into its full resource name for the message; an id that the
    // resources do not know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
