/*
 * Holds the popup event schema, which declares no extensions, so registerAllExtensions adds
 * nothing to the registry.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ExtensionRegistryLite;

public final class PopupEventOuterClass {
    private PopupEventOuterClass() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
