// Stand-in for the QuickBlox video chat SDK: makes the peer connections of a session (none are made here).
package com.quickblox.videochat.webrtc;

public class PeerFactoryManager {
}
