/*
 * Holds typed references to the devices list screen: an empty-state block, two frame containers,
 * back and question icons, two side views and a RecyclerView. inflate builds the layout and hands
 * its root to bind, which finds each child by id and throws naming the first one that is missing.
 * profileActivityDevices is the root itself. All fields are final and set once in the private
 * constructor.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RView;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

/**
 * Auto-generated file. Do not modify!
 */
public final class ProfileActivityDevicesBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout; profileActivityDevices holds the same object.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout clEmpty;
    @NonNull public final FrameLayout deviceLayout2;
    /**
     * Despite the image-like id, this is looked up and cast as a FrameLayout, so the layout must
     * declare a FrameLayout or a subclass for it.
     */
    @NonNull public final FrameLayout ivAdd;
    @NonNull public final AutoMirroredImageView ivBack;
    @NonNull public final ImageView ivQuestion;
    @NonNull public final RView left;

    /**
     * The same object as rootView, exposed under the root's own id.
     */
    @NonNull public final LinearLayout profileActivityDevices;

    @NonNull public final RView right;
    @NonNull public final RecyclerView rv;

    private ProfileActivityDevicesBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clEmpty,
            @NonNull FrameLayout deviceLayout2,
            @NonNull FrameLayout ivAdd,
            @NonNull AutoMirroredImageView ivBack,
            @NonNull ImageView ivQuestion,
            @NonNull RView left,
            @NonNull LinearLayout profileActivityDevices,
            @NonNull RView right,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.deviceLayout2 = deviceLayout2;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivQuestion = ivQuestion;
        this.left = left;
        this.profileActivityDevices = profileActivityDevices;
        this.right = right;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileActivityDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent only shapes the root's layout params,
        // and attaching is done below.
        View root = inflater.inflate(R.layout.profile_activity_devices, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileActivityDevicesBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before its search, so a break leaves id on the first absent child.
        // The order runs cl_empty, device_layout2, iv_add, iv_back, iv_question, left, right, rv.
        missingId: {
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.device_layout2;
            FrameLayout deviceLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceLayout2 == null) {
                break missingId;
            }

            id = R.id.iv_add;
            FrameLayout ivAdd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AutoMirroredImageView ivBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.left;
            RView left = (RView) ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            // The root lies outside the search done by findChildViewById, which looks only below
            // it, so it is cast directly and id stays as it was.
            LinearLayout profileActivityDevices = (LinearLayout) rootView;

            id = R.id.right;
            RView right = (RView) ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new ProfileActivityDevicesBinding((LinearLayout) rootView, clEmpty, deviceLayout2,
                    ivAdd, ivBack, ivQuestion, left, profileActivityDevices, right, rv);
        }
        // For example, a layout lacking rv passes every earlier check, leaves id at R.id.rv, and
        // the message names that resource. A child of the wrong type throws ClassCastException at
        // its cast instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
