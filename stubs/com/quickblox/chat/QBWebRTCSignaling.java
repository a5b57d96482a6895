// Stand-in for the QuickBlox SDK: the signaling channel of a video call; none arrives here, since no other party exists.
package com.quickblox.chat;

public class QBWebRTCSignaling implements QBSignaling {
}
