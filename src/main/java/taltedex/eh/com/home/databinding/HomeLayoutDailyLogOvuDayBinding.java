/*
 * Binds the home_layout_daily_log_ovu_day layout to final fields: ivModified, ivQa and two
 * RTextView children under a LinearLayout root, which is exposed both through getRoot() and as
 * llOvuDay. inflate creates the tree and delegates to bind. bind checks each child in turn and
 * throws instead of returning a partly filled binding.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogOvuDayBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivModified;

    @NonNull
    public final AutoMirroredImageView ivQa;

    /**
     * Alias of rootView: bind assigns the cast root here, not a looked-up child.
     */
    @NonNull
    public final LinearLayout llOvuDay;

    @NonNull
    public final RTextView tvOvuDayNo;

    @NonNull
    public final RTextView tvOvuDayYes;

    private HomeLayoutDailyLogOvuDayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivModified, @NonNull AutoMirroredImageView ivQa,
            @NonNull LinearLayout llOvuDay, @NonNull RTextView tvOvuDayNo,
            @NonNull RTextView tvOvuDayYes) {
        this.rootView = rootView;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llOvuDay = llOvuDay;
        this.tvOvuDayNo = tvOvuDayNo;
        this.tvOvuDayYes = tvOvuDayYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogOvuDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogOvuDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout. When attachToParent is true, addView below
        // appends it as the parent's last child, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.home_layout_daily_log_ovu_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogOvuDayBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks here to build one error from id. Example: if tv_ovu_day_yes is
        // absent but the other three children exist, the first three checks pass, id is left as
        // R.id.tv_ovu_day_yes, and that name goes into the exception.
        missingId: {
            id = R.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            id = R.id.iv_qa;
            AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            LinearLayout llOvuDay = (LinearLayout) rootView;

            id = R.id.tv_ovu_day_no;
            RTextView tvOvuDayNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOvuDayNo == null) {
                break missingId;
            }

            id = R.id.tv_ovu_day_yes;
            RTextView tvOvuDayYes = ViewBindings.findChildViewById(rootView, id);
            if (tvOvuDayYes == null) {
                break missingId;
            }

            return new HomeLayoutDailyLogOvuDayBinding((LinearLayout) rootView, ivModified, ivQa,
                    llOvuDay, tvOvuDayNo, tvOvuDayYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
