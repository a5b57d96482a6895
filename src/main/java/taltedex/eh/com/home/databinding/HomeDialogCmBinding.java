/*
 * Binds a dialog layout made of six checkboxes, a cancel image and a save text to typed fields.
 * Both inflate overloads end in bind, and callers can also pass an already inflated root straight
 * to bind. bind looks up each required child beneath the root in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. If every lookup succeeds, it
 * returns an instance whose fields are all non-null.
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

public final class HomeDialogCmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox angryCb;

  public final ImageView cancel;

  public final CheckBox creamyCb;

  public final CheckBox dryCb;

  public final CheckBox rawEggwhiteCb;

  public final TextView save;

  public final CheckBox stickyCb;

  public final CheckBox wateryCb;

  /**
   * Private, so every instance comes from bind, which only reaches this call once all eight
   * lookups have returned non-null views.
   */
  private HomeDialogCmBinding(LinearLayout rootView, CheckBox angryCb, ImageView cancel,
      CheckBox creamyCb, CheckBox dryCb, CheckBox rawEggwhiteCb, TextView save, CheckBox stickyCb,
      CheckBox wateryCb) {
    this.rootView = rootView;
    this.angryCb = angryCb;
    this.cancel = cancel;
    this.creamyCb = creamyCb;
    this.dryCb = dryCb;
    this.rawEggwhiteCb = rawEggwhiteCb;
    this.save = save;
    this.stickyCb = stickyCb;
    this.wateryCb = wateryCb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static HomeDialogCmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogCmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so root stays the layout's own top
    // view and bind can cast it; a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.home_dialog_cm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogCmBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    // Example: if angry_cb is found but cancel is not, id still holds the cancel ID at the break,
    // so the message names cancel and the later checkboxes are never looked up.
    missingId: {
      id = AppResources.id.angry_cb;
      CheckBox angryCb = ViewBindings.findChildViewById(rootView, id);
      if (angryCb == null) {
        break missingId;
      }

      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.creamy_cb;
      CheckBox creamyCb = ViewBindings.findChildViewById(rootView, id);
      if (creamyCb == null) {
        break missingId;
      }

      id = AppResources.id.dry_cb;
      CheckBox dryCb = ViewBindings.findChildViewById(rootView, id);
      if (dryCb == null) {
        break missingId;
      }

      id = AppResources.id.raw_eggwhite_cb;
      CheckBox rawEggwhiteCb = ViewBindings.findChildViewById(rootView, id);
      if (rawEggwhiteCb == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = AppResources.id.sticky_cb;
      CheckBox stickyCb = ViewBindings.findChildViewById(rootView, id);
      if (stickyCb == null) {
        break missingId;
      }

      id = AppResources.id.watery_cb;
      CheckBox wateryCb = ViewBindings.findChildViewById(rootView, id);
      if (wateryCb == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeDialogCmBinding((LinearLayout) rootView, angryCb, cancel, creamyCb, dryCb,
          rawEggwhiteCb, save, stickyCb, wateryCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
