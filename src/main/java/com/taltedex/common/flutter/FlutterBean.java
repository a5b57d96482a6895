/*
 * Holds one mutable static flag, shared by all code that reads this class; it is false until
 * something assigns it.
 */
package com.taltedex.common.flutter;

public class FlutterBean {

    public static boolean isReadyToGooglePay;

}
