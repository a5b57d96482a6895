/*
 * Queues analytics events, stores each as a local Track row and uploads it over HTTP until the
 * server accepts it or the retry cap is reached. trackEvent builds the envelope, then on the log
 * executor records the row and an in-memory sendMapDB entry and calls sendTrackV2, which posts on
 * the track executor and, on success, sendSuccess removes both. At startup, init reloads type-1
 * rows from earlier runs, and a one-minute poller resends entries older than a minute through
 * resetTrack. Events with an overrideUuid take a stricter path that can be cancelled by id.
 */
package com.taltedex.socket.client.biz

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.socket.client.biz.https.MetaInfoEvent
import com.taltedex.socket.client.biz.https.TrackApi
import com.taltedex.socket.client.biz.https.TrackLogEventV2
import com.taltedex.socket.utils.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.track.Track
import taltedex.eh.com.datalibrary.db.greendao.TrackDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.SysUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object TrackClientV2 {
    private const val APP_ID = "2"
    private const val timeInterval = 60 * 1000L
    private const val maxSendCount: Int = 15//最大重试次数,超过15次直接丢弃。

    /**
     * time is set only when an entry is built and resetTrack keeps the same entry, so once an
     * entry is older than a minute, every poll resends it until it succeeds or is dropped.
     */
    private data class MapValue(
        val trackData: TrackLogEventV2,
        var track: Track?,
        val time: Long = System.currentTimeMillis(),
    )

    /**
     * The getter reloads from AppSp whenever the field is empty, so an id saved later is still
     * picked up.
     */
    private var installId: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = AppSp.getInstance().installId ?: ""
            }
            return field
        }

    private var eventNum: Long = 0//埋点顺序，每次重启清零
    /**
     * Synchronized so concurrent callers each get a distinct number; the first call after a
     * restart returns 1.
     */
    @Synchronized
    private fun getEventNum(): Long {
        eventNum += 1L
        return eventNum
    }

    /**
     * SimpleDateFormat is not thread-safe, which is why trackEvent formats under
     * synchronized(sdf).
     */
    val sdf: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    private val gson = Gson()
    private val onlyUUID: String get() = TrackSocketClient.onlyUUID

    var isActive: Boolean = true

    private val versionName
        get() = SysUtil.getVersion(context)

    //待发送
    private val sendMapDB: MutableMap<String, MapValue> = ConcurrentHashMap()
    /**
     * Filled by cancelReviewPending and never cleared, so a cancelled id stays blocked for the
     * rest of the process.
     */
    private val cancelledReviewEvents: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf<String>())

    @JvmOverloads
    fun trackEvent(
        eventName: String?,
        properties: Map<String, Any>?,
        extraInfo: String?,
        extraFlag: Boolean? = false,
        overrideUuid: String? = null,
        durationCallback: ((Boolean) -> Unit)? = null,
    ) {
        if (eventName.isNullOrEmpty()) return
        // A caller-supplied id lets repeated calls for the same event share one row and one
        // staging key.
        val uuid = overrideUuid ?: UUID.randomUUID().toString()
        val metaInfoEvent = MetaInfoEvent(
            uuid,
            installId,
            UserInfoSp.getInstance().taltedexUserId,
            onlyUUID,
            getEventNum(),
            synchronized(sdf) { sdf.format(Date()) },
            APP_ID,
            versionName,
            MemData.getRequestCountry(),
            LocaleUtil.getSystemLanguage().language,
            TimeZone.getDefault().id,
            0,
            extraInfo,
            extraFlag,
        )
        var event = TrackLogEventV2(eventName, metaInfoEvent, properties)
        // The JSON is built on the caller's thread, so the stored envelope reflects the state at
        // call time.
        var jsonStr = gson.toJson(event)
        ThreadManager.getInstance()
            .logExecute {
                // Normal events are persisted here. Their first send starts once the entry is queued.
                if (overrideUuid == null) {
                    addDB(uuid, jsonStr, event)
                    sendTrackV2(uuid, event)
                    return@logExecute
                }
                try {
                    // The user id is compared with the one captured in the envelope, so a user
                    // switch before the executor runs rejects the event.
                    val authVerified =
                        !cancelledReviewEvents.contains(uuid) &&
                            metaInfoEvent.user_id == UserInfoSp.getInstance().taltedexUserId &&
                        !MemData.getAuthToken().isNullOrBlank()
                    if (!authVerified) {
                        durationCallback?.invoke(false)
                        return@logExecute
                    }
                    val prefs = App.getInstance()
                        .getSharedPreferences("review_first_fact_v1", Context.MODE_PRIVATE)
                    val key = "envelope:$uuid"
                    // A staged copy left by an earlier call with the same uuid is reused, so that
                    // retry keeps its original timestamp and event number.
                    val stored = prefs.getString(key, null)
                    if (stored != null) {
                        jsonStr = stored
                        event = gson.fromJson(stored, TrackLogEventV2::class.java)
                    } else if (!prefs.edit().putString(key, jsonStr).commit()) {
                        durationCallback?.invoke(false)
                        return@logExecute
                    }
                    val track = Track().apply {
                        this.uuid = uuid
                        this.v2Json = jsonStr
                        this.state = 0
                        this.type = 1
                    }
                    // Unlike insertDB, a failure here is not swallowed, so it reaches the catch
                    // block and the callback reports false.
                    dao.insertOrReplace(track)
                    sendMapDB[uuid] = MapValue(event, track)
                    // The callback reports true only after the row and map entry exist. The
                    // staging key is removed afterwards, so an interruption between the two leaves
                    // a copy for reuse.
                    durationCallback?.invoke(true)
                    prefs.edit().remove(key).commit()
                    sendTrackV2(uuid, event)
                } catch (error: Exception) {
                    durationCallback?.invoke(false)
                    log("review queue persistence failed: ${error::class.java.simpleName}")
                    return@logExecute
                }
            }
    }

    /**
     * A uuid that is already tracked has its row updated; a new uuid gets a new row. Insert errors
     * are only logged, so the map entry still drives retries.
     */
    private fun addDB(
        uuid: String,
        json: String,
        event: TrackLogEventV2,
    ) {
        val mapValue = sendMapDB[uuid]
        var track: Track? = mapValue?.track
        if (track == null) {
            track = Track().apply {
                this.uuid = uuid
                this.v2Json = json
                this.state = 0
                this.type = 1
            }
            insertDB(track)
        } else {
            track.v2Json = json
            updateDB(track)
        }
        sendMapDB[uuid] = MapValue(event, track)
    }

    private fun insertDB(track: Track?) {
        try {
            dao.insertOrReplace(track)
        } catch (e: Exception) {
            log("插入数据报错: ${e.message}")
        }
    }

    private fun updateDB(track: Track?) {
        try {
            dao.update(track)
        } catch (e: Exception) {
            log("更新数据报错: ${e.message}")
        }
    }

    private fun deleteDB(track: Track?) {
        try {
            track?.let {
                dao.delete(it)
            }
        } catch (e: Exception) {
            log("删除数据报错: ${e.message}")
        }
    }

    /**
     * Rows from every run are loaded, and each one goes through sendDB.
     */
    private fun queryDB() {
        val trackList = dao
            .queryBuilder()
            .where(TrackDao.Properties.Type.eq(1))
            .list()
        log("queryDB: ${trackList?.size}")
        trackList?.forEach {
            sendDB(it)
        }
    }

    val dao: TrackDao
        get() {
            return DBManager.getDaoInstance().trackDao
        }

    private val context: App
        get() = App.getInstance()

    /**
     * Does nothing unless the entry has a Track. Example: a send_count of 14 becomes 15, is saved
     * and is resent; the next call sees 15 >= 15 and drops the event through sendSuccess. The
     * count is saved before sending, so an attempt still counts if the process dies.
     */
    private fun resetTrack(
        key: String,
        value: TrackLogEventV2,
    ) {
        sendMapDB[key]?.track?.let { track ->
            val sendCount = (value.meta_info?.send_count ?: 0)
            if (sendCount >= maxSendCount) {
                log("埋点消息发送已经${maxSendCount}次，直接丢弃: $key")
                sendSuccess(key, null)
                return
            }
            value.meta_info?.send_count = sendCount + 1
            track.v2Json = gson.toJson(value)
            updateDB(track)
            sendTrackV2(key, value)
        }
    }

    private fun sendDB(it: Track) {
        val jsonStr = it.v2Json
        if (TextUtils.isEmpty(jsonStr)) {
            log("v2Json为空,跳过: ${it.uuid}")
            return
        }
        try {
            gson.fromJson(jsonStr, TrackLogEventV2::class.java)?.let { trackLogEventV2: TrackLogEventV2 ->
                if (TextUtils.equals(trackLogEventV2.meta_info?.context_id, onlyUUID)) {
                    TrackSocketClient.log("这是新的埋点,需要移除: ${trackLogEventV2.name}")
                    return
                }
                // The entry must be in the map first, because resetTrack only acts on entries that
                // hold a Track.
                sendMapDB[it.uuid] = MapValue(trackLogEventV2, it)
                resetTrack(it.uuid, trackLogEventV2)
            }
        } catch (e: Exception) {
            log("解析失败, uuid: ${it.uuid}, error: ${e.message}")
        }
    }

    val uploadFailDataThread = UploadFailDataThread()

    /**
     * queryDB runs on a pool thread while the poller starts, so their order is not fixed.
     */
    init {
        // 启动时 从数据库查询未发送的数据，重新放入内存。
        ThreadManager.getInstance().execute {
            queryDB()
        }
        uploadFailDataThread.stopThread()
        uploadFailDataThread.startThread(object : UploadFailDataThread.RunCallback {
            override fun runTask() {
                queryErrorTrack()
            }
        })
    }

    // 每隔一段时间，启动时。检查错误的埋点数据
    private fun queryErrorTrack() {
        // Offline polls are skipped, so time-based resends do not use up send_count.
        if (!NetworkUtils.isNetConnection(App.getInstance())) {
            return
        }
        val now = System.currentTimeMillis()
        // filter returns a copy, so removals made by resetTrack or sendSuccess do not disturb the
        // iteration.
        val map = sendMapDB.filter { now - it.value.time > timeInterval }
        map.forEach { (key, value) ->
            log("超时 发送失败的数据 超时时间: ${now - value.time}")
            resetTrack(key, value.trackData)
        }
    }

    private fun sendTrackV2(uuid: String, event: TrackLogEventV2) {
        ThreadManager.getInstance().trackExecute {
            try {
                // Review events are checked again at send time. Skipping one leaves its entry and
                // row in place, so the poller retries it later.
                if (event.name == "review_scene_triggered") {
                    if (cancelledReviewEvents.contains(uuid)) return@trackExecute
                    val deliveryIdentity = event.meta_info
                    if (
                        deliveryIdentity?.user_id != UserInfoSp.getInstance().taltedexUserId ||
                        MemData.getAuthToken().isNullOrBlank()
                    ) {
                        return@trackExecute
                    }
                }
                val dataLogResponseCall = TrackApi.apiService().uploadTrackDataLogV2(event)
                val response = dataLogResponseCall?.execute()
                // On a non-success response, the entry is kept and the next poll resends it.
                if (response?.isSuccessful == true) {
                    sendSuccess(uuid, event)
                } else {
                    val code = response?.code()
                    val msg = response?.message()
                    log("发送失败, uuid: $uuid ,code: $code ,msg:$msg")
                }
            } catch (e: Exception) {
                log("发送失败, uuid: $uuid , msg:${e.message}")
            }
        }
    }

    /**
     * Also used to drop events past the retry cap, with trackEvent null. Both the memory entry and
     * the row are deleted.
     */
    private fun sendSuccess(uuid: String, trackEvent: TrackLogEventV2?) {
        val value = sendMapDB[uuid]
        log("埋点消息发送成功V2: $uuid, eventName:${trackEvent?.name}, eventProperties: ${trackEvent?.event_properties.toString()}")
        sendMapDB.remove(uuid)
        deleteDB(value?.track)
    }

    fun cancelReviewPending(ids: Set<String>) {
        // The set is updated at once, so any send that checks it after this call skips these ids.
        // Map and row removal happen later on the log executor, for rows of any type.
        cancelledReviewEvents.addAll(ids)
        ThreadManager.getInstance().logExecute {
            ids.forEach { id ->
                sendMapDB.remove(id)
                dao.queryBuilder().where(TrackDao.Properties.Uuid.eq(id)).list()
                    .forEach(::deleteDB)
            }
        }
    }

    fun log(message: String) {
        AppLog.d("[TrackV2] $message")
    }
}
