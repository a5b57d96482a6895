/*
 * Resolves the review page host; as written, it ignores both arguments and always returns null.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;

public abstract class ReviewHostResolver {

    public static ReviewFlutterPageResolver.Host resolveReviewHost(
            AppLastResumedActivity lastResumedActivity, Activity activity) {
        return null;
    }
}
