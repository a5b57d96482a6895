/*
 * A notification request with public fields. The constructors fill only the notification type, or
 * the type plus cdDays. Callers assign the other fields directly.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

import java.util.List;

public class DoctorNotiReq {

    public String clientNotificationType;
    /**
     * Left at 0 by the one-argument and no-argument constructors.
     */
    public long cdDays;
    public String typeValueDesc;
    public String stripTabType;
    public List<String> dailyLogTypeList;

    public DoctorNotiReq(String clientNotificationType) {
        this.clientNotificationType = clientNotificationType;
    }

    public DoctorNotiReq(String clientNotificationType, long cdDays) {
        this.cdDays = cdDays;
        this.clientNotificationType = clientNotificationType;
    }

    public DoctorNotiReq() {
    }
}
