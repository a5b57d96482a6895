/*
 * Models the three ways a Stripe payment sheet can end, and turns each into a reply map through
 * ContentStripePaymentSheetReply.build; only Failed carries a message.
 */
package com.taltedex.taltedex.payment.utils

sealed class ContentStripeSheetOutcome {
  object Completed : ContentStripeSheetOutcome()

  object Canceled : ContentStripeSheetOutcome()

  data class Failed(val message: String) : ContentStripeSheetOutcome()

  fun toReply(): Map<String, Any> {
    return when (this) {
      Completed -> ContentStripePaymentSheetReply.build(status = "COMPLETED")
      Canceled -> ContentStripePaymentSheetReply.build(status = "CANCELLED")
      is Failed -> ContentStripePaymentSheetReply.build(status = "FAILED", message = message)
    }
  }

  companion object {
    /**
     * Example: an IOException whose message is "  " trims to empty and yields
     * Failed("IOException").
     */
    fun failedBy(error: Throwable): Failed {
      // Blank messages fall back to the exception's simple class name.
      return Failed(message = error.message?.trim().let { if (it.isNullOrEmpty()) error.javaClass.simpleName else it })
    }
  }
}
