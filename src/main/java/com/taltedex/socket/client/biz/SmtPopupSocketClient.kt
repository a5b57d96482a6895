/*
 * Receives decoded server messages from the socket client and routes popup, popup-event and
 * user-chat messages to listeners. filter admits only those three types, and callback dispatches
 * them by message type and, for popup events, by event type. Plain popups and membership popups
 * are posted to EventBus as DialogPushedEvent. Achievement popups, education popups and chat lists
 * are emitted on PublishSubjects that are exposed as buffered Flowables, so subscribers only see
 * items emitted after they subscribe.
 */
package com.taltedex.socket.client.biz

import socket.callbacks.SocketCallbackUtils
import com.taltedex.taltedex.connect.domain.chat.message.UserChatItem
import com.taltedex.taltedex.connect.domain.exception.message.MessageException
import com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem
import com.taltedex.taltedex.connect.domain.popup.message.EducationPopupItem
import com.taltedex.taltedex.connect.domain.popup.message.PopupEventType
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType.SMT_POPUP
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType.SMT_POPUP_EVENT
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType.SMT_USER_CHAT_MESSAGE
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage
import com.taltedex.socket.event.DialogPushedEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import org.simple.eventbus.EventBus

object SmtPopupSocketClient : com.taltedex.socket.client.SocketCallback {

    /**
     * Runs once, on first access to the object, so calling the empty init() is enough to register
     * this client with SocketClient.
     */
    init {
        com.taltedex.socket.client.SocketClient.addCallback(this)
    }

    private val popupEventMessageStream: PublishSubject<AchievePopupItem> = PublishSubject.create()
    private val popupEventEducationMessageStream: PublishSubject<EducationPopupItem> = PublishSubject.create()
    private val chatEventEducationMessageStream: PublishSubject<List<UserChatItem>> = PublishSubject.create()

    /**
     * Each call wraps the same subject in a new Flowable; BUFFER queues items without bound for
     * slow subscribers instead of dropping them.
     */
    fun popupEventMessageListener(): Flowable<AchievePopupItem> = popupEventMessageStream.toFlowable(BackpressureStrategy.BUFFER)
    fun popupEventEducationMessageListener(): Flowable<EducationPopupItem> = popupEventEducationMessageStream.toFlowable(BackpressureStrategy.BUFFER)
    fun chatEventEducationMessageListener(): Flowable<List<UserChatItem>> = chatEventEducationMessageStream.toFlowable(BackpressureStrategy.BUFFER)

    fun init() {

    }

    override fun callback(message: ServerWrapperMessage?, bs: ByteArray?) {
        if (message == null) return
        when (message.type) {
            SMT_USER_CHAT_MESSAGE -> {
                // A missing or empty chat list emits nothing, so subscribers never receive an
                // empty list.
                if (message.userChat != null && message.userChat.userChatItemsList != null && !message.userChat.userChatItemsList.isEmpty()) {
                    chatEventEducationMessageStream.onNext(message.userChat.userChatItemsList)
                }
            }
            SMT_POPUP -> {
                // Each popup item becomes its own DialogPushedEvent: a list of three posts three
                // events, and a null list posts none.
                message.popupSay.popupDataList?.forEach {
                    EventBus.getDefault().post(DialogPushedEvent(it))
                }
            }
            SMT_POPUP_EVENT -> {
                // 收到事件型彈跳視窗推送
                message.popupEvent?.let {
                    it.reviewPopupNum

                    // Membership popups go to EventBus like plain popups, but only when
                    // membershipData is present.
                    if (it.eventType == PopupEventType.Membership) {
                        // 推送彈跳視窗訊息
                        it.membershipData?.let { membershipData ->
                            EventBus.getDefault().post(DialogPushedEvent(membershipData))
                        }

                    } else if (it.eventType == PopupEventType.SystemReviewPage ||
                            it.eventType == PopupEventType.SelfReviewPage) {
                        // Review page events are ignored here
                    } else if (it.eventType == PopupEventType.AchievePopup) {
                        // Achievement and education popups go to their subjects rather than
                        // EventBus, so they reach only Flowable subscribers.
                        val achieveData = it.achievePopup
                        popupEventMessageStream.onNext(achieveData)

                    } else if (it.eventType == PopupEventType.EducationPopup) {
                        val educationData = it.educationPopup
                        popupEventEducationMessageStream.onNext(educationData)
                    }
                }
            }
            else -> {}
        }


    }

    override fun errorCallback(e: MessageException?, bs: ByteArray?) {

    }

    override fun filter(type: ServerMessageType?): Boolean {
        // Any other type, including null, returns false, so callback never sees it.
        return type == SMT_POPUP || type == SMT_POPUP_EVENT || type == SMT_USER_CHAT_MESSAGE
    }

    override fun close() {
        SocketCallbackUtils.attachCallback(this)
    }

    override fun open() {
        SocketCallbackUtils.detachCallback(this)
    }

    /**
     * Passes this object to SocketCallbackUtils.clearCallback when the connection is reset.
     */
    override fun resetConnect() {
        SocketCallbackUtils.clearCallback(this)
    }
}
