/*
 * Fires a tracking callback once a view is actually on screen. It checks visibility on each
 * pre-draw pass and unregisters its listener after the callback fires or when the view is
 * detached.
 */
package com.taltedex.taltedex.common.biz.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

object RecycleViewItemPV {

  fun isViewVisible(view: View): Boolean {
    // isShown also requires every ancestor to be visible and the view to be attached; a view
    // clipped away entirely gets no positive-size global rect.
    if (view.isShown && view.visibility == View.VISIBLE) {
      val rect = Rect()
      val isVisible = view.getGlobalVisibleRect(rect)
      if (isVisible && rect.width() > 0 && rect.height() > 0) {
        return true
      }
    }
    return false
  }

  fun trackPVWhenVisible(view: View?, track: () -> Unit) {
    view ?: return
    val observer = view.viewTreeObserver
    if (!observer.isAlive) return
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // A detached view stops being watched without tracking; returning true from onPreDraw
        // never cancels the draw.
        if (!view.isAttachedToWindow) {
          val observer1 = view.viewTreeObserver
          if (observer1.isAlive) {
            observer1.removeOnPreDrawListener(this)
          }
          return true
        }
        if (isViewVisible(view)) {
          val observer1 = view.viewTreeObserver
          if (observer1.isAlive) {
            observer1.removeOnPreDrawListener(this)
          }
          // 回调触发上报
          track.invoke()
        }
        return true
      }
    })
  }

}
