/*
 * Wraps a row layout made of a LinearLayout root and one FlexBoxLayoutMaxLines child, which bind
 * finds once and keeps in a final field for the life of the binding. inflate builds the view tree
 * and always delegates to bind, so every path to an instance runs the same presence check.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_choice_chips.xml}
 */
public final class HomeDlV2RecordRowChoiceChipsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_choice_chips_fl}
     */
    public final FlexBoxLayoutMaxLines homeDlV2ChoiceChipsFl;

    private HomeDlV2RecordRowChoiceChipsBinding(LinearLayout rootView,
            FlexBoxLayoutMaxLines homeDlV2ChoiceChipsFl) {
        this.rootView = rootView;
        this.homeDlV2ChoiceChipsFl = homeDlV2ChoiceChipsFl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowChoiceChipsBinding bind(View view) {
        int id;
        id = AppResources.id.home_dl_v2_choice_chips_fl;
        // A child found under this id but of another view type fails this cast with
        // ClassCastException rather than reaching the null branch below.
        FlexBoxLayoutMaxLines homeDlV2ChoiceChipsFl = (FlexBoxLayoutMaxLines) ViewBindings.findChildViewById(view, id);
        if (homeDlV2ChoiceChipsFl == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new HomeDlV2RecordRowChoiceChipsBinding((LinearLayout) view, homeDlV2ChoiceChipsFl);
    }

    /**
     * With no parent, the root gets no layout params from a container and is returned detached.
     */
    public static HomeDlV2RecordRowChoiceChipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowChoiceChipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the explicit addView below, so a null parent with attachToParent
        // true throws NullPointerException there.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_choice_chips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
