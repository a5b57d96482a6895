/*
 * Non-instantiable holder whose extension registration adds nothing to the given registry.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

public final class PushMessageOuterClass {
  private PushMessageOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
