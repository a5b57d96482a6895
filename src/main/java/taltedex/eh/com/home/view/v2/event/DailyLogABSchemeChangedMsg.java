package taltedex.eh.com.home.view.v2.event;

/**
 * Carries the new daily log A/B scheme tuple (isNew + scheme + schemeVersion)
 * to subscribers.
 */
public class DailyLogABSchemeChangedMsg {
    private final boolean newScheme;
    private final String scheme;
    private final String schemeVersion;

    /**
     * Immutable: the three fields are final and set once here, and both strings are stored as
     * passed, null included.
     */
    public DailyLogABSchemeChangedMsg(boolean newScheme, String scheme, String schemeVersion) {
        this.newScheme = newScheme;
        this.scheme = scheme;
        this.schemeVersion = schemeVersion;
    }

    public boolean isNewScheme() { return newScheme; }

    public String getScheme() { return scheme; }

    public String getSchemeVersion() { return schemeVersion; }
}
