/*
 * Adds the two education overlays straight onto the activity's decor view. Each method returns
 * early when there is no decor view or an overlay with the same id already exists. A click on an
 * overlay removes it first and then runs the caller's callback. The welcome offers separate close
 * and connect buttons, while the home guide is dismissed by a tap anywhere on it.
 */
package com.taltedex.taltedex.common.biz.fourinone

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R

/**
 * Overlays for the first-launch QR education, attached to the activity's decor view.
 */
internal object FourInOneQrEducationViews {
    @JvmStatic
    fun showWelcome(
        activity: Activity,
        onClose: Runnable,
        onConnectDevice: Runnable
    ): Boolean {
        // Returning false lets the caller undo its "presented" state when nothing could be shown.
        val decorView = activity.window?.decorView as? ViewGroup ?: return false
        // The lookup covers the whole decor tree, so it stops a second overlay only if the
        // inflated layout carries this id.
        if (decorView.findViewById<View>(
                R.id.four_in_one_qr_welcome
            ) != null
        ) {
            return false
        }

        val root = LayoutInflater.from(activity).inflate(
            R.layout.common_four_in_one_qr_welcome,
            decorView,
            false
        )
        // A clickable root takes touches itself, so taps do not reach the screen underneath.
        root.isClickable = true
        root.isFocusable = true
        root.findViewById<View>(R.id.four_in_one_qr_welcome_close)
            .setOnClickListener {
                // The view is removed before the callback runs, so the callback sees the overlay
                // already gone.
                decorView.removeView(root)
                onClose.run()
            }
        root.findViewById<View>(R.id.four_in_one_qr_connect_device)
            .setOnClickListener {
                decorView.removeView(root)
                onConnectDevice.run()
            }
        decorView.addView(root)
        return true
    }

    @JvmStatic
    fun showHomeGuide(activity: Activity, onDismiss: Function0<Unit>) {
        // Unlike `showWelcome`, this reports nothing when it cannot show the guide.
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        if (decorView.findViewById<View>(R.id.four_in_one_qr_home_guide) != null) {
            return
        }

        val root = LayoutInflater.from(activity).inflate(
            R.layout.common_four_in_one_qr_home_guide,
            decorView,
            false
        )
        // The listener sits on the root, so any tap on the guide dismisses it.
        root.setOnClickListener {
            decorView.removeView(root)
            onDismiss.invoke()
        }
        decorView.addView(root)
    }
}
