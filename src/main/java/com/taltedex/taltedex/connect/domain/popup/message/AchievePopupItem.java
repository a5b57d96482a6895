package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.GeneratedMessageLite;

public final class AchievePopupItem extends GeneratedMessageLite<AchievePopupItem, AchievePopupItem.Builder> implements com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItemOrBuilder {

	private AchievePopupItem() { }

	public static final int ID_FIELD_NUMBER = 1;
	private java.lang.String id_ = "";

	@Override
	public java.lang.String getId() {
		return id_;
	}
	@Override
	public com.google.protobuf.ByteString getIdBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(id_);
	}

	private void setId(
		java.lang.String value) {
		value.getClass();

		id_ = value;
	}

	private void clearId() {

		id_ = getDefaultInstance().getId();
	}

	private void setIdBytes(
		com.google.protobuf.ByteString value) {
		checkByteStringIsUtf8(value);

		id_ =
			value.toStringUtf8();
	}

	public static final int LINK_FIELD_NUMBER = 2;
	private java.lang.String link_ = "";

	@Override
	public java.lang.String getLink() {
		return link_;
	}
	@Override
	public com.google.protobuf.ByteString getLinkBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(link_);
	}

	private void setLink(
		java.lang.String value) {
		value.getClass();

		link_ = value;
	}

	private void clearLink() {

		link_ = getDefaultInstance().getLink();
	}

	private void setLinkBytes(
		com.google.protobuf.ByteString value) {
		checkByteStringIsUtf8(value);

		link_ =
			value.toStringUtf8();
	}

	public static final int LINKTYPE_FIELD_NUMBER = 3;
	private int linkType_;

	@Override
	public int getLinkTypeValue() {
		return linkType_;
	}

	@Override
	public com.taltedex.taltedex.connect.domain.popup.message.LinkType getLinkType() {
		com.taltedex.taltedex.connect.domain.popup.message.LinkType result = com.taltedex.taltedex.connect.domain.popup.message.LinkType.forNumber(linkType_);
		return result == null ? com.taltedex.taltedex.connect.domain.popup.message.LinkType.UNRECOGNIZED : result;
	}

	private void setLinkTypeValue(int value) {
		linkType_ = value;
	}

	private void setLinkType(com.taltedex.taltedex.connect.domain.popup.message.LinkType value) {
		linkType_ = value.getNumber();

	}

	private void clearLinkType() {

		linkType_ = 0;
	}

	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		java.nio.ByteBuffer data)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		java.nio.ByteBuffer data,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		com.google.protobuf.ByteString data)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		com.google.protobuf.ByteString data,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(byte[] data)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		byte[] data,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(java.io.InputStream input)
		throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		java.io.InputStream input,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseDelimitedFrom(java.io.InputStream input)
		throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseDelimitedFrom(
		java.io.InputStream input,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		com.google.protobuf.CodedInputStream input)
		throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}
	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem parseFrom(
		com.google.protobuf.CodedInputStream input,
		com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
		GeneratedMessageLite.Builder<
			com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem, Builder> implements
		com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItemOrBuilder {
		// Construct using com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		@Override
		public java.lang.String getId() {
			return instance.getId();
		}

		@Override
		public com.google.protobuf.ByteString getIdBytes() {
			return instance.getIdBytes();
		}

		public Builder setId(
			java.lang.String value) {
			copyOnWrite();
			instance.setId(value);
			return this;
		}

		public Builder clearId() {
			copyOnWrite();
			instance.clearId();
			return this;
		}

		public Builder setIdBytes(
			com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setIdBytes(value);
			return this;
		}

		@Override
		public java.lang.String getLink() {
			return instance.getLink();
		}

		@Override
		public com.google.protobuf.ByteString getLinkBytes() {
			return instance.getLinkBytes();
		}

		public Builder setLink(
			java.lang.String value) {
			copyOnWrite();
			instance.setLink(value);
			return this;
		}

		public Builder clearLink() {
			copyOnWrite();
			instance.clearLink();
			return this;
		}

		public Builder setLinkBytes(
			com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setLinkBytes(value);
			return this;
		}

		@Override
		public int getLinkTypeValue() {
			return instance.getLinkTypeValue();
		}

		public Builder setLinkTypeValue(int value) {
			copyOnWrite();
			instance.setLinkTypeValue(value);
			return this;
		}

		@Override
		public com.taltedex.taltedex.connect.domain.popup.message.LinkType getLinkType() {
			return instance.getLinkType();
		}

		public Builder setLinkType(com.taltedex.taltedex.connect.domain.popup.message.LinkType value) {
			copyOnWrite();
			instance.setLinkType(value);
			return this;
		}

		public Builder clearLinkType() {
			copyOnWrite();
			instance.clearLinkType();
			return this;
		}
	}

	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	protected final Object dynamicMethod(
		MethodToInvoke method,
		Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				java.lang.Object[] objects = new java.lang.Object[] {
					"id_",
					"link_",
					"linkType_",
				};
				java.lang.String info =
					"\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
						"\u0208\u0003\f";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem> parser = PARSER;
				if (parser == null) {
					synchronized (com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
								new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem>(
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


	private static final com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem DEFAULT_INSTANCE;
	static {
		AchievePopupItem defaultInstance = new AchievePopupItem();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
			AchievePopupItem.class, defaultInstance);
	}

	public static com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem> PARSER;

	public static com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.popup.message.AchievePopupItem> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
