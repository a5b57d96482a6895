/*
 * Builds and sends analytics events for consultation purchases: a success event, a failure event,
 * and clicks in the "Next Steps" module of the result page. Each track function pairs a fixed
 * CommonEventProperty with a values map and passes both to TrackerUtilsV2; the map builders leave
 * out null or blank strings, so missing facts are omitted rather than sent empty. The remaining
 * public helpers prepare inputs for those calls: they map invite types to consult_type, pull error
 * codes out of Razorpay JSON strings or Stripe exceptions, and resolve the currency and settled
 * amount. The object keeps no mutable state.
 */
package com.taltedex.taltedex.payment.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.stripe.android.core.exception.APIException
import com.stripe.android.exception.CardException
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType

object ConsultationPurchaseTrackV2 {

  /**
   * Keys of the values maps handed to TrackerUtilsV2; each values builder below uses its own
   * subset of them.
   */
  const val KEY_DOCTOR_ID = "doctor_id"
  const val KEY_CATEGORY_NAME = "category_name"
  const val KEY_CONSULT_TYPE = "consult_type"
  const val KEY_ORDER_ID = "order_id"
  const val KEY_PAY_CHANNEL = "pay_channel"
  const val KEY_FAILURE_STAGE = "failure_stage"
  const val KEY_ERROR_CODE = "error_code"
  const val KEY_ORDER_AMOUNT = "order_amount"
  const val KEY_CURRENCY = "currency"
  const val KEY_SERVER_CONFIRMED = "server_confirmed"

  /** 埋点事实传递用的 extra 键。 */
  const val EXTRA_PAY_CHANNEL = "consultation_track_pay_channel"
  const val EXTRA_ORDER_AMOUNT = "consultation_track_order_amount"
  const val EXTRA_SERVER_CONFIRMED = "consultation_track_server_confirmed"

  /** 结算货币码 ISO 4217（见 [currencyOf]）。 */
  const val CURRENCY_RAZORPAY = "INR"

  /** [KEY_PAY_CHANNEL] 合法值。 */
  const val PAY_CHANNEL_RAZORPAY = "razorpay"
  const val PAY_CHANNEL_CARD = "card"
  /** 0 元通道（见 [settledAmountOf]）。 */
  const val PAY_CHANNEL_ZERO_AMOUNT = "zero_amount"

  /** [KEY_FAILURE_STAGE] 合法值。 */
  const val FAILURE_STAGE_SDK = "sdk"
  const val FAILURE_STAGE_SERVER_CONFIRM = "server_confirm"
  const val FAILURE_STAGE_CARD_INIT = "card_init"

  /**
   * The only strings consultTypeOf can return.
   */
  const val CONSULT_TYPE_VIDEO_CALL = "video_call"
  const val CONSULT_TYPE_VOICE_CALL = "voice_call"
  const val CONSULT_TYPE_SECURE_CHAT = "secure_chat"

  /** 按邀请类型状态值映射到 [KEY_CONSULT_TYPE] 合法值；无对应值返回 null。 */
  @JvmStatic
  fun consultTypeOf(inviteTypeState: Int): String? =
    consultTypeOf(ConsultationInviteType.stateOf(inviteTypeState))

  /** 按 [ConsultationInviteType.getText] 文本（去首尾空白后比对）反查 [KEY_CONSULT_TYPE]。 */
  @JvmStatic
  fun consultTypeOfText(telConsultationTypeText: String?): String? =
    ConsultationInviteType.values().firstOrNull {
      // Only the argument is trimmed; each enum text is compared exactly, so a difference in case
      // or inner spacing finds no match and yields null.
      it.text == telConsultationTypeText?.trim()
    }?.let(::consultTypeOf)

  /**
   * Shared by both public lookups; any other invite type, or a null from stateOf, gives null, so
   * consult_type must be treated as optional.
   */
  private fun consultTypeOf(type: ConsultationInviteType?): String? = when (type) {
    ConsultationInviteType.PHONE_CALL -> CONSULT_TYPE_VOICE_CALL
    ConsultationInviteType.VIDEO_CALL -> CONSULT_TYPE_VIDEO_CALL
    ConsultationInviteType.CHAT -> CONSULT_TYPE_SECURE_CHAT
    else -> null
  }

