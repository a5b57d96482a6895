/*
 * Runs FlutterHandler.logoutLog after the base observer handles either a successful logout
 * response or an error.
 */
package com.taltedex.common.flutter

import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.RespEmpty

class LogoutObserver : EmptyObserver<RespEmpty>() {

    override fun onSuccess(resp: RespEmpty?) {
        super.onSuccess(resp)
        FlutterHandler.logoutLog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        FlutterHandler.logoutLog()
    }
}
