/*
 * Message carrying a page type string, set at construction and read back.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OnboardingNext {
    public String pageType;

    public OnboardingNext(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