  /**
   * 从 Razorpay 错误 JSON 串解析错误码。
   * 优先取 `error.code`，其次 `error.reason`，
   * 再退 SDK 端错误码 [sdkErrorCode]（为 0 时返回 null）；串缺失/非 JSON 不抛。
   */
  @JvmStatic
  fun razorpayErrorCodeOf(sdkErrorCode: Int, razorpayErrorString: String?): String? {
    // Trace: {"error":{"code":"undefined","reason":"payment_failed"}} skips the "undefined" code
    // and returns "payment_failed"; a plain-text string with sdkErrorCode 2 returns "2"; the same
    // string with code 0 returns null.
    val error = razorpayErrorOf(razorpayErrorString)
    error?.stringOrNull("code")?.let { return it }
    error?.stringOrNull("reason")?.let { return it }
    return if (sdkErrorCode != 0) sdkErrorCode.toString() else null
  }

  /** 解析以 `{` 开头的 Razorpay error JSON 串，抽出嵌套对象 `error`；串缺失/非 JSON 返回 null，不抛。 */
  private fun razorpayErrorOf(razorpayErrorString: String?): JsonObject? {
    val raw = razorpayErrorString?.trim()
    // The leading-brace check skips parsing for plain-text or empty messages; other malformed
    // input is left to the catch below.
    if (raw.isNullOrEmpty() || !raw.startsWith("{")) return null
    return try {
      // Parse errors are caught and turned into null, and an "error" member that is not an object
      // is ignored, so callers never see an exception.
      val root = JsonParser.parseString(raw)
      if (!root.isJsonObject) null
      else root.asJsonObject.get("error")?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) { null }
  }

  /** JsonObject 取 [key] 串值，兼容 JS `"undefined"` 字面串回流，空→null。 */
  private fun JsonObject.stringOrNull(key: String): String? {
    val element = get(key)
    // Objects, arrays and JSON null give null; a numeric primitive comes back as its string form
    // through asString.
    if (element == null || !element.isJsonPrimitive) return null
    return element.asString.trim()
      .takeIf { it.isNotEmpty() && !it.equals("undefined", ignoreCase = true) }
  }

  /** server_confirm 失败时提取服务端 code。 */
  @JvmStatic
  fun serverErrorCode(errorCode: String?, razorpayErrCode: String?): String? =
    errorCode?.trim()?.takeIf { it.isNotEmpty() } ?: razorpayErrCode?.trim()?.takeIf { it.isNotEmpty() }

  /** 结算货币码。优先取订单货币；缺失时 Razorpay 通道为 [CURRENCY_RAZORPAY]，其它通道为 null。 */
  @JvmStatic
  fun currencyOf(orderCurrency: String?, payChannel: String?): String? {
    // Trace: (" ", "razorpay") gives "INR"; ("usd", "card") gives "usd" unchanged, because case is
    // not normalised; (null, "card") gives null.
    orderCurrency?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
    return if (payChannel == PAY_CHANNEL_RAZORPAY) CURRENCY_RAZORPAY else null
  }

  /** 0 元通道实付为 0，其它通道原样返回 [amount]。 */
  @JvmStatic
  fun settledAmountOf(payChannel: String?, amount: Float?): Float? =
    if (payChannel == PAY_CHANNEL_ZERO_AMOUNT) 0f else amount

  /** 购买结果页「Next Steps」模块点击事件属性。 */
  @JvmStatic
  internal fun nextStepClickProperty(elementName: String): CommonEventProperty =
    CommonEventProperty.builder()
      .scenarioName("VirtualConsultation")
      .pageName("ConsultationPurchaseResultPage")
      .moduleName("Next Steps")
      .elementName(elementName)
      .isClick()
      .build()

  /**
   * Both ids are optional, so the map can be empty when neither is given.
   */
  @JvmStatic
  internal fun nextStepClickValues(doctorId: String?, orderId: String?): Map<String, Any> =
    hashMapOf<String, Any>().apply {
      putIfNotBlank(KEY_DOCTOR_ID, doctorId)
      putIfNotBlank(KEY_ORDER_ID, orderId)
    }

  /** 付款失败事件属性。 */
  @JvmStatic
  internal fun purchaseFailedProperty(): CommonEventProperty =
    CommonEventProperty.builder()
      .scenarioName("VirtualConsultation")
      .pageName("RequestConsultationPage")
      .build()

