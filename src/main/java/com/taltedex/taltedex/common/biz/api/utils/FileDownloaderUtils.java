/*
 * Downloads files by URL into the app cache and notifies callbacks, sharing one network request
 * among callers that ask for the same URL at once. downloadFile returns a cached copy younger than
 * a day, or registers the callback in downloadingMap under downloadLock; only the first caller
 * starts the request. The body is streamed to a ".tmp" file on a worker thread and then renamed
 * into place. call removes the URL's entry and delivers one result to each waiting callback, while
 * notifyProgress reports percentages and leaves the entry in place. Files in the "dynamic"
 * directory go through DynamicUiDownloadCoordinator instead.
 */
package com.taltedex.taltedex.common.biz.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.dynamicui.DynamicUiDownloadCoordinator;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

import retrofit2.Response;

public class FileDownloaderUtils {

    private static volatile FileDownloaderUtils instance;
    /**
     * Maps each URL to the callbacks waiting for it; a key is present while a request is in
     * flight. The lists are CopyOnWriteArrayList, so progress iteration on the save thread can run
     * while new callers append.
     */
    private final Map<String, List<DownloadCallback>> downloadingMap = new ConcurrentHashMap<>();
    /**
     * Guards the check-then-put on downloadingMap; without it, two callers could both find no
     * entry and both start a request.
     */
    private final Object downloadLock = new Object();

    /**
     * Adapts the Retrofit download to the coordinator's callback form by passing the status code,
     * body and error body, and also supplies the wall clock and the one-day constant.
     */
    private final DynamicUiDownloadCoordinator dynamicUiDownloadCoordinator = new DynamicUiDownloadCoordinator(
            (url, callback) -> ServerApi.apiService().downloadFile(url).subscribe(response ->
                    callback.onResponse(response.code(), response.body(), response.errorBody()),
                    callback::onFailure),
            System::currentTimeMillis,
            DateUtil.oneDayTime);

    private FileDownloaderUtils() {

    }

    // 清理资源（删除文件，移除映射）
    private void cleanup(File file, String url) {
        if (file != null && file.exists()) {
            file.delete();
        }
        // Removing the entry drops every waiting callback without notifying any of them.
        downloadingMap.remove(url);
    }

