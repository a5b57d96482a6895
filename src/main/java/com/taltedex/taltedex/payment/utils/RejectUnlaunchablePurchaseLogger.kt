/*
 * A function object that forwards each message it is given to AppLog as an error.
 */
package com.taltedex.taltedex.payment.utils

import taltedex.eh.com.utillibrary.log.AppLog

internal object RejectUnlaunchablePurchaseLogger : (String) -> Unit {
    override fun invoke(message: String) {
        AppLog.e(message)
    }
}
