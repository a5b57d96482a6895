/*
 * Read-only accessors shared by AchievePopupItem and its Builder, so callers can read fields from
 * either one.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public interface AchievePopupItemOrBuilder extends
	com.google.protobuf.MessageLiteOrBuilder {

	String getId();

	com.google.protobuf.ByteString
	getIdBytes();

	String getLink();

	com.google.protobuf.ByteString
	getLinkBytes();

	/**
	 * Returns the raw stored number, even one that getLinkType reports as UNRECOGNIZED.
	 */
	int getLinkTypeValue();

	com.taltedex.taltedex.connect.domain.popup.message.LinkType getLinkType();
}
