package taltedex.eh.com.home.view.home.v4

import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils

/**
 * The V4 test guide stands in for the older TTC home guide steps, which are marked done without
 * being shown.
 */
internal object HomeV4GuideSkip {
    fun finishTtcGuideWithoutShowing() {
        GuideUtils.setTTCPageShow(true)
        GuideUtils.setBBTShow(true)
        GuideUtils.checkDailyLogShow()
    }
}
