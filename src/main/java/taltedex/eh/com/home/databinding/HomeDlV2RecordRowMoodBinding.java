/*
 * Wraps a row layout made of a LinearLayout root and one FlexBoxLayoutMaxLines child, which bind
 * finds and holds in a final field. inflate turns the layout resource into a root and passes it to
 * bind, so both entry points enforce that the child exists.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_mood.xml}
 */
public final class HomeDlV2RecordRowMoodBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_mood_fl}
     */
    public final FlexBoxLayoutMaxLines homeDlV2MoodFl;

    private HomeDlV2RecordRowMoodBinding(LinearLayout rootView, FlexBoxLayoutMaxLines homeDlV2MoodFl) {
        this.rootView = rootView;
        this.homeDlV2MoodFl = homeDlV2MoodFl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowMoodBinding bind(View view) {
        int id;
        id = AppResources.id.home_dl_v2_mood_fl;
        // Searches only under the root. A null result means the layout lacks this id and leads to
        // the exception below, while a view of another type fails the cast first.
        FlexBoxLayoutMaxLines homeDlV2MoodFl = (FlexBoxLayoutMaxLines) ViewBindings.findChildViewById(view, id);
        if (homeDlV2MoodFl == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new HomeDlV2RecordRowMoodBinding((LinearLayout) view, homeDlV2MoodFl);
    }

    public static HomeDlV2RecordRowMoodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowMoodBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is forced off during inflation and done explicitly afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
