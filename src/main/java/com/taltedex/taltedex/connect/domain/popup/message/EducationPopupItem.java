package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EducationPopupItem extends
		GeneratedMessageLite<EducationPopupItem, EducationPopupItem.Builder> implements
		EducationPopupItemOrBuilder {
	private EducationPopupItem() {
		id_ = "";
		expireTime_ = "";
		popupData_ = "";
	}

	public static final int ID_FIELD_NUMBER = 1;
	private String id_;

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @return The id.
	 */
	@Override
	public String getId() {
		return id_;
	}

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @return The bytes for id.
	 */
	@Override
	public ByteString getIdBytes() {
		return ByteString.copyFromUtf8(id_);
	}

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @param value The id to set.
	 */
	private void setId(String value) {
		value.getClass();
		id_ = value;
	}

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 */
	private void clearId() {

		id_ = getDefaultInstance().getId();
	}

	/**
	 * <pre>
	 * 아이디
	 * </pre>
	 *
	 * <code>string id = 1;</code>
	 *
	 * @param value The bytes for id to set.
	 */
	private void setIdBytes(
			ByteString value) {
		checkByteStringIsUtf8(value);
		id_ = value.toStringUtf8();

	}

	public static final int EXPIRE_TIME_FIELD_NUMBER = 2;
	private String expireTime_;

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @return The expireTime.
	 */
	@Override
	public String getExpireTime() {
		return expireTime_;
	}

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @return The bytes for expireTime.
	 */
	@Override
	public ByteString getExpireTimeBytes() {
		return ByteString.copyFromUtf8(expireTime_);
	}

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @param value The expireTime to set.
	 */
	private void setExpireTime(String value) {
		value.getClass();
		expireTime_ = value;
	}

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 */
	private void clearExpireTime() {

		expireTime_ = getDefaultInstance().getExpireTime();
	}

	/**
	 * <pre>
	 * 만료 시각
	 * </pre>
	 *
	 * <code>string expire_time = 2;</code>
	 *
	 * @param value The bytes for expireTime to set.
	 */
	private void setExpireTimeBytes(
			ByteString value) {
		checkByteStringIsUtf8(value);
		expireTime_ = value.toStringUtf8();

	}

	public static final int POPUP_DATA_FIELD_NUMBER = 3;
	private String popupData_;

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @return The popupData.
	 */
	@Override
	public String getPopupData() {
		return popupData_;
	}

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @return The bytes for popupData.
	 */
	@Override
	public ByteString getPopupDataBytes() {
		return ByteString.copyFromUtf8(popupData_);
	}

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @param value The popupData to set.
	 */
	private void setPopupData(String value) {
		value.getClass();
		popupData_ = value;
	}

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 */
	private void clearPopupData() {

		popupData_ = getDefaultInstance().getPopupData();
	}

	/**
	 * <pre>
	 * 팝업 데이터
	 * </pre>
	 *
	 * <code>string popup_data = 3;</code>
	 *
	 * @param value The bytes for popupData to set.
	 */
	private void setPopupDataBytes(
			ByteString value) {
		checkByteStringIsUtf8(value);
		popupData_ = value.toStringUtf8();

	}

	public static EducationPopupItem parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static EducationPopupItem parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static EducationPopupItem parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static EducationPopupItem parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static EducationPopupItem parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static EducationPopupItem parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static EducationPopupItem parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static EducationPopupItem parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static EducationPopupItem parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static EducationPopupItem parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static EducationPopupItem parseFrom(
			ByteBuffer input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static EducationPopupItem parseFrom(
			ByteBuffer input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(EducationPopupItem prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * <pre>
	 * 교육 팝업 Data class
	 * </pre>
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<
					EducationPopupItem, Builder> implements
			EducationPopupItemOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <pre>
		 * 아이디
		 * </pre>
		 *
		 * <code>string id = 1;</code>
		 *
		 * @return The id.
		 */
		@Override
		public String getId() {
			return instance.getId();
		}

		/**
		 * <pre>
		 * 아이디
		 * </pre>
		 *
		 * <code>string id = 1;</code>
		 *
		 * @return The bytes for id.
		 */
		@Override
		public ByteString getIdBytes() {
			return instance.getIdBytes();
		}

		/**
		 * <pre>
		 * 아이디
		 * </pre>
		 *
		 * <code>string id = 1;</code>
		 *
		 * @param value The id to set.
		 * @return This builder for chaining.
		 */
		public Builder setId(
				String value) {
			copyOnWrite();
			instance.setId(value);
			return this;
		}

		/**
		 * <pre>
		 * 아이디
		 * </pre>
		 *
		 * <code>string id = 1;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearId() {
			copyOnWrite();
			instance.clearId();
			return this;
		}

		/**
		 * <pre>
		 * 아이디
		 * </pre>
		 *
		 * <code>string id = 1;</code>
		 *
		 * @param value The bytes for id to set.
		 * @return This builder for chaining.
		 */
		public Builder setIdBytes(
				ByteString value) {
			copyOnWrite();
			instance.setIdBytes(value);
			return this;
		}

		/**
		 * <pre>
		 * 만료 시각
		 * </pre>
		 *
		 * <code>string expire_time = 2;</code>
		 *
		 * @return The expireTime.
		 */
		@Override
		public String getExpireTime() {
			return instance.getExpireTime();
		}

		/**
		 * <pre>
		 * 만료 시각
		 * </pre>
		 *
		 * <code>string expire_time = 2;</code>
		 *
		 * @return The bytes for expireTime.
		 */
		@Override
		public ByteString getExpireTimeBytes() {
			return instance.getExpireTimeBytes();
		}

		/**
		 * <pre>
		 * 만료 시각
		 * </pre>
		 *
		 * <code>string expire_time = 2;</code>
		 *
		 * @param value The expireTime to set.
		 * @return This builder for chaining.
		 */
		public Builder setExpireTime(
				String value) {
			copyOnWrite();
			instance.setExpireTime(value);
			return this;
		}

		/**
		 * <pre>
		 * 만료 시각
		 * </pre>
		 *
		 * <code>string expire_time = 2;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearExpireTime() {
			copyOnWrite();
			instance.clearExpireTime();
			return this;
		}

		/**
		 * <pre>
		 * 만료 시각
		 * </pre>
		 *
		 * <code>string expire_time = 2;</code>
		 *
		 * @param value The bytes for expireTime to set.
		 * @return This builder for chaining.
		 */
		public Builder setExpireTimeBytes(
				ByteString value) {
			copyOnWrite();
			instance.setExpireTimeBytes(value);
			return this;
		}

		/**
		 * <pre>
		 * 팝업 데이터
		 * </pre>
		 *
		 * <code>string popup_data = 3;</code>
		 *
		 * @return The popupData.
		 */
		@Override
		public String getPopupData() {
			return instance.getPopupData();
		}

		/**
		 * <pre>
		 * 팝업 데이터
		 * </pre>
		 *
		 * <code>string popup_data = 3;</code>
		 *
		 * @return The bytes for popupData.
		 */
		@Override
		public ByteString getPopupDataBytes() {
			return instance.getPopupDataBytes();
		}

		/**
		 * <pre>
		 * 팝업 데이터
		 * </pre>
		 *
		 * <code>string popup_data = 3;</code>
		 *
		 * @param value The popupData to set.
		 * @return This builder for chaining.
		 */
		public Builder setPopupData(
				String value) {
			copyOnWrite();
			instance.setPopupData(value);
			return this;
		}

		/**
		 * <pre>
		 * 팝업 데이터
		 * </pre>
		 *
		 * <code>string popup_data = 3;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearPopupData() {
			copyOnWrite();
			instance.clearPopupData();
			return this;
		}

		/**
		 * <pre>
		 * 팝업 데이터
		 * </pre>
		 *
		 * <code>string popup_data = 3;</code>
		 *
		 * @param value The bytes for popupData to set.
		 * @return This builder for chaining.
		 */
		public Builder setPopupDataBytes(
				ByteString value) {
			copyOnWrite();
			instance.setPopupDataBytes(value);
			return this;
		}
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new EducationPopupItem();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[]{
						"id_",
						"expireTime_",
						"popupData_",
				};
				String info =
						"\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
								"\u0208\u0003\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<EducationPopupItem> parser = PARSER;
				if (parser == null) {
					synchronized (EducationPopupItem.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new DefaultInstanceBasedParser<EducationPopupItem>(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}

	private static final EducationPopupItem DEFAULT_INSTANCE;

	static {
		EducationPopupItem defaultInstance = new EducationPopupItem();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				EducationPopupItem.class, defaultInstance);
	}

	public static EducationPopupItem getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<EducationPopupItem> PARSER;

	public static Parser<EducationPopupItem> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
