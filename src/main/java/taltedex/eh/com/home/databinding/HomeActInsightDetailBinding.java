/*
 * Holds typed references to the fourteen required children of the home_act_insight_detail layout,
 * whose root is a LinearLayout. bind looks up each child in a fixed order and builds the binding
 * only after every lookup succeeds; otherwise it throws, naming the first missing ID. The inflate
 * overloads create the tree and pass it to bind. The public final fields are set once by the
 * private constructor, so each binding holds non-null views from the same tree that getRoot
 * returns.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActInsightDetailBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind looks up every child below as a descendant of
     * this view.
     */
    private final LinearLayout rootView;

    public final FrameLayout flBg;

    public final ImageView gateChevrons;

    public final TextView gateContent;

    /**
     * Cast at bind time to the ruffian RTextView, so the view under gate_cta must be that class or
     * a subclass of it, or bind throws ClassCastException.
     */
    public final RTextView gateCta;

    /**
     * Found under gate_overlay and cast to ConstraintLayout; the gate_ fields are looked up right
     * after it.
     */
    public final ConstraintLayout gateOverlay;

    public final TextView gateTitle;

    public final ImageView gateUnlockImage;

    public final FrameLayout insightContentContainer;

    /**
     * The view under iv_back must be an AutoMirroredImageView from the util library, because bind
     * casts it to that class.
     */
    public final AutoMirroredImageView ivBack;

    public final TabLayout tabLayout;

    public final TextView tvTitle;

    /**
     * Kept as a plain View with no cast, so any view class under v_line is accepted; the same
     * holds for viewHeaderLine.
     */
    public final View vLine;

    public final View viewHeaderLine;

    /**
     * AndroidX ViewPager2 found under vp2; it is the last lookup in bind, so it is checked only
     * once all thirteen views before it exist.
     */
    public final ViewPager2 vp2;

    /**
     * Bind the provided layout.
     */
    public static HomeActInsightDetailBinding bind(View rootView) {
        // Holds the ID of the latest lookup. When a lookup returns null, control falls out of the
        // nesting with this still set to that ID, so the exception below names exactly the first
        // missing view.
        int viewId;

        viewId = AppResources.id.fl_bg;
        FrameLayout frameLayoutViewById = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        // Each check wraps the next lookup, so lookups stop at the first missing view and later
        // IDs are never queried.
        if (frameLayoutViewById != null) {
            viewId = AppResources.id.gate_chevrons;
            ImageView imageViewById = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageViewById != null) {
                viewId = AppResources.id.gate_content;
                TextView textViewById = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (textViewById != null) {
                    viewId = AppResources.id.gate_cta;
                    RTextView rTextViewById = (RTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (rTextViewById != null) {
                        viewId = AppResources.id.gate_overlay;
                        ConstraintLayout constraintLayoutViewById = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (constraintLayoutViewById != null) {
                            viewId = AppResources.id.gate_title;
                            TextView textViewById1 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (textViewById1 != null) {
                                viewId = AppResources.id.gate_unlock_image;
                                ImageView imageViewById1 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (imageViewById1 != null) {
                                    viewId = AppResources.id.insight_content_container;
                                    FrameLayout frameLayoutViewById1 = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (frameLayoutViewById1 != null) {
                                        viewId = AppResources.id.iv_back;
                                        AutoMirroredImageView iViewById = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (iViewById != null) {
                                            viewId = AppResources.id.tab_layout;
                                            TabLayout tabLayoutViewById = (TabLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (tabLayoutViewById != null) {
                                                viewId = AppResources.id.tv_title;
                                                TextView textViewById2 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (textViewById2 != null) {
                                                    viewId = AppResources.id.v_line;
                                                    // No cast here, since findChildViewById already
                                                    // returns a View.
                                                    View vViewById = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (vViewById != null) {
                                                        viewId = AppResources.id.view_header_line;
                                                        View viewViewById = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (viewViewById != null) {
                                                            viewId = AppResources.id.vp2;
                                                            ViewPager2 viewPager2ViewById = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (viewPager2ViewById != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null views. The root cast needs a LinearLayout
                                                                // root, or it throws ClassCastException.
                                                                return new HomeActInsightDetailBinding((LinearLayout) rootView, frameLayoutViewById, imageViewById, textViewById, rTextViewById, constraintLayoutViewById, textViewById1, imageViewById1, frameLayoutViewById1, iViewById, tabLayoutViewById, textViewById2, vViewById, viewViewById, viewPager2ViewById);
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
                    }
                }
            }
        }
        // For example, if fl_bg through gate_title are found but gate_unlock_image is missing,
        // viewId still holds gate_unlock_image's ID here, and the message ends with a name of the
        // form package:id/gate_unlock_image.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActInsightDetailBinding inflate(LayoutInflater inflater) {
        // Uses a null container and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActInsightDetailBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because inflate with attach
        // true returns the container, not the LinearLayout root that bind casts. Passing container
        // still lets the root's layout params come from it. attachToParent true needs a non-null
        // container.
        View layoutViewByLayoutID = inflater.inflate(AppResources.layout.home_act_insight_detail, container, false);
        if (attachToParent)
            container.addView(layoutViewByLayoutID);
        return bind(layoutViewByLayoutID);
    }

    /**
     * Private, so bind is the only way to create an instance. The argument order must match the
     * order bind passes its views in, or fields would get views of the wrong IDs; the types catch
     * only some of these mix-ups.
     */
    private HomeActInsightDetailBinding(LinearLayout rootView, FrameLayout flBg,
            ImageView gateChevrons, TextView gateContent, RTextView gateCta,
            ConstraintLayout gateOverlay, TextView gateTitle, ImageView gateUnlockImage,
            FrameLayout insightContentContainer, AutoMirroredImageView ivBack, TabLayout tabLayout,
            TextView tvTitle, View vLine, View viewHeaderLine, ViewPager2 vp2) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.gateChevrons = gateChevrons;
        this.gateContent = gateContent;
        this.gateCta = gateCta;
        this.gateOverlay = gateOverlay;
        this.gateTitle = gateTitle;
        this.gateUnlockImage = gateUnlockImage;
        this.insightContentContainer = insightContentContainer;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.viewHeaderLine = viewHeaderLine;
        this.vp2 = vp2;
    }

    /**
     * rootView.
     */
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received and cast, so the caller gets it with its
        // exact type.
        return rootView;
    }
}
