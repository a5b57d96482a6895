/*
 * Groups a partner chat id, a counter and a red-dot flag as public fields.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.partner;

public class MorePartnerInfo {

    public String partnerChatId;
    public int counter;
    public boolean showMoreRedDot;

}
