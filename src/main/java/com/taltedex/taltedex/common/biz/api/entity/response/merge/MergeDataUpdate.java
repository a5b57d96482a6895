/*
 * Carries an access code, an id and an agree flag, built through one of three constructors.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.merge;

public class MergeDataUpdate {

    public String accessCode;
    public String id;
    public boolean agree;

    public MergeDataUpdate(String accessCode, String id, boolean agree) {
        this.accessCode = accessCode;
        this.id = id;
        this.agree = agree;
    }

    /**
     * Sets only id; accessCode stays null and agree stays false.
     */
    public MergeDataUpdate(String id) {
        this.id = id;
    }

    public MergeDataUpdate() {
    }
}
