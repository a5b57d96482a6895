/*
 * Binds the home_page_v2_top_desc layout to typed fields. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up thirteen child views by id and passes them, with
 * the LinearLayout root, to the private constructor. A binding exists only when every lookup
 * succeeded, so callers can use each public field without null checks. Each inflate or bind call
 * walks the tree again and returns a new object, and no state is shared between instances.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;

/**
 * All fields are final and assigned once in the private constructor, so instances come only from
 * bind or from the inflate methods that call it.
 */
public final class HomePageV2TopDescBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is a LinearLayout because bind casts the root
     * view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTopContent;

    @NonNull
    public final FrameLayout flTopTrackPregnancy;

    @NonNull
    public final RView ivBg;

    @NonNull
    public final ImageView ivChartArrow;

    @NonNull
    public final ImageView ivTopContent;

    @NonNull
    public final ImageView ivTopTackPregnancy;

    @NonNull
    public final HomeCombinedChart llHomeChart;

    @NonNull
    public final LinearLayout llTopText;

    @NonNull
    public final RTextView tvBtn;

    @NonNull
    public final TextView tvBtnRedDotBadge;

    @NonNull
    public final AppCompatTextView tvBtnText;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final RTextView tvTopTrackPregnancy;

    /**
     * Only stores views that bind has already found and checked, which is why it stays private.
     */
    private HomePageV2TopDescBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTopContent,
            @NonNull FrameLayout flTopTrackPregnancy, @NonNull RView ivBg,
            @NonNull ImageView ivChartArrow, @NonNull ImageView ivTopContent,
            @NonNull ImageView ivTopTackPregnancy, @NonNull HomeCombinedChart llHomeChart,
            @NonNull LinearLayout llTopText, @NonNull RTextView tvBtn,
            @NonNull TextView tvBtnRedDotBadge, @NonNull AppCompatTextView tvBtnText,
            @NonNull AppCompatTextView tvContent, @NonNull RTextView tvTopTrackPregnancy) {
        this.rootView = rootView;
        this.flTopContent = flTopContent;
        this.flTopTrackPregnancy = flTopTrackPregnancy;
        this.ivBg = ivBg;
        this.ivChartArrow = ivChartArrow;
        this.ivTopContent = ivTopContent;
        this.ivTopTackPregnancy = ivTopTackPregnancy;
        this.llHomeChart = llHomeChart;
        this.llTopText = llTopText;
        this.tvBtn = tvBtn;
        this.tvBtnRedDotBadge = tvBtnRedDotBadge;
        this.tvBtnText = tvBtnText;
        this.tvContent = tvContent;
        this.tvTopTrackPregnancy = tvTopTrackPregnancy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV2TopDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV2TopDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent with attachToRoot false lets the inflater build layout params from parent while
        // still returning this layout's own root. With true it would return parent, and bind would
        // get the wrong view.
        View root = inflater.inflate(AppResources.layout.home_page_v2_top_desc, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; with attachToParent true, parent must be
            // non-null or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV2TopDescBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every successful path returns inside this block, and leaving it by break means id holds
        // the first id, in lookup order, whose view was not found. For example, if both iv_bg and
        // tv_btn are absent, the block stops at iv_bg and only that name is reported.
        missingId: {
            id = AppResources.id.fl_top_content;
            FrameLayout flTopContent = ViewBindings.findChildViewById(rootView, id);
            if (flTopContent == null) {
                break missingId;
            }

            id = AppResources.id.fl_top_track_pregnancy;
            FrameLayout flTopTrackPregnancy = ViewBindings.findChildViewById(rootView, id);
            if (flTopTrackPregnancy == null) {
                break missingId;
            }

            id = AppResources.id.iv_bg;
            RView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = AppResources.id.iv_chart_arrow;
            ImageView ivChartArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivChartArrow == null) {
                break missingId;
            }

            id = AppResources.id.iv_top_content;
            ImageView ivTopContent = ViewBindings.findChildViewById(rootView, id);
            if (ivTopContent == null) {
                break missingId;
            }

            id = AppResources.id.iv_top_tack_pregnancy;
            ImageView ivTopTackPregnancy = ViewBindings.findChildViewById(rootView, id);
            if (ivTopTackPregnancy == null) {
                break missingId;
            }

            id = AppResources.id.ll_home_chart;
            // The lookup's generic result is cast to HomeCombinedChart at assignment, so a view of
            // another class under ll_home_chart raises ClassCastException rather than the
            // missing-view exception.
            HomeCombinedChart llHomeChart = ViewBindings.findChildViewById(rootView, id);
            if (llHomeChart == null) {
                break missingId;
            }

            id = AppResources.id.ll_top_text;
            LinearLayout llTopText = ViewBindings.findChildViewById(rootView, id);
            if (llTopText == null) {
                break missingId;
            }

            id = AppResources.id.tv_btn;
            RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = AppResources.id.tv_btn_red_dot_badge;
            TextView tvBtnRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRedDotBadge == null) {
                break missingId;
            }

            id = AppResources.id.tv_btn_text;
            AppCompatTextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnText == null) {
                break missingId;
            }

            id = AppResources.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = AppResources.id.tv_top_track_pregnancy;
            RTextView tvTopTrackPregnancy = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTrackPregnancy == null) {
                break missingId;
            }

            // This cast runs only after all thirteen lookups succeeded; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new HomePageV2TopDescBinding((LinearLayout) rootView, flTopContent,
                    flTopTrackPregnancy, ivBg, ivChartArrow, ivTopContent, ivTopTackPregnancy,
                    llHomeChart, llTopText, tvBtn, tvBtnRedDotBadge, tvBtnText, tvContent,
                    tvTopTrackPregnancy);
        }
        // getResourceName turns the numeric id into its full resource name for the message; an id
        // unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
