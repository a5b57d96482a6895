/*
 * Survey tally with public counts; the one-argument constructor sets only surveyCompleted and
 * leaves every count at 0.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class PCOSSurveyResponse {
    public int defaultCount;
    public int notSureCount;
    public int symptomCount;
    public int symptomPercentage;
    public int totalQuestions;
    public boolean surveyCompleted;

    public PCOSSurveyResponse() {
    }

    public PCOSSurveyResponse(boolean surveyCompleted) {
        this.surveyCompleted = surveyCompleted;
    }
}
