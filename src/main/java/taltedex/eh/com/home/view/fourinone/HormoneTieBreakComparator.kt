package taltedex.eh.com.home.view.fourinone

/**
 * Orders by [primary] and breaks its ties by index, so equal items keep their original order.
 */
internal class HormoneTieBreakComparator<T>(
    private val primary: Comparator<IndexedValue<T>>,
) : Comparator<IndexedValue<T>> {
    override fun compare(a: IndexedValue<T>, b: IndexedValue<T>): Int {
        val byPriority = primary.compare(a, b)
        if (byPriority != 0) return byPriority
        // The index breaks ties, so the order holds even with an unstable sort. Two unranked items
        // at indexes 4 and 1 put 1 first.
        return compareValues(a.index, b.index)
    }
}
