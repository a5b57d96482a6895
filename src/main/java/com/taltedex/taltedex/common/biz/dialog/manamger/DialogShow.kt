/*
 * Decides whether a popup message may be shown by counting earlier shows saved as DialogRecord
 * rows for the current MemData.userId against the server-supplied PopupConfig in response.
 * checkDialogCanShow returns one of the int codes CAN_SHOW, ALL_POPUP_SHOW_EXCEEDED,
 * PAGE_SHOW_EXCEEDED, EVENT_ID_SHOW_EXCEEDED or NOT_SHOW_UNKNOW. saveDialogShowDB inserts the rows
 * that the query helpers count, so the limits reflect only shows saved through it. isShowDialog
 * separately gates two source types on page flags that other code must keep current.
 * deleteLastRecord trims old rows, and the debug helpers keep an in-memory trail in recordList.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger

import android.text.TextUtils

import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupConfig

import java.util.Calendar
import java.util.Date

import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.DialogRecord
import taltedex.eh.com.datalibrary.db.greendao.DialogRecordDao
import taltedex.eh.com.datalibrary.db.greendao.DialogRecordDao.Properties
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

object DialogShow {
    /**
     * Returned when the total cap over response.day days is reached, or when a MustShow message
     * was already shown today.
     */
    private const val ALL_POPUP_SHOW_EXCEEDED = 0


    /**
     * 弹窗页面显示次数已超过限制
     */
    const val PAGE_SHOW_EXCEEDED: Int = -1

    /**
     * 弹窗触发条件已超过限制
     */
    private const val EVENT_ID_SHOW_EXCEEDED = -2


    /**
     * 判断页面是否显示 未知
     */
    const val NOT_SHOW_UNKNOW = -10

    /**
     * 控制某些特殊的页面，在特殊页面才能显示
     */
    private val specialList: ArrayList<String> = ArrayList()

    /**
     * Page-state flags read only by isShowDialog; nothing here sets them, so both gated source
     * types are refused until they are updated elsewhere.
     */
    var isMainAct = false
    var isHomePage = false
    var isCommunityPage = false

    /**
     * 可以弹窗
     */
    const val CAN_SHOW: Int = 1



    /**
     * Frequency config. While it is null, checkDialogCanShow applies no count-based limit except
     * the MustShow once-per-day cap, and saveDialogShowDB treats the ignore list as empty.
     */
    var response: PopupConfig? = null

    init {
        specialList.add("AI_BOT_MANAGER")
        specialList.add("DAILY_LOG_POP_UP_MANAGER")
    }

    /**
     * Debug trail: addRecord inserts newest-first with a timestamp, while addRecordTime appends at
     * the end, so the list is not strictly ordered; nothing here clears it.
     */
    var recordList = ArrayList<String>()
    private fun getDao(): DialogRecordDao {
        return DBManager.getDaoInstance().dialogRecordDao
    }

    /**
     * Writes to AppLog only when AppLog.DEBUG is on; with addRecord true the text also goes into
     * recordList, so in non-debug runs neither happens.
     */
    fun log(text: String, addRecord: Boolean = false) {
        if (isDebug()) {
            AppLog.devLog("DialogManageShow: $text")
            if (addRecord) {
                addRecord(text)
            }
        }
    }

    /**
     * Counts the user's rows from the start of the day days-1 days ago: calendar is set to today's
     * midnight, then moved back days-1 days, so days=1 covers today only and days=7 covers today
     * plus the six days before. A non-empty pageShow is matched against the DataSource column,
     * which saveDialogShowDB fills from systemPopupSourceType, and priority keeps rows whose
     * priority is numerically at most that value.
     */
    private fun queryDialogShowDBSize(
        days: Int,
        pageShow: String? = null,
        priority: Int? = null
    ): Long {
        log("getDialogShowDBSize: days: $days ,dataSource: $pageShow , priority: $priority")
        val dao = getDao()
        val queryBuilder = dao.queryBuilder().where(Properties.User_id.eq(MemData.userId))
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1 - days)
        log("getDialogShowDBSize: ${calendar.get(Calendar.YEAR)} - ${calendar.get(Calendar.MONTH)} - ${calendar.get(Calendar.DAY_OF_MONTH)}")
        queryBuilder.where(Properties.Time.ge(calendar.timeInMillis))

        if (pageShow != null && pageShow.isNotEmpty()) {
            queryBuilder.where(Properties.DataSource.eq(pageShow))
        }

        if (priority != null) {
            queryBuilder.where(Properties.Priority.le(priority))
        }
        return queryBuilder.count()
    }

    /**
     * Uses the same window as queryDialogShowDBSize, but pageShow filters PopupShowPage and
     * eventId filters EventId; null filters are skipped, while an empty pageShow string is still
     * applied.
     */
    private fun queryDialogShowDBSizeByPageShowOrTrigger(
        days: Int,
        pageShow: String? = null,
        eventId: String? = null,
        priority: Int? = null
    ): Long {
        log("getDialogShowDBSize: days: $days, priority: $priority ,pageShow: $pageShow")
        val dao = getDao()
        val queryBuilder = dao.queryBuilder().where(Properties.User_id.eq(MemData.userId))
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1 - days)
        log("getDialogShowDBSize: ${calendar.get(Calendar.YEAR)} - ${calendar.get(Calendar.MONTH)} - ${calendar.get(Calendar.DAY_OF_MONTH)}")
        queryBuilder.where(Properties.Time.ge(calendar.timeInMillis))
        if (pageShow != null) {
            queryBuilder.where(Properties.PopupShowPage.eq(pageShow))
        }
        if (eventId != null) {
            queryBuilder.where(Properties.EventId.eq(eventId))
        }
        if (priority != null) {
            queryBuilder.where(Properties.Priority.le(priority))
        }
        return queryBuilder.count()
    }


    /**
     * 获得 必须弹窗 每天弹窗的总数
     */
    private fun queryMustShowDialogShowDBSize(
        days: Int
    ): Long {
        val dao = getDao()
        val queryBuilder = dao.queryBuilder().where(Properties.User_id.eq(MemData.userId))
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1 - days)
        log("queryMustShowDialogShowDBSize: ${calendar.get(Calendar.YEAR)} - ${calendar.get(Calendar.MONTH)} - ${calendar.get(Calendar.DAY_OF_MONTH)}")
        queryBuilder.where(Properties.Time.ge(calendar.timeInMillis))
        // Only rows saved with exactly the MustShow priority are counted, whatever their page,
        // event or source.
        queryBuilder.where(Properties.Priority.eq(DialogManagerPriorityType.MustShow.value))

        return queryBuilder.count()
    }


    /**
     * Null is ignored; the entry goes to index 0, prefixed by the current time formatted through
     * DateUtil.
     */
    fun addRecord(s: String?) {
        if (s == null) {
            return
        }
        recordList.add(
            0,
            DateUtil.getDefaultDateStr(Date().time) + ": " + s
        )
    }

    /**
     * Start mark for addRecordTime. It stays 0 until initTime runs, and in that case the reported
     * elapsed time is measured from the epoch.
     */
    var time: Long = 0

    /**
     * Appends the time elapsed since the last initTime and logs s through AppLog.d whether or not
     * debug is on.
     */
    fun addRecordTime(s: String?) {
        if (s == null) {
            return
        }
        recordList.add("$s , 运行了时间: ${(System.currentTimeMillis() - time)}")
        AppLog.d(s)
    }


    /**
     * Reason of a recent rejection, sent with Popup/Fail when a message already flagged
     * isOverTimes is rejected again, and then cleared to "". It is one value shared by all
     * messages, so the reported reason is whatever rejection set it last, possibly for another
     * message.
     */
    private var lastOverType = "MODULE_OVER_TIME"
    private const val ALL_POPUP_OVER_TIME = "ALL_POPUP_OVER_TIME"
    private const val POPUP_PAGE_OVER_TIME = "POPUP_PAGE_OVER_TIME"
    private const val POPUP_MAX_OVER_ONE_TIME = "POPUP_MAX_OVER_ONE_TIME"

    private const val TRIGGER_OVER_TIME = "TRIGGER_OVER_TIME"

    /**
     * 判断弹窗是否可以弹出
     */
    fun checkDialogCanShow(
        message: DialogPushMessage?,
        pageShow: String?
    ): Int {
        // A null message yields NOT_SHOW_UNKNOW without any tracking.
        if (message == null) {
            return NOT_SHOW_UNKNOW
        }

        // These three fields go with every Popup/Fail event; the reason key is added for each
        // rejection.
        val eventParams = HashMap<String, Any?>()
        eventParams["message_id"] = message.id
        eventParams["popup_type"] = message.systemPopupSourceType
        eventParams["system_popup_key"] = message.popupKey

        // MustShow messages skip the ignore list, response and all page and event caps. They are
        // refused only when already flagged, or when any MustShow row exists since today's
        // midnight.
        if (message.priority == DialogManagerPriorityType.MustShow.value) { //需要优先弹窗的情况
            if (message.isOverTimes) { //已经超过弹窗限制
                log("已经超出弹窗限制次数... $message")
                eventParams["reason"] = lastOverType
                TrackerUtils.trackEvent("Popup/Fail", eventParams)
                lastOverType = ""
                return NOT_SHOW_UNKNOW
            } else {
                //query DB，如果当天已经弹窗了一次，就不要弹窗了
                val db = queryMustShowDialogShowDBSize(1)
                log("必须弹窗逻辑弹出次数为：$db")
                // This rejection does not set isOverTimes, so the same message queries the DB
                // again on its next check.
                if (db >= 1) {
                    lastOverType = POPUP_MAX_OVER_ONE_TIME
                    eventParams["reason"] = POPUP_MAX_OVER_ONE_TIME
                    TrackerUtils.trackEvent("Popup/Fail", eventParams)
                    return ALL_POPUP_SHOW_EXCEEDED
                }
            }

            return CAN_SHOW
        }
        /** ------ 需要优先弹窗的情况end------ */

        /** ------ 正常的流程------ */
        if (message.priority > DialogManagerPriorityType.Top.value) {
            // Messages with priority numerically above Top are never limited here; this is checked
            // before the ignore list and before the isOverTimes flag.
            return CAN_SHOW
        }
        val ignoreFreqList = response?.ignoreFreqList ?: ArrayList()

        if (ignoreFreqList.isNotEmpty()) {
            log("ignoreFreqList: $ignoreFreqList")
        }
        // "ALL_POPUP" in the ignore list lets every remaining message through, even one already
        // flagged isOverTimes, because this check comes first.
        if (ignoreFreqList.contains("ALL_POPUP")) {
            log("ALL_POPUP 所有的弹窗都不拦截")
            return CAN_SHOW
        }

        // A flagged message is rejected without querying the DB. A page-limit rejection does not
        // flag it: that limit depends on pageShow, so the message is re-evaluated for the current
        // page.
        if (message.isOverTimes) { //已经超出弹窗限制
            log("已经超出弹窗限制次数... $message")
            eventParams["reason"] = lastOverType
            TrackerUtils.trackEvent("Popup/Fail", eventParams)

            lastOverType = ""
            return NOT_SHOW_UNKNOW
        }

        if (response != null) {
            //判断是否在已经弹窗的时间里，依赖于服务端下发的时间变量
            val day = response!!.day
            // day is the window length passed to every query below; zero or negative disables all
            // count limits.
            if (day <= 0) return CAN_SHOW
            val priority = DialogManagerPriorityType.Top.value
            //根据优先级查询数据，查出 Top 及以下优先级的数据
            val dialogShowDBSize =
                queryDialogShowDBSize(day, priority = priority)
            // The total covers all of the user's rows with priority up to Top in the window.
            // Example: day=3, every=5 and five such rows since midnight two days ago gives 5 >= 5,
            // so the message is flagged and rejected. If every is null the threshold is 0, so this
            // branch rejects.
            if (dialogShowDBSize >= (response?.every ?: 0)) {

                log(
                    "弹窗次数超出All Popup限制,不能弹窗了: " +
                            " 类型: ${message.systemPopupSourceType} , priority: ${message.priority} " +
                            ", 已经弹出次数: $dialogShowDBSize , 要求弹窗次数: ${response?.every}", true
                )
                // Flagging makes later calls for this message stop at the isOverTimes check and
                // return NOT_SHOW_UNKNOW, without querying the DB.
                message.isOverTimes = true
                lastOverType = ALL_POPUP_OVER_TIME
                eventParams["reason"] = ALL_POPUP_OVER_TIME
                TrackerUtils.trackEvent("Popup/Fail", eventParams)
                return ALL_POPUP_SHOW_EXCEEDED
            } else {
                //在弹窗次数内，查找控制页面信息中更加细腻的控制数据
                //根据page来查询弹窗次数
                val controlListMap = response?.controlListMap
                // controlListMap keys hold both page names and event ids, each mapped to its own
                // cap over the same day window; the page cap is checked before the event cap.
                if (controlListMap != null) {
                    if (!TextUtils.isEmpty(pageShow) && controlListMap.containsKey(pageShow)) {
                        val pageNum = controlListMap[pageShow]
                        // The count is queried even when pageNum is null or non-positive, and
                        // either of those values means the page has no cap.
                        val dialogPageShowDBSize =
                            queryDialogShowDBSizeByPageShowOrTrigger(
                                day,
                                pageShow = pageShow,
                                priority = priority
                            )
                        // Example: pageNum=2 with two rows already saved for this page in the
                        // window gives 2 >= 2 and rejects.
                        if (pageNum != null && pageNum > 0) {
                            if (dialogPageShowDBSize >= pageNum) {
                                log(
                                    "弹窗次数超出" + pageShow + "限制,不能弹窗了: " +
                                            " 类型: ${message.systemPopupSourceType} , priority: ${message.priority} " +
                                            ", 已经弹出次数: $dialogPageShowDBSize , 要求弹窗次数: ${pageNum}", true
                                )
                                lastOverType = POPUP_PAGE_OVER_TIME
                                eventParams["reason"] = POPUP_PAGE_OVER_TIME
                                TrackerUtils.trackEvent("Popup/Fail", eventParams)
                                return PAGE_SHOW_EXCEEDED
                            }
                        }
                    }

                    // The event cap counts rows saved with the same eventId on any page. Unlike
                    // the page cap, it flags the message, so it stays rejected on other pages too.
                    if (!TextUtils.isEmpty(message.eventId) && controlListMap.containsKey(message.eventId)) {
                        val eventNum = controlListMap[message.eventId]
                        val dialogEventShowDBSize =
                            queryDialogShowDBSizeByPageShowOrTrigger(
                                day,
                                eventId = message.eventId,
                                priority = priority
                            )
                        if (eventNum != null && eventNum > 0) {
                            if (dialogEventShowDBSize >= eventNum) {
                                log(
                                    "弹窗次数超出eventId：" + message.eventId + "限制,不能弹窗了: " +
                                            " 类型: ${message.systemPopupSourceType} , priority: ${message.priority} " +
                                            ", 已经弹出次数: $dialogEventShowDBSize , 要求弹窗次数: ${eventNum}", true
                                )
                                message.isOverTimes = true
                                lastOverType = TRIGGER_OVER_TIME
                                eventParams["reason"] = TRIGGER_OVER_TIME
                                TrackerUtils.trackEvent("Popup/Fail", eventParams)
                                return EVENT_ID_SHOW_EXCEEDED
                            }
                        }
                    }
                }
            }
        }
        // Reached when no cap is hit, or when controlListMap is null.
        return CAN_SHOW
    }

    /**
     * 删除 上次弹窗记录，保留最近30天的
     */
    fun deleteLastRecord() {
        val days = 30
        log("deleteLastRecord:days:  $days")
        // The lookup and deletion run inside the block handed to DBManager.sendDBRequest.
        DBManager.sendDBRequest {

            val calendar = Calendar.getInstance()
            // The cutoff is now minus 30 days, not midnight. Rows of every user at or before it
            // are removed, not only rows of MemData.userId.
            calendar.add(Calendar.DAY_OF_MONTH, -days)

            val dialogRecordDao = getDao()
            val list = dialogRecordDao.queryBuilder()
                .where(Properties.Time.le(calendar.timeInMillis))
                .list()
            log("deleteLastRecord: ${list.size}")
            // deleteInTx removes the whole list in one transaction; an empty result skips the
            // call.
            if (list.size > 0)
                dialogRecordDao.deleteInTx(list)
        }
    }

    fun isDebug(): Boolean {
        return AppLog.DEBUG
    }

    fun initTime() {
        time = System.currentTimeMillis()
    }

    /**
     * 判断弹窗在当前界面是否可以弹出
     *
     * @param data 弹窗数据
     */
    fun isShowDialog(data: DialogPushMessage?): Boolean {
        if (data == null) {
            return false
        }
        log("isShowDialog: isMainAct: $isMainAct , isHomePage: $isHomePage , isCommunityPage: $isCommunityPage ")

        // Only these two source types depend on the page flags: AI_BOT_MANAGER needs the main
        // activity on the home or community page, and DAILY_LOG_POP_UP_MANAGER needs the main
        // activity on the home page. Any other type, including null, is allowed.
        when (data.systemPopupSourceType) {
            "AI_BOT_MANAGER" -> return isMainAct && (isHomePage || isCommunityPage)
            "DAILY_LOG_POP_UP_MANAGER" -> return isMainAct && isHomePage
        }
        return true
    }

    /**
     * 调试使用的，查询当前用户的弹窗记录数
     */
    fun queryDBSize() {
        val dao = getDao()
        // Loads the user's full row list just to take its size, rather than calling count() as the
        // other queries do.
        log("queryDBSize size: ${dao.queryBuilder().where(Properties.User_id.eq(MemData.userId))
            .build().list().size}")
    }


    /**
     * 存储 弹窗到数据库
     */
    fun saveDialogShowDB(
        msg: DialogPushMessage,
        pageShow: String?
    ) {
        log("saveDialogShowDB: $msg")
        //不需要控制的弹窗就不要向db存储了
        val ignoreFreqList = response?.ignoreFreqList ?: ArrayList()
        // Matched against systemPopupSourceType. A listed source is never saved, so it never adds
        // to any later count.
        if (ignoreFreqList.contains(msg.systemPopupSourceType)) {
            log("saveDialogShowDB ,运营或者测试账号不需要存储数据库: $msg")
            return
        }

        val record = DialogRecord()
        // User id and save time are what every counting query filters on, so a row saved for one
        // user never counts toward another user's caps.
        record.user_id = MemData.userId
        record.time = Date().time
        record.dataSource = msg.systemPopupSourceType
        record.popupKey = msg.popupKey
        record.priority = msg.priority
        record.eventId = msg.eventId
        // With a null or empty page, popupShowPage is not assigned, so the row never matches a
        // page filter in queryDialogShowDBSizeByPageShowOrTrigger.
        if (!TextUtils.isEmpty(pageShow)) {
            record.popupShowPage = pageShow
        }
        val dao = getDao()
        log("弹出的窗:  $record", true)
        dao.insert(record)
    }

}
