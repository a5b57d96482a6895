/*
 * Offers a registration hook that adds no extensions to the given registry.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ExtensionRegistryLite;

public final class Chat {
    private Chat() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
