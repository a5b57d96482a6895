/*
 * Singleton listener for the shared SocketClient, which registers itself once when the class is
 * initialized. On socket open it detaches itself through SocketCallbackUtils, on close it attaches
 * itself again, and on a connection reset it clears itself there. The message and error callbacks
 * have empty bodies.
 */
package com.taltedex.socket.client.biz;

import com.taltedex.taltedex.connect.domain.exception.message.MessageException;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage;
import com.taltedex.socket.client.SocketCallback;
import com.taltedex.socket.client.SocketClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import socket.callbacks.SocketCallbackUtils;

public final class BizSocketClient implements SocketCallback {

    @NotNull
    public static final BizSocketClient INSTANCE = new BizSocketClient();

    private BizSocketClient() {
    }

    static {
        // Static initializers run in textual order, so INSTANCE is already assigned here; if this
        // block came before that field, null would be registered.
        SocketClient.INSTANCE.addCallback(INSTANCE);
    }

    @Override
    public void open() {
        SocketCallbackUtils.detachCallback(this);
    }

    @Override
    public void close() {
        SocketCallbackUtils.attachCallback(this);
    }

    // only app log replies are handled by this client
    @Override
    public boolean filter(@Nullable ServerMessageType type) {
        return type == ServerMessageType.SMT_APPLOG_REPLY;
    }

    @Override
    public void resetConnect() {
        SocketCallbackUtils.clearCallback(this);
    }

    @Override
    public void callback(@Nullable ServerWrapperMessage data, @Nullable byte[] origin) {
    }

    @Override
    public void errorCallback(@Nullable MessageException e, @Nullable byte[] origin) {
    }

}
