/*
 * Class with a private constructor, so it is never created; registerAllExtensions takes a registry
 * and adds nothing to it.
 */
package com.taltedex.taltedex.connect.domain.exception.message;

import com.google.protobuf.ExtensionRegistryLite;

public final class Exception {
    private Exception() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
