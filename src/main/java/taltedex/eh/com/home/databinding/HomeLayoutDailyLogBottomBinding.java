/*
 * Binds the home_layout_daily_log_bottom layout's two RTextView children to fields. inflate
 * inflates the layout and calls bind, which looks up tv_remind and then tv_setting. Binding fails
 * with a NullPointerException naming the first id that isn't found.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RTextView tvRemind;

    @NonNull
    public final RTextView tvSetting;

    private HomeLayoutDailyLogBottomBinding(@NonNull LinearLayout rootView,
        @NonNull RTextView tvRemind, @NonNull RTextView tvSetting) {
        this.rootView = rootView;
        this.tvRemind = tvRemind;
        this.tvSetting = tvSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only sets up the root's layout params; attaching is done by addView, which needs
     * a non-null parent when attachToParent is true.
     */
    @NonNull
    public static HomeLayoutDailyLogBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If tv_remind is missing, the break happens before tv_setting is looked up, so only tv_remind
     * is named.
     */
    @NonNull
    public static HomeLayoutDailyLogBottomBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the exception below can name the missing view.
        int id;
        missingId: {
            id = AppResources.id.tv_remind;
            RTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvRemind == null) {
                break missingId;
            }

            id = AppResources.id.tv_setting;
            RTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root isn't a LinearLayout.
            return new HomeLayoutDailyLogBottomBinding((LinearLayout) rootView, tvRemind, tvSetting);
        }
        // Reached only by a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
