/*
 * Inflates home_dialog_medication and binds its eight required views, among them a RecyclerView
 * and a nested LinearLayout under a LinearLayout root. inflate creates the view tree and hands it
 * to bind, while bind alone can wrap an already inflated tree. Either way, the result holds a
 * reference to each view or the call throws. The lookups run in declaration order, and the first
 * one that returns null ends binding with a NullPointerException naming that id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogMedicationBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView add;

    public final ImageView cancel;

    public final TextView gallery;

    public final ImageView ivAdd;

    public final LinearLayout llHaveData;

    /**
     * Only the view reference is bound here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView rvMed;

    public final TextView save;

    public final TextView tvMedTitle;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private HomeDialogMedicationBinding(LinearLayout rootView, TextView add, ImageView cancel,
            TextView gallery, ImageView ivAdd, LinearLayout llHaveData, RecyclerView rvMed,
            TextView save, TextView tvMedTitle) {
        this.rootView = rootView;
        this.add = add;
        this.cancel = cancel;
        this.gallery = gallery;
        this.ivAdd = ivAdd;
        this.llHaveData = llHaveData;
        this.rvMed = rvMed;
        this.save = save;
        this.tvMedTitle = tvMedTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogMedicationBinding inflate(LayoutInflater inflater) {
        // Forwards with a null parent and attachToParent false, the only combination that never
        // touches a parent.
        return inflate(inflater, null, false);
    }

    public static HomeDialogMedicationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is required here. With true the inflater would return the parent, and bind would
        // then search the parent instead of this layout's root. Attaching is done by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.home_dialog_medication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogMedicationBinding bind(View rootView) {
        int id;
        // The label turns every failed lookup into a jump to the shared error path below.
        missingId: {
            id = AppResources.id.add;
            final TextView add = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }
            id = AppResources.id.cancel;
            final ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = AppResources.id.gallery;
            final TextView gallery = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }
            id = AppResources.id.iv_add;
            final ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = AppResources.id.ll_have_data;
            final LinearLayout llHaveData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHaveData == null) {
                break missingId;
            }
            id = AppResources.id.rv_med;
            // A view with this id that is not a RecyclerView causes ClassCastException instead of
            // the missing-view message.
            final RecyclerView rvMed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMed == null) {
                break missingId;
            }
            id = AppResources.id.save;
            final TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = AppResources.id.tv_med_title;
            final TextView tvMedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMedTitle == null) {
                break missingId;
            }
            // Every argument is non-null at this point because each lookup above was checked.
            return new HomeDialogMedicationBinding((LinearLayout) rootView, add, cancel, gallery,
                    ivAdd, llHaveData, rvMed, save, tvMedTitle);
        }
        // Example: if add, cancel and gallery are found but iv_add is not, id holds
        // AppResources.id.iv_add and the message names iv_add. The remaining four ids are never
        // searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
