package com.taltedex.taltedex.common.biz.utils.support

/** Cutoff for one pack: date is the column-comparison key, epochSeconds drives the MESSAGE delete. */
internal data class SupportDbCutoff(val date: String, val epochSeconds: Long)
