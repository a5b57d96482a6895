/*
 * Runs an app-lock gate and recents-screen privacy for the app's activities, with all state held
 * in one process-wide object. Background and foreground callbacks record when the app left and
 * clear the unlocked flag once it has been away for at least a minute. syncAppLockCover then lays
 * an opaque view over an activity's content while the lock is on and not yet unlocked, and
 * startUnlock launches AppLockAuthActivity. A successful unlock sets the flag and re-syncs the
 * remembered host activity so its cover goes away. Flutter toggle requests hold one pending
 * callback and target state until completeFlutterToggle reports the authentication outcome.
 */
package com.taltedex.taltedex.common.biz.applock

import androidx.core.content.ContextCompat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricManager

import com.taltedex.taltedex.common.biz.R

import java.lang.ref.WeakReference

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.main.DataManager

object AppLockManager {

    const val PURPOSE_ENABLE = "enable"
    const val PURPOSE_DISABLE = "disable"
    const val PURPOSE_UNLOCK = "unlock"
    const val EXTRA_PURPOSE = "extra_app_lock_purpose"
    const val EXTRA_FROM_FLUTTER = "extra_app_lock_from_flutter"

    /**
     * Time away, in milliseconds, at or beyond which onAppEnteredForeground clears the unlocked
     * flag: 59,999 ms away keeps the session unlocked, 60,000 ms locks it.
     */
    private const val APP_LOCK_BACKGROUND_REAUTH_DELAY_MS = 60_000L
    /**
     * Attach and remove both look up the cover by this tag inside the content frame, so repeated
     * syncs find the one cover instead of stacking new ones.
     */
    private const val APP_LOCK_COVER_TAG = "taltedex_app_lock_cover"
    /**
     * Values in dp, turned into pixels by dp(): the back button's fixed height and its padding on
     * each side.
     */
    private const val APP_LOCK_BACK_BUTTON_TOUCH_HEIGHT_DP = 55
    private const val APP_LOCK_BACK_BUTTON_HORIZONTAL_PADDING_DP = 10

    /**
     * Set by a successful unlock or by enabling the lock, cleared by lockForNextForeground; while
     * it is false and the lock is on, covers are attached and unlock prompts are allowed.
     */
    @Volatile
    private var unlockedForCurrentForeground = false

    /**
     * Zero means no background time has been recorded yet, and onAppEnteredForeground then never
     * locks.
     */
    @Volatile
    private var lastBackgroundAtMillis = 0L

    /**
     * Only one Flutter toggle can wait at a time; a newer request first resolves the older
     * callback with the current stored state.
     */
    @Volatile
    private var pendingFlutterCompletion: ((Boolean) -> Unit)? = null

    /**
     * Non-null only while a Flutter toggle is waiting for its authentication result.
     */
    @Volatile
    private var pendingFlutterTargetEnabled: Boolean? = null

    /**
     * Held weakly so the remembered activity can still be garbage-collected; onUnlockSucceeded
     * reads it to drop that activity's cover.
     */
    @Volatile
    private var appLockHostActivity: WeakReference<Activity>? = null

    /**
     * Set just before the auth screen starts and blocks shouldAuthenticateOnForeground from
     * starting a second prompt; inside this object it is reset only on a failed launch or a tap on
     * the cover.
     */
    @Volatile
    var authInProgress: Boolean = false

    fun isEnabled(context: Context): Boolean {
        return DataManager.getDataPrefBoolean(context, "KEY_APP_LOCK_ENABLED")
    }

    /**
     * Enabling counts the current foreground as already unlocked, so no cover appears right after
     * the setting changes.
     */
    fun setEnabled(context: Context, enabled: Boolean) {
        DataManager.saveDataPrefBoolean(context, "KEY_APP_LOCK_ENABLED", enabled)
        if (enabled) {
            markUnlockedForCurrentForeground()
        } else {
            lockForNextForeground()
        }
    }

