// Stand-in for the Singular attribution SDK: callback for a resolved Singular link.
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
