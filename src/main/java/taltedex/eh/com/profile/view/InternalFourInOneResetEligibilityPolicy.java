/*
 * Maps a server reset-eligibility response to one of three tap actions, using a single stateless
 * shared instance.
 */
package taltedex.eh.com.profile.view;

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneInternalResetEligibilityResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InternalFourInOneResetEligibilityPolicy {

    @NotNull
    public static final InternalFourInOneResetEligibilityPolicy INSTANCE = new InternalFourInOneResetEligibilityPolicy();

    private InternalFourInOneResetEligibilityPolicy() {}

    @NotNull
    public final InternalFourInOneResetTapAction resolve(@Nullable FourInOneInternalResetEligibilityResp response) {
        if (response == null || !response.eligible) {
            return InternalFourInOneResetTapAction.HIDE_ENTRY;
        }
        if (response.hasBoundDevice) {
            return InternalFourInOneResetTapAction.SHOW_BOUND_HINT;
        }
        return InternalFourInOneResetTapAction.SHOW_CONFIRMATION;
    }
}
