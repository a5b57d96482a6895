/*
 * Sorts DateDay values by timeMills using compareValues, so earlier times come first.
 */
package com.taltedex.common.flutter

import taltedex.eh.com.datalibrary.entity.DateDay

class DateDayMillsComparator : Comparator<DateDay> {
    override fun compare(o1: DateDay, o2: DateDay): Int {
        return compareValues(o1.timeMills, o2.timeMills)
    }
}
