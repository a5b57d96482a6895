package com.taltedex.taltedex.connect.domain.popup.message;

public enum BannerLinkType
	implements com.google.protobuf.Internal.EnumLite {
	NativeApp(0),
	Webview(1),
	OutsideApp(2),
	/**
	 * Stands for numbers outside 0 to 2; its -1 is never returned by getNumber.
	 */
	UNRECOGNIZED(-1),
	;

	public static final int NativeApp_VALUE = 0;
	public static final int Webview_VALUE = 1;
	public static final int OutsideApp_VALUE = 2;


	public final int getNumber() {
		// UNRECOGNIZED has no wire number, so asking for one throws rather than handing back -1.
		if (this == UNRECOGNIZED) {
			throw new java.lang.IllegalArgumentException(
				"Can't get the number of an unknown enum value.");
		}
		return value;
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static BannerLinkType valueOf(int value) {
		return forNumber(value);
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 */
	public static BannerLinkType forNumber(int value) {
		switch (value) {
			case 0: return NativeApp;
			case 1: return Webview;
			case 2: return OutsideApp;
			// Unknown numbers give null, not UNRECOGNIZED; callers must map null themselves.
			default: return null;
		}
	}

	public static com.google.protobuf.Internal.EnumLiteMap<BannerLinkType>
	internalGetValueMap() {
		return internalValueMap;
	}
	private static final com.google.protobuf.Internal.EnumLiteMap<
		BannerLinkType> internalValueMap =
		new com.google.protobuf.Internal.EnumLiteMap<BannerLinkType>() {
			@Override
			public BannerLinkType findValueByNumber(int number) {
				return BannerLinkType.forNumber(number);
			}
		};

	public static com.google.protobuf.Internal.EnumVerifier
	internalGetVerifier() {
		return BannerLinkTypeVerifier.INSTANCE;
	}

	private static final class BannerLinkTypeVerifier implements
		com.google.protobuf.Internal.EnumVerifier {
		static final com.google.protobuf.Internal.EnumVerifier
			INSTANCE = new BannerLinkTypeVerifier();
		@Override
		public boolean isInRange(int number) {
			// Only 0, 1 and 2 count as in range, matching forNumber.
			return BannerLinkType.forNumber(number) != null;
		}
	};

	private final int value;

	private BannerLinkType(int value) {
		this.value = value;
	}
}
