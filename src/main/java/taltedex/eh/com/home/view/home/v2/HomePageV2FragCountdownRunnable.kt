/*
 * Counts a banner down to endTimeMillis in three text fields. Each run recomputes the time left
 * from the wall clock, fills the three fields and their unit labels, and reposts itself on dayView
 * while that view is attached. At or past the deadline it shows "00" in each field, hides the
 * banner through the fragment and clears the fragment's countdownRunnable, which ends the chain.
 */
package taltedex.eh.com.home.view.home.v2

import android.widget.TextView
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.ruffian.library.widget.RTextView

/**
 * 倒计时任务 - 三段独立刷新
 * 说明:
 * - 不少于1天: 显示"DD HH MM"三段，标签分别对应天/时/分
 * - 小于1天: 显示"HH MM SS"三段，标签分别对应时/分/秒
 *
 * **/
class HomePageV2FragCountdownRunnable(
    private val endTimeMillis: Long,
    private val dayView: RTextView,
    private val hourView: RTextView,
    private val minuteView: RTextView,
    private val daySuffixView: TextView?,
    private val hourSuffixView: TextView?,
    private val minuteSuffixView: TextView?,
    private val frag: HomePageV2Frag,
    private val resp: CalendarBannerResp,
) : Runnable {

    override fun run() {
        val now = System.currentTimeMillis()
        val diff = endTimeMillis - now
        if (diff <= 0L) {
            dayView.text = "00"
            hourView.text = "00"
            minuteView.text = "00"
            frag.hideBottomBanner(resp)
            frag.countdownRunnable = null
            return
        }

        // The time left is cut to whole seconds and then split. Example: 90,061,500 ms gives
        // 90,061 s, which is 1 day, 1 h, 1 min and 1 s.
        val diffSeconds = (diff / 1000).toInt()
        val days = diffSeconds / (24 * 3600)
        val hours = (diffSeconds % (24 * 3600)) / 3600
        val minutes = (diffSeconds % 3600) / 60
        val seconds = diffSeconds % 60

        if (days >= 1) {
            // 不少于一天: 格式化为 DD HH MM；下标为 天/时/分
            dayView.text = String.format("%02d", days)
            hourView.text = String.format("%02d", hours)
            minuteView.text = String.format("%02d", minutes)
            daySuffixView?.setText(R.string.home_banner_day)
            hourSuffixView?.setText(R.string.home_banner_hrs)
            minuteSuffixView?.setText(R.string.home_banner_min)
            if (dayView.isAttachedToWindow) {
                // In day mode the runnable reposts once a minute. Once dayView is detached, no
                // repost is made and the countdown stops until run is called again.
                dayView.postDelayed(this, 60_000L)
            }
        } else {
            // 小于一天: 格式化为 HH MM SS；下标为 时/分/秒
            dayView.text = String.format("%02d", hours)
            hourView.text = String.format("%02d", minutes)
            minuteView.text = String.format("%02d", seconds)
            daySuffixView?.setText(R.string.home_banner_hrs)
            hourSuffixView?.setText(R.string.home_banner_min)
            minuteSuffixView?.setText(R.string.home_banner_sec)
            if (dayView.isAttachedToWindow) {
                dayView.postDelayed(this, 1000L)
            }
        }
    }
}
