/*
 * Each constant holds a text equal to its own name, and getText returns that text.
 */
package taltedex.eh.com.datalibrary.enums;

/**
 * Names of the app's server-side activities (campaigns).
 */
public enum TaltedexActivity {
    GUARANTEE_FREE_TESTS("GUARANTEE_FREE_TESTS"),
    NEW_USER_REGISTER("NEW_USER_REGISTER");

    private final String text;

    TaltedexActivity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
