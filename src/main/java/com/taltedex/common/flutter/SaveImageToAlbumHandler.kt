/*
 * Saves a local image file to the album and replies with one of three result strings. handle
 * checks the path, then checks that the file exists, then requests permission. When permission is
 * granted, the album write is dispatched to IO; when it is denied, the reply is "denied". Every
 * reply goes through replyOnce, so only the first one is delivered, and it is delivered via
 * runOnMain. Platform access and thread scheduling are supplied as constructor functions.
 */
package com.taltedex.common.flutter

import java.util.concurrent.atomic.AtomicBoolean

/**
 * `saveImageToAlbum` 原生处理器：检查本地文件 → 请求相册权限 → 写入相册（IO 线程）→ 回传结果。
 *
 * 后台 IO 写入并经 `replyOnce` 回传三种终态（success / denied / failed），且回传经 [runOnMain] 切到主线程。
 *
 * 回调只会被调用一次（`replyOnce` 原子守护）：若请求权限或派发 IO 线程时抛异常，
 * 走 catch 回 `failed`。所有平台/线程依赖（[fileExists]/[requestPermission]/[writeToAlbum]/线程调度）
 * 均经构造参数注入，本类保持可单测。
 */
class SaveImageToAlbumHandler(
        private val fileExists: (String) -> Boolean,
        private val requestPermission: (() -> Unit, () -> Unit) -> Unit,
        private val writeToAlbum: (String) -> Boolean, // 文件路径 → 是否成功（耗时，须在 IO 线程）
        private val runOnIo: (() -> Unit) -> Unit,
        private val runOnMain: (() -> Unit) -> Unit,
        private val logError: (String, Throwable) -> Unit = { _, _ -> }) {

    fun handle(imagePath: String?, reply: (String) -> Unit) {
        // The flag is local to each call, so one handler instance can serve many requests
        // independently.
        val replied = AtomicBoolean(false)
        // 保证只回传一次：原子首次置位才执行 reply，且经 runOnMain 切主线程回调。
        val replyOnce: (String) -> Unit = { s ->
            if (replied.compareAndSet(false, true)) {
                runOnMain { reply(s) }
            }
        }
        if (imagePath.isNullOrBlank()) {
            replyOnce(RESULT_FAILED)
            return                  // 路径为空：不再执行后续
        }
        // An exception from fileExists counts as a missing file, so the reply is "failed".
        val exists = try {
            fileExists(imagePath)
        } catch (e: Exception) {
            logError("check file", e); false
        }
        if (!exists) {
            replyOnce(RESULT_FAILED)
            return                  // 文件不存在：不再执行后续
        }
        try {
            requestPermission({
                // 权限通过：IO 写入相册
                if (replied.get()){
                    return@requestPermission
                }
                try {
                    runOnIo {
                        val ok = try {
                            writeToAlbum(imagePath)
                        } catch (e: Exception) {
                            // A write that throws is treated like one that returns false, so the
                            // reply is "failed".
                            logError("write to album", e); false
                        }
                        replyOnce(if (ok) RESULT_SUCCESS else RESULT_FAILED)
                    }
                } catch (e: Exception) {        // 派发 IO 线程失败：仍需回结果，否则 Dart 侧永远 hang
                    logError("dispatch io", e)
                    replyOnce(RESULT_FAILED)
                }
            }, {
                replyOnce(RESULT_DENIED)
            })
        } catch (e: Exception) {                 // 请求权限同步抛异常：权限请求可能从未执行到 reply，兜底回 failed
            logError("request permission", e)
            replyOnce(RESULT_FAILED)
        }
    }

    companion object {
        const val METHOD = "saveImageToAlbum"
        /**
         * These three strings are the only values ever passed to reply.
         */
        const val RESULT_SUCCESS = "success"
        const val RESULT_DENIED = "denied"
        const val RESULT_FAILED = "failed"
    }
}
