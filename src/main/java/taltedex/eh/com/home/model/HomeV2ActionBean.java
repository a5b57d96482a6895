/*
 * Holds the home screen action button state: an animation kind kept as one of three string tags,
 * plus an integer button type.
 */
package taltedex.eh.com.home.model;

import android.text.TextUtils;

/**
 * * 描　述：所以跟首页ActionButton状态有关的数据放这里
 * *
 */
public class HomeV2ActionBean {

    /**
     * Null until a setter runs, so every is-check returns false then; TextUtils.equals accepts
     * null.
     */
    private String animType;
    private int btnType;

    public boolean isTestsAnim() {
        return TextUtils.equals(animType, "tests");
    }

    public boolean isPeriodAnim() {
        return TextUtils.equals(animType, "period");
    }

    public boolean isSexAnim() {
        return TextUtils.equals(animType, "sex");
    }

    public void testsAnim() {
        this.animType = "tests";
    }

    public void periodAnim() {
        this.animType = "period";
    }

    public void sexAnim() {
        this.animType = "sex";
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public String getAnimType() {
        return animType;
    }
}
