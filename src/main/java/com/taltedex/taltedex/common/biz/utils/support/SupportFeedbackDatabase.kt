/*
 * Wires the open app database into the generic attacher. The prepare step packs the live database
 * into the given work directory with the given password, and the upload step posts the zip as a
 * multipart "file" part of type "AppDatabase". The work runs on the IO scheduler. Every call
 * shares one SupportDbWorkDirs in the app cache directory, so leftovers from earlier calls are
 * swept there.
 */
package com.taltedex.taltedex.common.biz.utils.support

import com.taltedex.taltedex.common.biz.api.ServerApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.http.postreq.SupportReq
import taltedex.eh.com.utillibrary.log.AppLog

/** 反馈附带数据库：快照在线库、打包并以 "AppDatabase" 类型上传。 */
object SupportFeedbackDatabase {

    /** 打包并上传数据库后附加到反馈请求。 */
    @JvmStatic
    fun attach(supportReq: SupportReq, dbFilePath: String): Observable<SupportReq> =
        SupportDatabaseAttacher(
            prepare = { workDir, password -> packLiveDatabase(workDir, password, File(dbFilePath)) },
            upload = { zip ->
                val file = MultipartBody.Part.createFormData(
                    "file", zip.name, zip.asRequestBody("application/x-zip-compressed".toMediaTypeOrNull())
                )
                ServerApi.apiService().uploadFileByType(UPLOAD_TYPE, file)
            },
            workDirs = workDirs,
            scheduler = Schedulers.io(),
        ).attach(supportReq)

    /** 工作目录位于 App 缓存目录下。 */
    private val workDirs = SupportDbWorkDirs(::cacheDirectory)

    /** 对当前打开的数据库打包；数据库未打开时抛出 [SupportDbPackException]。 */
    private fun packLiveDatabase(workDir: File, password: String, dbFile: File): SupportDbPackResult {
        // A missing DAO instance or a missing database both lead to the "snapshot" exception
        // below.
        val database = DBManager.getDaoInstance()?.database
        if (database != null) {
            // The base metadata entries are built once per pack and reused for whichever trim mark
            // the packager reports.
            val baseEntries = SupportDbMeta.defaultBaseEntries()
            val result = SupportDatabasePackager(
                workDir,
                password,
                { mark -> SupportDbMeta.build(baseEntries, mark) },
            ).pack(database, dbFile)
            AppLog.i("support db pack: $result")
            return result
        }
        throw SupportDbPackException("snapshot", IllegalStateException("database not opened"))
    }

    private fun cacheDirectory(): File = App.getInstance().cacheDir

    /** 上传文件类型。 */
    private const val UPLOAD_TYPE = "AppDatabase"

}
