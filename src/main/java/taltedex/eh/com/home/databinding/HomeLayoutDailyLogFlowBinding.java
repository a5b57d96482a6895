/*
 * Binds the flow section of the daily log, a LinearLayout root with five HomeFlexView options, a
 * flex container, two images and the root. inflate builds the views from the layout resource and
 * passes the root to bind. bind walks eight ids in a fixed nested order, stops at the first one
 * with no matching view, and throws with that id's name. A returned instance therefore has every
 * field set. The root must be a LinearLayout for the cast in bind to succeed.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogFlowBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Each of the five HomeFlexView fields comes from its own id, and bind fails if any one of
     * them is absent.
     */
    public final HomeFlexView cbHeavy;
    public final HomeFlexView cbLight;
    public final HomeFlexView cbMedium;
    public final HomeFlexView cbMiscarriageBleeding;
    public final HomeFlexView cbSpotting;
    public final FlexboxLayout flFlow;
    public final ImageView ivModified;
    public final AutoMirroredImageView ivQa;
    /**
     * Same object as rootView, taken from the cast root rather than found as a child.
     */
    public final LinearLayout llFlow;

    private HomeLayoutDailyLogFlowBinding(
        LinearLayout rootView,
        HomeFlexView cbHeavy,
        HomeFlexView cbLight,
        HomeFlexView cbMedium,
        HomeFlexView cbMiscarriageBleeding,
        HomeFlexView cbSpotting,
        FlexboxLayout flFlow,
        ImageView ivModified,
        AutoMirroredImageView ivQa,
        LinearLayout llFlow
    ) {
        this.rootView = rootView;
        this.cbHeavy = cbHeavy;
        this.cbLight = cbLight;
        this.cbMedium = cbMedium;
        this.cbMiscarriageBleeding = cbMiscarriageBleeding;
        this.cbSpotting = cbSpotting;
        this.flFlow = flFlow;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llFlow = llFlow;
    }

    /**
     * Looks up cb_heavy, cb_light, cb_medium, cb_miscarriage_bleeding, cb_spotting, fl_flow,
     * iv_modified and iv_qa in that order, each nested in the previous null check. resourceId is
     * overwritten before each lookup, so it holds the last id tried. If cb_heavy and cb_light are
     * found but cb_medium is not, resourceId is cb_medium, the last five ids are never searched,
     * and the exception names cb_medium.
     */
    public static HomeLayoutDailyLogFlowBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.cb_heavy;
        HomeFlexView cbHeavy = ViewBindings.findChildViewById(rootView, resourceId);
        if (cbHeavy != null) {
            resourceId = AppResources.id.cb_light;
            HomeFlexView cbLight = ViewBindings.findChildViewById(rootView, resourceId);
            if (cbLight != null) {
                resourceId = AppResources.id.cb_medium;
                HomeFlexView cbMedium = ViewBindings.findChildViewById(rootView, resourceId);
                if (cbMedium != null) {
                    resourceId = AppResources.id.cb_miscarriage_bleeding;
                    HomeFlexView cbMiscarriageBleeding = ViewBindings.findChildViewById(rootView, resourceId);
                    if (cbMiscarriageBleeding != null) {
                        resourceId = AppResources.id.cb_spotting;
                        HomeFlexView cbSpotting = ViewBindings.findChildViewById(rootView, resourceId);
                        if (cbSpotting != null) {
                            resourceId = AppResources.id.fl_flow;
                            FlexboxLayout flFlow = ViewBindings.findChildViewById(rootView, resourceId);
                            if (flFlow != null) {
                                resourceId = AppResources.id.iv_modified;
                                ImageView ivModified = ViewBindings.findChildViewById(rootView, resourceId);
                                if (ivModified != null) {
                                    resourceId = AppResources.id.iv_qa;
                                    AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (ivQa != null) {
                                        // Runs only after all eight children are found; a root
                                        // that is not a LinearLayout throws ClassCastException
                                        // here.
                                        LinearLayout llFlow = (LinearLayout)rootView;
                                        return new HomeLayoutDailyLogFlowBinding(
                                            (LinearLayout)rootView,
                                            cbHeavy,
                                            cbLight,
                                            cbMedium,
                                            cbMiscarriageBleeding,
                                            cbSpotting,
                                            flFlow,
                                            ivModified,
                                            ivQa,
                                            llFlow
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed lookup; getResourceName turns the remaining id into the name
        // shown in the message.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attach, leaving the caller to place the returned root.
     */
    public static HomeLayoutDailyLogFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeLayoutDailyLogFlowBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_flow, parent, false);
        // Attachment is done by hand, so parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
