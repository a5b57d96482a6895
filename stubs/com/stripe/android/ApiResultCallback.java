// Stand-in for the Stripe Android SDK: callback for a Stripe API call.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
