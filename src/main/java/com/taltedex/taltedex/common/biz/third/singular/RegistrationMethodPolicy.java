/*
 * Maps a login method name, ignoring case, to one fixed spelling; the funnel and
 * registration-success events both use it, so they report the same value.
 */
package com.taltedex.taltedex.common.biz.third.singular;

final class RegistrationMethodPolicy {

    private RegistrationMethodPolicy() {
    }

    static String normalize(String method) {
        // Null or empty input is returned unchanged; callers then decide whether to drop it.
        if (method == null || method.isEmpty()) {
            return method;
        }
        // For example, "PHONENUMBER" and "phone" both become "Phone".
        if ("Phone".equalsIgnoreCase(method)
                || "PhoneNumber".equalsIgnoreCase(method)) {
            return "Phone";
        }
        if ("Google".equalsIgnoreCase(method)) {
            return "Google";
        }
        if ("Facebook".equalsIgnoreCase(method)) {
            return "Facebook";
        }
        if ("Email".equalsIgnoreCase(method)) {
            return "Email";
        }
        if ("Guest".equalsIgnoreCase(method)) {
            return "Guest";
        }
        // Any other value is returned exactly as given, case included.
        return method;
    }
}
