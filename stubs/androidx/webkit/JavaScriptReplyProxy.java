// Stand-in for AndroidX WebKit: the reply channel handed to a WebMessageListener.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
}
