/*
 * Inflates home_dialog_notes and binds its three required views under a LinearLayout root: a
 * cancel ImageView, an EditText and a save TextView. inflate forwards to bind, which returns a
 * complete instance or throws a NullPointerException naming the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogNotesBinding implements ViewBinding {
    /**
     * Returned by getRoot, and set from the view bind receives, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView cancel;

    public final EditText contentEdit;

    public final TextView save;

    private HomeDialogNotesBinding(LinearLayout rootView, ImageView cancel, EditText contentEdit,
            TextView save) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.contentEdit = contentEdit;
        this.save = save;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDialogNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps bind on this layout's root. attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(AppResources.layout.home_dialog_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogNotesBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves id holding the id of the failed lookup.
        missingId: {
            id = AppResources.id.cancel;
            final ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = AppResources.id.content_edit;
            // A view with this id that is not an EditText throws ClassCastException here.
            final EditText contentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }
            id = AppResources.id.save;
            final TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            return new HomeDialogNotesBinding((LinearLayout) rootView, cancel, contentEdit, save);
        }
        // Example: if cancel is found but content_edit is not, id holds
        // AppResources.id.content_edit and the message names it. save is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
