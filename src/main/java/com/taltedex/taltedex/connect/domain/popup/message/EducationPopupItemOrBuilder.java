package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by EducationPopupItem and its Builder, so callers can read id, expire time
 * and popup data from either. Each Bytes getter returns the UTF-8 encoding of its string.
 */
public interface EducationPopupItemOrBuilder extends
		MessageLiteOrBuilder {

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @return The id.
	 */
	String getId();

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @return The bytes for id.
	 */
	ByteString
			getIdBytes();

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @return The expireTime.
	 */
	String getExpireTime();

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @return The bytes for expireTime.
	 */
	ByteString
			getExpireTimeBytes();

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @return The popupData.
	 */
	String getPopupData();

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @return The bytes for popupData.
	 */
	ByteString
			getPopupDataBytes();
}
