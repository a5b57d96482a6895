/*
 * Wraps the inflated home_layout_daily_log_note tree in an object with one typed field for each
 * needed view. Both inflate overloads end in bind, which looks each child up once and throws if
 * any is absent, so a returned binding never holds a null view.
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

public final class HomeLayoutDailyLogNoteBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNoteState;

    @NonNull
    public final LinearLayout llNotes;

    @NonNull
    public final RTextView tvNoteRecord;

    private HomeLayoutDailyLogNoteBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivNoteState, @NonNull LinearLayout llNotes,
            @NonNull RTextView tvNoteRecord) {
        this.rootView = rootView;
        this.ivNoteState = ivNoteState;
        this.llNotes = llNotes;
        this.tvNoteRecord = tvNoteRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params. Attaching is done separately so that bind always gets the inflated root. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.home_layout_daily_log_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogNoteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one error path. id always holds the
        // id last tried, so the message names the first missing view; for example, a tree without
        // tv_note_record reports <package>:id/tv_note_record.
        missingId: {
            id = R.id.iv_note_state;
            ImageView ivNoteState = ViewBindings.findChildViewById(rootView, id);
            if (ivNoteState == null) {
                break missingId;
            }

            LinearLayout llNotes = (LinearLayout) rootView;

            id = R.id.tv_note_record;
            RTextView tvNoteRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteRecord == null) {
                break missingId;
            }

            return new HomeLayoutDailyLogNoteBinding((LinearLayout) rootView, ivNoteState, llNotes,
                    tvNoteRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
