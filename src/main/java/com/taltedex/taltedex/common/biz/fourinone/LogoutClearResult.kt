/*
 * Reports whether a logout clear succeeded. The count defaults to 0 and the error label to NONE.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class LogoutClearResult(
    val success: Boolean,
    val deletedCount: Int = 0,
    val errorType: String = "NONE",
)
