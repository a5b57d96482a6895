// Stand-in for the QuickBlox SDK: keys of the push data it sends.
package com.quickblox.messages;

public final class Consts {
    /** Push data key of a chat message's text. */
    public static final String EXTRA_FCM_MESSAGE = "message";

    private Consts() {
    }
}
