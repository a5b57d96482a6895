/*
 * Non-instantiable holder whose extension-registration hook adds nothing to the given registry.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ExtensionRegistryLite;

public final class Popup {
	private Popup() {}
	public static void registerAllExtensions(
			ExtensionRegistryLite registry) {
	}
}
