/*
 * Forwards test-strip upload start and failure tracking events to one registered Callback that is
 * held in a volatile static field. Each forwarder copies the field into a local variable before
 * checking it, so a concurrent setCallback(null) cannot clear it between the null check and the
 * call. Calls are dropped when there is no callback or the strip is null. Any Throwable thrown by
 * the callback is logged and swallowed, so tracking failures do not reach the caller.
 */
package taltedex.eh.com.datalibrary.util;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 试纸上传埋点钩子，通过 {@link #setCallback} 注册回调。
 */
public class TestStripSyncTrackHook {

    /**
     * Stage values meant for the stage argument of onUploadFailed.
     */
    public static final String STAGE_DATA = "data";
    public static final String STAGE_IMAGE = "image";
    public static final String ERROR_NETWORK = "NETWORK_ERROR";

    public interface Callback {
        void onUploadStart(TestStrip strip);

        void onUploadFailed(TestStrip strip, String stage, String errorReason);
    }

    private static volatile Callback sCallback;

    /**
     * A later registration replaces the earlier one, and null switches tracking off.
     */
    public static void setCallback(Callback cb) {
        sCallback = cb;
    }

    /** 上传开始埋点（捕获回调异常） */
    public static void onUploadStart(TestStrip strip) {
        Callback cb = sCallback;
        if (cb == null || strip == null) return;
        try {
            cb.onUploadStart(strip);
        } catch (Throwable e) {
            AppLog.e("LEO-5477 test_upload_start 埋点异常：" + e.getMessage());
        }
    }

    /** 上传失败埋点（捕获回调异常） */
    public static void onUploadFailed(TestStrip strip, String stage, String errorReason) {
        Callback cb = sCallback;
        if (cb == null || strip == null) return;
        try {
            cb.onUploadFailed(strip, stage, errorReason);
        } catch (Throwable e) {
            AppLog.e("LEO-5477 test_upload_failed 埋点异常：" + e.getMessage());
        }
    }
}
