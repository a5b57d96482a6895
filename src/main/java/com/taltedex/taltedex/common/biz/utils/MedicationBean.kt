/*
 * Medication item holding a type, an id, a name resource and an icon that defaults to the others
 * drawable.
 */
package com.taltedex.taltedex.common.biz.utils

import com.taltedex.taltedex.common.biz.R

data class MedicationBean(
    val systemMedicineType: String? = null,
    val nameRes: Int = 0,
    val icon: Int = R.drawable.ic_medication_others,
    val uniqueId: String? = null
)
