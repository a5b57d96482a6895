package com.taltedex.taltedex.payment.utils

/** Answer of [GooglePurchaseSubmissionGuard.start] for one submission key. */
enum class GooglePurchaseSubmissionStart { STARTED, IN_FLIGHT, COMPLETED }
