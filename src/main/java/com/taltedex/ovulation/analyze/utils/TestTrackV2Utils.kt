/*
 * Sends analytics events for the Tests screens (tests page, camera page, photo result confirm
 * popup, OCR region analysis and strip upload) through TrackerUtilsV2. Each public method builds a
 * parameter map from its arguments and passes it to trackEventPV, trackEventClick or
 * trackEventByBusiness. Integer tab ids become column names via convertTabNameToString, and
 * picture sources become capture types via convertPictureSourceToCaptureType. The OCR and upload
 * events skip null values and catch any Throwable, logging it instead of throwing to the caller.
 * createTestStripSyncTrackCallback turns strip sync start and failure notifications into the
 * upload events.
 */
package com.taltedex.ovulation.analyze.utils

import com.taltedex.ovulation.analyze.model.AnalyzeResponse
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TestStripSyncTrackHook
import taltedex.eh.com.utillibrary.log.AppLog

object TestTrackV2Utils {

    /**
     * Values of the ocr_result parameter; classifyOcrResult picks among them, and testOcrFailed
     * sends OCR_RESULT_FAILED directly.
     */
    const val OCR_RESULT_SUCCESS = "success"
    const val OCR_RESULT_FAILED = "failed"
    const val OCR_RESULT_LOW_CONFIDENCE = "low_confidence"

    /**
     * Possible fallbackSource values for testOcrManualFallback, which forwards whatever string it
     * receives without checking it against these.
     */
    const val FALLBACK_SOURCE_LOW_CONFIDENCE = "low_confidence"
    const val FALLBACK_SOURCE_USER_CHOICE = "user_choice"
    const val FALLBACK_SOURCE_TIMEOUT = "timeout"

    /**
     * Config type for the navigation bar click, navigation bar view and upload button events;
     * testShopBtnClick takes its own config_type instead.
     */
    private val configType = "Menu"

    /**
     * Read again from MergeOthersTestUtils on every access, so each event carries the value
     * current at the time it is sent.
     */
    val respId: String?
        get() = MergeOthersTestUtils.getRespId()

    fun testPagePV() {
        TrackerUtilsV2.trackEventPV("page_viewed", scenarioName = "Tests", pageName = "Tests Page")
    }

    fun testShopBtnClick(
        tab_name: String?,
        config_type: String? = null,
        resp_id: String? = null
    ) {
        // Unlike the other Tests Page clicks, tab_name is sent as the given string with no id
        // conversion, and config_type and resp_id default to null rather than configType and
        // respId.
        TrackerUtilsV2.trackEventClick(
            "shop_button_clicked",
            "Core Action",
            "Shop Button",
            config_type,
            resp_id,
            mapOf("tab_name" to tab_name),
            "Tests",
            "Tests Page"
        )
    }

    fun testBarClick(id: Int?) {
        // An id outside 1..7 gives a null tab_name, and mapOf keeps that key with a null value.
        TrackerUtilsV2.trackEventClick(
            "navigation_bar_clicked",
            "Navigation Bar",
            "Navigation Bar",
            configType,
            respId,
            mapOf("tab_name" to convertTabNameToString(id)),
            "Tests",
            "Tests Page"
        )
    }

    fun testBarPV(tab_name_list: List<Int>) {
        // Unknown ids are dropped from the list, so [1, 9, 3] is sent as ["LH", "HCG"].
        TrackerUtilsV2.trackEventPV(
            "navigation_bar_viewed",
            "Navigation Bar",
            "Navigation Bar",
            configType,
            respId,
            mapOf("tab_name_list" to convertTabNameListToString(tab_name_list)),
            "Tests",
            "Tests Page"
        )
    }

