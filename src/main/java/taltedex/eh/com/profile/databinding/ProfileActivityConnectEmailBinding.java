/*
 * Holds typed references to the connect-email screen: email and password input layouts, their
 * wrapper rows, tip texts and a send text. inflate builds the layout and passes its root to bind,
 * which resolves each child by id and throws naming the first one that is missing. llContent is
 * the root itself rather than a child. All fields are final and fixed when the private constructor
 * runs.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.view.CheckEditLayout;

/**
 * Auto-generated file. Do not modify!
 */
public final class ProfileActivityConnectEmailBinding implements ViewBinding {

    /**
     * The root is cast to LinearLayout both here and for llContent, so both fields hold the same
     * object.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final CheckEditLayout clEmail;
    @NonNull public final CheckEditLayout clPassword;
    /**
     * Refers to the same view as rootView, taken from the root's own id rather than found by a
     * lookup.
     */
    @NonNull public final LinearLayout llContent;
    @NonNull public final LinearLayout llEmail;
    @NonNull public final LinearLayout llPassword;
    @NonNull public final TextView tvConnectTip;
    @NonNull public final TextView tvSend;
    @NonNull public final TextView tvUpdateTip;

    private ProfileActivityConnectEmailBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckEditLayout clEmail,
            @NonNull CheckEditLayout clPassword,
            @NonNull LinearLayout llContent,
            @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llPassword,
            @NonNull TextView tvConnectTip,
            @NonNull TextView tvSend,
            @NonNull TextView tvUpdateTip) {
        this.rootView = rootView;
        this.clEmail = clEmail;
        this.clPassword = clPassword;
        this.llContent = llContent;
        this.llEmail = llEmail;
        this.llPassword = llPassword;
        this.tvConnectTip = tvConnectTip;
        this.tvSend = tvSend;
        this.tvUpdateTip = tvUpdateTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileActivityConnectEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params come from a parent, and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileActivityConnectEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; passing the parent only gives the root
        // suitable layout params, and attaching follows below.
        View root = inflater.inflate(R.layout.profile_activity_connect_email, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileActivityConnectEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before it searches, so a break leaves id on the first view that was
        // absent. The steps run in field order.
        missingId: {
            id = R.id.cl_email;
            CheckEditLayout clEmail = (CheckEditLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEmail == null) {
                break missingId;
            }

            id = R.id.cl_password;
            CheckEditLayout clPassword = (CheckEditLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPassword == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root's own entry is taken by
            // a cast. id is not changed for it, so it can never be the id reported as missing.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.ll_email;
            LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tv_connect_tip;
            TextView tvConnectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConnectTip == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_update_tip;
            TextView tvUpdateTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTip == null) {
                break missingId;
            }

            return new ProfileActivityConnectEmailBinding((LinearLayout) rootView, clEmail,
                    clPassword, llContent, llEmail, llPassword, tvConnectTip, tvSend, tvUpdateTip);
        }
        // For example, with cl_email and cl_password present but ll_email absent, id holds
        // R.id.ll_email and the message names that resource. A view found with the wrong type
        // throws ClassCastException at its cast instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
