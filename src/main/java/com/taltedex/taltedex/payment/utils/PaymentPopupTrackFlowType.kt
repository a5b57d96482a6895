package com.taltedex.taltedex.payment.utils

/** Payment flow reported with the payment popup events. */
enum class PaymentPopupTrackFlowType { ORDER_FIRST, PAY_FIRST_NO_ORDER }
