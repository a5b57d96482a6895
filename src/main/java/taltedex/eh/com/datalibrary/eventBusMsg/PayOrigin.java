/*
 * Lists where a payment request came from: native code, Flutter or a JS bridge.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public enum PayOrigin {
    NATIVE,
    FLUTTER,
    JS_BRIDGE
}
