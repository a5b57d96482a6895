/*
 * Fetches a server-defined dynamic UI flow, downloads the flow file and some of its page files,
 * and opens the Flutter route "/dynamic/DynamicUILayout" with the flow data passed as JSON
 * strings. Control runs from downloadFlowAndStartDynamicUILayout through ServerApi.getMatchFlow
 * into parseDynamicFlow, which picks one of the two downDynamicList overloads; only the Activity
 * overload opens the page, through jumpDynamicFlow, once every download has reported back. The
 * object keeps shared mutable state (flowCode, jsonResp, params) that getDynamicFile,
 * jumpDynamicFlow and ppNext read, so they only find data after parseDynamicFlow has stored a
 * response. Calling clearDynamic drops that response.
 */
package com.taltedex.common.flutter

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.DynamicJsonResp
import com.taltedex.taltedex.common.biz.api.utils.FileDownloaderUtils
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.io.File
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object DynamicFileUtils {

    val gson = Gson()

    /**
     * Caps how many leading entries of views parseDynamicFlow checks for preloading.
     */
    val minDownSize = 6

    /**
     * Within this object it is only ever set, to true, at the end of jumpDynamicFlow.
     */
    var isInDynamicFlow = false

    /**
     * Taken from params["code"], or forced to "onboarding" by parseDynamicFlow; ppNext only works
     * when it equals "onboarding".
     */
    var flowCode: String? = null
    var jsonResp: DynamicJsonResp? = null

    /**
     * Sent to the Flutter page twice: as STRING context tags and as the trackParam JSON.
     */
    var params: Map<String, String>? = null

    fun downloadFlowAndStartDynamicUILayout(activity: Activity?, params: Map<String, String>? = null,
                                            isOnBoarding : Boolean = false){
        this.params = params

        params?.apply{
            this@DynamicFileUtils.params = params
            // flowCode is only overwritten when params is non-null, so a call without params
            // reuses the code left by an earlier call.
            flowCode = params["code"]
        }

        // The dialog is only shown for a live activity, and both server callbacks dismiss it; on a
        // server error no flow is started.
        var loadingDialog: LoadingDialog? = null
        if (activity != null && !activity.isFinishing) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog.show()
        }

        ServerApi.getMatchFlow(flowCode, object : HttpObserver<DynamicJsonResp>() {
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                loadingDialog?.dismiss()
            }

            override fun onSuccess(resp: DynamicJsonResp?) {
                loadingDialog?.dismiss()
                parseDynamicFlow(activity,resp,isOnBoarding)
            }
        })
    }

    /**
     * Returns the text after the last "/", e.g. "a/b/flow.json" gives "flow.json"; with no slash
     * lastIndexOf is -1 and the whole string comes back.
     */
    private fun getFileNameFromUri(uri: String): String {
        val lastIndexOf = uri.lastIndexOf("/")
        return uri.substring(lastIndexOf + 1)
    }


    fun parseDynamicFlow(activity: Activity?, jsonResp: DynamicJsonResp?, isOnBoarding: Boolean = false){
        if(jsonResp == null) {
            return
        }

        // Stored before anything else so the later download, lookup and jump methods all read this
        // response.
        this@DynamicFileUtils.jsonResp = jsonResp
        val preloads = ArrayList<String>()
        if (jsonResp.views != null) {
            // With 10 views only indices 0..5 are checked, with 3 views all 3; ids are kept only
            // for views with a non-empty url.
            val realSize = Math.min(minDownSize, jsonResp.views.size)
            for (index in 0 until realSize) {
                val item = jsonResp.views[index]
                if (!TextUtils.isEmpty(jsonResp.views[index].url)) {
                    preloads.add(item.id)
                }
            }
        }
        val jsonUrl = jsonResp.url
        // Onboarding starts the flow file and page downloads without callbacks and does not
        // navigate; setting flowCode to "onboarding" is what lets ppNext later fetch the flow
        // file.
        if(isOnBoarding){
            flowCode = "onboarding"

            if(jsonUrl!= null){
                FileDownloaderUtils.getInstance().downloadDynamicFile(jsonUrl, null)
            }

            downDynamicList(preloads)
        }else{
            downDynamicList(activity, jsonUrl, preloads)
        }
    }

    fun clearDynamic() {
        this@DynamicFileUtils.jsonResp = null
    }

    //首个页面数据已返回，按需下载其他页面
    fun downDynamicList(activity: Activity?, firstUrl: String?, idList: List<String>?) {
        var loadingDialog: LoadingDialog? = null
        if (activity != null && !activity.isFinishing) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog.show()
        }

        // An empty id list or a response without views ends here, so even a given firstUrl is
        // neither downloaded nor opened.
        if (idList.isNullOrEmpty() || jsonResp?.views.isNullOrEmpty()) {
            ThreadManager.getInstance().executeOnMainThread {
                loadingDialog?.dismiss()
            }
            return
        }
        var flowFileName = ""
        val urlList = ArrayList<String>()

        // The flow file URL goes first, and its file name is how the completion callback
        // recognises the downloaded flow file.
        if(!TextUtils.isEmpty(firstUrl)){
            flowFileName = getFileNameFromUri(firstUrl!!)
            AppLog.d("flowFileName: $flowFileName")
            urlList.add(firstUrl)
        }
        jsonResp?.views?.forEach {
            if (idList.contains(it.id) && !it.url.isNullOrEmpty()) {
                urlList.add(it.url)
            }
        }
        if(urlList.isEmpty()){
            ThreadManager.getInstance().executeOnMainThread {
                loadingDialog?.dismiss()
            }
            return
        }
        // Every download callback increments currentSize, and the jump happens on the one that
        // makes it equal maxsize. Example: flow URL plus two page URLs gives maxsize 3, so the
        // page opens after the third callback.
        val maxsize = urlList.size
        var currentSize = 0
        // Stays empty unless a callback reports a path containing flowFileName; then the dialog is
        // dismissed but no page opens.
        var jumpPath : String? = ""

        urlList.forEach {
            FileDownloaderUtils.getInstance().downloadDynamicFile(it, object : FileDownloaderUtils.DownloadCallback {
                override fun callBack(bean: FileDownloaderUtils.DownloadCallbackBean?) {
                    currentSize++
                    bean?.apply {
                        //匹配首页文件，表示已下载成功，可以进入动态页面
                        if(filePath.contains(flowFileName)){
                            jumpPath = bean.filePath
                        }
                    }

                    //所有文件下载完成，跳转第一个文件路径
                    if (maxsize == currentSize) {
                        ThreadManager.getInstance().executeOnMainThread {
                            loadingDialog?.dismiss()
                        }
                        if (!TextUtils.isEmpty(jumpPath)) {
                            jumpDynamicFlow(activity,jumpPath)
                        }
                    }
                }

                override fun filePath(file: File?) {
                    super.filePath(file)
                }

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                }
            })
        }
    }

    //先进入首个页面，才去下载其他页面
    fun downDynamicList(idList: List<String>?) {
        // Fire-and-forget variant: queues downloads of the matching page files with no callback
        // and no navigation.
        if (idList.isNullOrEmpty() || jsonResp?.views.isNullOrEmpty()) {
            return
        }
        val urlList = ArrayList<String>()

        jsonResp?.views?.forEach {
            if (idList.contains(it.id) && !it.url.isNullOrEmpty()) {
                urlList.add(it.url)
            }
        }

        if(urlList.isNotEmpty()){
            urlList.forEach {
                FileDownloaderUtils.getInstance().downloadDynamicFile(it, null)
            }
        }
    }


    // 通过id获取对应url动态文件
    fun getDynamicFile(id: String?, callback: (FileDownloaderUtils.DownloadCallbackBean) -> Unit) {
        // Failures reach the caller as beans carrying a code: "PAGEID_ERROR" for an empty id,
        // "NOT_FOUNT_URL" when no stored view matches or its url is empty, "ERROR" when the
        // downloader returns a null bean.
        if (id.isNullOrEmpty()) {
            //动态页面id
            callback.invoke(FileDownloaderUtils.DownloadCallbackBean("PAGEID_ERROR"))
            return
        }
        var url: String? = null
        jsonResp?.views?.let {
            // find returns the first view whose id equals the given one; with no stored response
            // url stays null.
            it.find { item -> TextUtils.equals(id, item.id) }?.let { view ->
                url = view.url
            }
        }

        if (url.isNullOrEmpty()) {
            //URL路径返回错误
            callback.invoke(FileDownloaderUtils.DownloadCallbackBean("NOT_FOUNT_URL"))
            return
        }

        FileDownloaderUtils.getInstance().downloadDynamicFile(url, object : FileDownloaderUtils.DownloadCallback {
            override fun callBack(result: FileDownloaderUtils.DownloadCallbackBean?) {
                callback.invoke(result ?: FileDownloaderUtils.DownloadCallbackBean("ERROR"))
            }

            override fun filePath(file: File?) {
                super.filePath(file)
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
            }
        })
    }

    fun jumpDynamicFlow(activity: Activity?, jumpPath: String?) {
        // Falls back to 1 when there is no response or no maxProgressBar value.
        val maxProgressBar = jsonResp?.maxProgressBar ?: 1
        //加上事件bind变量
        if(jsonResp?.contexts == null){
            jsonResp?.contexts = ArrayList()
        }
        // Each params entry is appended to the stored contexts list itself, so jumping twice with
        // the same response adds the tags twice.
        params?.forEach { (t, u) ->
            if (t != null && u != null) {
                val item = DynamicJsonResp.BaseContextTag(t, "STRING", u)
                jsonResp?.contexts?.add(item)
            }
        }
        // Each of these extras becomes an empty string instead of JSON when its source is null.
        val baseContexts = if (jsonResp?.contexts != null) {
            gson.toJson(jsonResp?.contexts)
        } else {
            ""
        }
        val views = if (jsonResp?.views != null) {
            gson.toJson(jsonResp?.views)
        } else {
            ""
        }
        val actionPreConditions = if (jsonResp?.actionPreConditions != null) {
            gson.toJson(jsonResp?.actionPreConditions ?: null)
        } else {
            ""
        }

        val trackParams = if (this@DynamicFileUtils.params != null) {
            gson.toJson(this@DynamicFileUtils.params)
        } else {
            ""
        }

        //清除动态页面缓存到flu端
        ThreadManager.getInstance().executeOnMainThread {
            // Posts a "clearDynamicFlow" = true value through FlutterUtils.singlePut on the main
            // thread.
            FlutterUtils.singlePut("clearDynamicFlow", true)
        }


        AppLog.devLog("jumpDynamicFlow....")
        // The file path, flow code, progress maximum and serialized JSON all go to the Flutter
        // page as route extras.
        FlutterPage.openFlutterPage("/dynamic/DynamicUILayout")
            .withString("flowFilePath", jumpPath)
            .withString("bindData", SingularUtils.getInstance().passthrough)
            .withString("flowCode", flowCode)
            .withInt("maxProgressBar", maxProgressBar)
            .withString("baseContexts", baseContexts)
            .withString("views", views)
            .withString("actionPreConditions", actionPreConditions)
            .withString("trackParam", trackParams)
            .withString("onboardingId", MemData.onboardingId ?: "")
            .navigation(activity)

        isInDynamicFlow = true
        ActivityManagerUtil.setStartRecord("/dynamic/DynamicUILayout", false)
    }

    /**
     * Gives the caller the local path of the onboarding flow file, or null, always on the main
     * thread through next.
     */
    fun ppNext(result: (String?) -> Unit) {
        // hands the path to the caller on the main thread
        fun next(path: String?) {
            ThreadManager.getInstance().executeOnMainThread {
                result.invoke(path)
            }
        }

        val targetUrl = jsonResp?.url

        // Only the onboarding flow, with flowCode set by parseDynamicFlow, is served; any other
        // code gets null at once.
        if(!TextUtils.equals("onboarding",flowCode)){
            next(null)
            return
        }

        if(targetUrl.isNullOrEmpty()){
            next(null)
            return
        }

        // The result comes from the filePath callback, not callBack; a null or missing file gives
        // null.
        FileDownloaderUtils.getInstance().downloadDynamicFile(targetUrl, object : FileDownloaderUtils.DownloadCallback {
            override fun filePath(file: File?) {
                super.filePath(file)
                next(file?.takeIf { it.exists() }?.path)
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
            }

            override fun callBack(callbackBean: FileDownloaderUtils.DownloadCallbackBean?) {
            }
        })
    }
}
