/*
 * Holds onboarding survey answers grouped by page: a list of PagesDTO, each pairing a page id with
 * a list of answer id strings. Unlike most models here, it does not extend BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

public class OnboardingSurveyResp {

  private List<PagesDTO> pages;

  public List<PagesDTO> getPages() {
    return pages;
  }

  public void setPages(List<PagesDTO> pages) {
    this.pages = pages;
  }

  public static class PagesDTO {
    private List<String> answerIds;
    private String pageId;

    public List<String> getAnswerIds() {
      return answerIds;
    }

    public String getPageId() {
      return pageId;
    }

    public void setAnswerIds(List<String> answerIds) {
      this.answerIds = answerIds;
    }

    public void setPageId(String pageId) {
      this.pageId = pageId;
    }
  }
}
