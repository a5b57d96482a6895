/*
 * Asks Google Play Billing for the storefront country and stores the result with a state label in
 * StorefrontCountryStore. It posts a home-module message when the stored country changes and then
 * passes the billing response code to an optional callback. Every failure path writes a null
 * country with state request_failed. Once the async request starts, notifyFinished is reached
 * whether processing succeeded or threw.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.GetBillingConfigParams

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleNetMsg
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore
import taltedex.eh.com.utillibrary.log.AppLog

object GooglePlayStorefrontCountryProvider {

    private fun notifyHomeMembershipModule() {
        EventBus.getDefault().post(HomeModuleNetMsg("MembershipProduct"))
    }

    // 向 Google Play 取得 storefront country 並寫入 StorefrontCountryStore。
    fun request(billingClient: BillingClient?, onFinished: ((billingResponseCode: Int?) -> Unit)? = null) {
        // With no client, no request is made and onFinished is never called.
        if (billingClient == null) {
            StorefrontCountryStore.update(null, "request_failed")
            return
        }

        // This outer catch covers only building the params and starting the async call; failures
        // there still call notifyFinished, with a null code.
        runCatching {
            val params = GetBillingConfigParams.newBuilder().build()
            billingClient.getBillingConfigAsync(params) { billingResult, billingConfig ->
                var billingResponseCode: Int? = null
                var throwable: Throwable? = null
                runCatching {
                    val responseCode = billingResult.responseCode
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // A blank or missing country code is stored as null with state
                        // not_returned rather than available.
                        val storefrontCountryCode = billingConfig?.countryCode?.takeIf { it.isNotBlank() }
                        val previousCountryCode = StorefrontCountryStore.getCountryCode()
                        StorefrontCountryStore.update(
                            storefrontCountryCode,
                            if (storefrontCountryCode == null) "not_returned" else "available",
                        )
                        AppLog.d("storefront country: ${StorefrontCountryStore.getCountryCode()}, state: ${StorefrontCountryStore.getState()}")

                        // 國碼改變時通知首頁會員商品模組
                        if (previousCountryCode != StorefrontCountryStore.getCountryCode()) {
                            notifyHomeMembershipModule()
                        }
                    } else {
                        StorefrontCountryStore.update(null, "request_failed")
                        AppLog.d("storefront country request failed: code=${billingResult.responseCode}")
                    }
                    // This is assigned only if processing completes; if it throws, the callback
                    // receives null and the exception is logged.
                    billingResponseCode = responseCode
                }.onFailure {
                    throwable = it
                    StorefrontCountryStore.update(null, "request_failed")
                }
                notifyFinished(onFinished, billingResponseCode, throwable)
            }
        }.onFailure { throwable ->
            StorefrontCountryStore.update(null, "request_failed")
            notifyFinished(onFinished, billingResponseCode = null, throwable = throwable)
        }
    }

    /**
     * Exceptions from logging or from the caller's callback are caught and logged, so they do not
     * escape into the billing callback.
     */
    private fun notifyFinished(callback: ((billingResponseCode: Int?) -> Unit)?, billingResponseCode: Int?, throwable: Throwable?) {
        runCatching {
            throwable?.let {
                AppLog.d("storefront country request failed: exception=${it.javaClass.simpleName}, ${it.message}")
            }
            callback?.invoke(billingResponseCode)
        }.onFailure {
            AppLog.e("storefront country finish callback failed: ${it.message}")
        }
    }
}
