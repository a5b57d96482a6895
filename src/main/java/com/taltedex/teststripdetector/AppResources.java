/*
 * Holds a drawable resource id as a static int inside a nested holder class.
 */
package com.taltedex.teststripdetector;

public final class AppResources {

  private AppResources(){}


  public static final class drawable{

    private drawable(){}

    public static int scan_line = 2131232975;
  }
}
