// Stand-in for the Singular attribution SDK: callback for a deferred deep link.
package com.singular.sdk;

public interface DeferredDeepLinkHandler {
    void handleLink(String link);
}
