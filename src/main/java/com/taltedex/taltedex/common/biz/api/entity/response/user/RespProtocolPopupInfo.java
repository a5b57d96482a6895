/*
 * Data for a protocol consent popup: the protocols with version, title, type, URL and publish
 * date, the popup text, a not-agree count and not-agree popup text.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import java.util.List;

public class RespProtocolPopupInfo {

    public List<Protocols> protocols;

    public String popupContent;

    public int notAgreeTimes;

    public String notAgreePopup;

    public static class Protocols {
        public int version;
        public String title;
        public String protocolType;
        public String protocolUrl;
        public String publishDate;
    }

    public static class ContentTag {
        public String text;
        public String type;
        public String url;
    }
}
