package com.taltedex.taltedex.payment.utils

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import java.util.Comparator

// Purchases with the same token and order id compare as equal; everything else as -1.
class RemoveDuplicationComparator internal constructor() : Comparator<Purchase> {
    override fun compare(o1: Purchase?, o2: Purchase?): Int {
        // Null on either side gives -1. The result is never positive, so only the 0 case carries
        // meaning.
        return if (o1 != null && o2 != null
            && TextUtils.equals(o1.purchaseToken, o2.purchaseToken)
            && TextUtils.equals(GooglePlayBillingSubUtils.getOrderId(o1), GooglePlayBillingSubUtils.getOrderId(o2))
        ) {
            0
        } else {
            -1
        }
    }
}
