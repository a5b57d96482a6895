/*
 * Holds a camera-open request, set when the value is "1", that can be consumed once and only when
 * the active-user condition is true.
 */
package taltedex.eh.com.ovulation.utils

class StripCameraLaunchRequest {
    var pending: Boolean = false
        private set

    fun request(openCamera: String?) {
        pending = openCamera == "1"
    }

    fun consumeIfReady(openCameraWithActiveUser: Boolean): Boolean {
        if (!pending || !openCameraWithActiveUser) return false
        pending = false
        return true
    }
}
