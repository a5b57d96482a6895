/*
 * Records app analytics (app active, app leave and custom events) as AppLog protobuf messages,
 * keeps each one in a local Track table, and then sends it over the socket or by HTTP depending on
 * socketSend. Each pending log is also kept in sendMapDB under its uuid. An HTTP success or a
 * socket reply removes that entry and deletes its row. A background thread calls queryErrorTrack,
 * which resends entries older than 60 seconds until they succeed or reach the send limit. A single
 * AppMetaInfo message per process is kept in sendMap and resent each minute until it succeeds. At
 * startup, rows left in the table by earlier runs are loaded and resent.
 */
package com.taltedex.socket.client.biz

import android.webkit.WebView
import androidx.collection.ArrayMap
import com.taltedex.taltedex.connect.domain.applog.message.AppActiveType
import com.taltedex.taltedex.connect.domain.applog.message.AppEnvInfo
import com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType
import com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType
import com.taltedex.taltedex.connect.domain.applog.message.AppLog
import com.taltedex.taltedex.connect.domain.applog.message.AppLogAppActive
import com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave
import com.taltedex.taltedex.connect.domain.applog.message.AppLogEvent
import com.taltedex.taltedex.connect.domain.applog.message.AppLogType
import com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo
import com.taltedex.taltedex.connect.domain.exception.message.MessageException
import com.taltedex.taltedex.connect.domain.wrapper.message.ClientMessageType
import com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage
import com.taltedex.socket.client.SocketCallback
import com.taltedex.socket.client.SocketClient
import com.taltedex.socket.client.biz.https.AppLogConverter
import com.taltedex.socket.client.biz.https.TrackApi
import com.taltedex.socket.utils.NetworkUtils
import com.taltedex.socket.utils.ProtoUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.track.Track
import taltedex.eh.com.datalibrary.db.greendao.TrackDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.util.DisplayUtil
import taltedex.eh.com.utillibrary.util.SysUtil
import taltedex.eh.com.utillibrary.util.ThreadManager
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Registered as a SocketCallback in init, so it receives server replies and connection events from
 * SocketClient.
 */
object TrackSocketClient : SocketCallback{

    /**
     * Chooses the transport for every send and also the connectivity check used before retries:
     * true uses SocketClient, false uses TrackApi over HTTP.
     */
    private var socketSend = false

    /**
     * An entry counts as timed out once it is more than 60 000 ms old. Example: created at t=0 and
     * checked at t=61 s, it is resent.
     */
    private const val timeInterval = 60 * 1000L
    /**
     * Limit on resends. sendCount starts at 0 and is raised on each resend, so an entry is sent
     * once plus 15 times and dropped on the timeout after that.
     */
    private const val maxSendCount = 15

    /**
     * Pending log in sendMapDB. t is its Track row, and time is when the entry was made, which
     * queryErrorTrack compares against timeInterval.
     */
    private data class MapValue(val appLog: AppLog, var t: Track? = null,
                           val time: Long = System.currentTimeMillis()
                           )
    /**
     * Pending metadata in sendMap. time is moved forward by refreshTime after each resend so the
     * next resend waits another interval.
     */
    private data class SendTrack(val bytes: ClientWrapperMessage, var time: Long = System.currentTimeMillis()){
        fun refreshTime(){
            time = System.currentTimeMillis()
        }
    }

    /**
     * 重置UserId【用户切换后需要更新userId】
     */
    fun refreshUserId(){
        // Only logs built after this call carry the new id. Logs already stored keep the id they
        // were built with.
        trackBean?.refreshUserId()
    }

    private val trackBean = TrackBean()

    /**
     * Holds the WebView user agent and current user id, and loads version data on first use.
     */
    private data class TrackBean(var webUserAgent: String? = null, var taltedexUserId: String? = null){
        private var versionCode = 1
        private var versionName = "1.0.0"
        init {
            refreshUserId()
        }

        // versionCode still holding its initial 1 is taken as "not loaded yet" and triggers the
        // read from SysUtil.
        private fun initVersion(){
            if (versionCode == 1){
                versionName = SysUtil.getVersion(SocketClient.context)
                versionCode = SysUtil.getVersionCode(SocketClient.context)
            }
        }

        fun getVersionCode():Int{
            initVersion()
            return versionCode
        }

        fun getVersionName():String{
            initVersion()
            return versionName
        }

        fun refreshUserId(){
            taltedexUserId = UserInfoSp.getInstance().taltedexUserId
        }
    }

