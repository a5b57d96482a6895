/*
 * Runs a draggable floating activity icon over the home screen. On construction it asks the server
 * for activity entries, keeps the first one flagged as a home icon, loads its image, records view
 * tracking, hands flags to MemData and posts the list on the event bus. A touch listener moves the
 * icon with the finger, treats a small movement as a tap on the image or on its close corner, and
 * pushes the icon half off-screen at the side edges with a fade. Visibility depends on the chosen
 * entry, the home-page flag and isPaused together. After destroy, setImg, showAct, startAnim and
 * changeState return early.
 */
package taltedex.eh.com.ehpremomapp.main.view.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog

import kotlin.math.abs

/**
 * Wraps a container view that must contain iv_act_img; the server query starts from the
 * constructor, before any caller can set isHomePage.
 */
class HomeActivityUtils(val view: View) {

    /**
     * Filled by queryAct on success; homeIcon scans it for the entry to display.
     */
    var iconList: List<HomeActResp>? = null
    private var isDestroy = false
    private var isAnim = false
    /**
     * Set by any drag and by the delayed auto-slide, and never reset, so the auto-slide in showAct
     * happens at most once per instance.
     */
    private var isMove = false
    private var isHomePage = false
    /**
     * Read only inside showAct, so changing it has no visible effect until show is called or the
     * query returns.
     */
    var isPaused = false
    private var actResponse: HomeActResp? = null
    /**
     * Target state for startAnim: true means fully opaque at translationX 0, false means alpha 0.5
     * shifted right by three fifths of the width.
     */
    private var open = true
    /**
     * Captured on the first changeState call, so later calls offset from the original margin
     * instead of stacking offsets.
     */
    private var baseTopMargin: Int? = null

