package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.db.entity.TestStrip

/** One selected strip for a 4in1 LH day, retaining its natural-day identity. */
data class DailyLhRepresentative(
    val row: TestStrip,
    val equivalentRatio: Double,
    val naturalDay: String
)
