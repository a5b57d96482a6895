/*
 * Copies every entry from MemData.getHttpHeader() onto each outgoing request before passing it
 * down the OkHttp chain.
 */
package com.taltedex.socket.client.biz.https

import okhttp3.Interceptor
import okhttp3.Response

import taltedex.eh.com.datalibrary.main.MemData

class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder()
            .apply {
                // The header map is read fresh on every request, and header() replaces any
                // existing value with the same name.
                MemData.getHttpHeader().entries.forEach {
                    header(it.key, it.value)
                }
            }.build()
        return chain.proceed(request)
    }
}
