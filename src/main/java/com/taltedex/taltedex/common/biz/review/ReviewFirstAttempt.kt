package com.taltedex.taltedex.common.biz.review

/**
 * A first-attempt lock per id, kept through the given read and write functions.
 */
class ReviewFirstAttempt(
    private val read: (String) -> String?,
    private val write: (String, String) -> Boolean,
) {
    /** Claims an id for this token; false if the id already has a state. */
    @Synchronized
    fun bind(id: String, token: String): Boolean =
        if (read(id) == null) write(id, "$MARKER_PREFIX$token") else false

    /** Marks the id as queued. */
    fun handedOff(id: String): Boolean = write(id, QUEUED_STATE)

    /** Records the payload as known, only while this token still observes the id. */
    @Synchronized
    fun lock(id: String, token: String, payload: String): Boolean =
        if (read(id) != "$MARKER_PREFIX$token") false
        else write(id, "$KNOWN_PREFIX$payload")

    /** Returns the known payload of the id, if any. */
    fun known(id: String): String? =
        read(id)?.takeIf { it.startsWith(KNOWN_PREFIX) }?.removePrefix(KNOWN_PREFIX)

    /** Marks an id that has a state as revoked; true when there is nothing to revoke. */
    @Synchronized
    fun revoke(id: String): Boolean =
        read(id)?.let { write(id, REVOKED_STATE) } ?: true

    /**
     * A stored state never goes back to null. Once an id is queued, revoked or known, bind returns
     * false for it.
     */
    private companion object {
        /**
         * Only the token that wrote this marker can lock the id. A QUEUED or REVOKED state, or
         * another token's marker, blocks it.
         */
        const val MARKER_PREFIX = "OBSERVING:"
        const val KNOWN_PREFIX = "KNOWN:"
        /**
         * Written without a check of the current state, and outside the synchronized methods.
         */
        const val QUEUED_STATE = "QUEUED"
        const val REVOKED_STATE = "REVOKED"
    }
}
