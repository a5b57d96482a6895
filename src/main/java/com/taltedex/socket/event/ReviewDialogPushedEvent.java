/*
 * Event describing a review prompt: whether it is a self review and the prompt count passed in,
 * plus a config id and raw JSON context. The constructor does not set either of the last two, so
 * they stay null until assigned directly.
 */
package com.taltedex.socket.event;

import com.google.gson.JsonElement;

public class ReviewDialogPushedEvent {

    public boolean selfReview;
    public int reviewPopupNum;

    public ReviewDialogPushedEvent(boolean selfReview, int reviewPopupNum) {
        this.selfReview = selfReview;
        this.reviewPopupNum = reviewPopupNum;
    }

    public boolean isSelfReview() {
        return selfReview;
    }

    public void setSelfReview(boolean selfReview) {
        this.selfReview = selfReview;
    }

    /**
     * Maps the flag to a numeric code: a self review gives 2, otherwise 1.
     */
    public int getReviewType() {
        return selfReview ? 2 : 1;
    }

// config_id : string

    public String config_id;

    public String getConfigId() {
        return config_id;
    }

    public JsonElement review_context;

    /**
     * Parses the raw JSON again on every call instead of keeping the result, so repeated calls
     * repeat the work.
     */
    public ReviewContext getReviewContext() {
        return ReviewContext.parse(review_context);
    }

// reviewPopupNum : 提示当前次数
    public int getReviewPopupNum() {
        return reviewPopupNum;
    }

    public void setReviewPopupNum(int reviewPopupNum) {
        this.reviewPopupNum = reviewPopupNum;
    }

    @Override
    public String toString() {
        return "ReviewDialogPushedEvent{" +
                "selfReview=" + selfReview +
                ", reviewPopupNum=" + reviewPopupNum +
                '}';
    }
}
