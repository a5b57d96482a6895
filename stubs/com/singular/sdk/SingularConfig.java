// Stand-in for the Singular attribution SDK: holds the settings the app gives it.
package com.singular.sdk;

import android.content.Intent;

import java.util.List;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    DeferredDeepLinkHandler ddlHandler;
    Intent singularLinkIntent;
    SingularLinkHandler singularLinkHandler;
    List<String> supportedDomains;
    long ddlTimeoutInSec;
    long sessionTimeoutInSec;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withDDLHandler(DeferredDeepLinkHandler handler) {
        this.ddlHandler = handler;
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler, List<String> supportedDomains) {
        this.singularLinkIntent = intent;
        this.singularLinkHandler = handler;
        this.supportedDomains = supportedDomains;
        return this;
    }

    /**
     * The timeout is only stored, and nothing in this stub waits for a deferred link, whereas the
     * SDK waits up to this long.
     */
    public SingularConfig withDDLTimeoutInSec(long timeout) {
        this.ddlTimeoutInSec = timeout;
        return this;
    }

    public SingularConfig withSessionTimeoutInSec(long timeout) {
        this.sessionTimeoutInSec = timeout;
        return this;
    }
}
