/*
 * Relays socket traffic to a Flutter-facing stream. On first access, the object registers itself
 * as a SocketClient callback; after that, open, close, message and error callbacks become Event
 * values on one PublishSubject. listener exposes that subject as a Flowable that buffers
 * everything under backpressure.
 */
package com.taltedex.socket.client.biz

import com.taltedex.taltedex.connect.domain.exception.message.MessageException
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage
import com.taltedex.socket.client.SocketCallback
import com.taltedex.socket.client.SocketClient

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.subjects.PublishSubject

import taltedex.eh.com.datalibrary.main.MemData

object FlutterSocketClient : SocketCallback {

    init {
        SocketClient.addCallback(this)
    }

    /**
     * A PublishSubject replays nothing, so subscribers see only events sent after they subscribe.
     */
    private val flutterStream: PublishSubject<Event> = PublishSubject.create()

    /**
     * Does nothing while already connected; otherwise it reconnects with the current auth token
     * from MemData.
     */
    fun connectSocket() {
        if (SocketClient.isConnected()) return
        SocketClient.resetConnect(MemData.getAuthToken())
    }

    fun send(b: ByteArray) {
        // The completion observer has an empty body, so send outcomes are not reported to callers.
        SocketClient.send(b, CallbackCompletableObserver {
        })
    }

    fun listener(): Flowable<Event> {
        return flutterStream.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun callback(message: ServerWrapperMessage?, bytes: ByteArray) {
        flutterStream.onNext(Event(1, bytes))
    }

    /**
     * Accepts every message type except SMT_APPLOG_REPLY, including a null type.
     */
    override fun filter(type: ServerMessageType?): Boolean {
        if (type == ServerMessageType.SMT_APPLOG_REPLY) return false
        return true
    }

    override fun open() {
        flutterStream.onNext(Event(0, null))
    }

    override fun close() {
        flutterStream.onNext(Event(-1, null))
    }

    override fun resetConnect() {
        super.resetConnect()
    }

    override fun errorCallback(exception: MessageException?, bytes: ByteArray) {
        flutterStream.onNext(Event(2, bytes))
    }

    private fun log(message: String) {
    }

    /**
     * type is 0 for open, 1 for a message, 2 for an error and -1 for close; bytes is null for open
     * and close.
     */
    data class Event(
        val type: Int,
        val bytes: ByteArray?
    )
}
