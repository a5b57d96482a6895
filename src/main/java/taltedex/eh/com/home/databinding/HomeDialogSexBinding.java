/*
 * Binds a dialog layout that holds a cancel image, two checkboxes and a save text view, and
 * exposes the four as final fields. inflate loads the layout and passes its root to bind. bind
 * finds the four children in order and builds the binding, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class HomeDialogSexBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView cancel;

  public final CheckBox hadSexCb;

  public final CheckBox noSexCb;

  public final TextView save;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private HomeDialogSexBinding(LinearLayout rootView, ImageView cancel, CheckBox hadSexCb,
      CheckBox noSexCb, TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.hadSexCb = hadSexCb;
    this.noSexCb = noSexCb;
    this.save = save;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSexBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static HomeDialogSexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root; the root is
    // added to parent afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.home_dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSexBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// The lookup order decides which id is reported. With both no_sex_cb and save absent, no_sex_cb is
// named, because it is looked up first.
lookup: {
        id = AppResources.id.cancel;
        ImageView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
          id = AppResources.id.had_sex_cb;
          CheckBox hadSexCb = ViewBindings.findChildViewById(rootView, id);
          if (hadSexCb != null) {
            id = AppResources.id.no_sex_cb;
            CheckBox noSexCb = ViewBindings.findChildViewById(rootView, id);
            if (noSexCb != null) {
              id = AppResources.id.save;
              TextView save = ViewBindings.findChildViewById(rootView, id);
              if (save != null) {
                // The layout root must be a LinearLayout for this cast to succeed.
                return new HomeDialogSexBinding((LinearLayout) rootView, cancel, hadSexCb, noSexCb,
                    save);
              }
              break lookup;
            }
            break lookup;
          }
          break lookup;
        }
        break lookup;
      }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
