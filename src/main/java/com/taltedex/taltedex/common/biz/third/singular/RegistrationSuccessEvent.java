/*
 * Builds the pieces of the registration_success event that SingularUtils.setNewUser sends: the
 * event property, the parameter map, and the rule for whether to send it.
 */
package com.taltedex.taltedex.common.biz.third.singular;

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;

import java.util.HashMap;
import java.util.Map;

final class RegistrationSuccessEvent {

    private RegistrationSuccessEvent() {
    }

    /**
     * The manager label is set only when onboardingType is non-empty; onboardingId is passed
     * through either way.
     */
    static CommonEventProperty buildEventProperty(String onboardingType, String onboardingId) {
        return new CommonEventProperty(
                "Onboarding",
                "Registration Success",
                null,
                "Registration Success",
                null,
                isEmpty(onboardingType) ? null : "Onboarding Manager V3",
                onboardingId,
                null,
                null
        );
    }

    static Map buildParams(String method, String onboardingType) {
        Map params = new HashMap();
        // The method key is always put, even when normalize returns null or an empty string,
        // unlike the failure parameters.
        params.put("method", RegistrationMethodPolicy.normalize(method));
        if (!isEmpty(onboardingType)) {
            params.put("onboarding_type", onboardingType);
        }
        return params;
    }

    /**
     * Examples: (true, false) sends the event, while (true, true) and (false, any) do not.
     */
    static boolean shouldTrackSuccess(boolean isNewUser, boolean firstUploadSuccess) {
        return isNewUser && !firstUploadSuccess;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
