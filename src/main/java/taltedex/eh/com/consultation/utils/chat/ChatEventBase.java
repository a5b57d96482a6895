package taltedex.eh.com.consultation.utils.chat;

/**
 * 聊天事件
 */
public abstract class ChatEventBase {
}
