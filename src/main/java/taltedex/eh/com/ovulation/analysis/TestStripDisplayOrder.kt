package taltedex.eh.com.ovulation.analysis

import kotlin.math.min

/**
 * Display order for test strips: day key, then sort value (null as 0), then name by UTF-8 bytes
 * (null as empty).
 */
object TestStripDisplayOrder {

    @JvmStatic
    fun compare(
        dayKeyA: Long,
        sortA: Long?,
        nameA: String?,
        dayKeyB: Long,
        sortB: Long?,
        nameB: String?,
    ): Int {
        val dayCmp = dayKeyA.compareTo(dayKeyB)
        if (dayCmp != 0) return dayCmp
        // A missing sort value ranks the same as 0.
        val sortCmp = (sortA ?: 0L).compareTo(sortB ?: 0L)
        if (sortCmp != 0) return sortCmp
        return compareUtf8(nameA ?: "", nameB ?: "")
    }

    /**
     * Compares unsigned bytes, so non-ASCII sorts after ASCII and a prefix sorts before a longer
     * name. This can differ from String.compareTo, which compares UTF-16 units.
     */
    private fun compareUtf8(a: String, b: String): Int {
        val ab = a.toByteArray(Charsets.UTF_8)
        val bb = b.toByteArray(Charsets.UTF_8)
        val n = min(ab.size, bb.size)
        for (i in 0 until n) {
            // The mask keeps bytes of 0x80 and above from being treated as negative.
            val ai = ab[i].toInt() and 0xFF
            val bi = bb[i].toInt() and 0xFF
            val c = ai.compareTo(bi)
            if (c != 0) return c
        }
        return ab.size.compareTo(bb.size)
    }
}
