/*
 * Registers no extensions: registerAllExtensions leaves the passed registry untouched.
 */
package com.taltedex.taltedex.connect.domain.wrapper.message;

public final class Wrapper {
  private Wrapper() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