  /**
   * pay_channel and failure_stage are always put, untrimmed, even when blank; only the other four
   * values pass through the blank filter.
   */
  @JvmStatic
  internal fun purchaseFailedValues(
    orderId: String?,
    payChannel: String,
    failureStage: String,
    errorCode: String?,
    doctorId: String?,
    categoryName: String?,
  ): Map<String, Any> =
    hashMapOf<String, Any>().apply {
      putIfNotBlank(KEY_ORDER_ID, orderId)
      put(KEY_PAY_CHANNEL, payChannel)
      put(KEY_FAILURE_STAGE, failureStage)
      putIfNotBlank(KEY_ERROR_CODE, errorCode)
      putIfNotBlank(KEY_DOCTOR_ID, doctorId)
      putIfNotBlank(KEY_CATEGORY_NAME, categoryName)
    }

  /** 付款成功事件属性。 */
  @JvmStatic
  internal fun purchaseSuccessProperty(): CommonEventProperty =
    CommonEventProperty.builder()
      .scenarioName("VirtualConsultation")
      .pageName("ConsultationPurchaseResultPage")
      .elementName("Consultation Purchase Success")
      .build()

  /**
   * server_confirmed is always present; order_amount is added only when it is non-null and not
   * NaN, and it goes through its string form, so 9.99f is sent as 9.99 instead of the
   * 9.989999771118164 a direct widening would give.
   */
  @JvmStatic
  internal fun purchaseSuccessValues(
    orderId: String?,
    payChannel: String?,
    serverConfirmed: Boolean,
    orderAmount: Float?,
    currency: String?,
    doctorId: String?,
    categoryName: String?,
    consultType: String?,
  ): Map<String, Any> =
    hashMapOf<String, Any>().apply {
      putIfNotBlank(KEY_ORDER_ID, orderId)
      putIfNotBlank(KEY_PAY_CHANNEL, payChannel)
      put(KEY_SERVER_CONFIRMED, serverConfirmed)
      // 经字符串转为 Double，保留 Float 的十进制表示
      if (orderAmount != null && !orderAmount.isNaN()) put(KEY_ORDER_AMOUNT, orderAmount.toString().toDouble())
      putIfNotBlank(KEY_CURRENCY, currency)
      putIfNotBlank(KEY_DOCTOR_ID, doctorId)
      putIfNotBlank(KEY_CATEGORY_NAME, categoryName)
      putIfNotBlank(KEY_CONSULT_TYPE, consultType)
    }

  /**
   * Stores the trimmed value, so " abc " is sent as "abc"; null, empty or whitespace-only values
   * leave the key absent.
   */
  private fun HashMap<String, Any>.putIfNotBlank(key: String, value: String?) {
    value?.trim()?.takeIf { it.isNotEmpty() }?.let { put(key, it) }
  }

  /** 上报购买结果页「Next Steps」点击。 */
  @JvmStatic
  fun trackNextStepClick(elementName: String, doctorId: String?, orderId: String?) =
    TrackerUtilsV2.trackEventByAction(
      "element_clicked",
      nextStepClickProperty(elementName),
      nextStepClickValues(doctorId, orderId),
    )

  /** 付款失败。 */
  @JvmStatic
  fun trackPurchaseFailed(
    orderId: String?, payChannel: String, failureStage: String,
    errorCode: String?, doctorId: String?, categoryName: String?,
  ) = TrackerUtilsV2.trackEventByBusiness(
    "consultation_purchase_failed",
    purchaseFailedProperty(),
    purchaseFailedValues(orderId, payChannel, failureStage, errorCode, doctorId, categoryName),
  )

  /** 付款成功。 */
  @JvmStatic
  fun trackPurchaseSuccess(
    orderId: String?, payChannel: String?, serverConfirmed: Boolean, orderAmount: Float?,
    currency: String?, doctorId: String?, categoryName: String?, consultType: String?,
  ) = TrackerUtilsV2.trackEventByBusiness(
    "consultation_purchase_success",
    purchaseSuccessProperty(),
    purchaseSuccessValues(orderId, payChannel, serverConfirmed, orderAmount, currency, doctorId, categoryName, consultType),
  )

  /** 从 Stripe 失败异常抽取错误码：优先 declineCode，其次 code。 */
  @JvmStatic
  fun stripeErrorCodeOf(error: Throwable?): String? {
    // Accepts a CardException either directly or as the cause of an APIException; null, any other
    // throwable, or an APIException with a different cause returns null.
    val cardException = when (error) {
      is CardException -> error
      is APIException -> error.cause as? CardException ?: return null
      else -> return null
    }
    // A non-blank declineCode wins over code; when both are blank or null the result is null.
    return cardException.declineCode?.trim()?.takeIf { it.isNotEmpty() }
      ?: cardException.code?.trim()?.takeIf { it.isNotEmpty() }
  }
}