    init {
        val image = view.findViewById<ImageView>(taltedex.eh.com.ehpremomapp.R.id.iv_act_img)
        val close = view.findViewById<ImageView>(taltedex.eh.com.ehpremomapp.R.id.iv_act_close)

        queryAct()

        // Returning true on ACTION_DOWN is required to keep receiving MOVE and UP events for the
        // same gesture.
        view.setOnTouchListener(object : View.OnTouchListener {
            private var downX: Float = 0.toFloat()
            private var downY: Float = 0.toFloat()
            private var viewX: Float = 0.toFloat()
            private var viewY: Float = 0.toFloat()
            // Measured in raw pixels: a release less than 10 px from the press in both axes counts
            // as a tap.
            private val CLICK_THRESHOLD = 10
            private var screenWidth: Int = 0
            private var screenHeight: Int = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        // The start position is kept so each MOVE sets an absolute position from
                        // the total finger offset, and small errors do not build up.
                        viewX = v.x
                        viewY = v.y

                        //获取屏幕宽高
                        val context: Context = v.context
                        // Screen size is read again on every press, so a rotation between gestures
                        // is picked up.
                        screenWidth = context.getResources().getDisplayMetrics().widthPixels
                        screenHeight = context.getResources().getDisplayMetrics().heightPixels
                        v.alpha = 1f

                        AppLog.devLog("viewX : " + viewX + " , screenWidth: " + screenWidth)
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 计算新位置
                        val deltaX = event.rawX - downX
                        val deltaY = event.rawY - downY
                        v.x = viewX + deltaX
                        v.y = viewY + deltaY
                        // 更新透明度
                        v.alpha = 1f
                        isMove = true

                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        val moveX = event.rawX
                        val moveY = event.rawY
                        val deltaX = moveX - downX
                        val deltaY = moveY - downY

                        // 检查是否是点击
                        if (abs(deltaX) < CLICK_THRESHOLD && abs(deltaY) < CLICK_THRESHOLD) run {
                            // 处理点击事件
                            if ((v.x <= moveX) && (moveX <= (v.x + v.width - 45))) {
                                if ((v.y + 45) <= moveY && moveY <= (v.y + v.height)) {

                                    // If the icon started half off the right edge, a tap first
                                    // pulls it fully on-screen, leaving a util_10_dp gap; for
                                    // example, screenWidth 1080, width 200 and viewX 980 give x =
                                    // 880 minus that gap.
                                    if ((viewX + v.width) > screenWidth) {
                                        v.x =
                                            (screenWidth - v.width * 1.0f - HomeDimenUtils.getDimenRes(R.dimen.util_10_dp))
                                    }

                                    //图片点击的逻辑
                                    if (actResponse != null) {
                                        val eventHelp: EventHelp = BaseHelp()
                                        eventHelp.onTypeClick(
                                            actResponse?.type,
                                            actResponse?.link,
                                            v.context
                                        )
                                        track(if (isPreg) "Preg/Icon/Click" else "Homepage/Icon/Click")
                                        TrackerUtilsV2.trackEventPV(
                                            "floating_icon_clicked",
                                            "Activity Icon",
                                            "Floating Icon",
                                            "Activities Icon Manager",
                                            actResponse?.id,
                                            mapOf("link" to actResponse?.link),
                                            scenarioName,
                                            pageName
                                        )
                                    }

                                    // This exits only the tap block, so the edge snapping below
                                    // still runs after a tap.
                                    return@run
                                }
                            }
                            //点击关闭
                            if (((v.x + view.width) - 45) <= moveX && moveX <= (v.x + view.width)) {
                                if ((v.y <= moveY) && (moveY <= (v.y + 45))) {
                                    actResponse = null
                                    showAct()
                                    track(if (isPreg) "Preg/CloseIcon/Click" else "Homepage/CloseIcon/Click")
                                }
                            }
                        }


                        // 根据最终位置自动贴边
                        val finalX = v.x
                        val finalY = v.y

                        //处理左边
                        if (finalX <= (v.width / 2 - 5)) {
                            v.x = (-(v.width / 2)).toFloat()  //贴屏幕边缘
                            // 开始透明度动画
                            startAlphaAnim()
                            return true
                        }

                        //处理右边
                        if ((finalX + v.width) >= (screenWidth + 10)) {
                            v.x =
                                (screenWidth - v.width / 2).toFloat()  //贴屏幕边缘
                            // 开始透明度动画
                            startAlphaAnim()
                            return true
                        }

                        //处理上面边界
                        if (finalY <= 0) {
                            v.y = 0f // 贴屏幕顶部
                            return true
                        }

                        //处理底部边界
                        if ((finalY + v.height) >= screenHeight) {
                            // Places the top at half a height above the bottom, so half the icon
                            // stays visible.
                            v.y = (screenHeight - v.height / 2).toFloat() // 贴屏幕底部
                            return true
                        }
                        return true
                    }
                }

                // Any other action, such as cancel, is not consumed.
                return false
            }
        })
    }

    /**
     * Read on every access, so tracking names follow the current pregnancy mode.
     */
    private val isPreg: Boolean
        get() = TrackCommonUtils.isPregnancy()

    private val isShow: Boolean
        get() = actResponse != null && actResponse!!.show()

    private fun queryAct() {
        // Only success is handled here. The image is loaded before visibility is updated, and
        // MemData receives flags computed from the entry just chosen.
        ServerApi.execute(ServerApi.apiService().homeActMatch(), object : EmptyObserver<List<HomeActResp>?>() {
            override fun onSuccess(data: List<HomeActResp>?) {
                super.onSuccess(data)
                iconList = data  //设置图标列表
                actResponse = homeIcon  //获取主页图标
                setImg()
                showAct()
                MemData.setActivityData(
                    isMotherDayAc(), isUSMotherDayAc(),
                    actResponse?.link,
                    actResponse?.type
                )

                // Empty or null results are not posted, so subscribers only receive non-empty
                // lists.
                if (!data.isNullOrEmpty()) {
                    EventBus.getDefault().post(data)
                }
            }
        })
    }

    /**
     * Loads the icon and fires view tracking only when the entry should show, which happens once
     * per successful query.
     */
    private fun setImg() {
        if (isDestroy) {
            return
        }
        if (isShow) {
            val image = view.findViewById<ImageView>(taltedex.eh.com.ehpremomapp.R.id.iv_act_img)
            GlideHelper.loadIntoView(image.context, actResponse?.icon, image, 0)
            track(if (isPreg) "Preg/Icon/PV" else "Homepage/Icon/PV")
            TrackerUtilsV2.trackEventPV(
                "floating_icon_viewed",
                "Activity Icon",
                "Floating Icon",
                "Activities Icon Manager",
                actResponse?.id,
                mapOf("link" to actResponse?.link),
                scenarioName,
                pageName
            )
        }
    }

    /**
     * pageName and scenarioName currently return identical strings for both modes.
     */
    val pageName: String
        get() = if (this.isPreg) {
            "Pregnancy Homepage"
        } else {
            "Homepage"
        }

    val scenarioName: String
        get() = if (this.isPreg) {
            "Pregnancy Homepage"
        } else {
            "Homepage"
        }

    private fun showAct() {
        if (isDestroy) {
            return
        }
        // All three conditions must hold for VISIBLE; anything else gives GONE rather than
        // INVISIBLE, which also skips layout.
        view.visibility = if (isShow && isHomePage && !isPaused) View.VISIBLE else View.GONE
        // The delayed slide is scheduled whenever the entry shows, even while the view is GONE
        // because it is not on the home page or paused.
        if (isShow) {
            if (!isMove) {
                val utils = this
                // isMove is checked again when the callback fires, because a drag during the 2.5 s
                // wait sets it. If several callbacks are queued, only the first one animates.
                view.postDelayed({
                    if (!utils.isMove) {
                        startAlphaAnim(true)
                        utils.isMove = true
                    }
                }, 2500)
            }
        }
    }

    /**
     * Animates toward the open target. It returns early when alpha already matches the target: 1
     * for open, 0.5 for closed. Closing animates alpha 1 to 0.5 and translationX 0 to 3/5 of
     * measuredWidth over 1200 ms; opening reverses both lists.
     */
    private fun startAnim() {
        if (isDestroy || view.visibility == View.GONE || isAnim) {
            return
        }
        if (open && view.alpha == 1f) {
            return
        }
        if (!open && view.alpha == 0.5f) {
            return
        }
        val translationX = view.measuredWidth
        var animList = listOf(
            1f,
            0.5f
        )
        var translationList =
            listOf(0f, translationX * 3 / 5f)
        if (open) {
            animList = animList.reversed()
            translationList = translationList.reversed()
        }
        // Set before starting. The end listener clears it and calls startAnim again, so if open
        // flipped mid-animation the new target is reached; otherwise the repeat call stops at the
        // alpha check.
        isAnim = true
        val anim = ObjectAnimator.ofFloat(
            view,
            "alpha",
            animList.first(),
            animList.last()
        )
        val anim2 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            translationList.first(),
            translationList.last()
        )
        val anims = AnimatorSet()
        anims.duration = 1200
        // Two separate play calls with no with/before ordering, so both animators start together.
        anims.play(anim2)
        anims.play(anim)
        anims.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnim = false
                startAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anims.start()
    }

    /**
     * Always fades 1 to 0.5 over 500 ms; with isAutoTranslate it also slides translationX from 0
     * to 3/5 of the width. It neither reads nor sets isAnim or open.
     */
    fun startAlphaAnim(isAutoTranslate: Boolean = false) {
        // 创建透明度动画
        val animList = listOf(1f, 0.5f)
        val fadeOut = ObjectAnimator.ofFloat(
            view, "alpha",
            animList.first(),
            animList.last()
        ) // 从1到0.5
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(500) // 设置动画持续时间

        if (isAutoTranslate) {
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    view.width * 3 / 5f
                )
            )
        }
        animatorSet.play(fadeOut)

        animatorSet.start()  //启动动画
    }

    /**
     * Both keys carry the same entry id, which is null once the entry has been closed.
     */
    private fun track(eventName: String?) {
        TrackerUtils.trackEvent(
            eventName,
            mapOf(
                "ActivityID" to actResponse?.id,
                TrackerUtils.CONFIG_ID to actResponse?.id
            )
        )
    }

    /**
     * Returns the first entry flagged isHomeIcon, or null when the list is null, empty or has no
     * flagged entry.
     */
    val homeIcon: HomeActResp?
        get() {
            iconList?.let {
                for (bean in it) {
                    if (bean.isHomeIcon) {
                        return bean
                    }
                }
            }
            return null
        }

    //图标变化
    fun changeState(isExpanded: Boolean) {
        if (isDestroy) {
            return
        }
        // The cast throws ClassCastException if the parent's layout params are not
        // MarginLayoutParams.
        val params = view.layoutParams
        val margin = params as ViewGroup.MarginLayoutParams
        // For a base of 24 px, expanded gives 24 and collapsed gives 24 plus util_50_dp. Layout
        // params are reassigned only on a real change, which avoids needless relayout requests.
        val base = baseTopMargin ?: margin.topMargin.also { baseTopMargin = it }
        var top =
            base + (if (isExpanded) 0 else HomeDimenUtils.getDimenRes(R.dimen.util_50_dp))
        if (!((top == margin.topMargin))) {
            margin.topMargin = top
            view.layoutParams = params
        }
        return
    }


    /**
     * Returns the default display width in pixels; it does not depend on the tracked view or on
     * instance state.
     */
    fun getMaxXCoordinate(context: Context): Int {
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)

        // 返回屏幕的最大X坐标（即屏幕宽度）
        return displayMetrics.widthPixels
    }

    //destroy
    fun destroy() {
        isDestroy = true
    }

    /**
     * Repeated calls with the same value do nothing; a change starts startAnim, which may wait for
     * a running animation to finish.
     */
    fun openActivity(open: Boolean) {
        if (open == this.open) {
            return
        }
        this.open = open
        startAnim()
    }

    /**
     * Called by the host whenever the home-page state changes; it re-evaluates visibility
     * immediately.
     */
    fun show(isHomePage: Boolean) {
        this.isHomePage = isHomePage
        showAct()
    }

    fun isMotherDayAc(): Boolean {
        // True only when the chosen entry's activityType equals the fixed activity-type string;
        // false when there is no entry.
        return !TextUtils.isEmpty(actResponse?.activityType) && actResponse?.activityType == "MOTHERS_DAY_2024"
    }

    fun isUSMotherDayAc(): Boolean {
        // False when there is no entry or its testStripLoveShow is null.
        return actResponse?.testStripLoveShow ?: false
    }
}
