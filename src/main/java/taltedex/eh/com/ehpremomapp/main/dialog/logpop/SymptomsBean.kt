/*
 * Symptom type with a mutable isMore flag and degree, defaulting to false and 0.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import taltedex.eh.com.datalibrary.enums.SymptomType

internal data class SymptomsBean(
    val symptomType: SymptomType, var isMore: Boolean = false, var degree: Int = 0
)
