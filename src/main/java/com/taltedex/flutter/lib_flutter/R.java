package com.taltedex.flutter.lib_flutter;

public final class R {
  private R() {}
}
