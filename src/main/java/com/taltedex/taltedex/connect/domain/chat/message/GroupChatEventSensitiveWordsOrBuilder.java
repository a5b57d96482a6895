package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view that both the message and its Builder implement, so callers can read the client
 * message id and sensitive words from either.
 */
public interface GroupChatEventSensitiveWordsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    String getClientMsgId();
    /**
     * <pre>
     *客户端消息id
     * </pre>
     *
     */
    ByteString
    getClientMsgIdBytes();

    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    List<String>
    getSensitiveWordItemsList();
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    int getSensitiveWordItemsCount();
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    String getSensitiveWordItems(int index);
    /**
     * <pre>
     *消息存在的敏感词列表
     * </pre>
     *
     */
    ByteString
    getSensitiveWordItemsBytes(int index);
}
