/*
 * One selectable medical-history item with an id, a name and two independent flags, selected and
 * tipSelect.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class MedicalHistoryBean {
    public boolean tipSelect;
    public boolean selected;
    public String id;
    public String name;

    public MedicalHistoryBean() {
    }

    public MedicalHistoryBean(String name) {
        this.name = name;
    }

    /**
     * Toggles only tipSelect; selected is read by isSelect but has no setter here.
     */
    public void changeState() {
        tipSelect = !tipSelect;
    }

    public boolean isSelect() {
        return selected;
    }

    public boolean tipSelect() {
        return tipSelect;
    }
}
