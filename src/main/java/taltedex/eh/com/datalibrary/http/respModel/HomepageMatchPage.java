package taltedex.eh.com.datalibrary.http.respModel;

/**
 * One configured homepage element the server matched for the user. The server says whether it
 * fills the whole page and whether it belongs to the V4 homepage.
 */
public class HomepageMatchPage {
    private boolean fullPage;
    private boolean homePageV4Type;

    public boolean isFullPage() {
        return fullPage;
    }

    public boolean isHomePageV4Type() {
        return homePageV4Type;
    }
}
