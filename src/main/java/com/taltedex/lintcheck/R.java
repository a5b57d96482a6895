package com.taltedex.lintcheck;

public final class R {
  private R() {}
}
