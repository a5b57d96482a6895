/*
 * Reports a page change tagged with where the page lives: Flutter, native or web. The constructor
 * is private, so each instance comes from one of three factories that fix pageType to the matching
 * constant; pageName and pageType stay mutable while justCreated is final.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class PageChangedEvent {
    public final static String PAGE_TYPE_FLUTTER = "PAGE_TYPE_FLUTTER";
    public final static String PAGE_TYPE_NATIVE = "PAGE_TYPE_NATIVE";
    public final static String PAGE_TYPE_WEB = "PAGE_TYPE_WEB";

    public String pageName;
    public String pageType;
    public final boolean justCreated;

    private PageChangedEvent(String pageType, String pageName, boolean justCreated) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.justCreated = justCreated;
    }

    public static PageChangedEvent fromFlutter(String pageName, boolean justCreated){
        return new PageChangedEvent(PAGE_TYPE_FLUTTER, pageName, justCreated);
    }
    public static PageChangedEvent fromNative(String pageName, boolean justCreated){
        return new PageChangedEvent(PAGE_TYPE_NATIVE, pageName, justCreated);
    }
    public static PageChangedEvent fromWeb(String pageName, boolean justCreated){
        return new PageChangedEvent(PAGE_TYPE_WEB, pageName, justCreated);
    }

    /**
     * Prints justCreated first, then pageType and pageName in quotes, e.g.
     * PageChangedEvent{justCreated=true, pageType='PAGE_TYPE_WEB', pageName='home'}.
     */
    @Override
    public String toString() {
        return "PageChangedEvent{" +
                "justCreated=" + justCreated +
                ", pageType='" + pageType + '\'' +
                ", pageName='" + pageName + '\'' +
                '}';
    }
}
