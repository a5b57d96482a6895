/*
 * Holds one Boolean flag with three states: true, false, or null when never set.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

public class TestStripGrayStatusResp {

    private Boolean styleRecognizeEnabled;

    public Boolean getStyleRecognizeEnabled() {
        return styleRecognizeEnabled;
    }

    public void setStyleRecognizeEnabled(Boolean styleRecognizeEnabled) {
        this.styleRecognizeEnabled = styleRecognizeEnabled;
    }
}
