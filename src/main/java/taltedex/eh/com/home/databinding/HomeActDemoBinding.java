/*
 * Wraps the home_act_demo layout so callers get its NestedScrollView root and its single ImageView
 * as typed fields rather than looking them up again. The inflate overloads build the view tree and
 * pass it to bind, which finds the child and creates the instance through the private constructor.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import taltedex.eh.com.home.AppResources;

public final class HomeActDemoBinding implements ViewBinding {
    private final NestedScrollView rootView;

    /**
     * Set once in the constructor from the view under ID iv, so it is never null on a binding that
     * bind returned.
     */
    public final ImageView iv;

    /**
     * Bind the provided layout.
     */
    public static HomeActDemoBinding bind(View rootView) {
        int viewId;

        viewId = AppResources.id.iv;
        // This is the only required child, so a miss throws at once without any nesting, and the
        // message carries the full resource name, of the form package:id/iv.
        ImageView iViewById = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iViewById == null) {
            String message = "Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(viewId));
            throw new NullPointerException(message);
        }
        // The cast needs the layout's root to be a NestedScrollView; any other root class fails
        // here with ClassCastException.
        return new HomeActDemoBinding((NestedScrollView) rootView, iViewById);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActDemoBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the new tree has no container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActDemoBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because inflate with attach
        // true returns the parent instead of the layout root, which bind needs; the root is added
        // by hand below instead. attachToParent true needs a non-null container.
        View layoutViewByLayoutID = inflater.inflate(AppResources.layout.home_act_demo, container, false);
        if (attachToParent)
            container.addView(layoutViewByLayoutID);
        return bind(layoutViewByLayoutID);
    }

    private HomeActDemoBinding(NestedScrollView rootView, ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    /**
     * rootView.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

}
