/*
 * Public nullable result fields of a confirm step, plus one null-safe check.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.blogvideo;

public class BlogVideoFreemiumConfirmResp {
    public Boolean allowed;
    public Integer usedCount;
    public Integer remainingAfterConfirm;
    public String reason;
    public String openPath;

    /**
     * A null allowed counts as false, so no unboxing error can occur.
     */
    public boolean isAllowed() {
        return Boolean.TRUE.equals(allowed);
    }
}
