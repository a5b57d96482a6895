/*
 * Mutable holder of an id, an expire time and popup data. All three are strings set in the
 * constructor and replaceable through setters. The expire time is neither parsed nor checked here,
 * and without a toString override, logging shows Object's default form.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public class EducationPopupEventInfo {
    private String id;

    private String expire_time;

    private String popup_data;

    public EducationPopupEventInfo(String id, String expire_time, String popup_data) {
        this.id = id;
        this.expire_time = expire_time;
        this.popup_data = popup_data;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public String getPopup_data() {
        return popup_data;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPopup_data(String popup_data) {
        this.popup_data = popup_data;
    }
}
