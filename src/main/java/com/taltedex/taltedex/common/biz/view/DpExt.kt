package com.taltedex.taltedex.common.biz.view

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to px with the system display metrics.
 */
fun getDp(value: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

fun Int.getDp(): Float = getDp(this as Number)

val Int.dp: Float
    @JvmName("intDp") get() = getDp(this as Number)

/**
 * sp to px with the system display metrics.
 */
fun getSp(value: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics)
