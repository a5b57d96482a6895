/*
 * Binds a row layout's three children, two ImageViews and a TextView, to final fields so callers
 * can use them without searching the tree. bind resolves them one after another and only builds
 * the object once all three exist. inflate creates the tree from the layout resource and hands its
 * root to bind, optionally adding the root to a parent first.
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

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_header.xml}
 */
public final class HomeDlV2RecordRowHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_row_help}
     */
    public final ImageView homeDlV2RowHelp;

    /**
     * {@code id.home_dl_v2_row_pin}
     */
    public final ImageView homeDlV2RowPin;

    /**
     * {@code id.home_dl_v2_row_title}
     */
    public final TextView homeDlV2RowTitle;

    private HomeDlV2RecordRowHeaderBinding(LinearLayout rootView, ImageView homeDlV2RowHelp,
            ImageView homeDlV2RowPin, TextView homeDlV2RowTitle) {
        this.rootView = rootView;
        this.homeDlV2RowHelp = homeDlV2RowHelp;
        this.homeDlV2RowPin = homeDlV2RowPin;
        this.homeDlV2RowTitle = homeDlV2RowTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowHeaderBinding bind(View view) {
        // One id variable is reused for every lookup, so each error branch reports whichever id
        // was just searched.
        int id;
        id = AppResources.id.home_dl_v2_row_help;
        ImageView homeDlV2RowHelp = (ImageView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2RowHelp == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only after the help icon was found; if the pin is missing, the title is never
        // searched, and the message is Missing required view with ID: followed by the full
        // resource name of home_dl_v2_row_pin.
        id = AppResources.id.home_dl_v2_row_pin;
        ImageView homeDlV2RowPin = (ImageView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2RowPin == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_row_title;
        TextView homeDlV2RowTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2RowTitle == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast assumes the root passed in is a LinearLayout; any other root type throws
        // ClassCastException here, after all three children were found.
        return new HomeDlV2RecordRowHeaderBinding((LinearLayout) view, homeDlV2RowHelp, homeDlV2RowPin,
                homeDlV2RowTitle);
    }

    public static HomeDlV2RecordRowHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets inflation compute layout params for the root, while the false flag
        // defers attaching to the addView step.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
