/*
 * Binds the home_activity_medication_pill1 layout to final fields: a name field, a number row and
 * a type row with their text views, and cancel and save texts. The inflate overloads build the
 * layout and pass its root to bind. bind looks up each child by id and returns a binding only if
 * every lookup succeeds. Otherwise it throws, naming the id that failed.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityMedicationPill1Binding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a root of any other type fails with
   * ClassCastException before any field is set.
   */
  private final LinearLayout rootView;

  public final REditText etName;

  public final RLinearLayout rlNumber;

  public final RLinearLayout rlType;

  public final TextView tvCancel;

  public final RTextView tvNumber;

  public final RTextView tvSave;

  public final RTextView tvType;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private HomeActivityMedicationPill1Binding(LinearLayout rootView, REditText etName,
      RLinearLayout rlNumber, RLinearLayout rlType, TextView tvCancel, RTextView tvNumber,
      RTextView tvSave, RTextView tvType) {
    this.rootView = rootView;
    this.etName = etName;
    this.rlNumber = rlNumber;
    this.rlType = rlType;
    this.tvCancel = tvCancel;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeActivityMedicationPill1Binding bind(View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id still set to
    // the failed lookup. If both rl_type and tv_save are absent, the message names rl_type,
    // because it is checked first.
    missingId: {
      id = AppResources.id.et_name;
      REditText etName = (REditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = AppResources.id.rl_number;
      RLinearLayout rlNumber = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = AppResources.id.rl_type;
      RLinearLayout rlType = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = AppResources.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_number;
      RTextView tvNumber = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = AppResources.id.tv_save;
      RTextView tvSave = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = AppResources.id.tv_type;
      RTextView tvType = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new HomeActivityMedicationPill1Binding((LinearLayout) rootView, etName, rlNumber,
          rlType, tvCancel, tvNumber, tvSave, tvType);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeActivityMedicationPill1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityMedicationPill1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent. A given
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.home_activity_medication_pill1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
