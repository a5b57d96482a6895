package taltedex.eh.com.consultation.utils.chat;

/**
 * 聊天状态
 */
public abstract class ChatStateBase {
}
