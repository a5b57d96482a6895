package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Asks an open web page to refresh with the JSON given.
 */
public class RefreshWebView {
    private final String jsonString;

    public RefreshWebView(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getJsonString() {
        return jsonString;
    }
}
