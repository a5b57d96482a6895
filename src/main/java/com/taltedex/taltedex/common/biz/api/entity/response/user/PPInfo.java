/*
 * Holds platform, content and update type strings, texts for a not-agree popup and for checked and
 * unchecked states, and protocol version entries.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;

import java.util.List;

public class PPInfo {

    public String platform;
    public String contents;
    public String updateType;
    public String notAgreePopup;
    public String notCheckContent;
    public String checkContent;
    public List<ProtocolVersionInfo> protocolVersionVoList;

    /**
     * Pairs display text with a protocol type.
     */
    public static class ContentTag {
        public String text;
        public String protocolType;
    }
}
