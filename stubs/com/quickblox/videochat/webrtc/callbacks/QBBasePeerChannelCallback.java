// Stand-in for the QuickBlox video chat SDK: events of one peer connection.
package com.quickblox.videochat.webrtc.callbacks;

public interface QBBasePeerChannelCallback {
}
