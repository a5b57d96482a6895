/*
 * Extends ARouter's Postcard for navigation hosted by Flutter. It starts routes for a result from
 * FlutterBoost's current activity, merges a map into the extras, and remaps an old route path and
 * its extra keys to a new page.
 */
package com.taltedex.common.flutter.v3_0

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.idlefish.flutterboost.FlutterBoost

// ── ARouterExtensions.kt ─────────────────────────────────────────────────────
// Platform-specific helper functions (depend on ARouter + FlutterBoost Android SDK).
// ─────────────────────────────────────────────────────────────────────────────

fun Postcard.navigationWithRequestCode(requestCode: Int) =
    this.navigationWithRequestCode(requestCode, null)

/**
 * The request code is also put into the extras under requestCode, so the target page can read it.
 */
fun Postcard.navigationWithRequestCode(requestCode: Int, callback: NavigationCallback?) =
    this.withInt("requestCode", requestCode)
        .navigation(FlutterBoost.instance().currentActivity(), requestCode, callback)


fun Postcard.withAll(params: Map<String, Any?>): Postcard {
    val b = ARouterFlutterBoostDelegate.mapToBundle(params)
    var bundle = this.extras
    // When extras already exist, the converted bundle is merged into them in place; otherwise it
    // becomes the extras.
    if (bundle != null) {
        bundle.putAll(b)
    } else {
        this.with(b)
    }
    return this
}

/**
 * @param path 舊頁面路徑
 * @param keys 需mapping的bundle key
 */
fun Postcard.mappingIfMatch(path: Pair<*, *>, vararg keys: Pair<*, *>): Postcard? {
    if (this.path == path.first) {
        // The group is then reset to the first path segment, for example /chart/ChartActivity
        // gives chart, so the new path needs a second slash.
        this.path = path.second as String
        // 重置group
        this.group = this.path.substring(1, this.path.indexOf("/", 1))
        return this.mappingKeysIfMatch(this.path, *keys)
    }
    return this
}

/**
 * @param path 新頁面路徑
 * @param keys 需mapping的bundle key
 */
fun Postcard.mappingKeysIfMatch(path: String, vararg keys: Pair<*, *>): Postcard? {
    if (path == this.path) {
        for (key in keys) this.mappingKey(
            key.first as String,
            key.second as String
        )
        // Null signals that the keys were remapped; the postcard itself is returned when the path
        // does not match.
        return null
    }
    return this
}

/**
 * @param oldKey 舊bundle key
 * @param newKey 新bundle key
 */
private fun Postcard.mappingKey(oldKey: String, newKey: String): Postcard {
    val map = LinkedHashMap<String, Any?>()
    map[newKey] = this.extras?.get(oldKey)
    this.extras?.remove(oldKey)
    return this.withAll(map)
}