    /**
     * 初始化一个需要用到的字段
     */
    private fun initBean(){
        // Builds a throwaway WebView only to read the default user agent, then destroys it. On
        // failure webUserAgent stays null and metadata sends an empty string.
        try {
            val webView = WebView(SocketClient.context)
            val userAgent = webView.settings.userAgentString
            this.trackBean.webUserAgent = userAgent
            webView.removeAllViews()
            webView.clearHistory()
            webView.destroy()
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    var isActive = true

    private const val APP_ID = "2"

    /**
     * Per-process id. It is used as the appContextId of every AppLog built here and as the
     * metadata id and sendMap key, so sendDB can tell this run's logs from stored ones.
     */
    val onlyUUID = UUID.randomUUID().toString()

    private var eventNum = 0
    /**
     * Synchronized so logs built on different threads get distinct, increasing seq values starting
     * at 1.
     */
    @Synchronized
    private fun getEventNum(): Int = ++eventNum

    private var deviceId = ""

    /**
     * Cached after the first non-empty read. An empty value means AppSp is read again on the next
     * call.
     */
    private fun getDeviceId(): String {
        if (deviceId.isEmpty()){
            deviceId = AppSp.getInstance().deviceId ?: ""
        }
        return deviceId
    }


    private var installId = ""

    private fun getInstallId(): String {
        if (installId.isEmpty()){
            installId = AppSp.getInstance().installId ?: ""
        }
        return installId
    }

    var uploadFailDataThread : UploadFailDataThread? = null

    /**
     * Keyed by AppLog uuid. Entries live from addDB until sendSuccess, and their time drives
     * retries.
     */
    private val sendMapDB = ConcurrentHashMap<String, MapValue>()
    /**
     * Keyed by onlyUUID for metadata. Because uuids and onlyUUID share sendSuccess, one removal
     * clears whichever map holds the key.
     */
    private val sendMap = ConcurrentHashMap<String, SendTrack>()

    init {
        // 通过这个方法完成注册 Callback
        SocketClient.addCallback(this)
        // 初始化的时候发送一条元数据信息(AppMetaInfo)
        // 另外这个消息要是发送失败了，需要单独处理，处理机制跟其他埋点消息不一样：保证发送成功为止。
        Flowable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // WebView must be created on the main thread, so initBean runs there before
                    // work moves to the io scheduler.
                    initBean()
                }
                .observeOn(Schedulers.io())
                .subscribe({
                    sendMetaInfo()
                    // Runs after the metadata send and resends rows stored by earlier runs.
                    queryDB()
                }, {
                    log("初始化异常：" + it.message)
                })

        // 开启发送失败数据的定时任务
        if (uploadFailDataThread == null)
            uploadFailDataThread = UploadFailDataThread()
        // Stopping first means a thread object that already exists is restarted with this
        // callback.
        uploadFailDataThread!!.stopThread()
        uploadFailDataThread!!.startThread(object : UploadFailDataThread.RunCallback {
            override fun runTask() {
                queryErrorTrack()
            }
        })
    }

    /**
     * 插入数据库
     */
    private fun insertDB(track: Track) {
        try {
            getDao().insertOrReplace(track)
        } catch (e: Exception) {
            log("插入数据报错: ${e.message}")
        }
    }

    /**
     * 添加数据--判断是不是重复添加了
     */
    private fun addDB(uuid: String, bytes: ByteArray,
                              appLog: AppLog) {

        // An existing row for this uuid (a resend) has its bytes updated; otherwise a new row with
        // state 0 is inserted.
        val bean = sendMapDB[uuid]?.t
        val track = if (bean != null){
            bean.bytes = bytes
            updateDB(bean)
            bean
        }else{
            val newBean =Track()
            newBean.uuid = uuid
            newBean.bytes = bytes
            newBean.state = 0
            insertDB(newBean)
            newBean
        }
        // Always replaces the entry with a fresh time, so each send or resend restarts the
        // 60-second timeout.
        sendMapDB[uuid] = MapValue(appLog, track)
    }

    /**
     * 更新数据库
     */
    private fun updateDB(track: Track) {
        getDao().update(track)
    }

    /**
     * 删除数据库
     */
    private fun deleteDB(track: Track?) {

        if (track == null){
            return
        }
        getDao().delete(track)
    }

    /**
     * 重发超时未成功的埋点和元数据
     */
    private fun queryErrorTrack() {
        // With the socket transport the socket connection must be up; with HTTP the device only
        // needs a network. Without it, nothing is retried this round.
        val isConnectNetwork = if (socketSend){
            SocketClient.isConnected()
        }else{
            NetworkUtils.isNetConnection(App.getInstance())
        }
        if (!isConnectNetwork) return
        val curTime = System.currentTimeMillis()
        // 判断是否超过 60 秒的方法
        val isOverOneMinut : (Long) -> Boolean = { it ->
            curTime - it > timeInterval
        }
        // Timed-out entries are copied first because resetTrack and sendSuccess change sendMapDB
        // during the loop.
        val dbTemp = mutableMapOf<String, MapValue>()
        sendMapDB.filterValues {
            isOverOneMinut(it.time)
        }.toMap(dbTemp)
        // 处理失败的数据库内容
        for ((uuid, value) in dbTemp) {
            log("超时 发送失败的数据 超时时间: ${curTime - value.time}")
            this.resetTrack(uuid)
        }

        val sendTemp = mutableMapOf<String, SendTrack>()
        // 处理 元数据内容
        sendMap.filterValues {
            isOverOneMinut(it.time)
        }.toMap(sendTemp)

        // sendTemp holds the same SendTrack objects as sendMap, so refreshTime here delays the
        // next resend of the entry in sendMap.
        for ((key, value) in sendTemp) {
            this.sendMete(value, key)
            value.refreshTime()
        }
    }

    /**
     * 重发消息
     * @param uuid uuid
     */
    private fun resetTrack(uuid: String) {
        val mapValue = sendMapDB[uuid] ?: return
        val appLog = mapValue.appLog ?: return

        val sendCount = appLog.sendCount
        // Example: an entry built with sendCount 0 and resent 15 times reaches 15 and is removed
        // along with its row on the next timeout.
        if (sendCount >= maxSendCount) {
            log("埋点消息发送已经15次，直接丢弃: $uuid")
            sendSuccess(uuid)
            return
        }

        //AppLog重新设置发送次数加1
        val resendAppLog = AppLog.newBuilder(appLog).setSendCount(sendCount + 1)
                .build()
        // send stores the rebuilt log through addDB, which writes the new sendCount into the row
        // and resets the entry's time.
        send(uuid, resendAppLog)
    }

    /**
     * 查询数据库数据
     */
    private fun queryDB() {

        // Loads rows whose Type property equals 0 and hands each to sendDB on the calling io
        // thread.
        val list = DBManager.getDaoInstance().trackDao
                .queryBuilder()
                .where(TrackDao.Properties.Type.eq(0))
                .list()
        val mcLog = Thread.currentThread().name
        log("queryDP: ${list?.size} $mcLog")
        list?.forEach {
            sendDB(it)
        }
    }

    /**
     * 发送数据库里边的数据
     * @param track 数据库里边取出来的track
     */
    private fun sendDB(track: Track) {

        val clientWrapperMessage = ClientWrapperMessage.parseFrom(track.bytes)
        val appLog = clientWrapperMessage?.appLog
        val appContextId = appLog?.appContextId
        // Logs built in this process are already tracked in sendMapDB, so only those from earlier
        // runs are taken over here.
        if (appContextId == onlyUUID)
        {
            val event = appLog?.event?.event
            log("这是新的埋点,需要移除: $event")
            return
        }

        // Puts the stored log back under its uuid and resends it through resetTrack, which applies
        // the send limit.
        sendMapDB[track.uuid] = MapValue(clientWrapperMessage!!.appLog, track)
        resetTrack(track.uuid)
    }

    /**
     * 发送应用激活埋点
     */
    fun trackAppActive(activeType: AppActiveType, launchType: AppLaunchType,
                       deepLink: String?) {

        val uuid = UUID.randomUUID().toString()
        val active = AppLogAppActive.newBuilder()
                .setAppEnterType(activeType).setAppEnterTypeValue(activeType.number)
                .setAppLaunchType(launchType).setAppLaunchTypeValue(launchType.number)
                .setDeepLink(deepLink)
                .putAllParams(getUrlParams(deepLink.toString()))
                .setVersion(this.trackBean.getVersionName())
                .setVersionCode(this.trackBean.getVersionCode())
                .build()

        val time = ProtoUtils.getTimestamp()

        val appLog = AppLog.newBuilder().setType(AppLogType.AL_APP_ACTIVE).setAppActive(active)
                .setUserId(this.trackBean.taltedexUserId ?: "").setLogTime(time).setId(uuid).setSeq(getEventNum())
                .setAppContextId(onlyUUID).setAppVersion(this.trackBean.getVersionName())
                .setDeviceId(getDeviceId())
                .setInstallId(getInstallId())
                .setAppVersionCode(this.trackBean.getVersionCode())
                .setAppId(APP_ID).setTimezone(TimeZone.getDefault().id).setSendCount(0).build()

        // send stores the log first, and success later removes it using this same uuid.
        send(uuid, appLog)
    }

    /**
     * 发送应用离开埋点
     */
    fun trackAppLeave(leaveType: AppLeaveType) {
        val appLeave = AppLogAppLeave.newBuilder().setAppLeaveType(leaveType).setAppLeaveTypeValue(leaveType.number)
                .build()
        val uuid = UUID.randomUUID().toString()
        val appLog = AppLog.newBuilder().setType(AppLogType.AL_APP_LEAVE).setAppLeave(appLeave)
                .setUserId(this.trackBean.taltedexUserId ?: "").setLogTime(ProtoUtils.getTimestamp()).setId(uuid).setSeq(getEventNum())
                .setAppContextId(onlyUUID).setAppVersion(this.trackBean.getVersionName())
                .setDeviceId(getDeviceId())
                .setInstallId(getInstallId())
                .setAppVersionCode(this.trackBean.getVersionCode())
                .setAppId(APP_ID).setTimezone(TimeZone.getDefault().id).setSendCount(0).build()

        send(uuid, appLog)
    }


    /**
     * 发送app信息
     */
    private fun send(uuid: String, appLog: AppLog) {

        val clientWrapperMessage = ClientWrapperMessage.newBuilder()
                .setType(ClientMessageType.CMT_APPLOG)
                .setAppLog(appLog).build()

        // Storing runs on the log executor, and the send below follows it there.
        ThreadManager.getInstance().logExecute(Runnable {
            // Storing happens before the send on the same executor, so a failed or skipped send
            // still leaves an entry for queryErrorTrack to retry.
            addDB(uuid, clientWrapperMessage.toByteArray(), clientWrapperMessage.appLog)

            if (socketSend){
                // When the socket is disabled the log stays stored and pending, and is picked up
                // by the next timeout round.
                if (!SocketClient.isEnableWebSocket()) return@Runnable
                val bytes = clientWrapperMessage.toByteArray()
                SocketClient.sendTrack(bytes)
            }else{
                sendLogTrackHttp(uuid, clientWrapperMessage)
            }
        })

    }

    /**
     * A null conversion or a failed HTTP response is only logged. The entry stays in sendMapDB or
     * sendMap and is retried after the timeout.
     */
    private fun sendLogTrackHttp(uuid: String, clientWrapperMessage: ClientWrapperMessage){
        ThreadManager.getInstance().trackExecute {
            val model = AppLogConverter.INSTANCE.convertAppLogToRequestData(clientWrapperMessage)
            if (model == null) {
                log("解析失败")
                return@trackExecute
            }
            try {
                val api = TrackApi.apiService().uploadTrackData(model)

                val execute = api?.execute()
                if (execute != null && execute.isSuccessful){
                    val appLog = model.appLog
                    val event = appLog?.event
                    // The event name and attributes are passed only for the success log line;
                    // removal is keyed by uuid.
                    sendSuccess(uuid, event?.event, event?.attributes)
                }else{
                    val code = execute?.code()
                    val msg = execute?.message()
                    log("发送失败, uuid: $uuid ,code: $code ,msg:$msg")
                }
            }catch (e : Exception){
                log("发送失败, uuid: $uuid , msg:${e.message}")
            }
        }
    }

    /**
     * 发送元数据信息
     */
    private fun sendMetaInfo() {
        val point = DisplayUtil.getScreenMetrics(ProtoUtils.context)
        val appEnvInfo = AppEnvInfo.newBuilder().setWifi(NetworkUtils.isWifi()).setNetwork(true)
                .build()

        val appMetaInfo = AppMetaInfo.newBuilder().setId(onlyUUID)
                .setDeviceId(getDeviceId()).setInstallId(getInstallId())
                .setUserAgent(this.trackBean.webUserAgent ?: "")
                .setPackage(SocketClient.context.packageName)
                .setEnv(appEnvInfo)
                .setScreenWidth(point.x)
                .setScreenHeight(point.y)
                .setUserId(UserInfoSp.getInstance().taltedexUserId)
                .setCountry(MemData.getRequestCountry())
                .setCity(MemData.getLocalCity())
                .build()

        val clientWrapperMessage = ClientWrapperMessage.newBuilder().setType(ClientMessageType.CMT_APPMETAINFO)
                .setAppMetaInfo(appMetaInfo).build()
        // One SendTrack is stored for retries while a separate instance is sent now. A later
        // success under onlyUUID removes the stored one.
        sendMap[onlyUUID] = SendTrack(clientWrapperMessage)

        sendMete(SendTrack(clientWrapperMessage), onlyUUID)
    }

    /**
     * Resends only reuse the prebuilt wrapper. With HTTP, metaId is passed as the uuid so a
     * success clears the sendMap entry.
     */
    private fun sendMete(pojoMessage: SendTrack, metaId: String) {

        val clientWrapperMessage = pojoMessage.bytes
        if (socketSend){
            val bytes = clientWrapperMessage.toByteArray()
            SocketClient.sendTrack(bytes)
        } else {
            sendLogTrackHttp(metaId, clientWrapperMessage)
        }
    }

    /**
     * 自定义事件发送
     */
    fun trackEvent(eventName: String?, eventProperties: Map<String, Any?>?) {
        // Null or empty event names are ignored. Null property values are dropped and the others
        // are stored through toString.
        if (eventName == null || eventName.isEmpty()) return

        val map = ArrayMap<String, String>()
        eventProperties?.forEach {
            if (it.value != null){
                map[it.key] = it.value.toString()
            }
        }

        val appLogUUID = UUID.randomUUID().toString()
        val event = AppLogEvent.newBuilder().setEvent(eventName)
                .putAllAttributes(map).build()

        val appLog = AppLog.newBuilder().setType(AppLogType.AL_EVENT)
                .setAppVersion(this.trackBean.getVersionName())
                .setDeviceId(getDeviceId())
                .setAppVersionCode(this.trackBean.getVersionCode())
                .setSendCount(0)
                .setSeq(getEventNum())
                .setInstallId(getInstallId())
                .setUserId(this.trackBean.taltedexUserId ?: "")
                .setLogTime(ProtoUtils.getTimestamp())
                .setId(appLogUUID).setAppContextId(onlyUUID)
                .setEvent(event)
                .setAppId(APP_ID)
                .setTimezone(TimeZone.getDefault().id).build()

        send(appLogUUID, appLog)
    }

    /**
     * 响应服务端 SocketServer 事件
     */
    override fun callback(wrapperMessage: ServerWrapperMessage?, bytes: ByteArray) {
        // filter limits callbacks to SMT_APPLOG_REPLY. srcId is the uuid the log was sent with,
        // which matches the sendMapDB or sendMap key.
        if (wrapperMessage?.type == ServerMessageType.SMT_APPLOG_REPLY) {
            val uuid = wrapperMessage.appLogReply.srcId
            sendSuccess(uuid)
        }
    }

    fun getDao():TrackDao = DBManager.getDaoInstance().trackDao

    /**
     * 发送埋点消息成功
     */
    private fun sendSuccess(uuid: String, eventName: String? = null, eventProperties: Map<*, *>? = null) {
        // An unknown uuid gives no mapValue, so deleteDB receives null and does nothing, while
        // both removals are harmless.
        val mapValue = sendMapDB[uuid]
        val appLog = mapValue?.appLog
        log("埋点消息发送成功: $uuid"
                + ", eventName: " + (eventName?:appLog?.event?.event)
                + ", eventProperties: " + (eventProperties ?: appLog?.event?.attributesMap)
        )
        sendMapDB.remove(uuid)
        sendMap.remove(uuid)
        val track = mapValue?.t
        deleteDB(track)
    }

    override fun errorCallback(ex: MessageException?, bytes: ByteArray) {
        if (ex == null) return
        val uuid = ex.messageId
    }

    /**
     * Only application log replies are delivered to callback.
     */
    override fun filter(messageType: ServerMessageType?): Boolean = messageType == ServerMessageType.SMT_APPLOG_REPLY

    fun log(text: String){
        taltedex.eh.com.utillibrary.log.AppLog.d(text)
    }

    override fun open() {
        super.open()
        // When the connection opens while isActive is false, an AL_HOME leave log is sent and any
        // exception from building it is ignored.
        if (!isActive) {
            log("open: 不是活跃状态,通知后台")
            try{
                trackAppLeave(AppLeaveType.AL_HOME)
            }catch (ignore: Exception){}
        }
    }

    override fun resetConnect() {
        // Called on reconnect so that later logs pick up the current user id.
        this.trackBean?.refreshUserId()
    }

    override fun close() {
        super.close()
    }

    /**
     * 解析url参数
     */
    private fun getUrlParams(url: String?): Map<String, String>{
        val map = HashMap<String, String>()
        if (url == null || url.isEmpty() || !url.contains("?")){
            return map
        }
        val substring = url.substring(url.indexOf("?") + 1)
        if (!substring.contains("&")){
            return map
        }
        val split = substring.split("&")
        split.forEach {
            if (it.contains("=")){
                val itSplit = it.split("=")
                if (itSplit.size == 2){
                    map[itSplit[0]] = itSplit[1]
                }
            }
        }
        return map
    }

}
