/*
 * Places a fixed-size logo, centered in the status-bar area, over each resumed activity. It does
 * this by adding a touch-transparent full-window layer to the activity's decor view and painting a
 * strip behind the logo in the status bar's colour. Lifecycle calls and page-change events go
 * through ensureOverlay, which builds the views once per activity and keeps them in a weak map,
 * then through requestUpdate, which reads the root insets. update asks the policy State whether to
 * show. Showing makes the real status bar transparent and hides other inactive overlays, and
 * hiding restores the saved colour.
 */
package taltedex.eh.com.ehpremomapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;

final class TaltedexLogoOverlayController {
    /**
     * One shared instance; all overlay state lives in its map, so every caller must go through
     * this object.
     */
    private static final TaltedexLogoOverlayController INSTANCE = new TaltedexLogoOverlayController();
    /**
     * Long enough for the next activity's resume to take over before a paused one hides.
     */
    private static final long ACTIVITY_TRANSITION_GRACE_MILLIS = 500L;
    /**
     * Gap kept above and below the logo; the policy doubles it, so a 16 px logo with 2 px padding
     * needs a status bar at least 20 px tall.
     */
    private static final int MINIMUM_VERTICAL_PADDING_DP = 2;
    private static final int LOGO_WIDTH_DP = 74;
    private static final int LOGO_HEIGHT_DP = 16;

    /**
     * Weak keys let a finished activity be collected even if onActivityDestroyed is never reached;
     * ensureOverlay keeps at most one holder per activity.
     */
    private final Map<Activity, OverlayHolder> overlays = new WeakHashMap<>();

    static TaltedexLogoOverlayController getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels a hide still pending from an earlier pause and clears the last visibility result, so
     * the decision is recomputed from scratch.
     */
    void onActivityResumed(Activity activity) {
        OverlayHolder holder = ensureOverlay(activity);
        holder.decorView.removeCallbacks(holder.hideRunnable);
        holder.active = true;
        // For these hosts an empty page name later counts as excluded, so the logo stays hidden
        // until a page event names the page.
        holder.flutter = activity instanceof FlutterActivity || activity.getClass().getName().contains("FlutterBoost");
        holder.visibilityState.reset();
        requestUpdate(activity, holder);
    }

    /**
     * An activity that never got a holder is ignored.
     */
    void onActivityPaused(Activity activity) {
        OverlayHolder holder = overlays.get(activity);
        if (holder == null) return;
        holder.active = false;
        holder.decorView.removeCallbacks(holder.hideRunnable);
        // Hide only after a short delay so the logo does not flicker between activities.
        holder.decorView.postDelayed(holder.hideRunnable, ACTIVITY_TRANSITION_GRACE_MILLIS);
    }

    void onActivityDestroyed(Activity activity) {
        // Removing the holder from the map first turns pending posted updates and the hide
        // runnable into no-ops, since both check map identity.
        OverlayHolder holder = overlays.remove(activity);
        if (holder == null) return;
        holder.decorView.removeCallbacks(holder.hideRunnable);
        // Restores the status bar colour before the layer is detached.
        hideOverlay(activity, holder, View.GONE);
        ViewCompat.setOnApplyWindowInsetsListener(holder.overlayLayout, null);
        holder.decorView.removeOnLayoutChangeListener(holder.layoutChangeListener);
        holder.decorView.removeView(holder.overlayLayout);
    }

    void onPageChanged(Activity activity, PageChangedEvent event) {
        if (activity == null) return;
        OverlayHolder holder = ensureOverlay(activity);
        // A null event clears the page name.
        holder.pageName = event == null ? "" : event.pageName;
        holder.visibilityState.reset();
        // Excluded pages hide at once instead of waiting for the update pass.
        if (TaltedexLogoOverlayPolicy.isExcludedPage(holder.pageName)) {
            hideOverlay(activity, holder, View.INVISIBLE);
        }
        requestUpdate(activity, holder);
    }

    private OverlayHolder ensureOverlay(Activity activity) {
        OverlayHolder existing = overlays.get(activity);
        if (existing != null) return existing;

        // Added straight to the decor view, so the layer spans the whole window, including the
        // status bar strip, above the content.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        PassthroughFrameLayout overlayLayout = new PassthroughFrameLayout(activity);
        overlayLayout.setId(R.id.taltedex_top_logo_overlay);
        overlayLayout.setClickable(false);
        overlayLayout.setFocusable(false);
        // Hides the whole layer from accessibility services; it starts invisible until an update
        // decides to show it.
        overlayLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        overlayLayout.setVisibility(View.INVISIBLE);

        View backgroundView = new View(activity);
        backgroundView.setClickable(false);
        backgroundView.setFocusable(false);
        backgroundView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Starts with zero height; update sets it to the status bar inset so it fills exactly that
        // strip.
        overlayLayout.addView(backgroundView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                0
        ));

