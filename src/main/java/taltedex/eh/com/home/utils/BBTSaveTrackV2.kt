/*
 * Builds property maps for BBT analytics events and sends them through TrackerUtilsV2. Pop-up
 * views and clicks are sent at once. A manual save is captured in a PendingSave whose track()
 * sends it later, and a device sync is sent by trackAutoSyncSaved. Shared helpers derive the
 * connect status, a temperature value with its unit and a yyyyMMdd record date. Each helper falls
 * back or returns null instead of throwing, so an optional property is simply left out of the map.
 */
package taltedex.eh.com.home.utils

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import java.util.Date
import taltedex.eh.com.datalibrary.util.DevicesModel
import taltedex.eh.com.datalibrary.util.TempUtil
import taltedex.eh.com.home.view.HomeRevisionFragment
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * BBT 保存相关 V2 商业埋点：daily_logs_save_success / element_clicked(BBT Pop-up) / page_viewed(BBT Pop-up)。
 *
 * 手动保存经 [PendingSave] 上报；auto_sync 即时上报。可选字段为空时不上报。
 */
object BBTSaveTrackV2 {

    // 入口来源
    const val ENTRY_DEEPLINK = "Deeplink"
    const val ENTRY_HOMEPAGE = "Homepage"
    const val ENTRY_PCOS = "PCOS"
    const val ENTRY_BBT_TABLE = "BBT Table"
    const val ENTRY_DAILY_LOGS = "Daily Logs"

    // daily_logs_save_success / daily_log_type
    const val DAILY_LOG_TYPE_BBT = "BBT"

    // save_trigger
    const val SAVE_TRIGGER_USER = "user"
    const val SAVE_TRIGGER_AUTO_SYNC = "auto_sync"

    // input_method
    const val INPUT_METHOD_BLUETOOTH = "bluetooth"
    const val INPUT_METHOD_MANUAL = "manual"

    // record_date 格式 yyyyMMdd
    private const val RECORD_DATE_PATTERN = "yyyyMMdd"

    // ---- page_viewed(BBT Pop-up) / entry_source ------------------------
    @JvmStatic
    fun trackPopupPageViewed(entry_page: String?) {
        // entry_source is added only for a non-empty entry_page; connect_status is read fresh on
        // every view.
        val prop = HashMap<String, Any>()
        if (!TextUtils.isEmpty(entry_page)) prop["entry_source"] = entry_page!!
        prop["connect_status"] = connectStatus()
        TrackerUtilsV2.trackEventPV(
            eventName = "page_viewed",
            pageName = "BBT Pop-up",
            scenarioName = "BBT Pop-up",
            params = prop,
        )
    }

    // connect_status 不缓存，open 时取最新
    private const val CONNECT_CONNECTED = "connected"
    private const val CONNECT_NOT_CONNECTED = "not_connected"
    private const val CONNECT_PAIR = "pair"
    private const val CONNECT_MANUAL = "manual"

    /**
     * Clicks carry no property map, only the element name as objectType.
     */
    @JvmStatic
    fun trackPopupElementClicked(elementName: String) {
        TrackerUtilsV2.trackEventClick(
            eventName = "element_clicked",
            objectType = elementName,
            pageName = "BBT Pop-up",
            scenarioName = "BBT Pop-up",
        )
    }

    /**
     * Holds the values taken when the user saves, so track() can send them later; input_method is
     * always manual and save_trigger is always user.
     */
    class PendingSave(
        private val scenarioName: String?,
        private val pageName: String?,
        private val tempF: String?,       // 保存时的温度 F（value 来源）
        private val time: Date?,
        private val isEdit: Boolean,      // true 为修改
        private val hasFlag: Boolean?,
    ) {
        fun track() {
            val prop = HashMap<String, Any>()
            prop["daily_log_type"] = DAILY_LOG_TYPE_BBT
            // formatValue gives null for empty text or a formatting error, and then the value key
            // is absent.
            val v = formatValue(tempF)
            v?.let { prop["value"] = it }
            prop["input_method"] = INPUT_METHOD_MANUAL
            prop["save_trigger"] = SAVE_TRIGGER_USER
            prop["is_edit"] = isEdit
            // A null hasFlag omits has_flag, while false is still sent.
            hasFlag?.let { prop["has_flag"] = it }
            val date = recordDate(time)
            date?.let { prop["record_date"] = it }
            TrackerUtilsV2.trackEventByBusiness(
                "daily_logs_save_success",
                CommonEventProperty(scenarioName, pageName, element_name = "Save Daily Logs Button"),
                prop,
            )
        }
    }

    // ---- daily_logs_save_success ---------------------------------------
    // 同步完成即时上报。手动保存用 PendingSave。
    @JvmStatic
    fun trackAutoSyncSaved(count: Int, date: Date?, deviceModel: String?) {
        // A count of zero or below sends nothing, so a sync that saved no records produces no
        // event.
        if (count <= 0) return
        val prop = HashMap<String, Any>()
        prop["daily_log_type"] = DAILY_LOG_TYPE_BBT
        prop["save_trigger"] = SAVE_TRIGGER_AUTO_SYNC
        prop["input_method"] = INPUT_METHOD_BLUETOOTH
        prop["record_count"] = count
        // device_model 非必填
        if (!TextUtils.isEmpty(deviceModel)) prop["device_model"] = deviceModel!!
        val d = recordDate(date)
        d?.let { prop["record_date"] = it }
        TrackerUtilsV2.trackEventByBusiness(
            "daily_logs_save_success",
            CommonEventProperty(ENTRY_DAILY_LOGS, null, "Device Sync"),
            prop,
        )
    }

    // ---- internals ------------------------------------------------------

    /** connect_status：无配对设备传 pair；否则按 PAIR_DEVICE_STATUS 传 not_connected / connected / manual。 */
    @JvmStatic
    fun connectStatus(): String {
        // Any exception while reading paired devices is treated like having none, which yields
        // pair.
        val paired = try {
            DevicesModel().pairedDevices
        } catch (e: Exception) {
            null
        }
        if (paired.isNullOrEmpty()) return CONNECT_PAIR
        // With at least one paired device, status 0 maps to not_connected and 1 to connected; any
        // other value, such as 2, maps to manual.
        return when (HomeRevisionFragment.PAIR_DEVICE_STATUS) {
            0 -> CONNECT_NOT_CONNECTED
            1 -> CONNECT_CONNECTED
            else -> CONNECT_MANUAL
        }
    }

    /** 温度文本格式化后附加温度单位；空或异常返回 null */
    @JvmStatic
    fun formatValue(tempText: String?): String? {
        if (TextUtils.isEmpty(tempText)) return null
        return try {
            // The unit is appended directly to the polished text with no separator; any exception
            // from either call gives null.
            TempUtil.getPolishedTempText(tempText) + TempUtil.getTempUnit()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun recordDate(time: Date?): String? {
        // A null time gives null, and record_date is then omitted by the callers.
        if (time == null) return null
        // Produces eight digits in the order year, month, day.
        return DateUtil.formatTimestampUS(time, RECORD_DATE_PATTERN)
    }
}
