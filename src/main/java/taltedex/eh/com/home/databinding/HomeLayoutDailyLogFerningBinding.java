/*
 * Binds the daily-log section whose LinearLayout root holds two HomeFlexView choices and a
 * modified-state image. inflate turns the layout resource into views and hands the root to bind.
 * bind resolves each child by id in a fixed order and throws naming the first one missing, so
 * fields are never null on a returned instance.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.AppResources;

public final class HomeLayoutDailyLogFerningBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final HomeFlexView cbAbsent;
    public final HomeFlexView cbPresent;
    public final ImageView ivModified;
    /**
     * Same object as rootView; the root is cast, not looked up.
     */
    public final LinearLayout llCervical;

    private HomeLayoutDailyLogFerningBinding(
        LinearLayout rootView,
        HomeFlexView cbAbsent,
        HomeFlexView cbPresent,
        ImageView ivModified,
        LinearLayout llCervical
    ) {
        this.rootView = rootView;
        this.cbAbsent = cbAbsent;
        this.cbPresent = cbPresent;
        this.ivModified = ivModified;
        this.llCervical = llCervical;
    }

    /**
     * Checks cb_absent, then cb_present, then iv_modified, with resourceId tracking the current
     * id. If cb_absent is found but cb_present is not, the exception reports cb_present and
     * iv_modified is never looked up.
     */
    public static HomeLayoutDailyLogFerningBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.cb_absent;
        HomeFlexView cbAbsent = ViewBindings.findChildViewById(rootView, resourceId);
        if (cbAbsent != null) {
            resourceId = AppResources.id.cb_present;
            HomeFlexView cbPresent = ViewBindings.findChildViewById(rootView, resourceId);
            if (cbPresent != null) {
                resourceId = AppResources.id.iv_modified;
                ImageView ivModified = ViewBindings.findChildViewById(rootView, resourceId);
                if (ivModified != null) {
                    LinearLayout llCervical = (LinearLayout)rootView;
                    return new HomeLayoutDailyLogFerningBinding(
                        (LinearLayout)rootView,
                        cbAbsent,
                        cbPresent,
                        ivModified,
                        llCervical
                    );
                }
            }
        }

        // Only reached after a null lookup; the message is built from the name of the id that
        // failed.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent is given, so the root gets no parent layout params and stays detached.
     */
    public static HomeLayoutDailyLogFerningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeLayoutDailyLogFerningBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_ferning, parent, false);
        // Added here because the inflater was told not to attach; a null parent with this flag set
        // throws.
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
