/*
 * Lets a screen report its page and scenario names.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

/**
 * Page tracking info
 */

public interface IPageTrackingInfo {
    String getPageName();

    String getScenarioName();
}
