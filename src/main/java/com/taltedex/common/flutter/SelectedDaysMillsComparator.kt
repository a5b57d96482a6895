/*
 * Sorts SelectedDays by the timeMills of each one's first value, so the earliest start comes
 * first.
 */
package com.taltedex.common.flutter

import taltedex.eh.com.datalibrary.entity.SelectedDays

class SelectedDaysMillsComparator : Comparator<SelectedDays> {
    override fun compare(o1: SelectedDays, o2: SelectedDays): Int {
        return compareValues(o1.first.timeMills, o2.first.timeMills)
    }
}
