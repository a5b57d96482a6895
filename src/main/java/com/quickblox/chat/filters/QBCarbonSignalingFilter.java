/*
 * Recognizes XMPP message-carbon stanzas that carry an accept or reject call signal.
 * isExistSignalingIn goes from the stanza to its sent carbon extension, then to the forwarded
 * packet inside it, then to that packet's extraParams chat extension, and finally compares the
 * signalType property with the two enum values. getForwardedPacketFrom and
 * getChatMessageExtensionFrom let callers pull out the same nested parts once the check has
 * passed. The class holds no state.
 */
package com.quickblox.chat.filters;

import com.quickblox.chat.model.QBChatMessageExtension;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;

public class QBCarbonSignalingFilter {

  /**
   * Returns false when the carbon wrapper or its forwarded stanza is absent, so the private
   * overload below is only reached with a non-null forwarded packet.
   */
  public boolean isExistSignalingIn(Stanza packet) {
    boolean isValid = false;
    CarbonExtension carbonExtension = getCarbonExtensionFrom(packet);
    if (isExistForwardedPacketIn(carbonExtension)) {
      if (isExistSignalingIn(carbonExtension)) {
        isValid = true;
      }
    }
    return isValid;
  }

  private boolean isExistSignalingIn(CarbonExtension carbonExtension) {
    boolean isContainSignalingExtension = false;

    Stanza forwardedPacket = carbonExtension.getForwarded().getForwardedPacket();
    QBChatMessageExtension chatMessageExtension = getChatMessageExtensionFrom(forwardedPacket);
    if (chatMessageExtension == null) {
      return false;
    }
    boolean isContainAccept = isExistSignalInChatExtensionByName(chatMessageExtension, QBSignalingTypes.ACCEPT.name);
    boolean isContainReject = isExistSignalInChatExtensionByName(chatMessageExtension, QBSignalingTypes.REJECT.name);
    isContainSignalingExtension = isContainReject || isContainAccept;
    return isContainSignalingExtension;
  }

  private CarbonExtension getCarbonExtensionFrom(Stanza packet) {
    // Looks up the sent-direction carbon element in the carbons:2 namespace; a stanza without it
    // yields null.
    String type = String.valueOf(CarbonExtension.Direction.sent);
    String elementName = "urn:xmpp:carbons:2";
    return (CarbonExtension) packet.getExtension(type, elementName);
  }

  private boolean isExistForwardedPacketIn(CarbonExtension carbonExtension) {
    return carbonExtension != null && carbonExtension.getForwarded() != null
        && carbonExtension.getForwarded().getForwardedPacket() != null;
  }

  private boolean isExistSignalInChatExtensionByName(QBChatMessageExtension chatExtension, String type) {
    // Exact, case-sensitive match on signalType; a missing property gives false, and "ACCEPT"
    // would not match "accept".
    String signalType = chatExtension.getProperty(QBSignalingFields.SIGNALING_TYPE.name);
    return signalType != null && signalType.equals(type);
  }

  public QBChatMessageExtension getChatMessageExtensionFrom(Stanza packet) {
    String type = "extraParams";
    String elementName = "jabber:client";
    return (QBChatMessageExtension) packet.getExtension(type, elementName);
  }

  /**
   * Dereferences without any checks, so callers should first get true from isExistSignalingIn;
   * otherwise a stanza lacking the carbon or forwarded element throws NullPointerException.
   */
  public Stanza getForwardedPacketFrom(Stanza packet) {
    CarbonExtension carbonExtension = getCarbonExtensionFrom(packet);
    return carbonExtension.getForwarded().getForwardedPacket();
  }

  public enum QBSignalingFields {
    SIGNALING_TYPE("signalType");

    public final String name;

    QBSignalingFields(String signalType) {
      this.name = signalType;
    }
  }

  public enum QBSignalingTypes {
    ACCEPT("accept"), REJECT("reject");

    public final String name;

    QBSignalingTypes(String type) {
      this.name = type;
    }
  }
}
