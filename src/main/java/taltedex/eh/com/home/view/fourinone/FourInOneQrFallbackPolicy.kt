/*
 * Decides whether the QR fallback may be offered, and maps a fallback response or error code to a
 * Result.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneQrFallbackResp

object FourInOneQrFallbackPolicy {

    enum class Result {
        RECORDED,
        QR_SCAN_REQUIRED,
        USER_ALREADY_BOUND,
        FAILED
    }

    const val ERROR_QR_SCAN_REQUIRED = "QR_FALLBACK_QR_SCAN_REQUIRED"
    const val ERROR_USER_ALREADY_BOUND = "QR_FALLBACK_USER_ALREADY_BOUND"

    private val UNBOUND_QR_MODES = setOf(
        "QR_PAIR_GUIDE",
        "UNBOUND_QR_WITH_LMP",
        "UNBOUND_QR_NO_LMP"
    )

    fun shouldOffer(resp: FourInOneEntryStateResp?): Boolean {
        if (resp == null || resp.homeHeroMode !in UNBOUND_QR_MODES) return false
        // The fallback is offered only for the listed hero modes, with no bound device and the
        // fallback not already active; a null qrFallbackActive counts as inactive.
        return !resp.hasBoundFourInOne && resp.qrFallbackActive != true
    }

    fun resolve(resp: FourInOneQrFallbackResp?, errorCode: String? = null): Result {
        // A recorded response wins over any error code; a null or unknown code yields FAILED.
        if (resp?.recorded == true) return Result.RECORDED
        return when (errorCode) {
            ERROR_QR_SCAN_REQUIRED -> Result.QR_SCAN_REQUIRED
            ERROR_USER_ALREADY_BOUND -> Result.USER_ALREADY_BOUND
            else -> Result.FAILED
        }
    }
}
