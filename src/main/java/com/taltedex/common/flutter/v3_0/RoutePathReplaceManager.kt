package com.taltedex.common.flutter.v3_0

/**
 * Where route path replacers are set up. The app defines no RoutePathReplacer, so init has none
 * to register.
 */
object RoutePathReplaceManager {

    fun init() {
    }
}
