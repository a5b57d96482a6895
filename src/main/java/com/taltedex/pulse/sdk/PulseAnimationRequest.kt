package com.taltedex.pulse.sdk

/**
 * An animation request holding raw [data] and a [loop] flag.
 *
 * [equals]/[hashCode] compare both the bytes and the loop flag, so the same
 * bytes with different loop settings produce distinct requests.
 */
class PulseAnimationRequest(
    val data: ByteArray,
    val loop: Boolean,
) {
    override fun equals(other: Any?): Boolean =
        other is PulseAnimationRequest &&
            other.loop == loop &&
            other.data.contentEquals(data)

    /**
     * Combines the content hash with the loop flag, matching equals.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + loop.hashCode()
        return result
    }

    /**
     * Prints only the byte count, e.g. "data=1024 bytes", never the array contents.
     */
    override fun toString(): String = "PulseAnimationRequest(data=${data.size} bytes, loop=$loop)"
}
