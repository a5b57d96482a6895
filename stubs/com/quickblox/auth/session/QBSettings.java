// Stand-in for the QuickBlox SDK: the account settings given at start-up, kept as set.
package com.quickblox.auth.session;

import android.content.Context;

import com.quickblox.core.LogLevel;
import com.quickblox.core.ServiceZone;

public class QBSettings {
    private static final QBSettings INSTANCE = new QBSettings();

    private Context context;
    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;
    private String accountKey;
    private String apiEndpoint;
    private String chatEndpoint;
    private ServiceZone zone = ServiceZone.PRODUCTION;
    private LogLevel logLevel = LogLevel.DEBUG;
    /**
     * There is no setter here, so this stays true.
     */
    private boolean enablePushNotification = true;

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The keys, account key and endpoints are only kept; no request is ever signed or sent with
     * them, unlike the SDK.
     */
    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public QBSettings init(Context context, String applicationId) {
        return init(context, applicationId, null, null);
    }

    public QBSettings setAccountKey(String accountKey) {
        this.accountKey = accountKey;
        return this;
    }

    public QBSettings setEndpoints(String apiEndpoint, String chatEndpoint, ServiceZone zone) {
        this.apiEndpoint = apiEndpoint;
        this.chatEndpoint = chatEndpoint;
        this.zone = zone;
        return this;
    }

    public QBSettings setZone(ServiceZone zone) {
        this.zone = zone;
        return this;
    }

    public QBSettings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public boolean isEnablePushNotification() {
        return enablePushNotification;
    }
}
