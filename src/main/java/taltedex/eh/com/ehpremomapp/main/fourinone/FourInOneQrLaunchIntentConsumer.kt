/*
 * Marks a four-in-one QR launch payload, and any alias with the same URL, as consumed, and runs
 * the callback only the first time.
 */
package taltedex.eh.com.ehpremomapp.main.fourinone

class FourInOneQrLaunchIntentConsumer(
    private val isFourInOneQr: (String?) -> Boolean,
    private val onFirstConsume: (String?) -> Unit,
) {
    fun consume(
        payload: FourInOneQrLaunchPayload,
        aliases: List<FourInOneQrLaunchPayload> = emptyList(),
    ): Boolean {
        val launchUrl = payload.launchUrl
        if (!isFourInOneQr(launchUrl)) {
            return false
        }

        // Read before marking, since markConsumedAndClear sets the very flag this checks.
        val alreadyConsumed = payload.consumed
        payload.markConsumedAndClear()
        aliases.filter { it.launchUrl == launchUrl }.forEach { it.markConsumedAndClear() }

        if (!alreadyConsumed) {
            onFirstConsume(launchUrl)
        }
        return true
    }
}
