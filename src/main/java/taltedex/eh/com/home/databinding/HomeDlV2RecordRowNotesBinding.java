/*
 * Binds a row layout's TextView and EditText children under a LinearLayout root and exposes them
 * as final fields. bind looks up the TextView first and the EditText second, throwing on the first
 * one that is absent. inflate always feeds its newly inflated root into bind, so an instance never
 * holds a null view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_notes.xml}
 */
public final class HomeDlV2RecordRowNotesBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; getRoot returns it, and it is the view inflate attaches to
     * the parent.
     */
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_notes_counter}
     */
    public final TextView homeDlV2NotesCounter;

    /**
     * {@code id.home_dl_v2_notes_input}
     */
    public final EditText homeDlV2NotesInput;

    private HomeDlV2RecordRowNotesBinding(LinearLayout rootView, TextView homeDlV2NotesCounter,
            EditText homeDlV2NotesInput) {
        this.rootView = rootView;
        this.homeDlV2NotesCounter = homeDlV2NotesCounter;
        this.homeDlV2NotesInput = homeDlV2NotesInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowNotesBinding bind(View view) {
        int id;
        id = AppResources.id.home_dl_v2_notes_counter;
        TextView homeDlV2NotesCounter = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2NotesCounter == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Searched only after the counter was found, so a layout missing both views reports only
        // home_dl_v2_notes_counter.
        id = AppResources.id.home_dl_v2_notes_input;
        EditText homeDlV2NotesInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (homeDlV2NotesInput == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // A root that is not a LinearLayout throws ClassCastException here, after both lookups
        // succeeded.
        return new HomeDlV2RecordRowNotesBinding((LinearLayout) view, homeDlV2NotesCounter, homeDlV2NotesInput);
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static HomeDlV2RecordRowNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
