/*
 * Binds the mood section of the daily log, a LinearLayout root with a line-limited flex container
 * and two text views. inflate builds the view tree from the layout resource and forwards the root
 * to bind. bind checks three ids in order and throws naming the first missing one. The root is
 * stored both as rootView and as the public llMood field.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLayoutDailyLogMoodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FlexBoxLayoutMaxLines flMoods;
    /**
     * Same object as rootView, not looked up as a child.
     */
    public final LinearLayout llMood;
    public final AppCompatTextView tvMoodEdit;
    public final RTextView tvMoodMore;

    private HomeLayoutDailyLogMoodBinding(
        LinearLayout rootView,
        FlexBoxLayoutMaxLines flMoods,
        LinearLayout llMood,
        AppCompatTextView tvMoodEdit,
        RTextView tvMoodMore
    ) {
        this.rootView = rootView;
        this.flMoods = flMoods;
        this.llMood = llMood;
        this.tvMoodEdit = tvMoodEdit;
        this.tvMoodMore = tvMoodMore;
    }

    /**
     * Checks fl_moods, tv_mood_edit and tv_mood_more in that order; resourceId holds the id under
     * test. If fl_moods is found but tv_mood_edit is not, the exception names tv_mood_edit.
     */
    public static HomeLayoutDailyLogMoodBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.fl_moods;
        FlexBoxLayoutMaxLines flMoods = ViewBindings.findChildViewById(rootView, resourceId);
        if (flMoods != null) {
            // Cast right after fl_moods is found, so a non-LinearLayout root throws
            // ClassCastException before the later ids are checked.
            LinearLayout llMood = (LinearLayout)rootView;
            resourceId = AppResources.id.tv_mood_edit;
            AppCompatTextView tvMoodEdit = ViewBindings.findChildViewById(rootView, resourceId);
            if (tvMoodEdit != null) {
                resourceId = AppResources.id.tv_mood_more;
                RTextView tvMoodMore = ViewBindings.findChildViewById(rootView, resourceId);
                if (tvMoodMore != null) {
                    // The same cast root fills both rootView and llMood.
                    return new HomeLayoutDailyLogMoodBinding(llMood, flMoods, llMood, tvMoodEdit, tvMoodMore);
                }
            }
        }

        // Names the id that failed, taken from resourceId.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogMoodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach; parent only sets layout params.
     */
    public static HomeLayoutDailyLogMoodBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_mood, parent, false);
        // Added by hand, so parent must not be null when this is true.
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
