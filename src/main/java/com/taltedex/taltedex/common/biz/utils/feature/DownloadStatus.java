/*
 * Fixed set of states for a download-and-install feature.
 */
package com.taltedex.taltedex.common.biz.utils.feature;

public enum DownloadStatus {
    IDLE, DOWNLOADING, INSTALLING, COMPLETED, FAILED, CANCELED
}
