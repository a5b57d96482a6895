// Stand-in for AndroidX WebKit: answers from the platform WebView API, which offers none of the features asked for here.
package androidx.webkit;

public final class WebViewFeature {
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
    public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

    private WebViewFeature() {
    }

    /** False: both features come only from the WebView provider's AndroidX interface, which is not here. */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
