/*
 * make finds the host frame, and the constructor builds the view without attaching it. The chained
 * setters configure it, and show adds the view and schedules the timeout. The manual and timed
 * paths both end in dismiss(int), which the view's parent guards, so the callback hears at most
 * one dismissal per show.
 */
package com.taltedex.taltedex.common.biz.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.taltedex.taltedex.common.biz.databinding.CustomSnackbarLayoutBinding;
import com.taltedex.taltedex.common.biz.databinding.CustomSnackbarLayoutIncludeBinding;

/**
 * A slide message shown on top of a page's content: an icon and a text, laid into the nearest
 * FrameLayout above the given view, at its top or bottom. It goes away after its duration
 * (event 2) or on dismiss (event 3).
 */
public class EHSnackBar {
    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static final int DISMISS_EVENT_MANUAL = 3;

    private final ViewGroup parent;
    private final MySnackBarLayout view;
    private final CustomSnackbarLayoutIncludeBinding content;
    private final int duration;
    private Callback callback;
    /**
     * Kept in a field so that removeCallbacks in dismiss can cancel this same runnable.
     */
    private final Runnable timeout = () -> dismiss(DISMISS_EVENT_TIMEOUT);

    private EHSnackBar(ViewGroup parent, String text, int duration, boolean isTop) {
        this.parent = parent;
        this.duration = duration;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent but not attached; the params are replaced just below.
        view = CustomSnackbarLayoutBinding.inflate(inflater, parent, false).getRoot();
        // The message and icon layout is attached straight into the root.
        content = CustomSnackbarLayoutIncludeBinding.inflate(inflater, view, true);
        content.tvMessage.setText(text);
        // Full width, wrap height, pinned to the top or bottom of the frame.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, isTop ? Gravity.TOP : Gravity.BOTTOM));
    }

    /**
     * Returns null when no FrameLayout holds the view.
     */
    public static EHSnackBar make(View view, String text, int duration, boolean isTop) {
        View v = view;
        // Starts at the view itself, so a FrameLayout passed in is used directly; the walk stops
        // when the parent is no longer a View, for example at the view root.
        while (v != null && !(v instanceof FrameLayout)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? null : new EHSnackBar((ViewGroup) v, text, duration, isTop);
    }

    public EHSnackBar setUrlIcon(String url) {
        Glide.with(view).load(url).into(content.ivIcon);
        return this;
    }

    public EHSnackBar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }

    /**
     * Writes the FrameLayout params set in the constructor, without requesting a layout, so the
     * margin shows at the next layout pass, for example when show adds the view.
     */
    public void setBottomMargin(int margin) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin = margin;
    }

    public void show() {
        parent.addView(view);
        // The duration is in milliseconds; postDelayed(timeout, 3000) dismisses with event 2 after
        // three seconds.
        view.postDelayed(timeout, duration);
        if (callback != null) {
            callback.onShown(this);
        }
    }

    public void dismiss() {
        dismiss(DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        // Already removed: a second dismiss, or the timeout firing after a manual dismiss, returns
        // here without a second callback.
        if (view.getParent() == null) {
            return;
        }
        view.removeCallbacks(timeout);
        parent.removeView(view);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }

    /**
     * Both methods are empty, so a subclass overrides only what it needs.
     */
    public static class Callback {
        public void onShown(EHSnackBar snackBar) {
        }

        public void onDismissed(EHSnackBar snackBar, int event) {
        }
    }

    /**
     * Root of custom_snackbar_layout.
     */
    public static class MySnackBarLayout extends FrameLayout {
        public MySnackBarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
