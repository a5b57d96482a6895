/*
 * Singleton ApiModel for TrackApiService, with its base URL read from the socket_api_url string
 * resource. It attaches RequestInterceptor to every call and uses 30 for both the read and connect
 * timeouts, while isNetErrorEnabled and isLoggingEnabled return false.
 */
package com.taltedex.socket.client.biz.https

import com.taltedex.taltedex.common.http.client.ApiModel

import okhttp3.Interceptor

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.R

object TrackApi : ApiModel<TrackApiService>(
    false,
    App.getInstance().getString(R.string.socket_api_url),
    TrackApiService::class.java) {

    fun apiService(): TrackApiService
            = getApiModel()

    override fun getRequestInterceptor(): Interceptor = RequestInterceptor()

    override fun getReadTimeout(): Long = 30L

    override fun getConnectTimeout(): Long = 30L

    override fun isNetErrorEnabled(): Boolean = false

    override fun isLoggingEnabled(): Boolean = false
}
