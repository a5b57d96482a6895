/*
 * Sorts server push messages by their type. Bot popups and system popups are republished on two
 * separate PublishSubjects, and each is exposed as a buffered Flowable. Common messages are turned
 * into EventBus posts for partner pairing, hormone-monitor unbinding and buddy surveys. The object
 * registers itself with SocketClient on first access, and filter makes sure only SMT_PUSH_MESSAGE
 * frames reach callback.
 */
package com.taltedex.socket.client.biz

import com.taltedex.taltedex.connect.domain.exception.message.MessageException
import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageMessageType
import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupMessageContent
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage
import com.taltedex.socket.client.SocketCallback
import com.taltedex.socket.client.SocketClient

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.eventBusMsg.BuddySurveyEvent
import taltedex.eh.com.datalibrary.eventBusMsg.FourInOneUnbindEvent
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPartnerModel

object PushMessageSocketClient : SocketCallback {

    init {
        SocketClient.addCallback(this)
    }

    /**
     * Carries bot popup contents; subscribers receive only items sent after they subscribe.
     */
    private val flutterStream: PublishSubject<BotPushMessageContent> = PublishSubject.create()
    private val dialogMessageStream: PublishSubject<SystemPopupMessageContent> =
        PublishSubject.create()

    fun listener(): Flowable<BotPushMessageContent> {
        return flutterStream.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun dialogMessageListener(): Flowable<SystemPopupMessageContent> {
        return dialogMessageStream.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Every bot popup is sent to subscribers before actionType is read, so a null action type
     * still reaches listeners.
     */
    private fun botMessage(content: BotPushMessageContent) {
        flutterStream.onNext(content)

        when (content.actionType ?: return) {
            PushMessageActionType.PMAT_DEEP_LINK -> {}
            PushMessageActionType.PMAT_URL -> {}
            else -> return
        }
    }

    private fun dialogMessage(content: SystemPopupMessageContent) {
        dialogMessageStream.onNext(content)
    }

    /**
     * A null message also fails this check, since null is not SMT_PUSH_MESSAGE, so message is
     * non-null beyond this point.
     */
    override fun callback(message: ServerWrapperMessage?, bs: ByteArray?) {
        if (message?.type != ServerMessageType.SMT_PUSH_MESSAGE) {
            return
        }

        val pushMessage = message.pushMessage

        when (pushMessage.type) {
            // A popup whose bot or systemPopup content is null is dropped silently.
            PushMessageMessageType.PMT_BOT_POPUP -> pushMessage.bot?.let {
                botMessage(it)
            }

            PushMessageMessageType.PMT_SYSTEM_POPUP -> pushMessage.systemPopup?.let {
                dialogMessage(it)
            }

            PushMessageMessageType.PMT_COMMON -> {
                val commonMessage = pushMessage.common
                // URL, deep link and UNRECOGNIZED action types have empty branches and cause no
                // effect.
                when (commonMessage.actionType) {
                    PushMessageActionType.PMAT_URL -> {}

                    PushMessageActionType.PMAT_DEEP_LINK -> {

                    }
                    PushMessageActionType.HORMONE_MONITOR_UNBIND -> {
                        //这里只做通知
                       EventBus.getDefault().post(FourInOneUnbindEvent())
                    }
                    // Pairing posts RefreshPartnerModel(2) and unpairing posts
                    // RefreshPartnerModel(-1), so receivers can tell the two apart by that number.
                    PushMessageActionType.PARTNER_PAIR -> {
                        //配对过程 推送状态给界面

                        EventBus.getDefault().post(RefreshPartnerModel(2))
                    }
                    PushMessageActionType.PARTNER_UNPAIR -> {
                        EventBus.getDefault().post(RefreshPartnerModel(-1))
                    }

                    // A survey is posted only when its message text is non-null and non-empty.
                    PushMessageActionType.BUDDY_SURVEY -> {
                        val message = commonMessage.message
                        if (message != null && message.isNotEmpty()) {
                            EventBus.getDefault().post(BuddySurveyEvent(message))
                        }
                    }
                    PushMessageActionType.UNRECOGNIZED -> {}
                }
            }

            else -> return
        }
    }

    override fun filter(type: ServerMessageType?): Boolean {
        return type == ServerMessageType.SMT_PUSH_MESSAGE
    }

    override fun open() {
        super.open()
    }

    override fun close() {
        super.close()
    }

    override fun resetConnect() {
        super.resetConnect()
    }

    /**
     * Socket errors are ignored for push messages.
     */
    override fun errorCallback(e: MessageException?, bs: ByteArray?) {}
}
