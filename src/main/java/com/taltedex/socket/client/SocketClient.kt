/*
 * Keeps one STOMP-over-WebSocket connection open for the app, sending and receiving Base64-encoded
 * protobuf payloads and passing incoming messages to registered SocketCallback listeners.
 * connect() checks the token, the user-info WebSocket flag, any host switch and network state,
 * then schedules start() on an RxJava timer whose delay backs off. start() subscribes to the
 * lifecycle and topic streams before it sends the STOMP CONNECT frame. Lifecycle events keep the
 * loop going: OPENED resets the backoff, and CLOSED clears subscriptions and schedules another
 * attempt. Shared state is changed from the main thread, the timer thread and the network
 * callback, and connect() and start() are synchronized on the object.
 */
package com.taltedex.socket.client

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.taltedex.taltedex.connect.domain.exception.message.MessageException
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage
import com.taltedex.socket.utils.NetworkUtils
import com.taltedex.socket.utils.ProtoUtils
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.R
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.SysUtil
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

@SuppressLint("CheckResult")
object SocketClient {
    /**
     * Endpoint that stompClient was last built for; changeHost() compares the freshly read
     * resource value against it to skip a needless rebuild.
     */
    private var connectUri: String? = null
    /**
     * True from the moment start() sends CONNECT until the next lifecycle event of any type
     * arrives; it stops a second start() from overlapping an attempt still in flight.
     */
    private var isConnect = false
    /**
     * loading页面是否启动,如果是true,说明libapp初始化
     * */
    var isLoadingPageStart = false
    /**
     * 长连接token,libapp初始化,生成token
     * */
    private var connectToken: String? = null
    /**
     * 正在切换域名
     * */
    private var switchHost = false

    /**
     * stomp.Stomp的compositeDisposable
     * */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * 连接socket的compositeDisposable
     * */
    private var connectDisposables: Disposable? = null

    /**
     * 延迟连接方案相关
     * 当socket断开的时候,如果网络能够访问,采用延迟连接方案进行连接
     * 延迟时间初始是5秒,每连接5次延迟时间翻倍,最大到600秒
     * 强制连接的时候,延迟时间重置为初始值
     * */
    private val minDelay = 5L
    /**
     * Cap on the backoff: 5 seconds doubled six times is 320, the next doubling gives 640, which
     * is clamped to 600.
     */
    private val maxDelay = 600L
    /**
     * 每几次连接数值增长
     * */
    private val maxNumberConnect = 5
    /**
     * numberConnect counts scheduled attempts from this value; after five attempts at one delay it
     * wraps back here and the delay doubles.
     */
    private val minNumberConnect = 1
    /**
     * 当前延迟连接时间(秒)
     * */
    private var delayTimeConnect = minDelay
    /**
     * 延迟连接第几次连接
     * */
    private var numberConnect = minNumberConnect

    /**
     * Guarded by its own monitor; dispatch always iterates over a copy so a listener may add or
     * remove itself during a callback.
     */
    private val callbackList = ArrayList<SocketCallback?>()

    /**
     * Assigned in initStomp(), which init calls, so it is set before any other member can run;
     * changeHost() replaces it with a new client.
     */
    private lateinit var stompClient: StompClient

    /**
     * Runs on first access to the object, which builds the client from the resource URI and starts
     * listening for network changes.
     */
    init {
        initStomp(getUri())
        registerNetworkCallback()
    }

    /**
     * Read each time it is used; registerNetworkCallback() and the network check in connect()
     * depend on it.
     */
    val context: Context
        get() = ProtoUtils.context


    /**
     * 重新连接, 强制连接
     * */
    fun reconnect() {
        // Returns early when already connected; otherwise connect(true) resets the delay to its
        // minimum and tries at once.
        if (isConnected()) return
        connect(true)
    }

