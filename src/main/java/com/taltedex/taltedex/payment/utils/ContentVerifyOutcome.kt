/*
 * There are three results: paid, rejected with an optional reason, or unconfirmed.
 */
package com.taltedex.taltedex.payment.utils

/** 後端 verify 回應解析。 */
sealed class ContentVerifyOutcome {
  object Paid : ContentVerifyOutcome()

  data class Rejected(val reason: String?) : ContentVerifyOutcome()

  data class Unconfirmed(
    val errorCode: String?,
    val message: String?
  ) : ContentVerifyOutcome()

  companion object {
    fun fromResponseStatus(status: String?, reason: String?): ContentVerifyOutcome {
      // The status is trimmed and upper-cased first, so " already_paid " counts as Paid; a null or
      // any other value becomes Unconfirmed, with the raw status kept as the message.
      return when (status?.trim()?.uppercase()) {
        "PAID", "ALREADY_PAID" -> Paid
        "FAILED" -> Rejected(reason = reason)
        else -> Unconfirmed(errorCode = "UNKNOWN_VERIFY_STATUS", message = status)
      }
    }
  }
}
