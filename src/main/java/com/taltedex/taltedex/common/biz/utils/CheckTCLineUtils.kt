package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.FileUploadResp
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.utillibrary.log.AppLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class CheckTCLineUtils {
    
    // Callback notifying the caller that an abnormal ratio was detected
    interface OnAbnormalCallback {
        fun onAbnormalDetected(ratio: Float)
    }
    
    // Build MultipartBody.Part from File
    private fun createImagePart(file: File): MultipartBody.Part {
        // The server receives the image as the multipart field "file", sent as JPEG.
        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }
    
    /**
     * Saves the bitmap to a temporary cache file and uploads it; the file is deleted after the upload.
     */
    private fun uploadAbnormalImage(bitmap: Bitmap) {
        try {
            // 1. Save Bitmap to local cache
            val cacheDir = App.getInstance().cacheDir
            // The millisecond timestamp keeps names from repeating across calls.
            val outputFile = File(cacheDir, "abnormal_teststrip_${System.currentTimeMillis()}.jpg")
            
            // The streams are closed before the part is built, so the whole JPEG is on disk when
            // it is read. Quality 100 keeps full detail.
            val outputStream = FileOutputStream(outputFile)
            val bufferedOutputStream = BufferedOutputStream(outputStream)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
                bufferedOutputStream.flush()
                bufferedOutputStream.close()
                outputStream.close()
            } catch (e: Exception) {
                runCatching { outputStream.close() }
                outputFile.delete()
                throw e
            }

            val imagePart = createImagePart(outputFile)

            // 2. Get the Observable and execute it using the ServerApi helper
            val observable = ServerApi.apiService().uploadFileByType("AbnormalTeststripImage", imagePart)
            
            ServerApi.execute(observable, object : HttpObserver<FileUploadResp>() {
                override fun onSuccess(response: FileUploadResp) {
                    AppLog.i("CheckTCLineUtils: Upload success, url: ${response.url}")
                    // The cache file is deleted once the server has answered, whether the answer
                    // is success or error.
                    outputFile.delete()
                }
    
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    AppLog.e("CheckTCLineUtils: Upload failed, httpCode: $httpCode, message: ${errorResponse.message}")
                    outputFile.delete()
                }
            })

        } catch (e: Exception) {
            AppLog.e("CheckTCLineUtils: Exception while uploading image ${e.message}")
        }
    }

    /**
     * Check whether value exceeds 2x cValue and upload the image
     * @param c        Context for Handler.
     * @param value    Test line value
     * @param cValue   Baseline value to compare against
     * @param bitmap   The image bitmap to upload
     * @param view     View to post to, or null to use a Handler on mainLooper
     * @param callback Optional callback that is invoked only when ratio > 2
     */
    fun checkAndUploadIfNeeded(
        c: Context,
        value: Float,
        cValue: Float,
        bitmap: Bitmap?,
        view: View?,
        callback: OnAbnormalCallback?
    ) {
        // Float division by zero yields Infinity or NaN rather than throwing. Returning here keeps
        // that out of the ratio test.
        if (cValue == 0f) {
            AppLog.w("CheckTCLineUtils: cValue is 0, cannot calculate ratio")
            return
        }
        
        // Example: value 5 and cValue 2 give 2.5, which is abnormal; exactly 2.0 is not.
        val ratio = value / cValue
        
        if (ratio > 2.0f) {
            // Invoke the callback to prompt the caller asynchronously
            if (view != null) {
                // Runs on the UI thread the next time the view's queue is processed.
                view.post {
                    callback?.onAbnormalDetected(ratio)
                }
            } else {
                // Async handler safely on main thread.
                Handler(c.mainLooper).postDelayed({
                    callback?.onAbnormalDetected(ratio)
                }, 300)
            }
            
            // Upload the image bitmap
            if (bitmap != null) {
                // The upload starts right away on the calling thread, so it begins before the
                // posted callback runs.
                uploadAbnormalImage(bitmap)
            } else {
                AppLog.w("CheckTCLineUtils: bitmap is null, cannot upload")
            }
        }
    }
}