        ImageView logoView = new ImageView(activity);
        logoView.setImageResource(R.drawable.taltedex_top_logo);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setClickable(false);
        logoView.setFocusable(false);
        logoView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Converted to pixels once; at density 2.75 this gives 204 by 44 px.
        int logoWidth = dp(activity, LOGO_WIDTH_DP);
        int logoHeight = dp(activity, LOGO_HEIGHT_DP);
        overlayLayout.addView(logoView, new FrameLayout.LayoutParams(logoWidth, logoHeight));

        decorView.addView(overlayLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The status bar colour at creation is the first value to restore.
        OverlayHolder holder = new OverlayHolder(
                decorView,
                overlayLayout,
                backgroundView,
                logoView,
                logoWidth,
                logoHeight,
                activity.getWindow().getStatusBarColor()
        );
        // Runs after the pause delay; skipped if the activity resumed again or its holder was
        // removed in the meantime.
        holder.hideRunnable = () -> {
            if (overlays.get(activity) == holder && !holder.active) {
                hideOverlay(activity, holder, View.GONE);
            }
        };
        overlays.put(activity, holder);
        // Recomputes on each inset dispatch to the layer; the insets are returned unchanged, so
        // nothing is consumed.
        ViewCompat.setOnApplyWindowInsetsListener(overlayLayout, (ignored, insets) -> {
            updateFromRootInsets(activity, holder);
            return insets;
        });
        // Only a change in decor size, such as rotation, triggers a recompute; lastWidth and
        // lastHeight start at -1, so the first layout always counts.
        holder.layoutChangeListener = (ignored, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            int height = bottom - top;
            if (width != holder.lastWidth || height != holder.lastHeight) {
                holder.lastWidth = width;
                holder.lastHeight = height;
                holder.visibilityState.reset();
                requestUpdate(activity, holder);
            }
        };
        decorView.addOnLayoutChangeListener(holder.layoutChangeListener);
        return holder;
    }

    /**
     * Three passes: one now with the current insets, one through a fresh inset dispatch to the
     * listener, and one posted to the next main-loop turn, skipped if the holder has left the map.
     */
    private void requestUpdate(Activity activity, OverlayHolder holder) {
        updateFromRootInsets(activity, holder);
        ViewCompat.requestApplyInsets(holder.overlayLayout);
        holder.decorView.post(() -> {
            if (overlays.get(activity) == holder) {
                updateFromRootInsets(activity, holder);
            }
        });
    }

