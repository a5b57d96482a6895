/*
 * Survey result with a type, an answer date, two result-type strings and a completion flag.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class SurveyAnswerResultResp {
    public String answerDate;
    public String pelvicFloorHealthResultType;
    public String sleepQualityResultType;
    public boolean surveyCompleted;
    public String type;
}