    @Synchronized
    internal fun connect(isReset: Boolean) {
        // A token is required unless the loading page has marked the app as initialised.
        if (!isLoadingPageStart && TextUtils.isEmpty(connectToken)) {
            log("loading page没有启动,token没有初始化,不能开启socket client")
            return
        }
        if (!isEnableWebSocket()) {
            log("后台关闭了长链接功能")
            return
        }
        if (switchHost) {
            log("正在切换域名,不能启动socket")
            return
        }
        // Also stops new timers while connected, so the backoff counters stay where they are.
        if (stompClient.isConnected) return
        if (!NetworkUtils.isNetConnection(context)) {
            log("没有连接到网络")
            return
        }
        // A forced attempt drops any pending longer timer and goes back to the 5-second delay;
        // numberConnect is left unchanged.
        if (isReset && delayTimeConnect != minDelay) {
            resetConnectDispose()
            delayTimeConnect = minDelay
        }
        // Only one timer may be pending; while one exists, further calls return without touching
        // the counters.
        if (connectDisposables == null || connectDisposables!!.isDisposed) {
            if (isReset) {
                // A forced attempt starts immediately and still schedules the timer below as a
                // fallback; start() ignores the later call if the first one is connected or still
                // connecting.
                start()
            }
            if (delayTimeConnect <= minDelay) {
                log("采用延迟链接方案,延迟时间: ${delayTimeConnect} 第几次连接: ${numberConnect}")
            }
            // Flowable.timer emits on RxJava's computation scheduler, so start() then runs off the
            // main thread. Once it fires, the callback clears connectDisposables, which lets the
            // next connect() schedule another timer.
            connectDisposables = Flowable.timer(delayTimeConnect, TimeUnit.SECONDS)
                    .subscribe {
                        start()
                        resetConnectDispose()
                    }
            // Example: attempts one to five wait 5 s; on the fifth, numberConnect reaches 6, wraps
            // to 1, and the delay becomes 10 s, then 20, 40, and so on.
            numberConnect++
            if (numberConnect > maxNumberConnect) {
                numberConnect = minNumberConnect
                delayTimeConnect *= 2
                if (delayTimeConnect >= maxDelay) {
                    delayTimeConnect = maxDelay
                }
            }
        }
    }

    /**
     * hasAuth is true only for the CONNECT frame in start(); subscriptions and sends carry just
     * the authToken header, which is added only when it is non-empty.
     */
    private fun getHeader(hasAuth: Boolean): List<StompHeader> {
        val headerList = ArrayList<StompHeader>()
        val authToken = MemData.getAuthToken()
        if (!TextUtils.isEmpty(authToken)) {
            headerList.add(StompHeader("authToken", authToken))
        }
        if (hasAuth) {
            SysUtil.getHttpHeader(null,
                    MemData.getRequestCountry(),
                    MemData.getLocalCity(), null,
                    MemData.getAuth()).entries.forEach {
                headerList.add(StompHeader(it.key, it.value))
            }
        }
        return headerList
    }

    private fun getUri(): String {
        // Read from resources on every call, so changeHost() picks up whatever value the resources
        // return at that moment.
        val uri = App.getInstance().getString(R.string.api_base_socket)
        log("socket的uri: $uri ,apiBaseUrl: ${App.getInstance().getString(R.string.api_base_url)}")
        return uri
    }

