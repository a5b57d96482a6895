/*
 * Fills a strip style category and score into an analysis response, but only when the current
 * user's switch and the entry type allow it. attach checks that gate and then runs classify.
 * classify holds the object's lock and picks a strip image through rectifiedStrip. That image is
 * either the cut file used as is, or a detector crop written to a cache PNG. It then creates the
 * recognizer once and keeps it, and reads the category and its score from the prediction JSON. Any
 * throwable, and any case with no image, leaves category -1 and score 0.
 */
package com.taltedex.ovulation.analyze.service

import android.content.Context
import android.graphics.Bitmap
import com.taltedex.ovulation.analyze.comm.StripStyleSwitchPolicy
import com.taltedex.ovulation.analyze.model.AnalyzeResponse
import com.taltedex.taltedex.common.biz.utils.ModelLoadFailureReporter
import com.taltedex.taltedex.common.biz.utils.TestStripGrayStateStore
import com.taltedex.teststripanalyzer.StripStyleRecognizer
import com.taltedex.teststripdetector.TestStripDetector
import java.io.File
import java.io.FileOutputStream
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 测纸款式识别：在分析结果上回填 styleCategory/styleScore。
 *
 * 仅当 [StripStyleSwitchPolicy.shouldClassify] 按当前用户的识别开关与分析入口放行时识别；
 * 识别失败或无可识别测纸时类型置为 -1、分数置为 0。
 */
object StripStyleClassifier {

    /**
     * Every detection writes to this one cache file. Calls don't overwrite each other's image
     * because detectStrip only runs inside the synchronized classify.
     */
    private const val STYLE_FILE_NAME = "analyze_style.png"

    /** AnalyzeResponse.styleCategory 未识别。 */
    private const val CATEGORY_UNKNOWN = -1

    /**
     * Set only after construction succeeds. If construction throws, this stays null and the next
     * call tries again.
     */
    private var recognizer: StripStyleRecognizer? = null

    /**
     * 识别测纸款式并回填 response（styleCategory/styleScore），返回同一 response。
     *
     * @param isIncomplete 裁切测纸的不完整标记，交 [StripStyleSwitchPolicy.isClassifiableStrip] 判定是否可识别。
     * @param fallbackPath 非裁切入口下 cutStripFile 检测不到可识别测纸时，再次检测的图片路径。
     */
    @JvmStatic
    fun attach(
        context: Context,
        detector: TestStripDetector,
        response: AnalyzeResponse,
        entryType: Int,
        isCut: Boolean,
        isIncomplete: Boolean,
        fallbackPath: String?
    ): AnalyzeResponse {
        // The switch is looked up by the current user id on every call, so a change of user takes
        // effect on the next attach.
        val userEnabled = TestStripGrayStateStore.isStyleRecognizeEnabledFor(UserInfoSp.getInstance().taltedexUserId)
        if (!StripStyleSwitchPolicy.shouldClassify(userEnabled, entryType)) {
            return response
        }
        // Catching Throwable also covers model load errors rethrown by createRecognizer and JSON
        // errors from the prediction, so attach never throws out of classification.
        try {
            classify(context, detector, response, isCut, isIncomplete, fallbackPath)
        } catch (e: Throwable) {
            response.setStripStyle(CATEGORY_UNKNOWN, 0f)
            AppLog.e("strip style classify failed: $e")
        }
        AppLog.d("strip style entryType=$entryType category=${response.styleCategory} score=${response.styleScore}")
        return response
    }

    /**
     * The lock is the object itself. It serializes creation of the shared recognizer and use of
     * the single cache file.
     */
    @Synchronized
    private fun classify(
        context: Context,
        detector: TestStripDetector,
        response: AnalyzeResponse,
        isCut: Boolean,
        isIncomplete: Boolean,
        fallbackPath: String?
    ) {
        val stripFile = rectifiedStrip(
            context, detector, response.cutStripFile, isCut, isIncomplete, fallbackPath
        ) ?: run {
            response.setStripStyle(CATEGORY_UNKNOWN, 0f)
            return
        }
        // 识别器首次使用时创建并缓存
        val recognizer = this.recognizer ?: createRecognizer(context).also { this.recognizer = it }
        val result = recognizer.predict(stripFile, null)
        // The score for the predicted class is found by indexing scores with category. For
        // example, category 2 with scores [0.1, 0.2, 0.7] stores 0.7. An index outside the array
        // throws, and attach then sets -1.
        val category = result.getInt("category")
        val scores = result.getJSONArray("scores")
        response.setStripStyle(category, scores.getDouble(category).toFloat())
    }

    /**
     * 创建款式识别器，失败时上报 [ModelLoadFailureReporter] 后原样抛出。
     */
    private fun createRecognizer(context: Context): StripStyleRecognizer = try {
        // Uses the application context, so the cached recognizer never holds onto a shorter-lived
        // context.
        StripStyleRecognizer(context.applicationContext)
    } catch (throwable: Throwable) {
        ModelLoadFailureReporter.report(
            throwable.message ?: throwable.toString()
        )
        // The throwable is rethrown after reporting, so the recognizer field stays unset and
        // attach's catch records the unknown style.
        throw throwable
    }

    /** 检测测纸，可识别时将测纸图写入缓存目录并返回该文件，否则 null。 */
    private fun detectStrip(context: Context, detector: TestStripDetector, path: String): File? {
        val detectResult = detector.detectByFile(path)
        val testStripBitmap = detectResult?.testStripBitmap
        if (testStripBitmap == null ||
            !StripStyleSwitchPolicy.isClassifiableStrip(true, detectResult?.isIncomplete ?: false)) {
            return null
        }
        val out = File(context.cacheDir, STYLE_FILE_NAME)
        // Writes a lossless PNG at quality 100. The use block closes the stream even if compress
        // throws.
        FileOutputStream(out).use { testStripBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /**
     * 选出用于识别的测纸图：isManual 时 cutStripFile 可识别才直接使用；
     * 否则检测 cutStripFile，检测不到时再检测 fallbackPath。
     */
    private fun rectifiedStrip(
        context: Context,
        detector: TestStripDetector,
        cutStripFile: String?,
        isManual: Boolean,
        isIncomplete: Boolean,
        fallbackPath: String?
    ): File? {
        // Without a cut file nothing is classified, even when fallbackPath is set.
        if (cutStripFile == null) return null
        if (isManual) {
            // On this path the caller's isIncomplete decides alone, and the detector is not run.
            if (StripStyleSwitchPolicy.isClassifiableStrip(true, isIncomplete)) return File(cutStripFile)
            return null
        }
        // fallbackPath is tried only when the cut file yields no usable strip. A null fallbackPath
        // gives null.
        return detectStrip(context, detector, cutStripFile)
            ?: fallbackPath?.let { detectStrip(context, detector, it) }
    }
}
