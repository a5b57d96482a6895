/*
 * Two community guidance flags, both false unless set.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class CommunityStatusResp {
    public boolean groupChatGuided;
    public boolean guided;
}
