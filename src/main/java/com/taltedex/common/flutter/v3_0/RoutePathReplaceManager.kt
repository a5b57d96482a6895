package com.taltedex.common.flutter.v3_0

/**
 * Holds the route path replacers that RoutePathReplaceService applies to every ARouter path, in
 * the order they were added.
 */
object RoutePathReplaceManager {

    private val replacers = mutableListOf<RoutePathReplacer>()

    fun init() {
        replacers.add(FlutterPageNameReplacer())
    }

    fun replace(path: String): String = replacers.fold(path) { p, replacer -> replacer.replace(p) }
}
