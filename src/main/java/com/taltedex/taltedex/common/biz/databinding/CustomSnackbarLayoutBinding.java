/*
 * Wraps a root view of type EHSnackBar.MySnackBarLayout from the custom_snackbar_layout layout; no
 * child views are bound, so the binding only gives typed access to that root through getRoot.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.slide.EHSnackBar;

public final class CustomSnackbarLayoutBinding implements ViewBinding {
    @NonNull
    private final EHSnackBar.MySnackBarLayout rootView;

    private CustomSnackbarLayoutBinding(@NonNull EHSnackBar.MySnackBarLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public EHSnackBar.MySnackBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.custom_snackbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSnackbarLayoutBinding bind(@NonNull View rootView) {
        // The only check is on the root itself: a null root throws NullPointerException with the
        // message rootView, and nothing is searched by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new CustomSnackbarLayoutBinding((EHSnackBar.MySnackBarLayout) rootView);
    }
}
