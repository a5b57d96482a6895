/*
 * Static success and progress notifications for a download callback; both bodies are empty, so
 * neither touches the callback nor its arguments.
 */
package com.taltedex.taltedex.common.biz.api.utils;

import java.io.File;

/**
 * DownloadCallback的默认空实现
 */
public abstract class DownloadCallbackNotifier {


    public static void notifySuccess(FileDownloaderUtils.DownloadCallback callback, File file) {

    }

    public static void notifyProgress(FileDownloaderUtils.DownloadCallback callback, int progress) {

    }


}
