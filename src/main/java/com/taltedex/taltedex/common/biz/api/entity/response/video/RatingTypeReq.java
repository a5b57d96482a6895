/*
 * Request body for rating a video, with an optional feedback object that holds the chosen feedback
 * types and free text.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.video;

import android.text.TextUtils;

import java.util.List;

public class RatingTypeReq {
    public String videoId;
    public String ratingType;

    /**
     * The constructor does not set this, so it stays null until setFeedback is called.
     */
    private FeedbackDTO feedback;

    public RatingTypeReq(String videoId, String ratingType) {
        this.videoId = videoId;
        this.ratingType = ratingType;
    }

    /**
     * Case-sensitive match on "DISLIKE"; TextUtils.equals returns false for a null ratingType, so
     * null is not a dislike.
     */
    public boolean isDisLike() {
        return TextUtils.equals("DISLIKE", ratingType);
    }

    public FeedbackDTO getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackDTO feedback) {
        this.feedback = feedback;
    }

    /**
     * Feedback payload; the list is kept by reference exactly as it was passed in.
     */
    public static class FeedbackDTO {
        private List<String> feedbackTypeList;
        private String content;

        public FeedbackDTO(List<String> feedbackTypeList, String content) {
            this.feedbackTypeList = feedbackTypeList;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public List<String> getFeedbackTypeList() {
            return feedbackTypeList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFeedbackTypeList(List<String> feedbackTypeList) {
            this.feedbackTypeList = feedbackTypeList;
        }
    }
}
