/*
 * Gives typed access to a row layout whose root is a LinearLayout holding a FlexboxLayout child. A
 * caller can inflate the layout with inflate, which always finishes by calling bind on the new
 * root, or pass an already inflated root straight to bind. On both paths the flex child must be
 * present, or the call throws before any binding object exists.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row.xml}
 */
public final class HomeDlV2RecordRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_row_cta_flex}
     */
    public final FlexboxLayout homeDlV2RowCtaFlex;

    private HomeDlV2RecordRowBinding(LinearLayout rootView, FlexboxLayout homeDlV2RowCtaFlex) {
        this.rootView = rootView;
        this.homeDlV2RowCtaFlex = homeDlV2RowCtaFlex;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks for the flex id only beneath the given root, then casts the root itself to
     * LinearLayout, so a root of another type throws ClassCastException at the return.
     */
    public static HomeDlV2RecordRowBinding bind(View view) {
        int id;
        id = AppResources.id.home_dl_v2_row_cta_flex;
        FlexboxLayout homeDlV2RowCtaFlex = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
        if (homeDlV2RowCtaFlex == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new HomeDlV2RecordRowBinding((LinearLayout) view, homeDlV2RowCtaFlex);
    }

    public static HomeDlV2RecordRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach set to false still gives the root the parent's layout
        // params; attachToParent true then needs a non-null parent for the addView below.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
