/*
 * Binds the util_buttom_pop layout, whose root view is itself a LinearLayout, to a holder object.
 * inflate builds the view tree and passes it to bind, which casts the root once and exposes it
 * through both getRoot() and llPop, so the two always refer to the same view.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

public final class UtilButtomPopBinding implements ViewBinding {

    @NonNull
    public final LinearLayout llPop;

    @NonNull
    private final LinearLayout rootView;

    private UtilButtomPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPop) {
        this.rootView = rootView;
        this.llPop = llPop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UtilButtomPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UtilButtomPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params. Attaching
        // happens below only when asked, and then parent must be non-null or addView throws.
        View root = inflater.inflate(AppResources.layout.util_buttom_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UtilButtomPopBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the layout's root is not a LinearLayout.
        LinearLayout llPop = (LinearLayout) rootView;

        return new UtilButtomPopBinding((LinearLayout) rootView, llPop);
    }
}
