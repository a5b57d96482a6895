/*
 * Holds a fertility test summary: whether the survey is completed, the answer date, and two result
 * type strings, fcp and pcos.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class FertilityTestHomeResp {
    private boolean surveyCompleted;
    private String fcpResultType;
    /**
     * Kept as an unparsed string; no date format is enforced here.
     */
    private String answerDate;
    private String pcosResultType;

    public String getAnswerDate() {
        return answerDate;
    }

    public String getFcpResultType() {
        return fcpResultType;
    }

    public String getPcosResultType() {
        return pcosResultType;
    }

    public boolean getSurveyCompleted() {
        return surveyCompleted;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public void setFcpResultType(String fcpResultType) {
        this.fcpResultType = fcpResultType;
    }

    public void setPcosResultType(String pcosResultType) {
        this.pcosResultType = pcosResultType;
    }

    public void setSurveyCompleted(boolean surveyCompleted) {
        this.surveyCompleted = surveyCompleted;
    }
}