    /**
     * Reads the key straight from the "taltedexData" preferences with a false default, while the
     * setter below writes through DataManager.
     */
    fun isAppSwitcherBlurEnabled(context: Context): Boolean {
        return context.getSharedPreferences("taltedexData", Context.MODE_PRIVATE)
            .getBoolean("KEY_APP_SWITCHER_BLUR_ENABLED", false)
    }

    fun setAppSwitcherBlurEnabled(context: Context, enabled: Boolean) {
        DataManager.saveDataPrefBoolean(context, "KEY_APP_SWITCHER_BLUR_ENABLED", enabled)
    }

    /**
     * Returns the biometrics label in every case, whatever canAuthenticate reports.
     */
    fun preferredUnlockTypeText(context: Context): String {
        return context.getString(R.string.profile_privacy_app_unlock_biometrics)
    }

    /**
     * Accepts weak biometrics or the device screen-lock credential; anything other than
     * BIOMETRIC_SUCCESS, such as no enrollment or no hardware, gives false.
     */
    fun canAuthenticate(context: Context): Boolean {
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK or
            BiometricManager.Authenticators.DEVICE_CREDENTIAL
        return BiometricManager.from(context).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun canAuthenticateWithBiometrics(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // From Android 11 it asks about weak biometrics only; older versions use the deprecated
        // check with no arguments.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
            biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
        } else {
            @Suppress("DEPRECATION")
            biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        }
    }

    /**
     * All three must hold: the lock is on, this foreground is not yet unlocked, and no prompt is
     * already running.
     */
    fun shouldAuthenticateOnForeground(context: Context): Boolean {
        return isEnabled(context) && !unlockedForCurrentForeground && !authInProgress
    }

    fun authIntent(context: Context, purpose: String): Intent {
        return Intent(context, AppLockAuthActivity::class.java)
            .putExtra(EXTRA_PURPOSE, purpose)
    }

    fun authIntentForFlutter(context: Context, purpose: String): Intent {
        return authIntent(context, purpose)
            .putExtra(EXTRA_FROM_FLUTTER, true)
    }

    fun startUnlock(activity: Activity) {
        if (!shouldAuthenticateOnForeground(activity)) {
            return
        }
        // The auth screen never launches itself again, even when the checks above pass.
        if (isAppLockActivity(activity)) {
            return
        }
        launchAuthActivity(activity, authIntent(activity, PURPOSE_UNLOCK))
    }

    fun isAppLockActivity(activity: Activity): Boolean = activity is AppLockAuthActivity

    fun markUnlockedForCurrentForeground() {
        unlockedForCurrentForeground = true
    }

    fun syncAppLockCover(activity: Activity) {
        // The auth screen never gets a cover, and it is never remembered as the host that
        // onUnlockSucceeded re-syncs.
        if (isAppLockActivity(activity)) {
            removeAppLockCover(activity)
            return
        }
        appLockHostActivity = WeakReference(activity)
        if (isEnabled(activity) && !unlockedForCurrentForeground) {
            attachAppLockCover(activity)
        } else {
            removeAppLockCover(activity)
        }
    }

    fun syncAppSwitcherPrivacy(activity: Activity) {
        val blurEnabled = isAppSwitcherBlurEnabled(activity)
        // Android 13+ can hide the recents thumbnail without blocking screenshots via FLAG_SECURE.
        if (isAndroid13OrAbove()) {
            applyRecentsScreenshotProtection(activity, screenshotEnabled = !blurEnabled)
            clearSecureFlag(activity)
            return
        }
        // Below Android 13 only FLAG_SECURE is available, and it blocks screenshots as well as
        // hiding the recents thumbnail while blur is on.
        if (blurEnabled) {
            setSecureFlag(activity)
        } else {
            clearSecureFlag(activity)
        }
    }

    fun removeAppLockCover(activity: Activity) {
        // Returns quietly when there is no content frame; otherwise the privacy flags are
        // re-applied even when no cover was found.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val cover = content.findViewWithTag<View>(APP_LOCK_COVER_TAG)
        if (cover != null) {
            content.removeView(cover)
        }
        syncAppSwitcherPrivacy(activity)
    }

