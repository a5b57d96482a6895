// Stand-in for the QuickBlox SDK: chat connection settings (kept; nothing is connected).
package com.quickblox.chat.connections.tcp;

public class QBTcpConfigurationBuilder {
    private int socketTimeout;
    private boolean keepAlive = true;
    private boolean autoJoinEnabled;

    public QBTcpConfigurationBuilder setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public QBTcpConfigurationBuilder setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public QBTcpConfigurationBuilder setAutojoinEnabled(boolean autoJoinEnabled) {
        this.autoJoinEnabled = autoJoinEnabled;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
