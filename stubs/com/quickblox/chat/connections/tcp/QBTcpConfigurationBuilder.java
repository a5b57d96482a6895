// Stand-in for the QuickBlox SDK: chat connection settings (kept; nothing is connected).
package com.quickblox.chat.connections.tcp;

public class QBTcpConfigurationBuilder {
    private int socketTimeout;

    public QBTcpConfigurationBuilder setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