    fun onAppEnteredBackground(activity: Activity) {
        // Moving to the auth screen does not count as leaving the app, so showing the prompt does
        // not restart the timeout.
        if (isAppLockActivity(activity)) {
            return
        }
        lastBackgroundAtMillis = System.currentTimeMillis()
    }

    fun onAppEnteredForeground(activity: Activity) {
        if (isAppLockActivity(activity) || !isEnabled(activity)) {
            return
        }
        // Example: backgrounded at 1,000,000 ms and foregrounded at 1,060,000 ms gives 60,000 ≥
        // 60,000, so the app locks; foregrounded at 1,030,000 ms it stays unlocked.
        if (lastBackgroundAtMillis > 0L &&
            System.currentTimeMillis() - lastBackgroundAtMillis >= APP_LOCK_BACKGROUND_REAUTH_DELAY_MS
        ) {
            lockForNextForeground()
        }
    }

    fun onUnlockSucceeded() {
        markUnlockedForCurrentForeground()
        // If the host activity has been collected, only the flag changes here.
        appLockHostActivity?.get()?.let(::syncAppLockCover)
    }

    fun lockForNextForeground() {
        unlockedForCurrentForeground = false
    }

    fun shouldDeferUnlockForActivity(activity: Activity): Boolean {
        // Matches any activity whose simple class name contains this text.
        return activity.javaClass.simpleName.contains("LoadingPageActivity")
    }

    /**
     * The completion is called at once when there is no activity (with the stored state from the
     * app instance) or when authentication is unavailable (after a toast, with the unchanged
     * state); otherwise it waits for completeFlutterToggle or for a newer request.
     */
    fun requestSetEnabledFromFlutter(
        activity: Activity?,
        targetEnabled: Boolean,
        completion: (Boolean) -> Unit
    ) {
        if (activity == null) {
            completion(isEnabled(App.getInstance()))
            return
        }
        if (!canAuthenticate(activity)) {
            Toast.makeText(
                activity,
                activity.getString(R.string.profile_app_lock_unavailable),
                Toast.LENGTH_LONG
            ).show()
            completion(isEnabled(activity))
            return
        }
        pendingFlutterCompletion?.invoke(isEnabled(activity))
        pendingFlutterCompletion = completion
        pendingFlutterTargetEnabled = targetEnabled
        launchAuthActivity(
            activity,
            authIntentForFlutter(
                activity,
                if (targetEnabled) PURPOSE_ENABLE else PURPOSE_DISABLE
            )
        )
    }

    /**
     * The enabled argument acts as the success signal: the stored setting changes only if it is
     * true and a target is pending. Example: the lock is off, the user asks to enable it and
     * authentication fails, so the setting stays off and the callback gets false.
     */
    fun completeFlutterToggle(context: Context, enabled: Boolean) {
        val targetEnabled = pendingFlutterTargetEnabled
        if (enabled && targetEnabled != null) {
            setEnabled(context, targetEnabled)
        }
        // The callback always gets the stored state, not the requested one; a call with nothing
        // pending only reads that state.
        val result = isEnabled(context)
        pendingFlutterCompletion?.invoke(result)
        pendingFlutterCompletion = null
        pendingFlutterTargetEnabled = null
    }

    private fun launchAuthActivity(activity: Activity, intent: Intent) {
        // Raised before startActivity and rolled back if it throws, so a failed launch does not
        // block later prompts; the exception is still rethrown.
        authInProgress = true
        try {
            activity.startActivity(intent)
        } catch (throwable: Throwable) {
            authInProgress = false
            throw throwable
        }
    }