    private void updateFromRootInsets(Activity activity, OverlayHolder holder) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(holder.decorView);
        // Root insets are null while the decor view is not attached; the overlay then stays
        // hidden.
        if (insets == null) {
            holder.visibilityState.reset();
            hideOverlay(activity, holder, View.INVISIBLE);
            return;
        }
        update(activity, holder, insets);
    }

    @SuppressLint("NewApi")
    private void update(Activity activity, OverlayHolder holder, WindowInsetsCompat insets) {
        // The status bar's top inset in pixels serves as the safe area height for both the size
        // check and the placement.
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        boolean statusBarVisible = insets.isVisible(WindowInsetsCompat.Type.statusBars());
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Exclusion checks both the activity class name and the current page name.
        boolean excluded = TaltedexLogoOverlayPolicy.isExcludedPage(activity.getClass().getName())
                || TaltedexLogoOverlayPolicy.isExcludedPage(holder.pageName)
                || (holder.flutter && holder.pageName.isEmpty());
        // Counts as immersive if the insets report the status bar hidden or the legacy fullscreen
        // flags are set.
        boolean immersive = !statusBarVisible || isImmersive(activity.getWindow());

        int decorWidth = holder.decorView.getWidth();
        List<TaltedexLogoOverlayPolicy.Bounds> cutoutBounds = getCutoutBounds(insets, holder.decorView);
        int minimumVerticalPadding = dp(activity, MINIMUM_VERTICAL_PADDING_DP);
        boolean show = holder.visibilityState.updateVisibility(
                holder.active,
                portrait,
                excluded,
                immersive,
                decorWidth,
                topInset,
                holder.logoWidth,
                holder.logoHeight,
                minimumVerticalPadding,
                cutoutBounds
        );
        if (!show) {
            hideOverlay(activity, holder, View.INVISIBLE);
            return;
        }

        // Same centering the policy tested against the cutouts, so the drawn position matches the
        // checked one.
        TaltedexLogoOverlayPolicy.Bounds bounds = TaltedexLogoOverlayPolicy.createCenteredBounds(
                holder.decorView.getWidth(),
                topInset,
                holder.logoWidth,
                holder.logoHeight
        );
        FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) holder.logoView.getLayoutParams();
        // With no gravity set, these margins place the logo's top-left corner at the centered
        // bounds.
        logoParams.leftMargin = bounds.left;
        logoParams.topMargin = bounds.top;
        holder.logoView.setLayoutParams(logoParams);

        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) holder.backgroundView.getLayoutParams();
        backgroundParams.height = topInset;
        holder.backgroundView.setLayoutParams(backgroundParams);

        showOverlay(activity, holder);
    }

    /**
     * Saves the colour before making the bar transparent; the strip then repaints it under the
     * logo. After the controller has made the bar transparent, a transparent reading is its own
     * change and is not saved, so repeated calls keep the first colour.
     */
    private void showOverlay(Activity activity, OverlayHolder holder) {
        Window window = activity.getWindow();
        int statusBarColor = window.getStatusBarColor();
        if (!holder.statusBarColorChanged || statusBarColor != Color.TRANSPARENT) {
            holder.originalStatusBarColor = statusBarColor;
        }
        holder.backgroundView.setBackgroundColor(holder.originalStatusBarColor);
        if (statusBarColor != Color.TRANSPARENT) {
            window.setStatusBarColor(Color.TRANSPARENT);
            holder.statusBarColorChanged = true;
        }
        holder.overlayLayout.setVisibility(View.VISIBLE);
        // Other overlays that are not active are hidden now instead of waiting for their delayed
        // hide.
        hideInactiveOverlays(activity);
    }

    /**
     * Restores the colour only if the bar is still transparent, so a colour the activity set in
     * the meantime is kept. INVISIBLE is passed for transient hides and GONE after pause or
     * destroy.
     */
    private void hideOverlay(Activity activity, OverlayHolder holder, int visibility) {
        if (holder.statusBarColorChanged) {
            Window window = activity.getWindow();
            if (window.getStatusBarColor() == Color.TRANSPARENT) {
                window.setStatusBarColor(holder.originalStatusBarColor);
            }
            holder.statusBarColorChanged = false;
        }

        holder.overlayLayout.setVisibility(visibility);
    }

    private void hideInactiveOverlays(Activity activeActivity) {
        // Walks a copy of the entries, because the weak map can drop collected entries while it is
        // accessed.
        for (Map.Entry<Activity, OverlayHolder> item : new ArrayList<>(overlays.entrySet())) {
            Activity activity = item.getKey();
            OverlayHolder holder = item.getValue();
            if (activity == null || activity == activeActivity || holder.active) continue;
            holder.decorView.removeCallbacks(holder.hideRunnable);
            hideOverlay(activity, holder, View.GONE);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private boolean isCutoutCapable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Cutout rectangles come in screen coordinates. Subtracting the view's screen position puts
     * them in the same coordinates as the logo bounds; a rect at left 500 with the view at x 0
     * stays at 500. The list is empty below API 28 or when there is no cutout.
     */
    private List<TaltedexLogoOverlayPolicy.Bounds> getCutoutBounds(WindowInsetsCompat insets, View view) {
        if (!isCutoutCapable()) return Collections.emptyList();
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        if (cutout == null) return Collections.emptyList();
        List<Rect> sourceBounds = cutout.getBoundingRects();
        if (sourceBounds == null || sourceBounds.isEmpty()) return Collections.emptyList();
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        List<TaltedexLogoOverlayPolicy.Bounds> convertedBounds = new ArrayList<>(sourceBounds.size());
        for (Rect rect : sourceBounds) {
            convertedBounds.add(new TaltedexLogoOverlayPolicy.Bounds(
                    rect.left - viewLocation[0],
                    rect.top - viewLocation[1],
                    rect.right - viewLocation[0],
                    rect.bottom - viewLocation[1]
            ));
        }
        return convertedBounds;
    }

    /**
     * Legacy checks: the fullscreen window flag or any of the deprecated fullscreen or immersive
     * system UI flags.
     */
    private boolean isImmersive(Window window) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        }
        int visibility = window.getDecorView().getSystemUiVisibility();
        return (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
                || (visibility & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0
                || (visibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0;
    }

    /**
     * Rounds to the nearest pixel; 2 dp at density 1.5 gives 3.
     */
    private static int dp(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    private static final class OverlayHolder {
        final ViewGroup decorView;
        final PassthroughFrameLayout overlayLayout;
        final View backgroundView;
        final ImageView logoView;
        final int logoWidth;
        final int logoHeight;
        final TaltedexLogoOverlayPolicy.State visibilityState = new TaltedexLogoOverlayPolicy.State();
        /**
         * Paired with statusBarColorChanged, which is true only between a showOverlay that made
         * the bar transparent and the next hideOverlay.
         */
        int originalStatusBarColor;
        boolean statusBarColorChanged;
        Runnable hideRunnable;
        View.OnLayoutChangeListener layoutChangeListener;
        boolean active;
        boolean flutter;
        int lastWidth = -1;
        int lastHeight = -1;
        String pageName = "";

        OverlayHolder(
                ViewGroup decorView,
                PassthroughFrameLayout overlayLayout,
                View backgroundView,
                ImageView logoView,
                int logoWidth,
                int logoHeight,
                int originalStatusBarColor
        ) {
            this.decorView = decorView;
            this.overlayLayout = overlayLayout;
            this.backgroundView = backgroundView;
            this.logoView = logoView;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.originalStatusBarColor = originalStatusBarColor;
        }
    }

    // Lets every touch pass through to the views below the overlay.
    private static final class PassthroughFrameLayout extends FrameLayout {
        PassthroughFrameLayout(Activity activity) {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Returns false without passing the touch to the children, so it is reported as
            // unhandled and the decor view goes on to offer it to the views below.
            return false;
        }
    }
}
