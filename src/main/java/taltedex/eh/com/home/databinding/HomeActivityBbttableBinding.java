/*
 * Holds typed references to the ten required children of the home_activity_bbttable layout, whose
 * root is a LinearLayout. bind finds each child by ID in a fixed order and builds the binding only
 * when all ten exist. If one is missing, it throws a NullPointerException naming that ID. Both
 * inflate overloads inflate the tree and then pass it to bind, and the private constructor stores
 * the views in public final fields.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityBbttableBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Banner container found under cl_banner. It is the first lookup in bind, so a missing
     * cl_banner is reported before any other ID is checked.
     */
    public final ConstraintLayout clBanner;

    public final AutoMirroredImageView ivBack;

    public final ImageView ivBanner;

    public final ImageView ivQuestion;

    /**
     * Typed as FrameLayout, unlike the LinearLayout ll_ fields, so the view under ll_add_time must
     * be a FrameLayout or bind throws ClassCastException.
     */
    public final FrameLayout llAddTime;

    public final LinearLayout llData;

    public final LinearLayout llNoData;

    public final LinearLayout llTable;

    /**
     * Cast to SwipeMenuRecyclerView from the yanzhenjie swipe library; a plain RecyclerView under
     * swipe_recycler_view would fail the cast.
     */
    public final SwipeMenuRecyclerView swipeRecyclerView;

    /**
     * Cast to EHWebView; it is the last lookup, so it is checked only after the nine views before
     * it are found.
     */
    public final EHWebView wv;

    /**
     * Bind the provided layout.
     */
    public static HomeActivityBbttableBinding bind(View rootView) {
        // Tracks the ID being looked up, so that after a null result the message below can name
        // the view that failed.
        int viewId;

        viewId = AppResources.id.cl_banner;
        ConstraintLayout constraintLayoutViewById = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        // The lookups are nested, so the first null skips every later lookup and falls through to
        // the throw with viewId unchanged.
        if (constraintLayoutViewById != null) {
            viewId = AppResources.id.iv_back;
            AutoMirroredImageView iViewById = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (iViewById != null) {
                viewId = AppResources.id.iv_banner;
                ImageView imageViewById = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (imageViewById != null) {
                    viewId = AppResources.id.iv_question;
                    ImageView imageViewById1 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (imageViewById1 != null) {
                        viewId = AppResources.id.ll_add_time;
                        FrameLayout frameLayoutViewById = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (frameLayoutViewById != null) {
                            viewId = AppResources.id.ll_data;
                            LinearLayout linearLayoutViewById = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (linearLayoutViewById != null) {
                                viewId = AppResources.id.ll_no_data;
                                LinearLayout linearLayoutViewById1 = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (linearLayoutViewById1 != null) {
                                    viewId = AppResources.id.ll_table;
                                    LinearLayout linearLayoutViewById2 = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (linearLayoutViewById2 != null) {
                                        viewId = AppResources.id.swipe_recycler_view;
                                        SwipeMenuRecyclerView swipeMenuRecyclerViewViewById = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (swipeMenuRecyclerViewViewById != null) {
                                            viewId = AppResources.id.wv;
                                            EHWebView eHWebViewViewById = (EHWebView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (eHWebViewViewById != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // root cast needs the layout root to be a
                                                // LinearLayout, or it throws ClassCastException.
                                                return new HomeActivityBbttableBinding((LinearLayout) rootView, constraintLayoutViewById, iViewById, imageViewById, imageViewById1, frameLayoutViewById, linearLayoutViewById, linearLayoutViewById1, linearLayoutViewById2, swipeMenuRecyclerViewViewById, eHWebViewViewById);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ll_data is found but ll_no_data is not, viewId holds ll_no_data's ID
        // here and the message ends with a name of the form package:id/ll_no_data.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityBbttableBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityBbttableBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because inflate with attach
        // true would return the container rather than the root that bind expects. The root is
        // added by hand below, which needs a non-null container whenever attachToParent is true.
        View layoutViewByLayoutID = inflater.inflate(AppResources.layout.home_activity_bbttable, container, false);
        if (attachToParent)
            container.addView(layoutViewByLayoutID);
        return bind(layoutViewByLayoutID);
    }

    /**
     * Private, so instances come only from bind. Parameters follow the same order as the argument
     * list in bind; swapping two of the same type, such as the three LinearLayouts, would still
     * compile.
     */
    private HomeActivityBbttableBinding(LinearLayout rootView, ConstraintLayout clBanner,
            AutoMirroredImageView ivBack, ImageView ivBanner, ImageView ivQuestion,
            FrameLayout llAddTime, LinearLayout llData, LinearLayout llNoData, LinearLayout llTable,
            SwipeMenuRecyclerView swipeRecyclerView, EHWebView wv) {
        this.rootView = rootView;
        this.clBanner = clBanner;
        this.ivBack = ivBack;
        this.ivBanner = ivBanner;
        this.ivQuestion = ivQuestion;
        this.llAddTime = llAddTime;
        this.llData = llData;
        this.llNoData = llNoData;
        this.llTable = llTable;
        this.swipeRecyclerView = swipeRecyclerView;
        this.wv = wv;
    }

    /**
     * rootView.
     */
    @Override
    public LinearLayout getRoot() {
        // Gives the LinearLayout root as its exact type.
        return rootView;
    }
}
