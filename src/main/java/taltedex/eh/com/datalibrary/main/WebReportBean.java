/*
 * Carries three public string fields set together by the constructor. Because they are not final,
 * callers can reassign them at any time.
 */
package taltedex.eh.com.datalibrary.main;

public class WebReportBean {
    public String webReportId;
    public String source;
    public String typeformId;

    public WebReportBean(String webReportId, String source, String typeformId) {
        this.webReportId = webReportId;
        this.source = source;
        this.typeformId = typeformId;
    }
}
