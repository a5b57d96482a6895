/*
 * Binds the home_dialog_flow layout, a LinearLayout root holding a cancel image, four CheckBoxes,
 * a save label and a title label. inflate turns the layout resource into a view tree and hands it
 * to bind, which looks up all seven children in turn and only then calls the private constructor.
 * Every field is final and non-null in a built binding; the class does not link the checkboxes to
 * each other, so any rule between them lies with the caller.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeDialogFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CheckBox cbHeavy;

  @NonNull
  public final CheckBox cbLight;

  @NonNull
  public final CheckBox cbMedium;

  @NonNull
  public final CheckBox cbSpotting;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvFlowTitle;

  /**
   * Only stores the seven references; all checking already happened in bind.
   */
  private HomeDialogFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull CheckBox cbHeavy, @NonNull CheckBox cbLight, @NonNull CheckBox cbMedium,
      @NonNull CheckBox cbSpotting, @NonNull TextView save, @NonNull TextView tvFlowTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cbHeavy = cbHeavy;
    this.cbLight = cbLight;
    this.cbMedium = cbMedium;
    this.cbSpotting = cbSpotting;
    this.save = save;
    this.tvFlowTitle = tvFlowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the addView below does the attach,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.home_dialog_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFlowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: cancel, cb_heavy, cb_light, cb_medium, cb_spotting, save,
    // tv_flow_title. The first null breaks out with id still set, so if cb_light and save are both
    // missing, the message names only cb_light.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_heavy;
      CheckBox cbHeavy = ViewBindings.findChildViewById(rootView, id);
      if (cbHeavy == null) {
        break missingId;
      }

      id = R.id.cb_light;
      CheckBox cbLight = ViewBindings.findChildViewById(rootView, id);
      if (cbLight == null) {
        break missingId;
      }

      id = R.id.cb_medium;
      CheckBox cbMedium = ViewBindings.findChildViewById(rootView, id);
      if (cbMedium == null) {
        break missingId;
      }

      id = R.id.cb_spotting;
      CheckBox cbSpotting = ViewBindings.findChildViewById(rootView, id);
      if (cbSpotting == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_flow_title;
      TextView tvFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTitle == null) {
        break missingId;
      }

      return new HomeDialogFlowBinding((LinearLayout) rootView, cancel, cbHeavy, cbLight, cbMedium,
          cbSpotting, save, tvFlowTitle);
    }
    // getResourceName puts the full resource name, not the bare integer, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
