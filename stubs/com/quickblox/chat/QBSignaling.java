// Stand-in for the QuickBlox SDK: the signaling channel of a call.
package com.quickblox.chat;

public interface QBSignaling {
}
