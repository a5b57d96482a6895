/*
 * Static entry points that take a ThirdPartyTermsUtils.AllowListener; both method bodies are
 * empty.
 */
package com.taltedex.taltedex.common.biz.third;

public abstract class AllowListenerUtils {

    public static void addListener(ThirdPartyTermsUtils.AllowListener listener) {
    }

    public static void removeListener(ThirdPartyTermsUtils.AllowListener listener) {
    }
}
