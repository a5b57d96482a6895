package taltedex.eh.com.home.view.home.adapter.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * The one home video that may play at a time (current): it pauses when the page pauses or is
 * hidden and is released with the page.
 */
object VideoManger : LifecycleObserver {

    var current: VideoItemLayout? = null

    fun pauseVideo() {
        current?.pause()
    }

    fun onUserVisible(visible: Boolean) {
        if (!visible) pauseVideo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = pauseVideo()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        current?.release()
        current = null
    }
}
