// Stand-in for the QuickBlox SDK: the custom properties a chat stanza carries.
package com.quickblox.chat.model;

import org.jivesoftware.smack.packet.ExtensionElement;

import java.util.HashMap;
import java.util.Map;

public class QBChatMessageExtension implements ExtensionElement {
    private final Map<String, String> properties = new HashMap<>();

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public String getElementName() {
        return "extraParams";
    }

    @Override
    public CharSequence toXML() {
        StringBuilder xml = new StringBuilder("<extraParams xmlns=\"jabber:client\">");
        for (Map.Entry<String, String> e : properties.entrySet()) {
            xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        return xml.append("</extraParams>");
    }
}
