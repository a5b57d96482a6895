/*
 * Pairs a button's display title with a CancelConsultationButtonType naming the action it stands
 * for. Both are plain fields, filled from outside.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class CancelConsultationButton {
    private String title;
    private CancelConsultationButtonType type;

    public String getTitle() {
        return title;
    }

    public CancelConsultationButtonType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(CancelConsultationButtonType type) {
        this.type = type;
    }
}
