/*
 * Binds the home_activity_medication_records layout: an add-pills container, an add-new-pill row
 * and the medication list. inflate creates the layout and passes its root to bind. bind resolves
 * each child by id and either builds the binding or throws, naming the id it could not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityMedicationRecordsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element is another type fails
   * there.
   */
  private final LinearLayout rootView;

  public final LinearLayout addPillsLayout;

  public final LinearLayout llAddNewPill;

  public final ListView medicationListView;

  private HomeActivityMedicationRecordsBinding(LinearLayout rootView, LinearLayout addPillsLayout,
      LinearLayout llAddNewPill, ListView medicationListView) {
    this.rootView = rootView;
    this.addPillsLayout = addPillsLayout;
    this.llAddNewPill = llAddNewPill;
    this.medicationListView = medicationListView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeActivityMedicationRecordsBinding bind(View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // The three lookups run in field order, and the first null breaks out to the throw below. Only
    // a complete set of views reaches the constructor.
    missingId: {
      id = AppResources.id.add_pills_layout;
      LinearLayout addPillsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPillsLayout == null) {
        break missingId;
      }

      id = AppResources.id.ll_add_new_pill;
      LinearLayout llAddNewPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddNewPill == null) {
        break missingId;
      }

      id = AppResources.id.medication_listView;
      ListView medicationListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (medicationListView == null) {
        break missingId;
      }

      return new HomeActivityMedicationRecordsBinding((LinearLayout) rootView, addPillsLayout,
          llAddNewPill, medicationListView);
    }
    // id still holds the failed lookup, for example ll_add_new_pill if that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeActivityMedicationRecordsBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static HomeActivityMedicationRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind expects.
    // Attaching happens in the next step.
    View root = inflater.inflate(AppResources.layout.home_activity_medication_records, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
