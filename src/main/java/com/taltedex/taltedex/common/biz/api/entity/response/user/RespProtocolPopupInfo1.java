/*
 * Models a consent popup: its platform, title and update type, the content blocks to render, the
 * protocol versions behind it, and an optional nested popup of the same type for a further
 * data-sharing consent. forJson builds a fixed sample of this structure by parsing an inline JSON
 * string with Gson. Content adds client-side display state next to its two server fields.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;

import java.util.List;

public class RespProtocolPopupInfo1 {

    public String platform;
    public String title;
    public String updateType;
    public List<Content> popupContents;
    public List<ProtocolVersionInfo> protocols;

    /**
     * In the sample this is nested one level deep; its own dataShareProtocol key is absent there,
     * so it stays null.
     */
    public RespProtocolPopupInfo1 dataShareProtocol;

    public static RespProtocolPopupInfo1 forJson(){
        // The content strings hold segments wrapped in <custom> markers, each an escaped JSON
        // object with text, type and url keys. This class keeps them as plain text in
        // Content.content. The sample has two TextCheckBox blocks, two protocols, and a nested
        // data-sharing popup with one OnlyText block and one protocol.
        String json = "{\n" +
                "    \"title\": \"\",\n" +
                "    \"platform\": \"TALTEDEX\",\n" +
                "    \"updateType\": \"AGREE_TO_PRIVACY_POLICY_TERMS_OF_SERVICE_REGISTRATION\",\n" +
                "    \"popupContents\": [\n" +
                "        {\n" +
                "            \"contentType\": \"TextCheckBox\",\n" +
                "            \"content\": \"I agree to the <custom>\\n{\\n\\\"text\\\": \\\"Privacy Policy\\\",\\n\\\"type\\\": \\\"link\\\",\\n\\\"url\\\": \\\"`${params.privacyUrl}`\\\"\\n}<custom> and <custom>\\n{\\n\\\"text\\\": \\\"Terms of Service\\\",\\n\\\"type\\\": \\\"link\\\",\\n\\\"url\\\": \\\"`${params.termsUrl}`\\\"\\n} <custom>.\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"contentType\": \"TextCheckBox\",\n" +
                "            \"content\": \"I agree that health information I upload to or share with the Taltedex App is processed by Acme Wellness Ltd., its relevant affiliates and vendors for the purpose of providing me with the Taltedex App services in accordance with the <custom>{\\n\\\"text\\\": \\\"Privacy Policy\\\",\\n\\\"type\\\": \\\"link\\\",\\n\\\"url\\\": \\\"`${params.privacyUrl}`\\\"\\n}<custom>.\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"protocols\": [\n" +
                "        {\n" +
                "            \"protocolType\": \"TERMS_OF_SERVICE\",\n" +
                "            \"version\": 40,\n" +
                "            \"publishDate\": \"2026-10-21 03:51:30\",\n" +
                "            \"protocolUrl\": \"https://api.app.example/app/webview/protocol?version=40&protocolType=TERMS_OF_SERVICE\",\n" +
                "            \"title\": \"<Terms of Service>\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"protocolType\": \"PRIVACY_POLICY\",\n" +
                "            \"version\": 78,\n" +
                "            \"publishDate\": \"2026-10-21 03:51:30\",\n" +
                "            \"protocolUrl\": \"https://api.app.example/app/webview/protocol?version=78&protocolType=PRIVACY_POLICY\",\n" +
                "            \"title\": \"<Privacy Policy>\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"dataShareProtocol\": {\n" +
                "        \"title\": \"Optional: Personalized tips & offers\",\n" +
                "        \"platform\": \"TALTEDEX\",\n" +
                "        \"updateType\": \"DATA_SHARING_CONSENT_REGISTRATION\",\n" +
                "        \"popupContents\": [\n" +
                "            {\n" +
                "                \"contentType\": \"OnlyText\",\n" +
                "                \"content\": \"I agree to Acme Wellness Ltd., its relevant affiliates and unaffiliated vendors it engages using my Health and Well Being Information to personalize my experience and send me customized communications and offers via in-app messages, push notifications, and email.  You may withdraw your consent at any time in the Taltedex App settings. <custom>{\\n\\\"text\\\": \\\"Learn More\\\",\\n\\\"type\\\": \\\"link\\\",\\n\\\"url\\\": \\\"`${params.dataSharingUrl}`\\\"\\n}<custom>.\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"protocols\": [\n" +
                "            {\n" +
                "                \"protocolType\": \"DATA_SHARING_CONSENT\",\n" +
                "                \"version\": 1,\n" +
                "                \"publishDate\": \"2025-11-28 09:25:36\",\n" +
                "                \"protocolUrl\": \"https://api.app.example/app/webview/protocol?version=1&protocolType=DATA_SHARING_CONSENT\",\n" +
                "                \"title\": \"Lear More\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";

        // popupContents entries become Content objects and protocols entries become
        // ProtocolVersionInfo objects.
        return new Gson().fromJson(json, RespProtocolPopupInfo1.class);
    }

    public static class Content {
        public String contentType;
        public String content;

        // 个人添加字段
        public boolean isCheck = false;
        /**
         * Gson builds Content through its implicit no-argument constructor, so after parsing,
         * index stays -1 and isCheck and showAnim stay false, because the JSON never sets them.
         */
        public int index = -1;
        public boolean showAnim = false;

        /**
         * Only the exact string TextCheckBox counts; OnlyText blocks and a null contentType give
         * false.
         */
        public boolean isCheckBox() {
            return TextUtils.equals(contentType, "TextCheckBox");
        }
    }
}
