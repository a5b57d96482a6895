/*
 * Walks a queue of HomeGuideBean steps, queued through putBean, inside a full-screen dialog. Each
 * nextGuide call hides the older panels, renders the step at showIndex according to its type and
 * advances the index, and it dismisses the dialog once the queue runs out. The older steps place
 * an image box using the bean's top and left margins and its bitmap. With galleryV2Style set, the
 * tab step and the add-result step use a single lazily created TestGalleryGuideOverlay, and the
 * tab step stores the variant that the add-result step later reuses. While the add-result step has
 * a live target, a 500ms poll moves the highlight whenever the target's position changes, and
 * onStop cancels that poll.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat

import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.databinding.DialogGuideTestBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.shop2.R

/**
 * 测试页引导弹窗。
 *
 * 步骤由调用方通过 [putBean] 注入；[galleryV2Style] 为 true 时走测试板块数据采集 2.0 文案和蒙版流程。
 */
class CommonGuideDialog(c: Context) :
    ControlDialog(c, R.style.GuideDialogStyle) {
    /**
     * Assigned only in onCreate, so every method that uses it assumes onCreate has already run;
     * only onStop checks isInitialized first.
     */
    private lateinit var binding: DialogGuideTestBinding

    /**
     * Read only by initPV: 1 marks the ovulation test guide as shown and tracks a PV event, 2
     * marks the daily log guide as shown, and any other value does neither.
     */
    var guideType = 1

    /** 是否使用测试板块数据采集 2.0 文案和蒙版 */
    var galleryV2Style = false

    /** 测试板块第二步 target 的实时位置。null 时回退到调用方通过 putBean 直传的快照 bean。 */
    var galleryAddResultTarget: TestGalleryGuideLiveTarget? = null

    /**
     * Read only by showTestTabGuide: when false, the normal image is shown and the flag's
     * background is set to transparent.
     */
    var isSwipe = false

    /**
     * Index of the next step to render, not the one on screen, because nextGuide increments it
     * after rendering.
     */
    private var showIndex = 0
    /**
     * Steps are kept in insertion order, and a bean added twice is shown twice.
     */
    private val list = ArrayList<HomeGuideBean>()

    /** 当前 PV 所属的 plan（从 [TestGalleryGuidePolicy] 取，第二步直接复用）。 */
    private var galleryVariant: TestGuideVariant = TestGuideVariant.FIRST_ENTRY

    /**
     * Created on first use by requireGalleryOverlay and reused by both gallery steps.
     */
    private var galleryOverlay: TestGalleryGuideOverlay? = null

    // 已采集的目标快照，轮询时用于判断位置是否变化
    private var galleryCapturedSnapshot: TestGalleryGuideTargetSnapshot? = null

    // 弹窗显示期间每 500ms 检查一次 addResult 目标位置，移动后刷新高亮
    private val galleryTargetPoll = object : Runnable {
        override fun run() {
            // Ends the chain once the dialog is hidden, because the runnable only stops
            // rescheduling itself here or through removeCallbacks.
            if (!isShowing) return
            recaptureGalleryTargetIfMoved()
            binding.root.postDelayed(this, 500)
        }
    }

    /**
     * A null bean is ignored, and the method returns this so calls can be chained. show() does
     * nothing while no step is queued.
     */
    fun putBean(bean: HomeGuideBean?): CommonGuideDialog {
        if (bean == null) {
            return this
        }
        list.add(bean)
        return this
    }

    fun noData(): Boolean {
        return list.isEmpty()
    }

    private fun initPV() {
        when (guideType) {
            1 -> {
                GuideUtils.setOvulationTestShow(true)
                TrackerUtils.trackEvent("Guide/Tests/PV", TrackCommonUtils.getCommonDataMap())
            }

            2 -> {
                GuideUtils.setDailyLogShow(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Renders the first step as soon as the dialog is created, and the PV for guideType is
        // tracked after it.
        nextGuide()
        initPV()
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending poll so it cannot fire on a stopped dialog.
        if (::binding.isInitialized) binding.root.removeCallbacks(galleryTargetPoll)
    }

    override fun show() {
        if (noData()) {
            return
        }
        super.show()
    }

    private fun nextGuide() {
        // Example: with two steps, onCreate shows index 0 and moves to 1, the first click shows
        // index 1 and moves to 2, and the next click lands here and dismisses.
        if (showIndex >= list.size) {
            dismiss()
            return
        }
        viewGone()
        val data = list[showIndex]
        // Any unknown type falls back to the older test-tab panel, even when galleryV2Style is on.
        when (data.type) {
            "TEST_TAB" -> showTestTabStep(data)
            "TEST_ADD_RESULT" -> showAddResultStep(data)
            "DAILY_LOG_BBT" -> showDailyLogBBTGuide(data)
            else -> showTestTabGuide(data)
        }
        showIndex++
    }

    private fun showAddResultStep(data: HomeGuideBean) {
        if (galleryV2Style) showGalleryAddResultGuide(data) else showAddResultGuide(data)
    }

    private fun showGalleryAddResultGuide(data: HomeGuideBean) {
        // 按 plan 取第二步的行为策略
        val behavior = TestGalleryGuidePolicy.addResultBehavior(galleryVariant)
        // 采集当前位置快照，作为轮询时判断位置是否变化的基准
        val liveTarget = galleryAddResultTarget
        galleryCapturedSnapshot = liveTarget?.snapshot()
        // The live button is used only when a snapshot exists. If either the snapshot or
        // captureButton is null, the snapshot is cleared and the caller's bean is highlighted
        // instead.
        val anchoredBean = liveTarget?.let { if (galleryCapturedSnapshot != null) it.captureButton() else null}
        if (anchoredBean == null) galleryCapturedSnapshot = null

        requireGalleryOverlay().show(
            step = TestGalleryGuideStep.ADD_RESULT,
            target = anchoredBean ?: data,
            copy = TestGalleryGuidePolicy.addResultStepCopy(galleryVariant),
            imageRes = AppResources.drawable.ic_guide_test_gallery_take_photo,
            onGotIt = {
                behavior.gotItEvent?.let { TrackerUtils.trackEvent(it) }
                nextGuide()
            },
            // 点击目标按钮
            onTargetClick = {
                behavior.targetEvent?.let { TrackerUtils.trackEvent(it) }
                // 先结束本步引导，再执行跳转
                val ctx = context
                nextGuide()
                when (behavior.targetAction) {
                    TestGuideTargetAction.OPEN_AUTO_SCAN -> AppUtils.openModule(
                        ctx,
                        "autoScanTests",
                        "https://app.example/inapp/autoScanTests"
                    )
                    // Uses the bean's own click callback, and does nothing if the callback is
                    // null.
                    TestGuideTargetAction.FORWARD_TO_PAGE -> data.click?.invoke()
                }
            }
        )
        // Null events in the behavior are skipped, both here and in the two click callbacks.
        behavior.pvEvent?.let { TrackerUtils.trackEvent(it) }
        if (liveTarget != null) {
            // Removing the callback before posting keeps a single polling chain, even if this step
            // is rendered again.
            binding.root.removeCallbacks(galleryTargetPoll)
            binding.root.postDelayed(galleryTargetPoll, 500)
        }
    }

    private fun showAddResultGuide(data: HomeGuideBean) {
        binding.addResult.root.visibility = View.VISIBLE
        (binding.addResult.ivTestResultBox.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            data.top
        (binding.addResult.ivTestResultBox.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
            data.left
        // Assigning the same params object back applies the changed margins to the layout.
        binding.addResult.ivTestResultBox.layoutParams = binding.addResult.ivTestResultBox.layoutParams
        binding.addResult.ivTestResultContent.setImageBitmap(data.bitmap)
        binding.addResult.tvOk.setOnClickListener {
            nextGuide()
        }
        binding.addResult.tvTakeNow.setOnClickListener {
            // The guide advances before the caller's click runs, so the tap both ends the step and
            // triggers its action.
            nextGuide()
            data.click?.invoke()
        }
    }

    private fun showTestTabStep(data: HomeGuideBean) {
        if (galleryV2Style) showGalleryTabGuide(data) else showTestTabGuide(data)
    }

    private fun showGalleryTabGuide(data: HomeGuideBean) {
        // Sets galleryVariant, which the add-result step reuses. If this step never ran, the
        // add-result step uses FIRST_ENTRY.
        val variant = TestGalleryGuidePolicy.currentVariant()
        galleryVariant = variant
        // Clears the flag so the older QR V4 copy in showTestTabGuide is not applied later.
        GuideUtils.guideQrV4 = false
        // 部分 plan 要求必须点 Got 才能关闭：点击背景和返回键均不关闭
        if (TestGalleryGuidePolicy.locksDismiss(variant)) {
            // Nothing in this class turns cancelling back on, so the lock stays in place for the
            // rest of the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        requireGalleryOverlay().show(
            step = TestGalleryGuideStep.TAB,
            target = data,
            copy = TestGalleryGuidePolicy.tabStepCopy(variant),
            imageRes = AppResources.drawable.ic_guide_test_gallery_select_type,
            onGotIt = {
                nextGuide()
                if (TestGalleryGuidePolicy.tracksTabGotIt(variant)) {
                    TrackerUtils.trackEvent("Guide/Tests/Got", TrackCommonUtils.getCommonDataMap())
                }
            },
            onTargetClick = null
        )
    }

    private fun requireGalleryOverlay(): TestGalleryGuideOverlay {
        // The window changes below are applied only once, on the first call.
        galleryOverlay?.let { return it }
        // 首次使用时让窗口铺满全屏（含系统栏区域），再创建蒙版
        binding.root.background = null
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val attrs = attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                attrs.fitInsetsTypes = 0
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attributes = attrs
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        val overlay = TestGalleryGuideOverlay(binding.galleryGuide)
        galleryOverlay = overlay
        return overlay
    }

    /** 轮询时调用：如果 addResult 位置发生变化则刷新高亮。 */
    private fun recaptureGalleryTargetIfMoved() {
        val target = galleryAddResultTarget ?: return
        val liveSnapshot = target.snapshot()
        // Returns when the live snapshot matches the one the current highlight was captured from.
        if (!TestGalleryGuideTargetSnapshot.needsRecapture(galleryCapturedSnapshot, liveSnapshot)) return
        // If the button cannot be captured, the stored snapshot stays unchanged, so the next tick
        // tries again.
        val newBean = target.captureButton() ?: return
        galleryCapturedSnapshot = liveSnapshot
        galleryOverlay?.updateTarget(newBean)
    }

    /**
     * Unlike the add-result panel, only the top margin is taken from the bean.
     */
    private fun showDailyLogBBTGuide(data: HomeGuideBean) {
        binding.dailyLogBbt.root.visibility = View.VISIBLE
        (binding.dailyLogBbt.ivDailyLogBbtBox.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            data.top
        binding.dailyLogBbt.ivDailyLogBbtBox.layoutParams = binding.dailyLogBbt.ivDailyLogBbtBox.layoutParams
        binding.dailyLogBbt.ivDailyLogBbtContent.setImageBitmap(data.bitmap)
        binding.dailyLogBbt.tvDailyLogBbtNext.setOnClickListener {
            nextGuide()
        }
    }

    /**
     * Hides only the three older panels; the gallery overlay is left as it is.
     */
    private fun viewGone() {
        binding.testTip.root.visibility = View.GONE
        binding.addResult.root.visibility = View.GONE
        binding.dailyLogBbt.root.visibility = View.GONE
    }

    private fun showTestTabGuide(data: HomeGuideBean) {
        binding.testTip.root.visibility = View.VISIBLE
        (binding.testTip.ivFlag.layoutParams as ConstraintLayout.LayoutParams).topMargin = data.top
        binding.testTip.ivFlag.layoutParams = binding.testTip.ivFlag.layoutParams
        binding.testTip.ivTab.setImageBitmap(data.bitmap)
        binding.testTip.tvGotIt.setOnClickListener {
            nextGuide()
            TrackerUtils.trackEvent("Guide/Tests/Got", TrackCommonUtils.getCommonDataMap())
        }
        if (!isSwipe) {
            binding.testTip.ivNormal.visibility = View.VISIBLE
            binding.testTip.ivFlag.helper.setBackgroundColorNormal(Color.TRANSPARENT)
        }
        // QR V4 引导文案
        if (GuideUtils.guideQrV4) {
            binding.testTip.tvTitle.setText(AppResources.string.tests_guide_qr_title)
            binding.testTip.tvSub.setText(AppResources.string.tests_guide_qr_sub)
            binding.testTip.tvGotIt.setText(AppResources.string.common_next)
            GuideUtils.guideQrV4 = false
            // 点击空白或返回键不关闭
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Got 跳转至副引导弹窗
            binding.testTip.tvGotIt.setOnClickListener {
                nextGuide()
                FlutterPage.openFlutterPage("OnboaridingV4StripGuideDialog")
                    .withBoolean("isPopWindow", true)
                    .navigation()
            }
        }
        // Checked after the QR V4 block and never cleared here. When both flags are set, its
        // subtitle and plain-advance listener override the QR V4 ones.
        if(GuideUtils.guideTestShowStep){
            binding.testTip.tvTitle.setText(AppResources.string.tests_guide_qr_title)
            binding.testTip.tvSub.setText(AppResources.string.tests_guide_tip_cyott)
            binding.testTip.tvGotIt.setText(AppResources.string.common_next)
            // 点击空白或返回键不关闭
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            binding.testTip.tvGotIt.setOnClickListener {
                nextGuide()
            }
        }
    }
}
