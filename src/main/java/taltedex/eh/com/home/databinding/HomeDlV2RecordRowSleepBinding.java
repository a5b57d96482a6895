/*
 * Binds a row layout whose LinearLayout root holds two FrameLayouts, an ImageView, an EditText, a
 * second LinearLayout and a TextView, keeping each as a final field. bind resolves the six
 * children in a fixed order and throws on the first one absent, so the constructor only ever
 * receives non-null views. inflate builds the root from the layout resource and passes it to bind,
 * adding it to the parent only when asked.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_sleep.xml}
 */
public final class HomeDlV2RecordRowSleepBinding implements ViewBinding {
    /**
     * Same object as the view given to bind; getRoot returns it, and inflate may add it to a
     * parent.
     */
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_sleep_btn_delete}
     */
    public final FrameLayout homeDlV2SleepBtnDelete;

    /**
     * {@code id.home_dl_v2_sleep_btn_edit}
     */
    public final FrameLayout homeDlV2SleepBtnEdit;

    /**
     * {@code id.home_dl_v2_sleep_icon_delete}
     */
    public final ImageView homeDlV2SleepIconDelete;

    /**
     * {@code id.home_dl_v2_sleep_input}
     */
    public final EditText homeDlV2SleepInput;

    /**
     * {@code id.home_dl_v2_sleep_input_area}
     */
    public final LinearLayout homeDlV2SleepInputArea;

    /**
     * {@code id.home_dl_v2_sleep_unit}
     */
    public final TextView homeDlV2SleepUnit;

    /**
     * Private, so instances arise only from bind, which supplies the root and all six children
     * already checked for null.
     */
    private HomeDlV2RecordRowSleepBinding(LinearLayout rootView, FrameLayout homeDlV2SleepBtnDelete,
            FrameLayout homeDlV2SleepBtnEdit, ImageView homeDlV2SleepIconDelete, EditText homeDlV2SleepInput,
            LinearLayout homeDlV2SleepInputArea, TextView homeDlV2SleepUnit) {
        this.rootView = rootView;
        this.homeDlV2SleepBtnDelete = homeDlV2SleepBtnDelete;
        this.homeDlV2SleepBtnEdit = homeDlV2SleepBtnEdit;
        this.homeDlV2SleepIconDelete = homeDlV2SleepIconDelete;
        this.homeDlV2SleepInput = homeDlV2SleepInput;
        this.homeDlV2SleepInputArea = homeDlV2SleepInputArea;
        this.homeDlV2SleepUnit = homeDlV2SleepUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowSleepBinding bind(View view) {
        // id is rewritten before every lookup, letting each error branch report the id that was
        // just searched.
        int id;
        id = AppResources.id.home_dl_v2_sleep_btn_delete;
        // This is the first of six lookups; a missing delete button stops bind before the edit
        // button, icon, input, area or unit are searched.
        FrameLayout homeDlV2SleepBtnDelete = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepBtnDelete == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_sleep_btn_edit;
        FrameLayout homeDlV2SleepBtnEdit = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepBtnEdit == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_sleep_icon_delete;
        ImageView homeDlV2SleepIconDelete = (ImageView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepIconDelete == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_sleep_input;
        // Cast to EditText; a view under this id that is only a TextView would throw
        // ClassCastException instead of reaching the null check.
        EditText homeDlV2SleepInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepInput == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_sleep_input_area;
        // This child is typed LinearLayout like the root, but it is found by id beneath the root,
        // so it is a separate view from rootView.
        LinearLayout homeDlV2SleepInputArea = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepInputArea == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Example: with the first five views present and no unit view, the exception text is
        // Missing required view with ID: plus the full resource name of home_dl_v2_sleep_unit.
        id = AppResources.id.home_dl_v2_sleep_unit;
        TextView homeDlV2SleepUnit = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2SleepUnit == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new HomeDlV2RecordRowSleepBinding((LinearLayout) view, homeDlV2SleepBtnDelete, homeDlV2SleepBtnEdit,
                homeDlV2SleepIconDelete, homeDlV2SleepInput, homeDlV2SleepInputArea, homeDlV2SleepUnit);
    }

    public static HomeDlV2RecordRowSleepBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowSleepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching waits for the explicit addView, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
