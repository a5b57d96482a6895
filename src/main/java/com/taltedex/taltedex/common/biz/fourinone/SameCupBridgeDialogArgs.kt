package com.taltedex.taltedex.common.biz.fourinone

// Data holder for Dialog launch.

data class SameCupBridgeDialogArgs(
    val analyte: String,
    val cycleNumber: Int,
    val actionRoute: String,
)
