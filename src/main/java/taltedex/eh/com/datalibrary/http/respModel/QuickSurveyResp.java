/*
 * Survey payload made of public fields: id, link, type, questions, input flag.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class QuickSurveyResp {
  public String id;
  public String link;
  public String surveyType;

  public String surveyQuestions;

  public boolean displayInputField;
}