    private fun attachAppLockCover(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val existingCover = content.findViewWithTag<View>(APP_LOCK_COVER_TAG)
        if (existingCover != null) {
            // An existing cover is raised again so that views added after it do not sit on top.
            existingCover.bringToFront()
            return
        }

        val cover = createAppLockCover(activity)
        content.addView(
            cover,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        cover.bringToFront()
    }

    private fun applyRecentsScreenshotProtection(activity: Activity, screenshotEnabled: Boolean): Boolean {
        if (!isAndroid13OrAbove()) {
            return false
        }
        // Passing false makes recents show no snapshot of this activity.
        activity.setRecentsScreenshotEnabled(screenshotEnabled)
        return true
    }

    private fun setSecureFlag(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun clearSecureFlag(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Builds a full-screen frame in the surface colour. Being clickable, it takes touches away
     * from the UI underneath, and any tap that no child consumes starts the unlock. It holds a
     * back button at the top-start, a centred icon with the unlock-type text, and a line of text
     * 48dp above the bottom.
     */
    private fun createAppLockCover(activity: Activity): View {
        return FrameLayout(activity).apply {
            tag = APP_LOCK_COVER_TAG
            setBackgroundColor(ContextCompat.getColor(activity, R.color.surface_primary))
            isClickable = true
            setOnClickListener { startUnlockFromCover(activity) }
            val backButton = createCoverBackButton(activity)
            addView(
                backButton,
                coverBackButtonLayoutParams(activity)
            )

            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val iconView = ImageView(activity).apply {
                setImageResource(R.drawable.ic_app_lock_face_id)
            }
            content.addView(
                iconView,
                LinearLayout.LayoutParams(dp(activity, 64), dp(activity, 64))
            )
            val typeText = TextView(activity).apply {
                gravity = Gravity.CENTER
                text = activity.getString(
                    R.string.profile_privacy_app_unlock_type,
                    preferredUnlockTypeText(activity)
                )
                setTextColor(ContextCompat.getColor(activity, R.color.brand_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            content.addView(
                typeText,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dp(activity, 16)
                }
            )
            addView(
                content,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )

            val usePsdView = TextView(activity).apply {
                gravity = Gravity.CENTER
                setText(R.string.profile_privacy_app_unlock_use_psd)
                setTextColor(ContextCompat.getColor(activity, R.color.text_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            addView(
                usePsdView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                ).apply {
                    bottomMargin = dp(activity, 48)
                }
            )
        }
    }

    private fun statusBarTopInset(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means it was
        // not found, and the back button then sits at the top edge.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    internal fun createCoverBackButton(context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(taltedex.eh.com.shop2.R.drawable.ic_back)
            // Auto-mirroring flips the arrow in right-to-left layouts, and the tint matches the
            // primary text colour.
            drawable?.isAutoMirrored = true
            setColorFilter(ContextCompat.getColor(context, R.color.text_primary))
            scaleType = ImageView.ScaleType.CENTER
            setPadding(
                dp(context, APP_LOCK_BACK_BUTTON_HORIZONTAL_PADDING_DP),
                0,
                dp(context, APP_LOCK_BACK_BUTTON_HORIZONTAL_PADDING_DP),
                0
            )
        }
    }

    /**
     * The height is fixed from the dp constant; at density 2.75 it is 55 × 2.75 = 151.25,
     * truncated to 151 px, placed below the status bar.
     */
    internal fun coverBackButtonLayoutParams(context: Context): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dp(context, APP_LOCK_BACK_BUTTON_TOUCH_HEIGHT_DP),
            Gravity.TOP or Gravity.START
        ).apply {
            topMargin = statusBarTopInset(context)
        }
    }

    private fun startUnlockFromCover(activity: Activity) {
        // Checked again because a cover can still be on screen after the state has changed, for
        // example after an unlock.
        if (isAppLockActivity(activity) || !isEnabled(activity) || unlockedForCurrentForeground) {
            return
        }
        // Cleared first so that startUnlock's in-progress guard does not block a prompt the user
        // asked for with a tap.
        authInProgress = false
        startUnlock(activity)
    }

    private fun dp(context: Context, value: Int): Int {
        // Truncates toward zero: 64dp at density 2.625 gives 168 px, and 10dp at density 1.5 gives
        // 15 px.
        return (value * context.resources.displayMetrics.density).toInt()
    }
}
