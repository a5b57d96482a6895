/*
 * Recognizes pushes whose messageKind marks a pregnancy-story interaction and, for those,
 * refreshes the community red dots and asks Flutter to reload its message list. The three side
 * effects are passed in as lambdas, and the static dispatch entry uses a lazily built default
 * instance wired to the red-dot utility, the Flutter channel and the main looper. Classification
 * always runs first, and both refreshes happen only when it matches.
 */
package taltedex.eh.com.ehpremomapp.main.fcm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.taltedex.common.flutter.FlutterUtils
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Dispatch pregnancy-story interaction pushes into the native red-dot refresh path.
 */
class PregnancyStoryPushDispatcher(
    private val refreshCommunityRedDots: () -> Unit,
    private val refreshFlutterMessageList: () -> Unit,
    private val postToMainThread: (() -> Unit) -> Unit
) {

    /**
     * Refresh pregnancy-story red dots immediately and post the Flutter message-list refresh to
     * the main thread.
     */
    fun dispatchIfNeeded(
        notificationBundle: Bundle?,
        data: Map<String, String>?
    ): Boolean {
        // Non-matching pushes return false with no side effects, so callers can fall through to
        // other handling.
        if (!isPregnancyStoryInteraction(notificationBundle, data)) {
            return false
        }

        // This runs on the caller's thread and outside the try block, so an exception here
        // propagates before the Flutter refresh is posted.
        refreshCommunityRedDots()
        postToMainThread {
            try {
                refreshFlutterMessageList()
            } catch (e: RuntimeException) {
                AppLog.w("Pregnancy story push skipped Flutter refresh: ${e.javaClass.simpleName}")
            }
        }
        return true
    }

    fun isPregnancyStoryInteraction(
        notificationBundle: Bundle?,
        data: Map<String, String>?
    ): Boolean {
        // The data map wins whenever it contains the key, even if its value differs, and the
        // bundle is read only when the key is absent. For example, a data map without messageKind
        // plus a bundle holding the marker still matches.
        val messageKind = if (data?.containsKey(MESSAGE_KIND_KEY) == true) {
            data[MESSAGE_KIND_KEY]
        } else {
            notificationBundle?.getString(MESSAGE_KIND_KEY)
        }
        return messageKind == PREGNANCY_STORY_INTERACTION
    }

    companion object {
        private const val MESSAGE_KIND_KEY = "messageKind"
        private const val PREGNANCY_STORY_INTERACTION = "PREGNANCY_STORY_INTERACTION"

        private val defaultDispatcher by lazy {
            PregnancyStoryPushDispatcher(
                refreshCommunityRedDots = {
                    MessageRedDotUtil.getInstance().refreshPregnancyStoryCommunityRedDots()
                },
                refreshFlutterMessageList = {
                    FlutterUtils.invokeMethod("singlePut", mapOf("type" to "refreshMsgList"))
                },
                postToMainThread = { action ->
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // On the main looper, the action runs synchronously inside dispatch; from
                        // any other thread, it is queued to the main thread instead.
                        action()
                    } else {
                        Handler(Looper.getMainLooper()).post { action() }
                    }
                }
            )
        }

        @JvmStatic
        fun dispatch(
            notificationBundle: Bundle?,
            data: Map<String, String>?
        ) {
            defaultDispatcher.dispatchIfNeeded(notificationBundle, data)
        }
    }
}
