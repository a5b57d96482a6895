/*
 * An install report whose type depends on whether an anonymous id is supplied.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

import android.text.TextUtils;

public class InstallReq {
    public String anonymousId;
    public String type;

    /**
     * A null or empty id sets type "NEW" and leaves anonymousId unchanged. Any other id sets
     * "COMPENSATE" and stores it. Until this runs, type is null.
     */
    public void setAnonymousId(String anonymousId) {
        if (TextUtils.isEmpty(anonymousId)) {
            this.type = "NEW";
            return;
        }
        this.type = "COMPENSATE";
        this.anonymousId = anonymousId;
    }
}
