/*
 * Connects Flutter to FlutterSocketClient over one method channel. Dart calls send and
 * connectSocket, and events from the client's listener stream go back to Dart as open,
 * serverWrapperMessage, messageException and close calls. The subscription is made on attach and
 * disposed on detach, where the channel is also cleared.
 */
package com.taltedex.common.flutter.plugin.socket

import com.taltedex.socket.client.biz.FlutterSocketClient
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.Disposable

class SocketFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel:MethodChannel? = null
    private var disposables:Disposable? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "plugins.flutter.io/eh_common_socket")
        channel?.setMethodCallHandler(this)
        // Disposing any earlier subscription first keeps a repeated attach from forwarding each
        // event twice.
        disposables?.dispose()
        disposables = FlutterSocketClient.listener().subscribe({ event->
            when(event.type) {
                0 -> {
                    channel?.invokeMethod("open", null)
                }
                1 -> {
                    channel?.invokeMethod("serverWrapperMessage", event.bytes)
                }
                2 -> {
                    channel?.invokeMethod("messageException", event.bytes)
                }
                -1-> {
                    channel?.invokeMethod("close", null)
                }
            }
        },{
            it.printStackTrace()
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        disposables?.dispose()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "send" -> {
                // The payload must be a ByteArray; any other argument makes the cast throw before
                // result is answered.
                FlutterSocketClient.send(call.arguments as ByteArray)
                result.success(null)
            }
            "connectSocket" -> {
                FlutterSocketClient.connectSocket()
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