    fun testVideoBtnClick(tab_name: Int?) {
        // Named arguments leave out config type and resp id for this header button.
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Page Header",
            "Video Button",
            params = mapOf("tab_name" to convertTabNameToString(tab_name)),
            scenarioName = "Tests",
            pageName = "Tests Page"
        )
    }

    // region 相機頁、結果確認頁事件

    fun testCameraTabClick(captureType: String?, tabName: Int?) {
        // captureType is sent as the caller's string; only testUploadStart converts a numeric
        // picture source.
        TrackerUtilsV2.trackEventClick(
            "type_selection_clicked",
            "Type Selection",
            "Type Selection",
            params = mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tabName)
            ),
            scenarioName = "Tests",
            pageName = "Tests Camera Page"
        )
    }

    fun testCameraPagePV() {
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            scenarioName = "Tests",
            pageName = "Tests Camera Page"
        )
    }

    fun testUploadSuccess(
        captureType: String?,
        tab_name: Int?,
        result: String?,
        category: String?,
        stripTypeId: Int?
    ) {
        // Adds the OPK entrance from the OPKTrackManager instance, plus brand and test type that
        // TestStripBrandAttr derives from stripTypeId; scenario and page come from
        // CommonEventProperty, not from named arguments.
        TrackerUtilsV2.trackEventByBusiness(
            "test_upload_success",
            CommonEventProperty("Tests", "Tests Photo Result Confirm Popup"),
            mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tab_name),
                "opk_entrance" to OPKTrackManager.getInstance().getOPK(),
                "result" to result,
                "category" to category,
                "brand" to TestStripBrandAttr.brandOf(stripTypeId),
                "test_type" to TestStripBrandAttr.testTypeOf(stripTypeId)
            )
        )
    }

    // region 結果確認頁

    fun testResultPagePV(captureType: String?, tab_name: Int?, category: String?) {
        // Reports the popup view with the same capture type, tab and OPK entrance fields as the
        // popup's button events, plus category.
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            params = mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tab_name),
                "opk_entrance" to OPKTrackManager.getInstance().getOPK(),
                "category" to category
            ),
            scenarioName = "Tests",
            pageName = "Tests Photo Result Confirm Popup"
        )
    }

    fun testResultEditClick(captureType: String?, tab_name: Int?) {
        // The edit and swipe buttons share the "Edit" group and differ only in event and element
        // names.
        TrackerUtilsV2.trackEventClick(
            "edit_button_clicked",
            "Edit",
            "Edit Button",
            params = mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tab_name),
                "opk_entrance" to OPKTrackManager.getInstance().getOPK()
            ),
            scenarioName = "Tests",
            pageName = "Tests Photo Result Confirm Popup"
        )
    }

    fun testResultSwipeClick(captureType: String?, tab_name: Int?) {
        TrackerUtilsV2.trackEventClick(
            "swipe_button_clicked",
            "Edit",
            "Swipe Button",
            params = mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tab_name),
                "opk_entrance" to OPKTrackManager.getInstance().getOPK()
            ),
            scenarioName = "Tests",
            pageName = "Tests Photo Result Confirm Popup"
        )
    }

    fun testResultReturnClick(captureType: String?, tab_name: Int?, category: String?) {
        // The return button carries "/" as its group and, unlike edit and swipe, also reports
        // category.
        TrackerUtilsV2.trackEventClick(
            "return_button_clicked",
            "/",
            "Return Button",
            params = mapOf(
                "capture_type" to captureType,
                "tab_name" to convertTabNameToString(tab_name),
                "opk_entrance" to OPKTrackManager.getInstance().getOPK(),
                "category" to category
            ),
            scenarioName = "Tests",
            pageName = "Tests Photo Result Confirm Popup"
        )
    }

    // endregion

    // endregion

    fun testUploadBtnClick(tab_name: Int?) {
        // Uses the same configType and respId as the navigation bar events.
        TrackerUtilsV2.trackEventClick(
            "upload_button_clicked",
            "Core Action",
            "Upload Button",
            configType,
            respId,
            mapOf("tab_name" to convertTabNameToString(tab_name)),
            "Tests",
            "Tests Page"
        )
    }

    // region 區域解析 test_ocr 系列事件

    /**
     * test_ocr_result - 區域解析結果事件
     *
     * @param analyzeResponse 解析結果
     */
    @JvmStatic
    fun testOcrResult(analyzeResponse: AnalyzeResponse?, tabId: Int?) {
        // classifyOcrResult runs inside the try, so an exception while reading the response is
        // also only logged.
        try {
            trackOcrResult(
                ocrResult = classifyOcrResult(analyzeResponse),
                tabId = tabId
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 test_ocr_result 埋点异常：" + e.message)
        }
    }

    /**
     * test_ocr_result - 解析失敗時上報 failed
     */
    @JvmStatic
    fun testOcrFailed(tabId: Int?) {
        // Reports failed without a response, for cases where analysis produced nothing to
        // classify.
        try {
            trackOcrResult(
                ocrResult = OCR_RESULT_FAILED,
                tabId = tabId
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 test_ocr_result 埋点异常：" + e.message)
        }
    }

    /**
     * params holds non-null values, so a null value leaves the key out of the event instead of
     * storing null.
     */
    private fun putIfNotNull(params: HashMap<String, Any>, key: String, value: Any?) {
        if (value != null) {
            params[key] = value
        }
    }

    /**
     * Has no try/catch of its own; both callers wrap it. ocr_result is always present, and
     * tab_name is left out for ids outside 1..7.
     */
    private fun trackOcrResult(ocrResult: String, tabId: Int?) {
        val params = HashMap<String, Any>()
        putIfNotNull(params, "ocr_result", ocrResult)
        putIfNotNull(params, "tab_name", convertTabNameToString(tabId))

        TrackerUtilsV2.trackEventByBusiness(
            "test_ocr_result",
            CommonEventProperty("Tests", "Tests Page", "OCR"),
            params
        )
    }

    /**
     * test_ocr_manual_fallback - 用戶觸發手動支援事件
     *
     */
    @JvmStatic
    fun testOcrManualFallback(fallbackSource: String?, tabId: Int?) {
        // fallback_source and tab_name are each left out when null or unmapped, so the event may
        // be sent with an empty map.
        try {
            val params = HashMap<String, Any>()
            putIfNotNull(params, "fallback_source", fallbackSource)
            putIfNotNull(params, "tab_name", convertTabNameToString(tabId))

            TrackerUtilsV2.trackEventByBusiness(
                "test_ocr_manual_fallback",
                CommonEventProperty("Tests", "Tests Page", "OCR", "Manual Button"),
                params
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 test_ocr_manual_fallback 埋点异常：" + e.message)
        }
    }

    /**
     * test_upload_start - 開始上傳事件
     *
     * @param captureType 圖片來源，經 convertPictureSourceToCaptureType 轉為 capture_type
     */
    fun testUploadStart(testStripId: String?, tabName: Int?, captureType: Int?) {
        // captureType is the strip's numeric picture source; for example 2 is sent as "Photo
        // Album", and 9 leaves capture_type out.
        try {
            val params = HashMap<String, Any>()
            putIfNotNull(params, "strip_id", testStripId)
            putIfNotNull(params, "tab_name", convertTabNameToString(tabName))
            putIfNotNull(
                params,
                "capture_type",
                convertPictureSourceToCaptureType(captureType)
            )
            TrackerUtilsV2.trackEventByBusiness(
                "test_upload_start",
                CommonEventProperty("Tests", "Tests Page", "Upload"),
                params
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 test_upload_start 埋点异常：" + e.message)
        }
    }

    /**
     * test_upload_failed - 上傳失敗事件
     *
     */
    fun testUploadFailed(testStripId: String?, tabName: Int?, uploadStage: String?, errorCode: String?) {
        // uploadStage and errorCode are forwarded as given; null values are left out of the map.
        try {
            val params = HashMap<String, Any>()
            putIfNotNull(params, "strip_id", testStripId)
            putIfNotNull(params, "tab_name", convertTabNameToString(tabName))
            putIfNotNull(params, "upload_stage", uploadStage)
            putIfNotNull(params, "error_code", errorCode)
            TrackerUtilsV2.trackEventByBusiness(
                "test_upload_failed",
                CommonEventProperty("Tests", "Tests Page", "Upload"),
                params
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 test_upload_failed 埋点异常：" + e.message)
        }
    }

    /**
     * 上傳開始/失敗埋點的 [TestStripSyncTrackHook.Callback] 實作。
     */
    @JvmStatic
    fun createTestStripSyncTrackCallback(): TestStripSyncTrackHook.Callback {
        // Every call returns a new callback object. The strip's type serves as the tab id and its
        // pictureSource as the capture type source, for both start and failure.
        return object : TestStripSyncTrackHook.Callback {
            override fun onUploadStart(testStrip: TestStrip) {
                testUploadStart(testStrip.strip_id, testStrip.type, testStrip.pictureSource)
            }

            override fun onUploadFailed(testStrip: TestStrip, uploadStage: String?, errorCode: String?) {
                testUploadFailed(testStrip.strip_id, testStrip.type, uploadStage, errorCode)
            }
        }
    }


    /**
     * 將 [AnalyzeResponse] 歸為 test_ocr_result 的三種結果之一。
     *
     * - 入參為 null 或未檢測到試劑 → OCR_RESULT_FAILED
     * - logo_id 為 -1 或 -2，或對照線值缺失/非正、測試線值缺失/為負 → OCR_RESULT_LOW_CONFIDENCE
     * - 其他 → OCR_RESULT_SUCCESS
     */
    fun classifyOcrResult(analyzeResponse: AnalyzeResponse?): String {
        // Checks run in order and the first match wins. For example, logoId 5, control 0.8 and
        // test 0 gives success, while control 0.3 and test -0.1 gives low_confidence.
        if (analyzeResponse == null || analyzeResponse.isNotDetected) {
            return OCR_RESULT_FAILED
        }
        val logoId = analyzeResponse.logoId
        val controlRegionValue = analyzeResponse.controlRegionValue
        val testRegionValue = analyzeResponse.testRegionValue

        // A null logoId passes this check, and only the region values decide.
        if (logoId != null && (logoId == -1 || logoId == -2)) {
            return OCR_RESULT_LOW_CONFIDENCE
        }
        // 對照線值缺失或非正、測試線值缺失或為負時，視為低置信度
        if (controlRegionValue == null || controlRegionValue <= 0f) {
            return OCR_RESULT_LOW_CONFIDENCE
        }
        if (testRegionValue == null || testRegionValue < 0f) {
            return OCR_RESULT_LOW_CONFIDENCE
        }
        return OCR_RESULT_SUCCESS
    }

    /**
     * pictureSource -> capture_type
     *
     * @param pictureSource 0、1-自動；2-相簿；3-手動；4-Auto-manually
     * @return capture_type，無對應時為 null
     */
    fun convertPictureSourceToCaptureType(pictureSource: Int?): String? {
        return when(pictureSource) {
            // Both 0 and 1 map to "Automatic".
            0, 1 -> {
                "Automatic"
            }
            2 -> {
                "Photo Album"
            }
            3 -> {
                "Manual"
            }
            4 -> {
                "Auto-manually"
            }
            else -> {
                // Null input also lands here, so callers using putIfNotNull leave capture_type
                // out.
                null
            }
        }
    }

    /**
     * Int to Column Name
     * @param tab_name int?
     * @return column name
     */
    fun convertTabNameToString(tab_name: Int?): String? {
        // Covers ids 1 to 7 only; null and any other id return null.
        return when(tab_name) {
            1 -> {
                "LH"
            }
            2 -> {
                "PdG"
            }
            3 -> {
                "HCG"
            }
            4 -> {
                "Quant LH"
            }
            5 -> {
                "Others"
            }
            6 -> {
                "FSH"
            }
            7 -> {
                "E3G"
            }
            else -> {
                null
            }
        }
    }

    // Int List to Column Name List
    fun convertTabNameListToString(tabNameList: List<Int>): List<String> {
        // Maps each id first and may produce nulls for unknown ids, which the next step removes.
        val kotlinResult: List<String?> = tabNameList.map { int ->
            convertTabNameToString(int)
        }
        // The output keeps input order and duplicates, and can be shorter than the input.
        return kotlinResult.mapNotNull { it }
    }

    // endregion
}
