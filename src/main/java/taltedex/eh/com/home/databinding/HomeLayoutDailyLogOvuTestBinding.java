/*
 * Binds the home_layout_daily_log_ovu_test layout to final fields: a LinearLayout root with
 * thirteen required descendants, covering image and text views and three nested LinearLayouts.
 * Both inflate overloads build the tree and pass its root to bind, which can also be applied to an
 * already inflated tree. bind fetches the children one by one in a fixed order and aborts with a
 * NullPointerException naming the first one missing. A binding is therefore only ever returned
 * with all thirteen fields set.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogOvuTestBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot(); llOvuTest is a separately found child, not
     * this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBbtIcon;

    @NonNull
    public final ImageView ivModified;

    @NonNull
    public final ImageView ivPregnancyTestsCheck;

    @NonNull
    public final AutoMirroredImageView ivQa;

    @NonNull
    public final LinearLayout llHcgManualLabel;

    /**
     * Looked up by R.id.ll_ovu_test below the root, so it is a descendant distinct from rootView.
     */
    @NonNull
    public final LinearLayout llOvuTest;

    @NonNull
    public final LinearLayout llPregnancyTest;

    @NonNull
    public final RTextView tvHcgManualNegative;

    @NonNull
    public final RTextView tvHcgManualPositive;

    @NonNull
    public final RTextView tvOpkManualNegative;

    @NonNull
    public final RTextView tvOpkManualPositive;

    @NonNull
    public final TextView tvPregnancyTestsDesc;

    @NonNull
    public final TextView tvSummary;

    private HomeLayoutDailyLogOvuTestBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBbtIcon, @NonNull ImageView ivModified,
            @NonNull ImageView ivPregnancyTestsCheck, @NonNull AutoMirroredImageView ivQa,
            @NonNull LinearLayout llHcgManualLabel, @NonNull LinearLayout llOvuTest,
            @NonNull LinearLayout llPregnancyTest, @NonNull RTextView tvHcgManualNegative,
            @NonNull RTextView tvHcgManualPositive, @NonNull RTextView tvOpkManualNegative,
            @NonNull RTextView tvOpkManualPositive, @NonNull TextView tvPregnancyTestsDesc,
            @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.ivBbtIcon = ivBbtIcon;
        this.ivModified = ivModified;
        this.ivPregnancyTestsCheck = ivPregnancyTestsCheck;
        this.ivQa = ivQa;
        this.llHcgManualLabel = llHcgManualLabel;
        this.llOvuTest = llOvuTest;
        this.llPregnancyTest = llPregnancyTest;
        this.tvHcgManualNegative = tvHcgManualNegative;
        this.tvHcgManualPositive = tvHcgManualPositive;
        this.tvOpkManualNegative = tvOpkManualNegative;
        this.tvOpkManualPositive = tvOpkManualPositive;
        this.tvPregnancyTestsDesc = tvPregnancyTestsDesc;
        this.tvSummary = tvSummary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogOvuTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false; the
        // returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogOvuTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind must
        // receive. With a non-null parent, the root still gets layout params generated from that
        // parent.
        View root = inflater.inflate(R.layout.home_layout_daily_log_ovu_test, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogOvuTestBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all thirteen checks a single failure exit. id is overwritten
        // before every lookup, so at the break it holds the id that returned null. Because the
        // checks run in order, a layout missing both iv_qa and tv_summary reports only iv_qa.
        missingId: {
            id = R.id.iv_bbt_icon;
            // The generic return type makes the assignment perform the cast. A view of another
            // class under this id throws ClassCastException instead of reaching the missing-view
            // path.
            ImageView ivBbtIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBbtIcon == null) {
                break missingId;
            }

            id = R.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            id = R.id.iv_pregnancy_tests_check;
            ImageView ivPregnancyTestsCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivPregnancyTestsCheck == null) {
                break missingId;
            }

            id = R.id.iv_qa;
            AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            id = R.id.ll_hcg_manual_label;
            LinearLayout llHcgManualLabel = ViewBindings.findChildViewById(rootView, id);
            if (llHcgManualLabel == null) {
                break missingId;
            }

            id = R.id.ll_ovu_test;
            LinearLayout llOvuTest = ViewBindings.findChildViewById(rootView, id);
            if (llOvuTest == null) {
                break missingId;
            }

            id = R.id.ll_pregnancy_test;
            LinearLayout llPregnancyTest = ViewBindings.findChildViewById(rootView, id);
            if (llPregnancyTest == null) {
                break missingId;
            }

            id = R.id.tv_hcg_manual_negative;
            RTextView tvHcgManualNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvHcgManualNegative == null) {
                break missingId;
            }

            id = R.id.tv_hcg_manual_positive;
            RTextView tvHcgManualPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvHcgManualPositive == null) {
                break missingId;
            }

            id = R.id.tv_opk_manual_negative;
            RTextView tvOpkManualNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvOpkManualNegative == null) {
                break missingId;
            }

            id = R.id.tv_opk_manual_positive;
            RTextView tvOpkManualPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvOpkManualPositive == null) {
                break missingId;
            }

            id = R.id.tv_pregnancy_tests_desc;
            TextView tvPregnancyTestsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPregnancyTestsDesc == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            // The root is cast only here, so a non-LinearLayout root passes every lookup and then
            // fails with ClassCastException at construction.
            return new HomeLayoutDailyLogOvuTestBinding((LinearLayout) rootView, ivBbtIcon,
                    ivModified, ivPregnancyTestsCheck, ivQa, llHcgManualLabel, llOvuTest,
                    llPregnancyTest, tvHcgManualNegative, tvHcgManualPositive, tvOpkManualNegative,
                    tvOpkManualPositive, tvPregnancyTestsDesc, tvSummary);
        }
        // getResourceName turns the int id back into its package:type/entry name, for example
        // <package>:id/iv_qa, so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
