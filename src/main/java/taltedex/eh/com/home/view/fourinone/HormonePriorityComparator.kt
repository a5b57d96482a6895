package taltedex.eh.com.home.view.fourinone

/**
 * Orders values by their rank in [priorities]; values without a rank sort last.
 */
internal class HormonePriorityComparator<T>(
    private val priorities: Map<T, Int>,
) : Comparator<IndexedValue<T>> {
    /**
     * Unranked values get Int.MAX_VALUE, so they tie with any value ranked Int.MAX_VALUE. The
     * index is ignored here.
     */
    override fun compare(a: IndexedValue<T>, b: IndexedValue<T>): Int =
        compareValues(
            priorities[a.value] ?: Int.MAX_VALUE,
            priorities[b.value] ?: Int.MAX_VALUE,
        )
}
