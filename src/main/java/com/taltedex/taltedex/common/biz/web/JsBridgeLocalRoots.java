/*
 * Supplies the local roots list: trusted() returns a new one-element array holding
 * AppUtils.getAppInternalFileDir() on every call.
 */
package com.taltedex.taltedex.common.biz.web;

import org.jetbrains.annotations.NotNull;

import taltedex.eh.com.utillibrary.util.AppUtils;

public final class JsBridgeLocalRoots {

    @NotNull
    public static final JsBridgeLocalRoots INSTANCE = new JsBridgeLocalRoots();

    private JsBridgeLocalRoots() {
    }

    @NotNull
    public static final String[] trusted() {
        return new String[]{AppUtils.getAppInternalFileDir()};
    }
}
