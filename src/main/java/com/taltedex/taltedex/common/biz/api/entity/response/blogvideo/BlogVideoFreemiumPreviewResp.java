/*
 * Public preview fields with no logic; the Boolean and Integer fields stay null when unset, so
 * unboxing them can throw.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.blogvideo;

public class BlogVideoFreemiumPreviewResp {
    public Boolean eligible;
    public String action;
    public String reason;
    public String dialogState;
    public String priorityMode;
    public Integer remainingBeforeConfirm;
    public Integer usedCount;
}
