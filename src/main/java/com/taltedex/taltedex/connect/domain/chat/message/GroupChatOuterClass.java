/*
 * Static holder that cannot be instantiated; its registration hook leaves registries unchanged.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.ExtensionRegistryLite;

public final class GroupChatOuterClass {
  private GroupChatOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {}
}
