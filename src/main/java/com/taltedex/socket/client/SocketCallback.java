/*
 * Declares the hooks a socket listener implements: open, close and reset-connect notifications
 * with empty defaults, a message-type filter, and callbacks for a decoded message or an error,
 * each also given an origin byte array.
 */
package com.taltedex.socket.client;

import com.taltedex.taltedex.connect.domain.exception.message.MessageException;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage;

import org.jetbrains.annotations.Nullable;

public interface SocketCallback {

    public default void open() {
    }

    public default void close() {
    }

    public boolean filter(@Nullable ServerMessageType type);

    public default void resetConnect() {
    }

    public void callback(@Nullable ServerWrapperMessage data, @Nullable byte[] origin);

    public void errorCallback(@Nullable MessageException e, @Nullable byte[] origin);

}
