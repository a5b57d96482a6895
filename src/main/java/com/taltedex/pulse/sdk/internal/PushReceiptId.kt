package com.taltedex.pulse.sdk.internal

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

/**
 * Derives a stable receipt id from a `decision_id` + the per-install id:
 * UUIDv5(NAMESPACE, decision_id|install_id).
 *
 * v5 is stateless, so the same inputs always give the same id.
 */
object PushReceiptId {
    /**
     * Changing this namespace changes every derived receipt id.
     */
    val NAMESPACE: UUID = UUID.fromString("d4ea8860-14e8-4367-b43b-554089743c17")

    fun of(decisionId: String, installId: String): String = v5(NAMESPACE, "$decisionId|$installId")

    internal fun v5(namespace: UUID, name: String): String {
        val nsBytes = ByteBuffer.allocate(16)
            .putLong(namespace.mostSignificantBits)
            .putLong(namespace.leastSignificantBits)
            .array()
        val md = MessageDigest.getInstance("SHA-1")
        md.update(nsBytes)
        md.update(name.toByteArray(StandardCharsets.UTF_8))
        // SHA-1 yields 20 bytes; only the first 16 form the UUID.
        val hash = md.digest().copyOf(16)
        hash[6] = (hash[6].toInt() and 0x0f or 0x50).toByte() // version 5
        // Top two bits become 10; the version step above keeps the low nibble and sets the high
        // nibble to 5.
        hash[8] = (hash[8].toInt() and 0x3f or 0x80).toByte() // IETF variant
        val bb = ByteBuffer.wrap(hash)
        // The two reads take bytes 0–7 then 8–15, big-endian.
        return UUID(bb.long, bb.long).toString().lowercase()
    }
}
