/*
 * Pairs a survey JSON string with a page id; the constructor takes pageId first, then the JSON.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 传递survey的string数据给fragment
 */
public class SurveyJsonMsg {
    public String surveyJson;
    public String pageId;
  public SurveyJsonMsg(String pageId ,String surveyJson){
    this.surveyJson = surveyJson;
    this.pageId = pageId;
  }
}
