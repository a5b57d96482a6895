// Stand-in for the QuickBlox SDK: makes chat connections from the settings (kept; nothing is connected).
package com.quickblox.chat.connections.tcp;

public class QBTcpChatConnectionFabric {
    private final QBTcpConfigurationBuilder configurationBuilder;

    public QBTcpChatConnectionFabric(QBTcpConfigurationBuilder configurationBuilder) {
        this.configurationBuilder = configurationBuilder;
    }
}
