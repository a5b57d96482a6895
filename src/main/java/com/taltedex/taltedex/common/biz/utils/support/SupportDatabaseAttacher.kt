/*
 * attach feeds the result of prepare into one of two paths: uploadPacked for a packed zip, or
 * markWithoutDatabase followed by Observable.just for a skip or a thrown failure. Both paths
 * change the caller's own req in place and emit that same instance. The work directory is created
 * inside the deferred block and released by doFinally only after the chosen path ends.
 */
package com.taltedex.taltedex.common.biz.utils.support

import com.taltedex.taltedex.common.biz.api.entity.FileUploadResp
import io.reactivex.Observable
import io.reactivex.Scheduler
import taltedex.eh.com.datalibrary.http.postreq.SupportReq
import taltedex.eh.com.utillibrary.log.AppLog
import java.io.File
import java.util.UUID

/**
 * 给 [SupportReq] 附上数据库：打包 → 上传 → 回填，整段工作包成一条 [Observable]，
 * 在订阅时才开始，并在传入的 [Scheduler] 上执行。
 *
 * 分三种结局：
 *  - [SupportDbPackResult.Packed]：上传 zip → 把 db url、密码回填进 req。
 *  - [SupportDbPackResult.Skipped]：不上传，清空库字段，照样产出 req，记一行 reason。
 *  - 抛了：按 [SupportDbPackException.stage]（缺省 "prepare"）记一行 reason，
 *     不上传、照常出 req。
 *
 * 无论哪种结局 req 都照常发出；本次的工作目录在链结束时释放。
 *
 * 构造注入：
 * - [prepare]：在工作目录里把数据库打成带密码的 zip。
 * - [upload]：把 zip 传上去。
 * - [workDirs]：提供 / 释放本次打包用的工作目录。
 * - [passwordFactory]：zip 密码生成，默认随机 UUID。
 * - [scheduler]：打包 / 上传在哪个 [Scheduler] 上做。
 */
class SupportDatabaseAttacher(
    private val prepare: (File, String) -> SupportDbPackResult,
    private val upload: (File) -> Observable<FileUploadResp>,
    private val workDirs: SupportDbWorkDirs,
    private val passwordFactory: () -> String = { UUID.randomUUID().toString() },
    private val scheduler: Scheduler,
) {

    // Because of defer, each new subscription runs create, passwordFactory and prepare again, with
    // a fresh directory and password.
    fun attach(req: SupportReq): Observable<SupportReq> {
        val chain: Observable<SupportReq> =
            Observable.defer<SupportReq> {
                // dir sits outside the try so the release hook still sees it when prepare throws
                // after create succeeded; if create itself throws, dir stays null and nothing is
                // released.
                var dir: File? = null
                val result: Observable<SupportReq> = try {
                    dir = workDirs.create()
                    val password = passwordFactory()
                    when (val packed = prepare(dir, password)) {
                        is SupportDbPackResult.Packed -> uploadPacked(req, packed, password)
                        is SupportDbPackResult.Skipped -> {
                            // With a compactFailure, only the full zip size is recorded; otherwise
                            // both the full size and the smallest size go into the reason.
                            if (packed.compactFailure != null) {
                                markWithoutDatabase(req, SupportDbReason.skippedRaw(packed.fullZipBytes))
                            } else {
                                markWithoutDatabase(
                                    req,
                                    SupportDbReason.skipped(packed.fullZipBytes, packed.smallestZipBytes),
                                )
                            }
                            Observable.just(req)
                        }
                    }
                } catch (t: Throwable) {
                    // Only a SupportDbPackException supplies its own stage and its cause. Any
                    // other throwable, e.g. an exception thrown by workDirs.create(), is recorded
                    // as error("prepare", that throwable).
                    val packFailure = t as? SupportDbPackException
                    val stage = packFailure?.stage ?: "prepare"
                    AppLog.e("support db $stage failed: $t")
                    markWithoutDatabase(req, SupportDbReason.error(stage, if (packFailure != null) packFailure.cause else t))
                    Observable.just(req)
                }
                // 工作目录要等上传结束后才释放
                result.doFinally { dir?.let(workDirs::release) }
            }

        // subscribeOn moves the deferred block, including create, prepare and the subscription to
        // upload, onto the given scheduler.
        return chain.subscribeOn(scheduler)
    }

    // Both fields are cleared together, so a req marked here never keeps a url without its
    // password. The reason is appended, so earlier reasons stay.
    private fun markWithoutDatabase(req: SupportReq, reason: String) {
        req.databaseFile = null
        req.databasePassword = null
        req.reason = SupportDbReason.append(req.reason, reason)
    }

    /**
     * 上传 zip：成功后把数据库 url、密码回填 [req]；[SupportDbPackResult.Packed] 带 compactFailure
     * 或 keptMonths 时一并记 reason；上传自己抛时降级为不带库，记一行 `error("upload", …)` reason。
     */
    private fun uploadPacked(
        req: SupportReq,
        packed: SupportDbPackResult.Packed,
        password: String,
    ): Observable<SupportReq> =
        Observable.defer { upload(packed.zip) }
            .map {
                req.databaseFile = it.url
                req.databasePassword = password
                // compactFailure takes precedence over keptMonths, so at most one extra reason is
                // appended after a successful upload.
                val reason = when {
                    packed.compactFailure != null -> SupportDbReason.raw(packed.compactFailure)
                    packed.keptMonths != null -> SupportDbReason.trimmed(packed.keptMonths)
                    else -> null
                }
                if (reason != null) req.reason = SupportDbReason.append(req.reason, reason)
                req
            }
            .onErrorReturn {
                // An error from upload, including one thrown inside the upload call itself thanks
                // to defer, ends here, so downstream receives req without a database instead of an
                // error.
                AppLog.e("support db upload failed: $it")
                markWithoutDatabase(req, SupportDbReason.error("upload", it))
                req
            }
}
