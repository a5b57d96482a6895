/*
 * Read access to a popup message's id, optional server time and ordered list of popup data items.
 * Both PopupSay and its builder implement it.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public interface PopupSayOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getId();

    com.google.protobuf.ByteString
    getIdBytes();

    boolean hasServerTime();

    com.google.protobuf.Timestamp getServerTime();

    java.util.List<PopupDataItem>
    getPopupDataList();

    PopupDataItem getPopupData(int index);

    int getPopupDataCount();
}
