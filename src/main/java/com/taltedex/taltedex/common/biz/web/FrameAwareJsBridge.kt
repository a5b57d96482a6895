/*
 * Carries calls from page scripts to a WebJavascriptInterface delegate by pairing two halves of
 * each call. An injected document-start script posts a JSON message over a web message channel,
 * which reports its origin and whether it came from the main frame, then blocks in window.prompt
 * with a marker and the same random id. receive and onJsPrompt each fill their half of a Call in
 * pending, and pair runs the delegate on the worker only once both halves are present and
 * authorized, then answers the prompt on the UI thread. onPageStarted and destroy bump a
 * generation counter, which invalidates older calls.
 */
package com.taltedex.taltedex.common.biz.web

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.JsPromptResult
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import java.io.File
import java.net.URI
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONObject
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.utillibrary.log.AppLog

internal class FrameAwareJsBridge @JvmOverloads constructor(
    private val web: WebView,
    private val delegate: WebJavascriptInterface,
    interfaceName: String,
    bridgeHost: String = "",
) {
    // DOM callbacks and prompt replies stay on the UI thread; dispatch runs on a single worker.
    private val ui = Handler(Looper.getMainLooper())
    /**
     * A single thread runs dispatches one at a time in submission order, so delegate calls never
     * overlap.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Volatile private var closed = false
    /**
     * Each Call copies this value when it is created; authorized rejects any Call whose copy
     * differs, so calls begun before a navigation or destroy cannot complete.
     */
    @Volatile private var generation = 0
    /**
     * Top-level URL from the latest onPageStarted; receive and authorized use it to accept the
     * opaque origin "null" only when the top page is a trusted local file.
     */
    @Volatile private var currentTop: String? = null

    // Both maps are touched only on the UI thread; this is enforced by convention, not a lock.
    // `pending` holds requests still waiting for their message and prompt; `spent` is a replay
    // marker kept only for the validity window so a repeated id inside it cannot start a second dispatch.
    private class Call(val generation: Int) {
        @Volatile var cancelled = false
        var origin: String? = null
        var promptURL: String? = null
        var mainFrame = false
        var operation: String? = null
        var argument = ""
        var sentAt = 0L
        var result: JsPromptResult? = null
        var submitted = false
    }

    /**
     * Insertion-ordered map of id to the Call still waiting for its other half or for its reply.
     */
    private val pending = LinkedHashMap<String, Call>()
    private val spent = LinkedHashMap<String, Long>()
    /**
     * Wall and elapsed clocks are captured together once, so fresh can judge page Date.now()
     * stamps against elapsed time rather than the current wall clock.
     */
    private val clockWallBase = System.currentTimeMillis()
    private val clockElapsedBase = SystemClock.elapsedRealtime()

    init {
        // Any interface already registered under this name is removed first, so only the facade
        // injected below answers to it.
        web.removeJavascriptInterface(interfaceName)
        if (
            BridgeUnavailableReporter.bridgeFeaturesReadyOrReport(web.context, bridgeHost)
        ) {
            // Every origin may post on this channel; origin and frame checks happen in receive
            // instead.
            WebViewCompat.addWebMessageListener(web, CHANNEL, setOf("*")) { _, message, origin, frame, _ ->
                receive(message.data, origin.toString(), frame)
            }
            WebViewCompat.addDocumentStartJavaScript(web, script(interfaceName), setOf("*"))
        }
    }

    fun onPageStarted(url: String?) {
        // Bumping the generation and rejecting every pending id answers blocked prompts with ""
        // and stops calls from the old page being answered on the new one.
        generation++
        currentTop = url
        pending.keys.toList().forEach(::reject)
    }

    fun onJsPrompt(
        promptURL: String?,
        message: String?,
        id: String?,
        result: JsPromptResult,
    ): Boolean {
        // Prompts without the marker are left to default handling by returning false.
        if (message != PROMPT) return false
        pruneSpent()
        if (id == null || !validId(id) || closed || spent.containsKey(id)) {
            // Refuse without consuming the id.
            result.confirm("")
            return true
        }
        val call = obtain(id)
        if (call == null) { result.confirm(""); return true }
        // A second prompt for an id that already has one rejects the whole call, which also
        // answers the earlier prompt with "".
        if (call.result != null) { reject(id); result.confirm(""); return true }
        call.result = result
        call.promptURL = promptURL
        pair(id, call)
        return true
    }

    fun destroy() {
        closed = true
        // The generation bump makes authorized fail for calls already on the worker; the rejects
        // unblock their prompts, since the UI callbacks that would answer them are removed next.
        generation++
        pending.keys.toList().forEach(::reject)
        ui.removeCallbacksAndMessages(null)
        worker.shutdownNow()
    }

    private fun receive(raw: String?, origin: String, mainFrame: Boolean) {
        // Messages over MAX_MESSAGE characters or after close are dropped silently, without
        // spending the id.
        if (closed || raw == null || raw.length > MAX_MESSAGE) return
        pruneSpent()
        val message = try { JSONObject(raw) } catch (_: Exception) { return }
        val id = message.optString("id")
        if (!validId(id) || spent.containsKey(id)) return
        val sentAt = message.opt("sentAt")
        val sentAtNumber = sentAt as? Number
        // sentAt must be a whole, finite number; for example 1.5 fails because toLong gives 1 and
        // 1.0 differs from 1.5.
        val validTimestamp = sentAtNumber != null &&
            sentAtNumber.toDouble().isFinite() &&
            sentAtNumber.toDouble() == sentAtNumber.toLong().toDouble() &&
            fresh(sentAtNumber.toLong())
        val operation = message.optString("op")
        if (
            !validTimestamp ||
            operation !in setOf("onTransfer", "getBodyHeight", "getBodyWidth") ||
            (
                !JsBridgeDomainPolicy.isAllowedRemoteUrl(origin, App.JS_API) &&
                    !(origin == "null" && mainFrame && trustedFile(currentTop))
            )
        ) {
            // Rejecting here also spends the id, so a matching prompt is answered "" and later
            // messages with that id are ignored for the validity window.
            reject(id)
            return
        }
        val call = obtain(id) ?: return
        // A repeated message for the same id rejects the request.
        if (call.origin != null) { reject(id); return }
        call.origin = origin
        call.mainFrame = mainFrame
        call.operation = operation
        call.argument = message.optString("arg")
        call.sentAt = sentAtNumber.toLong()
        pair(id, call)
    }

    // Pending and spent ids are bounded so withheld halves cannot grow the maps without limit.
    private fun obtain(id: String): Call? {
        pending[id]?.let { return it }
        // Returns null when 64 calls are pending, or when pending plus spent reach 4096; callers
        // then refuse the half.
        if (pending.size >= MAX_PENDING || pending.size + spent.size >= MAX_SPENT) return null
        val generation = generation
        val call = Call(generation)
        pending[id] = call
        // Expire the request if its other half does not arrive in time.
        ui.postDelayed({ if (pending[id] === call) reject(id) }, VALIDITY_MS)
        return call
    }

    /**
     * Runs three times per call (before submit, on the worker, before confirm), so it must stay
     * side-effect free and reflect the current generation and closed state.
     */
    private fun authorized(call: Call): Boolean {
        if (closed || call.cancelled || call.generation != generation || !fresh(call.sentAt) ||
            !delegate.isOurApiDomainName()
        ) return false
        val origin = call.origin ?: return false
        val promptURL = call.promptURL ?: return false
        if (origin == "null") {
            // An opaque origin is accepted only for the trusted top-level local file the prompt came from.
            return call.mainFrame &&
                trustedFile(currentTop) &&
                trustedFile(promptURL) &&
                sameFile(currentTop, promptURL)
        }
        if (
            !JsBridgeDomainPolicy.isAllowedRemoteUrl(origin, App.JS_API)
        ) return false
        // about:srcdoc and about:blank prompts are accepted only from subframes; otherwise the
        // prompt URL must share the caller's origin.
        if (promptURL == "about:srcdoc" || promptURL == "about:blank") return !call.mainFrame
        return originOf(promptURL) == originOf(origin)
    }

    private fun pair(id: String, call: Call) {
        val origin = call.origin
        val result = call.result
        // Waits until both halves are present; submitted prevents a second dispatch of the same
        // call.
        if (origin == null || result == null || call.submitted) return
        if (!authorized(call)) { reject(id); return }
        call.submitted = true
        worker.execute {
            val response = if (authorized(call)) {
                try {
                    dispatch(delegate, call.operation, call.argument, call.origin, call.promptURL,
                        call.mainFrame, ::trustedFile) {
                        AppLog.w("JsBridgeMethodPolicy denied ${it.method}: ${it.denyReason}")
                    }
                } catch (_: Exception) { "" }
            } else ""
            ui.post {
                // If a reject or expiry already removed this call, its prompt was answered "" and
                // the response is discarded.
                if (pending[id] !== call) return@post
                pending.remove(id); spend(id)
                // Re-check in case the page navigated or the bridge closed meanwhile.
                call.result?.confirm(if (authorized(call)) response.orEmpty() else "")
                call.result = null
            }
        }
    }

    /**
     * Answering "" releases the page's blocked prompt, and cancelled stops authorized from passing
     * for a dispatch already queued.
     */
    private fun reject(id: String) {
        pending.remove(id)?.let {
            it.cancelled = true
            it.result?.confirm("")
            it.result = null
        }
        spend(id)
    }

    private fun spend(id: String) {
        // Past the combined limit the id is not recorded, and nothing blocks its reuse.
        if (spent.size + pending.size < MAX_SPENT) spent[id] = SystemClock.elapsedRealtime()
    }

    private fun pruneSpent() {
        val now = SystemClock.elapsedRealtime()
        // Entries older than VALIDITY_MS are dropped, so an id can only be refused as spent within
        // that window.
        spent.entries.removeAll { now - it.value > VALIDITY_MS }
    }

    private fun fresh(sentAt: Long): Boolean {
        return FrameAwareJsBridgeKt.bridgeTimestampFresh(
            sentAt,
            clockWallBase,
            clockElapsedBase,
            SystemClock.elapsedRealtime(),
        )
    }

    private fun originOf(url: String): String? = try {
        val uri = URI(url)
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (uri.rawUserInfo == null && uri.host != null && scheme in setOf("http", "https")) {
            // A missing port becomes the scheme default (443 for https, 80 for http), so explicit
            // and implicit default ports compare equal.
            val port = uri.port.takeIf { it >= 0 } ?: if (scheme == "https") 443 else 80
            "$scheme://${uri.host.lowercase(Locale.ROOT)}:$port"
        } else null
    } catch (_: Exception) { null }

    /**
     * Matches the id format the injected script builds: 32 lowercase hex digits from four random
     * 32-bit words.
     */
    private fun validId(id: String?) =
        id != null && id.length == 32 && id.all { it in '0'..'9' || it in 'a'..'f' }

    fun trustedFile(url: String?): Boolean =
        JsBridgeDomainPolicy.isTrustedLocalFile(
            url,
            trustedRoots = *JsBridgeLocalRoots.trusted(),
        )

    internal fun sameFile(a: String?, b: String): Boolean = sameLocalFile(a, b)

    /**
     * References to postMessage, prompt, crypto, JSON.stringify, Object.create and Date.now are
     * bound when the document starts, so page code that later replaces them does not change the
     * calls. The facade is frozen and defined non-writable and non-configurable. Only onTransfer
     * returns the prompt answer; the body-size calls discard it.
     */
    private fun script(interfaceName: String) = """
        (function(){
          var send=TaltedexFrameTransport.postMessage.bind(TaltedexFrameTransport), ask=window.prompt.bind(window);
          var random=crypto.getRandomValues.bind(crypto), Words=Uint32Array;
          var encode=JSON.stringify, create=Object.create, text=String, now=Date.now;
          function call(op,value){
            var arg=text(value), words=new Words(4);random(words);
            var id='',hex='0123456789abcdef';
            for(var i=0;i<4;i++)for(var j=28;j>=0;j-=4)id+=hex[(words[i]>>>j)&15];
            var message=create(null);message.id=id;message.op=op;message.arg=arg;message.sentAt=now();
            send(encode(message));return ask('$PROMPT',id)||'';
          }
          var facade=create(null);
          facade.onTransfer=function(value){return call('onTransfer',value)};
          facade.getBodyHeight=function(value){call('getBodyHeight',value)};
          facade.getBodyWidth=function(value){call('getBodyWidth',value)};
          Object.defineProperty(window,${JSONObject.quote(interfaceName)},{value:Object.freeze(facade),writable:false,configurable:false});
        })();
    """.trimIndent()

    companion object {
        private const val CHANNEL = "TaltedexFrameTransport"
        private const val PROMPT = "__TALTEDEX_FRAME_SYNC_V1__"
        // Limit on message length in characters, checked before JSON parsing.
        private const val MAX_MESSAGE = 1024 * 1024
        private const val MAX_PENDING = 64
        private const val MAX_SPENT = 4096
        // Serves both as the time a half may wait for its partner and as how long a spent id is
        // kept.
        private const val VALIDITY_MS = 5000L

        @JvmStatic
        internal fun sameLocalFile(url: String?, other: String?): Boolean = try {
            // Any URI that cannot be turned into a file path, such as an http URL, throws here and
            // counts as a different file.
            canonicalLocalPath(url) == canonicalLocalPath(other)
        } catch (_: Exception) { false }

        private fun canonicalLocalPath(url: String?): String? {
            if (url.isNullOrEmpty()) return null
            val fragment = url.indexOf('#')
            val query = url.indexOf('?')
            val end = listOf(fragment, query).filter { it >= 0 }.minOrNull() ?: url.length
            return File(URI(url.substring(0, end))).canonicalPath
        }

        @JvmStatic
        internal fun dispatch(
            delegate: WebJavascriptInterface,
            operation: String?,
            argument: String,
            callerURL: String?,
            promptURL: String?,
            mainFrame: Boolean,
            trustedFile: (String?) -> Boolean,
            onDenied: (JsBridgeMethodPolicy.Decision) -> Unit,
        ): String? = when (operation) {
            "onTransfer" -> {
                // The page counts as local only when the caller's origin is opaque and the prompt
                // URL is a trusted local file.
                val decision = JsBridgeMethodPolicy.decide(
                    argument,
                    pageUrl = promptURL,
                    isMainFrame = mainFrame,
                    isLocalPage = callerURL == "null" && trustedFile(promptURL),
                )
                if (decision.allowed) {
                    delegate.onTransfer(argument)
                } else {
                    onDenied(decision)
                    ""
                }
            }
            "getBodyHeight" -> "".also { delegate.getBodyHeight(argument) }
            "getBodyWidth" -> "".also { delegate.getBodyWidth(argument) }
            else -> ""
        }
    }
}