    /**
     * 初始化stomp
     * */
    private fun initStomp(connectUri: String) {
        this.connectUri = connectUri
        stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, connectUri)
        // Both heartbeat intervals are 10000 ms, one for what the client sends and one for what it
        // expects from the server.
        stompClient.withClientHeartbeat(10000).withServerHeartbeat(10000)
        // Clearing the flag here ends the block that changeHost() set, so connect() and start()
        // work again with the new client.
        switchHost = false
    }

    /**
     * 注册网络监听器
     * */
    private fun registerNetworkCallback() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // The request has no capabilities or transports set, so onAvailable fires for any network
        // that comes up, and each one triggers reconnect().
        connectivityManager.registerNetworkCallback(builder.build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        reconnect()
                    }
                })
    }

    private fun resetConnectDispose() {
        connectDisposables?.run {
            dispose()
            connectDisposables = null
        }
    }

    private fun resetNumber() {
        delayTimeConnect = minDelay
        numberConnect = minNumberConnect
    }

    /**
     * Disposing the old container cancels the lifecycle and topic subscriptions and any in-flight
     * sends; a new one is made for the next start().
     */
    private fun resetSubscriptions() {
        log("resetSubscriptions")
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }

    /**
     * 发送私聊消息
     * */
    fun send(b: ByteArray,
             observer: CallbackCompletableObserver = CallbackCompletableObserver {}) {
        send(b, observer, "/connect/chat-private")
    }

    /**
     * 发送事件跟踪
     * */
    fun sendTrack(b: ByteArray,
                  observer: CallbackCompletableObserver = CallbackCompletableObserver {}) {
        send(b, observer, "/connect/event-tracking")
    }

    private fun send(byteArray: ByteArray,
                     callbackCompletableObserver: CallbackCompletableObserver, destPath: String) {
        // The payload bytes are logged as text.
        log("发送消息 ${String(byteArray)}")

        // When disconnected, a backoff attempt is scheduled, the message is dropped and the
        // observer is never subscribed.
        if (!stompClient.isConnected) {
            connect(false)
            log("socket处于断开,发送消息失败")
            return
        }
        val completable = stompClient.send(destPath,
                encodeByte(byteArray), getHeader(false))
        completable.compose(applySchedulers())
                .subscribe(callbackCompletableObserver)
        // Adding the observer to the container lets resetSubscriptions() cancel a send that is
        // still pending.
        compositeDisposable?.add(callbackCompletableObserver)
    }

    @Synchronized
    private fun start() {
        if (stompClient.isConnected) {
            return
        }
        if (switchHost) {
            log("正在切换域名,不能启动socket")
            return
        }
        if (isConnect) {
            log("正在连接,不能start")
            return
        }
        resetSubscriptions()
        log("start")
        compositeDisposable?.also {
            // Lifecycle events are delivered on the main thread, so the open and close callbacks
            // run there.
            val lifecycle = stompClient.lifecycle().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { lifecycleEvent ->
                        val type = lifecycleEvent.type
                        isConnect = false
                        log("lifecycleEvent, type:$type,msg:${lifecycleEvent.message}")

                        when (type) {
                            LifecycleEvent.Type.OPENED -> {
                                resetNumber()
                                synchronized(callbackList) { callbackList.toList() }.forEach {
                                    it?.open()
                                }
                            }
                            LifecycleEvent.Type.CLOSED -> {
                                // Clears all subscriptions, this lifecycle one included, then
                                // schedules a backoff attempt; start() will subscribe again.
                                resetSubscriptions()
                                connect(false)
                                synchronized(callbackList) { callbackList.toList() }.forEach {
                                    it?.close()
                                }
                            }
                            LifecycleEvent.Type.ERROR -> {

                            }
                            else -> {

                            }
                        }
                    }

            val chatPrivate = stompClient.topic("/queue/chat-private", getHeader(false)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ message ->
                        receiveMessage(message)
                    }) { e ->
                        log(Log.getStackTraceString(e))
                    }

            // Unlike the other topics, this stream is observed on an io thread, so callbacks for
            // its messages run off the main thread.
            val eventTracking = stompClient.topic("/queue/event-tracking", getHeader(false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ message ->
                        receiveMessage(message)
                    }) { e ->
                        log(Log.getStackTraceString(e))
                    }

            val error = stompClient.topic("/taltedexUser/queue/errors",
                    getHeader(false)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ message ->
                        receiveErrorMessage(message)
                    }) { e ->
                        log(Log.getStackTraceString(e))
                    }

            it.add(lifecycle)
            it.add(chatPrivate)
            it.add(eventTracking)
            it.add(error)
        }

        isConnect = true
        // Subscriptions are set up before CONNECT so no lifecycle event or message is missed.
        stompClient.connect(getHeader(true))

    }

    private fun receiveMessage(message: StompMessage) {
        if (!TextUtils.isEmpty(message.payload)) {
            try {
                // Base64 or protobuf parse failures are caught below and only logged, so a bad
                // frame never reaches listeners.
                val byteArray = decodeString(message.payload)
                val serverWrapperMessage = ServerWrapperMessage.parseFrom(byteArray)

                synchronized(callbackList) { callbackList.toList() }.forEach {
                    // Each listener gets only the message types its filter accepts, along with the
                    // raw decoded bytes.
                    if (it != null && it.filter(serverWrapperMessage.type)) {
                        it.callback(serverWrapperMessage, byteArray)
                    }
                }

                log("接受消息 type:${serverWrapperMessage.type}")
            } catch (e: Exception) {
                log(Log.getStackTraceString(e))

            }
        }
    }

    private fun receiveErrorMessage(message: StompMessage) {
        if (!TextUtils.isEmpty(message.payload)) {
            try {
                val byteArray = decodeString(message.payload)
                val messageException = MessageException.parseFrom(byteArray)
                // Every non-null listener receives every error message; here there is no type
                // filter.
                synchronized(callbackList) { callbackList.toList() }.forEach {
                    it?.errorCallback(messageException, byteArray)
                }
                log("异常消息 code:${messageException.code}, msg:${messageException.message}")
            } catch (e: Exception) {
                log(Log.getStackTraceString(e))

            }
        }
    }

    fun addCallback(callback: SocketCallback) {
        synchronized(callbackList) { callbackList.add(callback) }
    }

    fun applySchedulers(): CompletableTransformer {
        // Subscribes on io, delivers completion and errors on the main thread, and runs disposal
        // on a new thread.
        return CompletableTransformer { completable3 ->
            completable3.unsubscribeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 切换域名
     * */
    fun changeHost() {
        val uri = getUri()
        if (TextUtils.equals(uri, connectUri)) return
        // Set before disconnecting so that connect() and start() refuse to run until initStomp()
        // clears it.
        switchHost = true
        log("changeHost, 当前的域名: $connectUri,改变后的域名: $uri")
        disconnect()
        initStomp(uri)
        connect(true)
    }

    /**
     * token改变,需要重新连接socket
     * */
    fun changeLanguage(token: String?) {
        // Clearing the stored token makes resetConnect() see a change for any non-null token.
        // Example: "abc" stored, "abc" passed in, and a reconnect still happens.
        connectToken = null
        resetConnect(token)
    }


    /**
     * 解码byteArray
     * */
    fun decodeString(encodedString: String?): ByteArray? {
        // NO_WRAP matches encodeByte(): a single line with no line breaks.
        return Base64.decode(encodedString, Base64.NO_WRAP)
    }

    /**
     * 关闭
     * */
    fun disconnect() {
        log("disconnect")
        stompClient.disconnect()
    }

    /**
     * 编码byte
     * */
    fun encodeByte(byteArray: ByteArray?): String? {
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }


    fun isConnected(): Boolean {
        return stompClient.isConnected
    }


    /**
     * 初始化登陆时候需要打开,或者断开重练,生成token
     * */
    fun resetConnect(token: String?) {
        // Reconnects when the token differs or the socket is down. With the same token while
        // connected, nothing happens and listeners are not told.
        if (!TextUtils.equals(token, connectToken) || !isConnected()) {
            this.connectToken = token
            log("resetConnect...")
            disconnect() // 先暂停,再连接
            // connect(true) resets the delay, so the new session starts at once instead of waiting
            // out any backoff.
            connect(true)
            synchronized(callbackList) { callbackList.toList() }.forEach {
                it?.resetConnect()
            }
        }
    }

    /**
     * 是否启用websocket,没有用户信息时默认启用
     * */
    fun isEnableWebSocket(): Boolean {
        // Returns true when no user info is available; otherwise the user-info flag decides.
        return MemData.getUserBaseInfo()?.isEnableWebSocket ?: return true
    }


    fun log(text: String) {
        AppLog.d(text)
    }

    fun removeCallback(callback: SocketCallback) {
        // Removes the first entry equal to the given callback.
        synchronized(callbackList) { callbackList.remove(callback) }
    }
}
