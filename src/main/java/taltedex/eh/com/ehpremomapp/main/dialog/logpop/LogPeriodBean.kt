/*
 * Pairs a DateDay with an optional flag, isYjq, that defaults to null.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import taltedex.eh.com.datalibrary.entity.DateDay

data class LogPeriodBean(
    val date: DateDay,
    var isYjq: Boolean? = null,
)
