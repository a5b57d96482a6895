/*
 * Base class for chart bottom tips: subclasses must say whether the tip is closed and may override
 * its title, button texts and the touch, dismiss and impression callbacks. By default a tip has
 * empty texts, shows one button, and does nothing on callbacks.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;

public abstract class TestsTipBottomInfo {

    /**
     * Each subclass decides from its own stored data whether the tip stays hidden.
     */
    public abstract boolean isClose();

    public CharSequence getTitle(Context context) {
        return "";
    }

    public boolean hideBtn() {
        return false;
    }

    /**
     * False unless a subclass sets it, giving a one-button layout.
     */
    private boolean twoBtn;

    public boolean isTwoBtn() {
        return twoBtn;
    }

    public void setTwoBtn(boolean twoBtn) {
        this.twoBtn = twoBtn;
    }

    public CharSequence getFirstBtnText(Context context) {
        return "";
    }

    public CharSequence getSecondBtnText(Context context) {
        return "";
    }

    public void dismissMarkerView() {

    }

    /**
     * The flag tells whether the buy button was touched; subclasses decide what it means.
     */
    public void onTouch(boolean isBuyClick, Context context) {

    }

    public void pv() {
    }
}