    // 保存文件（IO操作，在子线程执行）
    private void saveFile(ResponseBody body, File tempFile, File realFile, String url) {
        // Runs on a ThreadManager worker; the finally block always closes the body, and clears the
        // map entry when no result was sent.
        ThreadManager.getInstance().execute(() -> {
            // notified records that call has already removed the map entry and sent a result, so
            // finally cleans up only when neither happened, for example after an unchecked
            // exception.
            boolean notified = false;
            try (InputStream is = body.byteStream();
                 FileOutputStream fos = new FileOutputStream(tempFile)) {

                byte[] buffer = new byte[4096];
                int bytesRead;
                long totalBytes = 0;
                long contentLength = body.contentLength();

                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    totalBytes += bytesRead;

                    // 实时更新进度
                    if (contentLength > 0) {
                        // The percentage is computed in long before the int cast; for example,
                        // 3,000 of 12,000 bytes gives 25. An unknown length (-1) or zero length
                        // produces no progress events.
                        notifyProgress(url, (int) (totalBytes * 100 / contentLength));
                    }
                }

                // 下载完成，重命名文件
                if (tempFile.renameTo(realFile)) {
                    notified = true;
                    call(url, new DownloadCallbackBean("SUCCESS", realFile.getPath()));
                } else {
                    tempFile.delete();
                    notified = true;
                    call(url, new DownloadCallbackBean("SAVE_FILE_ERROR"));
                }

            } catch (IOException e) {
                tempFile.delete();
                notified = true;
                call(url, new DownloadCallbackBean("SAVE_FILE_ERROR"));
            } finally {
                if (!notified) {
                    cleanup(tempFile, url);
                }
                // Closing the body here releases it even when the copy loop or the rename throws.
                body.close();
            }
        });
    }

    // 通知进度更新
    private void notifyProgress(String url, int progress) {
        // Reads the list without removing it, so the same callbacks still receive the final result
        // through call.
        List<DownloadCallback> list = downloadingMap.get(url);
        if (list != null) {
            for (DownloadCallback callback : list) {
                if (callback != null) {
                    try {
                        callback.onProgress(progress);
                    } catch (Exception e) {
                        // 防止回调中的异常影响其他回调
                        log("进度回调执行异常: " + e.getMessage());
                    }
                }
            }
        }
    }


    private void log(String msg) {
        AppLog.d("FileDownloader: " + msg + ", thread: " + Thread.currentThread().getName());
    }

    /**
     * 提取文件名：从完整 Uri 的末尾提取文件名
     */
    private String getFileNameFromUri(String uri) {
        // Takes everything after the last "/", including any query string, so "a/b.png?v=2" gives
        // "b.png?v=2". A string with no "/" is returned whole.
        int lastSlashIndex = uri.lastIndexOf("/");
        return uri.substring(lastSlashIndex + 1);
    }

    /**
     * 获取实例
     */
    public static FileDownloaderUtils getInstance() {
        // Double-checked locking; the volatile instance field makes the fully built object visible
        // to the unsynchronized first check.
        if (instance == null) {
            synchronized (FileDownloaderUtils.class) {
                if (instance == null) {
                    instance = new FileDownloaderUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url, DownloadCallback downloadCallback, Context context, String directoryName) {
        log("下载file: " + url);
        // A null or empty directoryName falls back to "download" under the cache directory.
        String dir = TextUtils.isEmpty(directoryName) ? "download" : directoryName;
        File directoryFile = new File(context.getCacheDir(), dir);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        String fileName = getFileNameFromUri(url);
        File file = new File(directoryFile, fileName);
        // The path is reported before any check, so the file may not exist yet.
        if(downloadCallback != null){
            downloadCallback.filePath(file);
        }

        // A file whose millisecond age is within DateUtil.oneDayTime is returned as SUCCESS at
        // once, without touching downloadingMap. An older file is deleted, and the download
        // continues whether or not the delete worked.
        if (file.exists()) {
            long lastModifyTime = file.lastModified();
            if (System.currentTimeMillis() - lastModifyTime > DateUtil.oneDayTime) {
                log("文件存在但超过一天，删除文件: " + url);
                boolean isDelete = file.delete();
                if (isDelete) {
                    log("旧文件已删除，继续下载: " + url);
                } else {
                    log("旧文件删除失败: " + url);
                }
            } else {
                log("文件存在: " + url);
                if (downloadCallback != null) {
                    downloadCallback.callBack(new DownloadCallbackBean("SUCCESS", file.getPath()));
                }
                return;
            }
        }

        boolean shouldStartRequest;
        synchronized (downloadLock) {
            List<DownloadCallback> list = downloadingMap.get(url);
            // A null callback still starts or joins the request but receives no result.
            if (list != null) {
                // 文件正在下载中，添加回调
                if (downloadCallback != null) {
                    list.add(downloadCallback);
                }
                shouldStartRequest = false;
            } else {
                // 第一次请求，创建新的回调列表
                list = new CopyOnWriteArrayList<>();
                if (downloadCallback != null) {
                    list.add(downloadCallback);
                }
                downloadingMap.put(url, list);
                shouldStartRequest = true;
            }
        }

        // Callers that join an existing download return at once; their callback is fired by the
        // thread that started the request.
        if (!shouldStartRequest) {
            log("文件正在下载中: " + url);
            return;
        }

        ThreadManager.getInstance().execute(() -> {
            File tmpFile = new File(directoryFile, fileName + ".tmp");
            log("开始下载: " + url);
            ServerApi.apiService().downloadFile(url).subscribe(new EmptyObserver<Response<ResponseBody>>() {
                @Override
                public void onSuccess(Response<ResponseBody> response) {
                    super.onSuccess(response);
                    // On a successful response the body goes to saveFile, which sends the result
                    // later from another worker, so the "success" log only means the save was
                    // queued. A non-2xx response or a null body sends FILE_EMPTY with an empty
                    // path.
                    if (response.isSuccessful() && response.body() != null) {
                        ResponseBody responseBody = response.body();
                        saveFile(responseBody, tmpFile, file, url);
                        log("下载成功: " + url);
                        return;
                    }
                    tmpFile.delete();
                    call(url, new DownloadCallbackBean("FILE_EMPTY", ""));
                    log("下载失败: " + response.code());

                }

                @Override
                public void onServerError(String message, ApiErrorResponse apiErrorResponse) {
                    super.onServerError(message, apiErrorResponse);
                    tmpFile.delete();
                    // Server errors send SERVER_ERROR together with the error code and message
                    // from ApiErrorResponse.
                    call(url, new DownloadCallbackBean("SERVER_ERROR", apiErrorResponse.getCode(), apiErrorResponse.errorMsg));
                    log("网络错误: " + apiErrorResponse.getMessage());
                }
            });
        });

    }

    public void downloadFile(String url, DownloadCallback downloadCallback) {
        // Runs the full overload on a worker thread, using the application as the context and the
        // default "download" directory.
        ThreadManager.getInstance().execute(() -> downloadFile(url, downloadCallback, App.getInstance(), null));
    }

    // 删除所有的dynamic文件
    public void deleteAllDynamicFile(Context context) {
        // Removes the whole dynamic cache directory, including its files and subfolders,
        // recursively.
        File directory = new File(context.getCacheDir(), DYNAMIC_PATH_NAME);
        deleteDir(directory);
    }

    // 递归删除文件夹
    private void deleteDir(File cacheDir) {
        if (cacheDir == null || !cacheDir.exists()) {
            return;
        }
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        // The directory itself is deleted last, after its contents, because delete removes only
        // empty directories.
        cacheDir.delete();
    }

    private void call(String url, DownloadCallbackBean callbackBean) {
        // remove rather than get means each callback gets at most one result, and a later
        // downloadFile for the same URL starts a fresh request.
        List<DownloadCallback> list = downloadingMap.remove(url);
        if (list != null) {
            for (DownloadCallback callback : list) {
                if (callback != null) {
                    try {
                        callback.callBack(callbackBean);
                    } catch (Exception e) {
                        // 防止回调中的异常影响其他回调
                        log("回调执行异常: " + e.getMessage());
                    }
                }
            }
        }
    }

    public void downloadDynamicFile(String url, DownloadCallback downloadCallback) {
        // downloadingMap is not used here; the target file comes from
        // DynamicUiDownloadCoordinator.fileForUrl, and the result code and path come from the
        // coordinator's result.
        File directoryFile = new File(App.getInstance().getCacheDir(), DYNAMIC_PATH_NAME);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        File file = DynamicUiDownloadCoordinator.fileForUrl(directoryFile, url);
        if (downloadCallback != null) {
            downloadCallback.filePath(file);
        }
        ThreadManager.getInstance().execute(() -> dynamicUiDownloadCoordinator.download(url, App.API_BASE_URL, directoryFile, result -> {
            if (downloadCallback != null) {
                downloadCallback.callBack(new DownloadCallbackBean(result.getCode(), result.getFilePath()));
            }
        }));
    }

    public static final String DYNAMIC_PATH_NAME = "dynamic";

    // 定义回调接口
    public interface DownloadCallback {
        // file不一定存在，自己判断
        void callBack(DownloadCallbackBean downloadCallbackBean);

        /**
         * Called with the target file before the cache is checked or any download starts.
         */
        default void filePath(File file) {
        }

        /**
         * Receives values from 0 to 100 on the saving thread, and only when the content length is
         * known.
         */
        default void onProgress(int progress) {
        }
    }

    /**
     * Codes set in this file are "SUCCESS", "SAVE_FILE_ERROR", "FILE_EMPTY" and "SERVER_ERROR";
     * errorCode and msg are filled only for SERVER_ERROR.
     */
    public static class DownloadCallbackBean {
        public String code;
        public String filePath;
        public String errorCode;
        public String msg;

        public DownloadCallbackBean(String code, String filePath) {
            this.code = code;
            this.filePath = filePath;
        }

        public DownloadCallbackBean(String code, String errorCode, String msg) {
            this.code = code;
            this.errorCode = errorCode;
            this.msg = msg;
        }

        public DownloadCallbackBean(String code) {
            this.code = code;
        }

        public DownloadCallbackBean() {
        }

        /**
         * A null code does not count as success.
         */
        public boolean isSuccess() {
            return TextUtils.equals(code, "SUCCESS");
        }

        @Override
        public String toString() {
            return "DownloadCallbackBean{" +
                    "code='" + code + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", errorCode='" + errorCode + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

}
