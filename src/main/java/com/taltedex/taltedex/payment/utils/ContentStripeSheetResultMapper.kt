/*
 * Translates Stripe's PaymentSheetResult into ContentStripeSheetOutcome one to one; a failure
 * takes its message from the error through failedBy.
 */
package com.taltedex.taltedex.payment.utils

import com.stripe.android.paymentsheet.PaymentSheetResult

internal object ContentStripeSheetResultMapper {
  fun map(result: PaymentSheetResult): ContentStripeSheetOutcome {
    return when (result) {
      is PaymentSheetResult.Completed -> ContentStripeSheetOutcome.Completed
      is PaymentSheetResult.Canceled -> ContentStripeSheetOutcome.Canceled
      is PaymentSheetResult.Failed ->
        ContentStripeSheetOutcome.failedBy(result.error)
    }
  }
}
