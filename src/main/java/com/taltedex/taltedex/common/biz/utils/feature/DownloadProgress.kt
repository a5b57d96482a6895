/*
 * Holds byte counts for one download and derives a whole-number percentage from them.
 */
package com.taltedex.taltedex.common.biz.utils.feature

data class DownloadProgress(
    val bytesDownloaded: Long,
    val totalBytes: Long
) {
    /**
     * Integer division truncates, so 999 of 1000 bytes gives 99, and a total of zero or less gives
     * 0.
     */
    val progressPercent: Int
        get() = if (totalBytes > 0) {
            ((bytesDownloaded * 100) / totalBytes).toInt()
        } else 0
}
