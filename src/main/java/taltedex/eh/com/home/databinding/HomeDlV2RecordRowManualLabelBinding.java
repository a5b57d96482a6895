/*
 * Binds a row layout whose LinearLayout root is itself the label container and holds two RTextView
 * children. bind takes the container straight from the root, then searches for the two text views,
 * negative before positive. It constructs the object only when both exist. inflate produces the
 * root from the layout resource and always ends in bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_manual_label.xml}
 */
public final class HomeDlV2RecordRowManualLabelBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_row_manual_label}
     */
    public final LinearLayout homeDlV2RowManualLabel;

    /**
     * {@code id.home_dl_v2_row_manual_negative}
     */
    public final RTextView homeDlV2RowManualNegative;

    /**
     * {@code id.home_dl_v2_row_manual_positive}
     */
    public final RTextView homeDlV2RowManualPositive;

    /**
     * Private, so bind is the only way to obtain an instance, and every field it receives is
     * non-null.
     */
    private HomeDlV2RecordRowManualLabelBinding(LinearLayout rootView,
            LinearLayout homeDlV2RowManualLabel, RTextView homeDlV2RowManualNegative,
            RTextView homeDlV2RowManualPositive) {
        this.rootView = rootView;
        this.homeDlV2RowManualLabel = homeDlV2RowManualLabel;
        this.homeDlV2RowManualNegative = homeDlV2RowManualNegative;
        this.homeDlV2RowManualPositive = homeDlV2RowManualPositive;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowManualLabelBinding bind(View view) {
        // The container id sits on the root, and findChildViewById searches only beneath the view
        // it is given, so the root is cast instead of searched; rootView and
        // homeDlV2RowManualLabel end up as the same object.
        LinearLayout homeDlV2RowManualLabel = (LinearLayout) view;

        int id;
        id = AppResources.id.home_dl_v2_row_manual_negative;
        RTextView homeDlV2RowManualNegative = (RTextView) ViewBindings.findChildViewById(view, id);
        // A missing negative view throws here, so the positive view is never searched.
        if (homeDlV2RowManualNegative == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_row_manual_positive;
        RTextView homeDlV2RowManualPositive = (RTextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2RowManualPositive == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new HomeDlV2RecordRowManualLabelBinding((LinearLayout) view, homeDlV2RowManualLabel,
                homeDlV2RowManualNegative, homeDlV2RowManualPositive);
    }

    public static HomeDlV2RecordRowManualLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowManualLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params; attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_manual_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
