/*
 * Inflates home_dialog_moods and binds eight required views under a LinearLayout root: six
 * CheckBoxes, a cancel ImageView and a save TextView. inflate forwards to bind, which checks each
 * id in declaration order and returns an instance only when all are found. The first absent id
 * stops binding with a NullPointerException that names it, so every public field of a returned
 * instance is non-null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogMoodsBinding implements ViewBinding {
    /**
     * Returned by getRoot, and obtained by casting the view passed to bind.
     */
    private final LinearLayout rootView;

    public final CheckBox angryCb;

    public final CheckBox calmCb;

    public final ImageView cancel;

    public final CheckBox depressedCb;

    public final CheckBox excitedCb;

    public final CheckBox happyCb;

    public final TextView save;

    public final CheckBox sensitiveCb;

    /**
     * Private, so only bind creates instances, after each argument has passed its null check.
     */
    private HomeDialogMoodsBinding(LinearLayout rootView, CheckBox angryCb, CheckBox calmCb,
            ImageView cancel, CheckBox depressedCb, CheckBox excitedCb, CheckBox happyCb,
            TextView save, CheckBox sensitiveCb) {
        this.rootView = rootView;
        this.angryCb = angryCb;
        this.calmCb = calmCb;
        this.cancel = cancel;
        this.depressedCb = depressedCb;
        this.excitedCb = excitedCb;
        this.happyCb = happyCb;
        this.save = save;
        this.sensitiveCb = sensitiveCb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogMoodsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static HomeDialogMoodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to true would make the inflater return the parent, so
        // attaching is done separately with addView. A null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(AppResources.layout.home_dialog_moods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogMoodsBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id naming that view.
        missingId: {
            id = AppResources.id.angry_cb;
            // If a view of another type holds this id, the cast throws ClassCastException before
            // the null check can run.
            final CheckBox angryCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (angryCb == null) {
                break missingId;
            }
            id = AppResources.id.calm_cb;
            final CheckBox calmCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (calmCb == null) {
                break missingId;
            }
            id = AppResources.id.cancel;
            final ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = AppResources.id.depressed_cb;
            final CheckBox depressedCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (depressedCb == null) {
                break missingId;
            }
            id = AppResources.id.excited_cb;
            final CheckBox excitedCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (excitedCb == null) {
                break missingId;
            }
            id = AppResources.id.happy_cb;
            final CheckBox happyCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (happyCb == null) {
                break missingId;
            }
            id = AppResources.id.save;
            final TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = AppResources.id.sensitive_cb;
            final CheckBox sensitiveCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (sensitiveCb == null) {
                break missingId;
            }
            // Only reached after all eight lookups have succeeded.
            return new HomeDialogMoodsBinding((LinearLayout) rootView, angryCb, calmCb, cancel,
                    depressedCb, excitedCb, happyCb, save, sensitiveCb);
        }
        // Example: if angry_cb through happy_cb are found but save is not, id equals
        // AppResources.id.save and the message names it. sensitive_cb is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
