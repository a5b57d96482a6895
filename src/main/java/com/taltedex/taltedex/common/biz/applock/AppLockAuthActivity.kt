/*
 * Shows a full-screen cover and then a system prompt that accepts biometrics or the device
 * credential, and gives the caller RESULT_OK or RESULT_CANCELED. The prompt opens only after the
 * cover's first frame has been drawn. The promptShown, coverDrawn and waitingForCoverTap flags
 * stop the prompt from opening twice across resumes, taps and back presses. For the "unlock"
 * purpose, a cancelled prompt leaves the cover up and waits for the user to retry. Other purposes
 * just finish. When the activity is launched from Flutter, the outcome goes to
 * AppLockManager.completeFlutterToggle once, even if the activity is destroyed before
 * authenticating.
 */
package com.taltedex.taltedex.common.biz.applock

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.taltedex.taltedex.common.biz.R

class AppLockAuthActivity : AppCompatActivity() {

    /**
     * True while a prompt is open or about to open. It is cleared only when an unlock is
     * cancelled.
     */
    private var promptShown = false
    /**
     * Stays false until the cover's first frame is queued. Until then onResume cannot open the
     * prompt.
     */
    private var coverDrawn = false
    /**
     * Ensures the Flutter side gets a single result, even though both the prompt callbacks and
     * onDestroy may try to report.
     */
    private var flutterResultCompleted = false
    /**
     * Set after a cancelled unlock so that resuming does not reopen the prompt by itself. Only a
     * cover tap or a back press clears it.
     */
    private var waitingForCoverTap = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.surface_primary)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.surface_primary)
        installBackHandler()
        setContentView(createAppLockCoverView())
        // Stays true until onDestroy clears it.
        AppLockManager.authInProgress = true
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the cover is usually not drawn yet, so this returns early and the
        // pre-draw listener opens the prompt instead.
        showAuthenticationWhenCoverIsReady()
    }

    private fun createAppLockCoverView(): View {
        return FrameLayout(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@AppLockAuthActivity, R.color.surface_primary))
            // Making the whole cover clickable lets a tap anywhere retry after a cancelled unlock.
            isClickable = true
            setOnClickListener {
                retryAuthenticationFromCover()
            }
            addView(
                AppLockManager.createCoverBackButton(this@AppLockAuthActivity),
                AppLockManager.coverBackButtonLayoutParams(this@AppLockAuthActivity)
            )
            addView(
                LinearLayout(this@AppLockAuthActivity).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    addView(
                        ImageView(this@AppLockAuthActivity).apply {
                            setImageResource(R.drawable.ic_app_lock_face_id)
                        },
                        LinearLayout.LayoutParams(dp(64), dp(64))
                    )
                    addView(
                        TextView(this@AppLockAuthActivity).apply {
                            gravity = Gravity.CENTER
                            text = getString(
                                R.string.profile_privacy_app_unlock_type,
                                AppLockManager.preferredUnlockTypeText(this@AppLockAuthActivity)
                            )
                            setTextColor(ContextCompat.getColor(this@AppLockAuthActivity, R.color.brand_primary))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = dp(16)
                        }
                    )
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            addView(
                TextView(this@AppLockAuthActivity).apply {
                    gravity = Gravity.CENTER
                    setText(R.string.profile_privacy_app_unlock_use_psd)
                    setTextColor(ContextCompat.getColor(this@AppLockAuthActivity, R.color.text_primary))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                ).apply {
                    bottomMargin = dp(48)
                }
            )
            // This listener runs once: it removes itself on the first pre-draw, then posts. As a
            // result, the prompt appears over a cover that is already being drawn.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    post {
                        coverDrawn = true
                        showAuthenticationWhenCoverIsReady()
                    }
                    return true
                }
            })
        }
    }

    private fun showAuthenticationWhenCoverIsReady() {
        // Example: after a cancelled unlock, promptShown is false but waitingForCoverTap is true,
        // so a resume does nothing until the user taps.
        if (!coverDrawn || promptShown || waitingForCoverTap) return

        promptShown = true
        showAuthenticationPrompt()
    }

    private fun showAuthenticationPrompt() {
        // With no usable authenticator the caller gets RESULT_CANCELED. For Flutter callers,
        // onDestroy then reports false.
        if (!AppLockManager.canAuthenticate(this)) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        showBiometricOrCredentialPrompt()
    }

    private fun showBiometricOrCredentialPrompt() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle())
            .setSubtitle(getString(R.string.profile_app_lock_prompt_subtitle))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()

        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                // Every error, including the user dismissing the prompt, goes to
                // cancelAuthentication. A single failed attempt does not end the prompt.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    cancelAuthentication()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // The lock is released before Flutter is told and before the result is
                    // returned.
                    AppLockManager.onUnlockSucceeded()
                    if (getFromFlutter()) {
                        completeFlutterToggle(true)
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
        )
        prompt.authenticate(promptInfo)
    }

    private fun promptTitle(): String {
        // A missing or unknown purpose falls back to the unlock title.
        return when (getPurpose()) {
            "enable" -> getString(R.string.profile_app_lock_enable_title)
            "disable" -> getString(R.string.profile_app_lock_disable_title)
            else -> getString(R.string.profile_app_lock_unlock_title)
        }
    }

    private fun getPurpose(): String = intent.getStringExtra("extra_app_lock_purpose")
        ?: "unlock"

    private fun getFromFlutter(): Boolean = intent.getBooleanExtra(
        "extra_app_lock_from_flutter",
        false
    )

    private fun completeFlutterToggle(success: Boolean) {
        if (flutterResultCompleted) return
        flutterResultCompleted = true
        AppLockManager.completeFlutterToggle(this, success)
    }

    /**
     * Flutter callers always finish with false. Otherwise "unlock" keeps the activity open behind
     * its cover, and "enable" or "disable" finish.
     */
    private fun cancelAuthentication() {
        if (getFromFlutter()) {
            completeFlutterToggle(false)
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // The result is set before branching, so an unlock stays CANCELED unless a later retry
        // succeeds and overwrites it.
        setResult(RESULT_CANCELED)
        if (getPurpose() == "unlock") {
            // Re-arms the lock so that the app is locked again the next time it comes to the
            // foreground, even if the user leaves from the cover.
            AppLockManager.lockForNextForeground()
            promptShown = false
            waitingForCoverTap = true
        } else {
            finish()
        }
    }

    private fun retryAuthenticationFromCover() {
        // Ignores taps and back presses while a prompt is already open.
        if (promptShown) return
        waitingForCoverTap = false
        promptShown = true
        showAuthenticationPrompt()
    }

    private fun installBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In unlock mode, back never leaves the screen; it only retries the prompt.
                if (getPurpose() == "unlock") {
                    retryAuthenticationFromCover()
                } else {
                    // Disabling this callback before re-dispatching keeps it from catching the
                    // same back press again, so the default handling can close the activity.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onDestroy() {
        // This covers finishing without a prompt result, such as when no authenticator is
        // available, so Flutter still receives false.
        if (getFromFlutter() && !flutterResultCompleted) {
            completeFlutterToggle(false)
        }
        AppLockManager.authInProgress = false
        super.onDestroy()
    }

    /**
     * The value is truncated toward zero. For example, dp(64) at density 2.75 is 176.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
