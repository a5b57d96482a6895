/*
 * Binds a small LinearLayout row made of an icon, a QA image and a text view. inflate builds it
 * from the layout resource and passes the root to bind. bind resolves the three children by id and
 * throws on the first missing one, so a returned instance has all fields set.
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

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogIvfBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final AutoMirroredImageView ivIvfQa;
    public final TextView tvText;

    private HomeLayoutDailyLogIvfBinding(
        LinearLayout rootView,
        ImageView ivIcon,
        AutoMirroredImageView ivIvfQa,
        TextView tvText
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivIvfQa = ivIvfQa;
        this.tvText = tvText;
    }

    /**
     * Looks up iv_icon, iv_ivf_qa and tv_text in that order; resourceId holds whichever id is
     * being checked. If only tv_text is absent, resourceId is tv_text when the loop of checks
     * falls through.
     */
    public static HomeLayoutDailyLogIvfBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, resourceId);
        if (ivIcon != null) {
            resourceId = AppResources.id.iv_ivf_qa;
            AutoMirroredImageView ivIvfQa = ViewBindings.findChildViewById(rootView, resourceId);
            if (ivIvfQa != null) {
                resourceId = AppResources.id.tv_text;
                TextView tvText = ViewBindings.findChildViewById(rootView, resourceId);
                if (tvText != null) {
                    // The root is exposed only through getRoot; the cast fails if the layout's
                    // root is not a LinearLayout.
                    return new HomeLayoutDailyLogIvfBinding(
                        (LinearLayout)rootView,
                        ivIcon,
                        ivIvfQa,
                        tvText
                    );
                }
            }
        }

        // Runs only after a null lookup and names the id that failed.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogIvfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attach false to the inflater so parent only shapes layout params.
     */
    public static HomeLayoutDailyLogIvfBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_ivf, parent, false);
        // The view is added by hand; a null parent here throws.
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
