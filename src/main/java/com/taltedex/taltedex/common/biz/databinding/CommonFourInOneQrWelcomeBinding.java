/*
 * Gives typed access to the common_four_in_one_qr_welcome layout: seven child views found by id,
 * plus the ConstraintLayout root, exposed both by getRoot and by fourInOneQrWelcome. The inflate
 * overloads feed a freshly inflated root into bind, which checks the children in declaration order
 * and stops at the first absent one with a NullPointerException naming it. Because the constructor
 * is private and only bind calls it, every binding holds non-null references in all eight public
 * fields.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;

public final class CommonFourInOneQrWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fourInOneQrConnectDevice;

    /**
     * Same object as rootView; it has no id lookup of its own, so it can never be the view named
     * in the missing-view message.
     */
    @NonNull
    public final ConstraintLayout fourInOneQrWelcome;

    @NonNull
    public final TextView fourInOneQrWelcomeBody;

    @NonNull
    public final ImageView fourInOneQrWelcomeClose;

    @NonNull
    public final ImageView fourInOneQrWelcomeImage;

    /**
     * Declared as plain View, so the lookup accepts a view of any class with this id, and callers
     * get only View methods without a cast.
     */
    @NonNull
    public final View fourInOneQrWelcomeSheet;

    @NonNull
    public final TextView fourInOneQrWelcomeTitle;

    @NonNull
    public final TextView fourInOneQrWelcomeTrust;

    /**
     * bind passes the root twice, as rootView and as fourInOneQrWelcome, so both fields hold the
     * same view.
     */
    private CommonFourInOneQrWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView fourInOneQrConnectDevice, @NonNull ConstraintLayout fourInOneQrWelcome,
            @NonNull TextView fourInOneQrWelcomeBody, @NonNull ImageView fourInOneQrWelcomeClose,
            @NonNull ImageView fourInOneQrWelcomeImage, @NonNull View fourInOneQrWelcomeSheet,
            @NonNull TextView fourInOneQrWelcomeTitle, @NonNull TextView fourInOneQrWelcomeTrust) {
        this.rootView = rootView;
        this.fourInOneQrConnectDevice = fourInOneQrConnectDevice;
        this.fourInOneQrWelcome = fourInOneQrWelcome;
        this.fourInOneQrWelcomeBody = fourInOneQrWelcomeBody;
        this.fourInOneQrWelcomeClose = fourInOneQrWelcomeClose;
        this.fourInOneQrWelcomeImage = fourInOneQrWelcomeImage;
        this.fourInOneQrWelcomeSheet = fourInOneQrWelcomeSheet;
        this.fourInOneQrWelcomeTitle = fourInOneQrWelcomeTitle;
        this.fourInOneQrWelcomeTrust = fourInOneQrWelcomeTrust;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonFourInOneQrWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has no container to build LayoutParams from, so the
        // layout_ attributes on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonFourInOneQrWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps LayoutInflater from attaching the root; the addView below does it only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(AppResources.layout.common_four_in_one_qr_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonFourInOneQrWelcomeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Lookups run in a fixed order and stop at the first null, so when several views are
        // absent only the first is named; if both body and title are missing, the message names
        // four_in_one_qr_welcome_body.
        missingId: {
            id = AppResources.id.four_in_one_qr_connect_device;
            TextView fourInOneQrConnectDevice = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrConnectDevice == null) {
                break missingId;
            }

            // The cast happens here, between lookups, so a root of the wrong class throws
            // ClassCastException after the connect-device check but before the others.
            ConstraintLayout fourInOneQrWelcome = (ConstraintLayout) rootView;

            id = AppResources.id.four_in_one_qr_welcome_body;
            TextView fourInOneQrWelcomeBody = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeBody == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_qr_welcome_close;
            ImageView fourInOneQrWelcomeClose = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeClose == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_qr_welcome_image;
            ImageView fourInOneQrWelcomeImage = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeImage == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_qr_welcome_sheet;
            View fourInOneQrWelcomeSheet = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeSheet == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_qr_welcome_title;
            TextView fourInOneQrWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeTitle == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_qr_welcome_trust;
            TextView fourInOneQrWelcomeTrust = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneQrWelcomeTrust == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view, so every constructor argument
            // is non-null.
            return new CommonFourInOneQrWelcomeBinding((ConstraintLayout) rootView,
                    fourInOneQrConnectDevice, fourInOneQrWelcome, fourInOneQrWelcomeBody,
                    fourInOneQrWelcomeClose, fourInOneQrWelcomeImage, fourInOneQrWelcomeSheet,
                    fourInOneQrWelcomeTitle, fourInOneQrWelcomeTrust);
        }
        // id still holds the failed lookup, and getResourceName turns it into the full resource
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
