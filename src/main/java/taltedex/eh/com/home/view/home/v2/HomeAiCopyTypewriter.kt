/*
 * Runs a looping typing animation on one TextView on the main thread. A self-reposting tick
 * reveals one more character of the loading text with a block cursor every 55 ms, shows the full
 * text for 900 ms, then starts over from zero. A timeout runnable posted alongside it ends the
 * loop and writes the fallback text. start calls stop first, which clears every pending callback,
 * so a restart never doubles the ticks.
 */
package taltedex.eh.com.home.view.home.v2

import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * 首页 AI 区域文案打字效果 — 纯 Handler 状态机实现。
 *
 * 控制 [tvDesc] 实现打字机动画：
 * - 每 [CHAR_INTERVAL_MS] ms 打出一个字符
 * - 打完 [LOOP_PAUSE_MS] ms 后重置重新打（loading 语义）
 * - [start] 调用后经过 timeoutMs 自动停止并还原为 fallback 文案
 * - [stop] 立即停止，不还原文案
 */
class HomeAiCopyTypewriter(private val tvDesc: TextView) {
    private val handler = Handler(Looper.getMainLooper())
    private var text = ""
    private var index = 0
    private var fallback: CharSequence? = null
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // index runs from 0 to length inclusive, so a 3-character text gives 4 cursor frames,
            // from "▌" to "abc▌", before the pause.
            if (index <= text.length) {
                tvDesc.text = text.substring(0, index) + "▌"
                index++
                handler.postDelayed(this, CHAR_INTERVAL_MS)
            } else {
                // 打完后短暂停顿再重置重新打（持续 loading 提示）
                tvDesc.text = text
                index = 0
                handler.postDelayed(this, LOOP_PAUSE_MS)
            }
        }
    }

    private val timeout = Runnable {
        if (running) {
            stop()
            fallback?.let { tvDesc.text = it }
        }
    }

    val isRunning: Boolean get() = running

    fun start(loadingText: String, fallback: CharSequence?, timeoutMs: Long) {
        stop()
        running = true
        text = loadingText
        this.fallback = fallback
        index = 0
        handler.post(tick)
        handler.postDelayed(timeout, timeoutMs)
    }

    /** 立即停止，不写入文案（调用方负责后续设置正确文本）。 */
    fun stop(): Boolean {
        val wasRunning = running
        running = false
        // The handler belongs only to this instance, so passing null removes both tick and
        // timeout.
        handler.removeCallbacksAndMessages(null)
        return wasRunning
    }

    companion object {
        private const val CHAR_INTERVAL_MS = 55L
        private const val LOOP_PAUSE_MS = 900L
    }
}
