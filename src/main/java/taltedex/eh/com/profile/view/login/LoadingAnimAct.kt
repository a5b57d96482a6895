/*
 * Plays an onboarding intro that reveals three lines of text one after another, then zooms and
 * fades the whole screen out and opens the next login page. onCreate splits a marked-up string
 * into the lines, builds an ordered list of AnimBean steps and, once the first layout pass is
 * done, starts anim at step 0. Each anim call animates one view in, can lift the views shown
 * before it, and on end schedules the next index, so the list works as a chain. Past the last
 * index finishAnim runs. Each shown view's resting vertical offset is kept in its View.tag between
 * steps.
 */
package taltedex.eh.com.profile.view.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jaeger.library.StatusBarUtil
import com.taltedex.taltedex.common.biz.activity.BaseActivity

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.databinding.ProfileLoadingAnimation1Binding
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

class LoadingAnimAct : BaseActivity() {
    private lateinit var binding: ProfileLoadingAnimation1Binding
    /**
     * Sent with the page-view event and passed to LoginUtils.nextPage to choose where the intro
     * leads.
     */
    private val pageType = "JOIN_US_NOW_PAGE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileLoadingAnimation1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusbarColorUtils.setStatusBarBgColor(
            this,
            ContextCompat.getColor(
                this,
                R.color.surface_primary
            ),
            !DarkModeUtils.isNightMode(this)
        )
        StatusBarUtil.setTransparent(this)
        // The order of this list is the order in which the views appear; anim walks it by index.
        val animList = mutableListOf<AnimBean>()
        animList.add(
            AnimBean(
                binding.tvFirst,
                isScale = false, line = 1, animDuration = 240,
                intervals = 480
            )
        )

        val string = getText(com.taltedex.taltedex.common.biz.R.string.onboarding_anim_text)
        // Example: "A<mark>B<mark>C" gives [A, B, C]. With no marker the list holds one item, so
        // the first and third views both show the whole string and the middle text is empty.
        val texts = string.split("<mark>")

        binding.tvFirst.text = texts.firstOrNull() ?: ""
        binding.tvThird.text = texts.lastOrNull() ?: ""

        val text = texts.getOrNull(1) ?: ""
        if (LocaleUtil.isEnglish()) {
            binding.tvSecondRight.visibility = View.INVISIBLE
            // The colour c ends the left part's gradient and starts the right part's gradient, so
            // the two halves read as one continuous gradient.
            val c = ContextCompat.getColor(
                this,
                taltedex.eh.com.profile.R.color.profile_ce9efc
            )
            animList.add(AnimBean(binding.tvSecondLeft, line = 2, endColor = c))
            // preTranslationY is false because this view shares row 2 with the left part, which
            // has already lifted the earlier views.
            animList.add(
                AnimBean(
                    binding.tvSecondRight, preTranslationY = false, line = 2,
                    startColor = c
                )
            )

            // If there is no comma, index is -1, so the left view gets empty text and the right
            // view gets the whole line.
            val index = text.indexOf(",")
            binding.tvSecondLeft.text = text.substring(0, index + 1)
            binding.tvSecondRight.text = text.substring(index + 1)
        } else {
            binding.tvSecondLeft.text = text
            animList.add(AnimBean(binding.tvSecondLeft, line = 2))
        }

        animList.add(
            AnimBean(
                binding.tvThird,
                line = 3,
                intervals = 1000
            )
        )

        // setTextColor needs measuredWidth, which is known only after layout. The listener is
        // removed first so later layout passes don't hide the views and restart the chain.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                for (animBean in animList) {
                    animBean.v.visibility = View.INVISIBLE
                    setTextColor(animBean)
                }
                postDelayed({
                    anim(0, animList)
                }, 200)
            }
        })
        TrackerUtils.trackEvent(
            "Onboarding/Register/PV",
            LoginUtils.getTrackLoginType(pageType)
        )
        OnboardingNativeStageTracker.trackTransitPageViewed()
    }


    private fun anim(index: Int, animList: MutableList<AnimBean>) {
        val animBean = animList.getOrNull(index)
        if (animBean == null) {
            finishAnim(animList)
            return
        }
        val view = animBean.v
        val translationY = 60f * (animBean.totalLine - animBean.line)
        view.visibility = View.VISIBLE
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f)
        val translationAnim = ObjectAnimator.ofFloat(view, "translationY", 140f + translationY, translationY)
        // Stores the resting offset so later steps can lift this view from where it stopped.
        view.tag = translationY
        val animates = mutableListOf<Animator>()
        animates.add(alphaAnim)
        animates.add(translationAnim)

        if (animBean.isScale) {
            val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f)
            animates.add(scaleXAnim)
            animates.add(scaleYAnim)
        }

        // English trace: tvFirst rests at 120. tvSecondLeft lifts it to 60. tvSecondRight lifts
        // nothing. tvThird then lifts tvFirst to 0 and both second-row views from 60 to 0, so all
        // three rows end at zero.
        if (animBean.preTranslationY) {
            for (pre in 0 until index) {
                val preBean = animList.getOrNull(pre)
                val preV = preBean?.v
                val translationY = preV?.tag
                // Skips earlier views that have no stored offset yet.
                if (preV == null || translationY == null) {
                    continue
                }
                translationY as Float
                val preAnim = ObjectAnimator.ofFloat(preV, "translationY", translationY, translationY - 60f)
                preV.tag = translationY - 60f
                animates.add(preAnim)
                AppLog.d("index: $index , pre: $pre")
            }
        }

        val animSet = AnimatorSet()
        animSet.duration = animBean.animDuration
        animSet.playTogether(animates)
        animSet.start()
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // The next step waits for this bean's interval; for example tvFirst takes 240 ms
                // to animate in and then waits 480 ms.
                postDelayed({ anim(index + 1, animList) }, animBean.intervals)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
    }

    /**
     * Scales the whole layout to double size while fading it out over 400 ms, then leaves the
     * screen.
     */
    private fun finishAnim(animList: MutableList<AnimBean>) {
        val animates = mutableListOf<Animator>()
        val alphaAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0.0f)
        val scaleXAnim = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 2f)
        val scaleYAnim = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 2f)

        animates.add(scaleXAnim)
        animates.add(scaleYAnim)
        animates.add(alphaAnim)

        val animSet = AnimatorSet()
        animSet.duration = 400
        animSet.playTogether(animates)
        animSet.start()
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // When nextPage returns null, the code sets the old-process flag and opens
                // PrivacyPolicyProtocolAct as the fallback.
                if (LoginUtils.nextPage(this@LoadingAnimAct, pageType) == null) {
                    LoginUtils.isOldProcess = true
                    PrivacyPolicyProtocolAct.start(this@LoadingAnimAct, 1, 0)
                }
                // Zero animations keep the zoom-out as the last thing shown before this screen
                // closes.
                overridePendingTransition(0, 0)
                finish()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
    }

    private fun postDelayed(runnable: Runnable, time: Long) {
        binding.root.postDelayed(runnable, time)
    }

    private fun setTextColor(animBean: AnimBean) {
        val view = animBean.v
        // The gradient runs horizontally across the view's measured width, and CLAMP holds the end
        // colours beyond it; startColor is also set as the plain text colour.
        val shader = LinearGradient(0f, 0f, view.measuredWidth * 1f, 0f, animBean.startColor, animBean.endColor, Shader.TileMode.CLAMP)
        view.paint.shader = shader
        view.setTextColor(animBean.startColor)
    }

    /**
     * One step of the intro: the view to show, whether it scales down from 1.5x, whether it lifts
     * earlier views, its row out of totalLine rows, its gradient colours, its animation duration
     * and the pause before the next step (all in ms).
     */
    data class AnimBean(
        val v: TextView,
        val isScale: Boolean = true,
        val preTranslationY: Boolean = true,
        val line: Int,
        val totalLine: Int = 3,
        var startColor: Int = Color.parseColor("#FFD915FF"),
        var endColor: Int = Color.parseColor("#FF7603D1"),
        val animDuration: Long = 320,
        val intervals: Long = 360
    )

}
