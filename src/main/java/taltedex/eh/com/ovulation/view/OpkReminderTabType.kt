/*
 * Maps a test tab type to its reminder type string (LH, PDG or HCG). It returns null for any other
 * tab, or when the selected page index is out of range.
 */
package taltedex.eh.com.ovulation.view

import taltedex.eh.com.utillibrary.util.TestType

object OpkReminderTabType {

    @JvmStatic
    fun reminderTypeForTab(tabType: Int): String? = when {
        TestType.isLH(tabType) -> "LH"
        tabType == TestType.PDG.value -> "PDG"
        tabType == TestType.HCG.value -> "HCG"
        else -> null
    }

    @JvmStatic
    fun reminderTypeForSelectedPage(pageTypes: List<Int>, selectedIndex: Int): String? {
        val tabType = pageTypes.getOrNull(selectedIndex) ?: return null
        return reminderTypeForTab(tabType)
    }
}
