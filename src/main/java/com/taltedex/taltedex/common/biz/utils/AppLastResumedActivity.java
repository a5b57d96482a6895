/*
 * Interface exposing the last resumed Activity and a review Flutter host for a given Activity.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;

public interface AppLastResumedActivity {
    Activity getmLastResumedActivity();

    ReviewFlutterPageResolver.Host getReviewFlutterHost(Activity activity);
}
