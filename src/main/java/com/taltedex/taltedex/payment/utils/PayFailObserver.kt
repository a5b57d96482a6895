/*
 * Observes the HTTP call that submits a PayFail record and only logs the outcome; on a server
 * error it logs the whole record as JSON so the failed payload can be traced.
 */
package com.taltedex.taltedex.payment.utils

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.order.PayFail
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

class PayFailObserver internal constructor(private val fail: PayFail) : HttpObserver<Any>() {
    override fun onSuccess(t: Any?) {
        GooglePlayBillingSubUtils.log("google支付app 支付失败记录提交成功")
    }

    override fun onServerError(s: String?, errorResponse: ApiErrorResponse?) {
        GooglePlayBillingSubUtils.log("google支付app 支付失败记录提交失败: ${Gson().toJson(fail)}")
    }
}
