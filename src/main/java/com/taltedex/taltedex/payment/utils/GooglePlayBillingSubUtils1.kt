/*
 * Wraps the Play Billing client for subscription buying, price lookup and purchase queries. buy,
 * queryPurchases, queryPurchaseHistory and getSkuPriceData all go through startTask, which closes
 * any old client, builds a new one, connects it and then runs one task. A purchase goes from
 * launchBillingFlow to the listener set in createClient, then through dealResult and
 * handlePurchase, which sends the token to the server and, on success, fires the callback that buy
 * stored in map. The singleton shares one client, the pending callbacks, the submitted order
 * flags, and currentStep, currency and actualPayment, which the most recent flow overwrites.
 * Failures go through error, which closes the client, fails the callback, reports the failure to
 * the server and shows a toast.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership
import com.taltedex.taltedex.common.biz.api.entity.order.OrderMembership
import com.taltedex.taltedex.common.biz.api.entity.order.PayFail
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipCheckError
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData
import taltedex.eh.com.utillibrary.log.AppLog
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale

@Deprecated("")
object GooglePlayBillingSubUtils1 {

    /**
     * Only one client exists at a time; close sets it to null so the next createClient builds a
     * fresh one.
     */
    private var billingClient: BillingClient? = null

    /**
     * Result callbacks keyed by product id, added by buy and removed by callBack once fired.
     */
    private val map = HashMap<String, GooglePlayBillingResult>()
    /**
     * Main-looper handler, so callbacks and toasts run on the main thread whatever thread reports
     * the billing result.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Label of the last step that failed; it is copied into the PayFail report and into the debug
     * message of a disconnect result.
     */
    private var currentStep = ""
    /**
     * Set from the SKU details in launchBillingFlow and passed to every later callback, so it
     * holds the values of the last launched product.
     */
    private var currency = ""
    private var actualPayment = ""

    /**
     * 支付成功的orderId集合，防止重复提交
     */
    private val mapOrder = HashMap<String?, Boolean>()

    /**
     * 回调，并移除
     */
    private fun callBack(productId: String, success: Boolean, billingResult: BillingResult) {
        // The entry is removed in the same posted block right after it runs, so each registered
        // callback fires at most once.
        handler.post {
            map[productId]?.result(success, currency, actualPayment, billingResult)
            map.remove(productId)
        }
    }


    /**
     * 销毁
     */
    private fun close() {
        // The connection is ended only when the client is ready, but the field is cleared in every
        // case.
        if (billingClient != null && billingClient!!.isReady) {
            billingClient?.endConnection()
        }
        billingClient = null
    }

    /**
     * 初始化
     */
    private fun createClient(context: Context, error: ((BillingResult) -> Unit)?) {
        // Does nothing if a client exists; startTask calls close first, so a new client is
        // normally built.
        if (billingClient == null) {
            // The listener keeps the error lambda of the task that created the client; results of
            // a launched flow arrive here with no Success callback.
            val listener = PurchasesUpdatedListener { billingResult, list -> dealResult(billingResult, list, error, null) }
            log("createClient")
            billingClient = BillingClient.newBuilder(context)
                    .setListener(listener)
                    .enablePendingPurchases()//支持待处理的交易
                    .build()
        }
    }

    /**
     * 处理结果：queryPurchases\PurchasesUpdatedListener listener 都是该回调
     */
    private fun dealResult(billingResult: BillingResult?, purchases: MutableList<Purchase>?, error: ((BillingResult) -> Unit)?, result: Success?) {
        // A null result returns before close, so the client stays open.
        if (billingResult == null) {
            return
        }

        log("deal .... error是否为null:  ${error == null} ,hashCode:  ${error?.hashCode()} , map: ${map.size}")
        //OK
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            log("success, size: ${purchases.size}")
            // handlePurchase only starts an async server call, so the close below ends the billing
            // connection before the server replies.
            for (purchase in removeDuplication(purchases)) {
                handlePurchase(purchase, result, error)
            }
            //用户取消
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            log("用户取消付款,error: $error")
            currentStep = "BillingResponse user canceled"
            error?.invoke(billingResult)
            // Tracks the cancel with the common data plus the FM value.
            TrackerUtils.trackEvent("Popup/Member/Payment/Cancel",
                    TrackCommonUtils.getCommonDataMap() + ("FM" to OrderTrackManager.getInstance().fmValue))
        } else {
            currentStep = "BillingResponse error"
            error?.invoke(billingResult)
        }
        // The client is closed after every outcome, including OK, so no later call reuses it.
        close()
    }

    internal fun log(log: String) {
        AppLog.d(log)
    }


    /**
     * 处理结果
     */
    fun handlePurchase(purchase: Purchase, result: Success? = null, error: ((BillingResult) -> Unit)? = null) {
        log("handlePurchase purchaseState: ${purchase.purchaseState} , isAcknowledged: ${purchase.isAcknowledged}")
        // Only purchases that are PURCHASED and not yet acknowledged are submitted; pending or
        // acknowledged ones return silently.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
            return
        }
        // Reads back the profile id that launchBillingFlow set to bean.orderId; it can be null,
        // and null is still a usable key in mapOrder.
        val productId = getOrderId(purchase)
        // The first SKU of the purchase, or an empty string when there is none.
        val skuId = purchase.skus.firstOrNull() ?: ""
        val request = OrderMembership(productId, purchase.packageName, skuId, purchase.purchaseToken)

        log("skus: ${purchase.skus},purchaseToken: ${purchase.purchaseToken},orderId: ${purchase.orderId},packageName: ${purchase.packageName},obfuscatedAccountId: ${purchase.accountIdentifiers?.obfuscatedAccountId},obfuscatedProfileId: ${purchase.accountIdentifiers?.obfuscatedProfileId},")
        // The flag is true while a submit is running or after it succeeds, and is reset to false
        // on server error. If the listener and queryPurchases both report the same order, the
        // second call returns here.
        if (mapOrder[productId] == true) {
            return
        }
        mapOrder[productId] = true
        ServerApi.membershipSubscription(request, object : HttpObserver<Any>() {
            override fun onServerError(httpCode: String?, response: ApiErrorResponse?) {
                mapOrder[productId] = false // 提交失败后允许该订单再次提交
                log("onServerError")
                currentStep = "onServerError"
                val msg = response?.message
                // The error lambda gets a result built from the server message, and a
                // MembershipCheckError event is posted.
                error?.invoke(BillingResult.newBuilder().setDebugMessage(msg ?: "").setResponseCode(510).build())
                EventBus.getDefault().post(MembershipCheckError())
            }

            override fun onSuccess(response: Any?) {
                log("onSuccess")
                //更新订阅表
                var hisOrderMembership = MembershipUtils.getHisOrderMembership()
                hisOrderMembership?.productInfos?.apply {
                    add(HisOrderMembership.ProductInfos(skuId, purchase.purchaseToken))
                }
                MembershipUtils.saveHisOrder(true)
                // The callback is looked up by the purchase's first SKU, so it reaches buy's
                // callback only when bean.productId equals that SKU.
                callBack(skuId, true, BillingResult())
                result?.success()
            }
        })
    }

    /**
     * 错误
     */
    private fun error(result: BillingResult?, productId: String?, bean: GooglePlayBillingBean?) {

        // The client is closed even when result or productId is null; those early returns skip the
        // callback, the failure report and the toast.
        log("error, code: ${result?.responseCode}, msg: ${result?.debugMessage},productId:$productId")
        close()
        result ?: return
        productId ?: return
        callBack(productId, false, result)
        // A failure report is sent only when a bean is given.
        bean?.also {
            payFail(result, it)
        }
        val msg = result.debugMessage
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg)
        }
    }

    /**
     * 支付失败
     */
    private fun payFail(result: BillingResult?, bean: GooglePlayBillingBean) {
        // Builds the report from the response code as a string, the debug message, the bean's
        // order id and currentStep as it is at this moment.
        val model = PayFail(result?.responseCode?.toString(), result?.debugMessage, bean.orderId, null, currentStep)
        ServerApi.payFail(model, object : HttpObserver<Any>() {
            override fun onSuccess(response: Any?) {
                log("google支付app 支付失败记录提交成功")
            }

            override fun onServerError(httpCode: String?, response: ApiErrorResponse?) {
                log("google支付app 支付失败记录提交失败: ${Gson().toJson(model)}")
            }
        })
    }

    /**
     * 获取新orderId
     */
    private fun getOrderId(purchase: Purchase): String? =
            purchase.accountIdentifiers?.obfuscatedProfileId


    /**
     * 连接
     */
    private fun startConnection(success: () -> Unit, error: ((BillingResult) -> Unit)?) {
        // The task runs only on OK; setup failure and a later disconnect both go to the error
        // lambda, the latter as SERVICE_DISCONNECTED.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    success.invoke()
                } else {
                    currentStep = "startConnection error"
                    error?.invoke(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
                log("onBillingServiceDisconnected")
                currentStep = "onBillingServiceDisconnected"
                error?.invoke(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).setDebugMessage(currentStep).build())
            }
        })
    }

    /**
     * 1、创建client
     * 2、client连接GooglePlay服务
     * 3、task任务
     *
     */
    private fun startTask(context: Context?, task: () -> Unit, error: ((BillingResult) -> Unit)?) {
        // Closes first, so each task gets a fresh client; a null context returns after closing
        // without calling either lambda.
        close()
        context ?: return
        createClient(context, error)
        // A newly built client is not yet ready, so this normally goes through startConnection.
        if (billingClient?.isReady == true) {
            task.invoke()
        } else {
            startConnection({ task.invoke() }, error = error)
        }
    }

    /**
     * 查询产品
     * querySkuDetailsAsync: 查询产品
     */
    private fun queryList(bean: GooglePlayBillingBean) {
        val skuList: MutableList<String> = ArrayList()
        // Queries exactly one subscription product id, taken from the bean.
        skuList.add(bean.productId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
            log("productId: ${bean.productId} ,skuDetailsList:Size, ${skuDetailsList?.size}")
            // Only the first detail is used; a null or empty list is reported through error with
            // this step's label.
            if (!skuDetailsList.isNullOrEmpty()) {
                // Process the result.
                launchBillingFlow(skuDetailsList.first(), bean)
            } else {
                currentStep = "Query Google subscription products"
                error(billingResult, bean.productId, bean)
            }
        }
    }

    /**
     * 获取SkuPrice数据
     */
    fun getSkuPriceData(context: Context?, productIdMap: Map<String, String>) {
        // startTask closes again; the empty error lambda means a failed connection posts no event.
        close()
        startTask(context, { getSkuDetails(productIdMap) }, {})
    }

    /**
     * 获取SkuDetails
     * querySkuDetailsAsync: 查询产品
     */
    private fun getSkuDetails(productIdMap: Map<String, String>) {
        val skuList: MutableList<String> = ArrayList()
        // Only the keys are queried; each value is kept to be appended after the price.
        for ((key, value) in productIdMap) {
            println("Key: $key, Value: $value")
            skuList.add(key)
        }
        // An empty map returns here, so no query is made and the connected client stays open until
        // the next task.
        if (skuList.isEmpty()) return
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
            log("skuDetailsList:Size, ${skuDetailsList?.size}")
            val priceMap = mutableMapOf<String, Any?>()
            if (!skuDetailsList.isNullOrEmpty()) {
                for (skuDetails in skuDetailsList) {
                    val productId = skuDetails.sku
                    // With original price 9.99 and map value 12, the entry becomes "9.99/12"; the
                    // micros amounts and intro price go under suffixed keys.
                    priceMap[productId] = "${skuDetails.originalPrice}/${productIdMap[productId]}"
                    priceMap["${productId}_price_amount"] = skuDetails.priceAmountMicros
                    priceMap["${productId}_discount1"] = skuDetails.introductoryPrice
                    priceMap["${productId}_discount1_price_amount"] = skuDetails.introductoryPriceAmountMicros
                    // Overwritten on each loop pass, so the last SKU's currency symbol, in the US
                    // locale, is the one kept.
                    priceMap["currency"] = Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(Locale.US)
                }
                val priceMapStr = Gson().toJson(priceMap)
                println("priceMap: $priceMapStr")
                // The event is posted only when details were returned; billingResult is not
                // checked, and an empty result posts nothing.
                EventBus.getDefault().post(MembershipProductData(2, priceMapStr))
            }

        }
    }

    /**
     * 查询之前的订单
     * queryPurchaseHistoryAsync: 查询订单
     */
    fun queryPurchaseHistory(context: Context?, result: (HisOrderMembership) -> Unit) {
        // Connection errors only close the client, and the result lambda is not called.
        startTask(context, {
            log("queryPurchaseHistoryAsync")
            billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult: BillingResult, purchasesList: MutableList<PurchaseHistoryRecord>? ->
                log("queryPurchaseHistoryAsync, purchasesList:${purchasesList?.size},billingResult:${billingResult.responseCode},${billingResult.debugMessage}")
                // result is called only on OK, with a null list when none was returned; the client
                // is closed in every case.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productInfos = purchasesList?.map {
                        HisOrderMembership.ProductInfos(it.skus.first(), it.purchaseToken)
                    }?.toCollection(ArrayList())
                    result.invoke(HisOrderMembership(productInfos))
                }
                close()
            }
        }, { close() })
    }

    /**
     * 去掉重复订单
     */
    private fun removeDuplication(purchases: MutableList<Purchase>): List<Purchase> {
        // Lists of zero or one purchase are returned unchanged.
        if (purchases.size <= 1) {
            return purchases
        }
        // The comparator returns 0 only when purchase token and order id both match, so the sorted
        // set drops such copies; any other pair gets -1 and both are kept.
        return purchases.toSortedSet(object : java.util.Comparator<Purchase?> {

            override fun compare(item1: Purchase?, item2: Purchase?): Int {
                if (item1 != null && item2 != null) {
                    if (TextUtils.equals(item1.purchaseToken, item2.purchaseToken)) {
                        return if (TextUtils.equals(getOrderId(item1), getOrderId(item2))) 0 else -1
                    }
                }
                return -1
            }
        }).toList()
    }


    /**
     * 查询之前的购买
     * queryPurchases：查询购买
     */
    fun queryPurchases(context: Context?, call: Success) {
        // Results go through dealResult with the caller's Success callback; its error lambda only
        // closes the client.
        startTask(context, {
            log("queryPurchases")
            billingClient
                    ?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchasesList ->
                        dealResult(billingResult, purchasesList, { close() }, call)
                    }
        }, { close() })
    }

    /**
     * 支付
     * buy：购买
     */
    fun buy(bean: GooglePlayBillingBean) {
        close()
        // The callback is stored before connecting so that callBack can find it by product id.
        map[bean.productId] = bean.result
        // A connection error goes through error with the bean, which fails the callback, reports
        // the failure and shows a toast.
        startTask(bean.context, { queryList(bean) }, { error(it, bean.productId, bean) })
    }

    private fun launchBillingFlow(detail: SkuDetails, bean: GooglePlayBillingBean) {
        // The account id is the user id and the profile id is the order id; handlePurchase reads
        // the order id back through getOrderId.
        val userId = UserInfoSp.getInstance().taltedexUserId
        val builder = BillingFlowParams.newBuilder().setSkuDetails(detail)
                .setObfuscatedAccountId(userId) //平台用户id
                .setObfuscatedProfileId(bean.orderId ?: "") //订单id
        log("去Google play支付  支付的等级: ${detail.sku}")
        //升级
        if (bean.isUpgrade) {
            // When isUpgrade is set, oldSkuPurchaseToken must be non-null, because it is forced
            // with !!.
            builder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(bean.oldSkuPurchaseToken!!)
                            .setSubscriptionReplacementMode(2)
                            .build())
            log("升级操作 当前的等级: ${bean.previousSku}")
        }
        // Stored before launch because the purchase result arrives later through the listener and
        // reads these fields.
        currency = detail.priceCurrencyCode
        actualPayment = detail.price
        log("币种: $currency  实付金额：$actualPayment")
        //Native UI订单checkout失败【请看BillingResponseCode】
        val result = billingClient?.launchBillingFlow(bean.context, builder.build())
        // OK only means the flow was shown; the purchase itself arrives through the listener set
        // in createClient.
        if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
            TrackerUtils.trackEvent("Popup/Member/Payment/PV",
                    TrackCommonUtils.getCommonDataMap() + ("FM" to OrderTrackManager.getInstance().fmValue))
        } else {
            currentStep = "launchBillingFlow error"
            error(result, detail.sku, bean)
        }
    }

    private fun showToast(msg: String) {
        handler.post { MyToastUtils.showMyToast(msg) }
    }
}
