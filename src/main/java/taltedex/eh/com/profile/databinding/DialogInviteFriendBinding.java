/*
 * Holds typed references to the invite-friend dialog's views so callers need no repeated lookups.
 * inflate builds the layout and hands its root to bind, or bind can be called on a view that is
 * already inflated. bind resolves each child by id and throws at once if any is absent. All fields
 * are final and set once in the private constructor.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.R;

/**
 * Auto-generated file. Do not modify!
 */
public final class DialogInviteFriendBinding implements ViewBinding {

    /**
     * bind casts the root to FrameLayout, so a layout whose root has another type fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvInvite;
    @NonNull public final RTextView tvNotNow;
    @NonNull public final TextView tvText;
    @NonNull public final TextView tvTitle;

    private DialogInviteFriendBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView tvInvite,
            @NonNull RTextView tvNotNow,
            @NonNull TextView tvText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvInvite = tvInvite;
        this.tvNotNow = tvNotNow;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params derived from a parent, and it is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but the parent is still passed so the root's
        // layout params are built for it. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteFriendBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a break leaves this block, id names the
        // first missing view in field order.
        missingId: {
            id = R.id.tv_invite;
            TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_not_now;
            RTextView tvNotNow = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotNow == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogInviteFriendBinding((FrameLayout) rootView, tvInvite, tvNotNow, tvText,
                    tvTitle);
        }
        // For example, if tv_invite is found but tv_not_now is not, id holds R.id.tv_not_now and
        // the message ends with its full resource name, in the form package:id/tv_not_now.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
