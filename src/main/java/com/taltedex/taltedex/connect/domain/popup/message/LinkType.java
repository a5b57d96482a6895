package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 링킹 타입
 * </pre>
 */
public enum LinkType
		implements Internal.EnumLite {
	/**
	 * <pre>
	 * 내부 앱 화면 이동
	 * </pre>
	 *
	 * <code>NativeApp = 0;</code>
	 */
	NativeApp(0),
	/**
	 * <pre>
	 * 웹애플리케이션 화면 이동
	 * </pre>
	 *
	 * <code>Webview = 1;</code>
	 */
	Webview(1),
	/**
	 * <pre>
	 * 타사앱 기능 이동
	 * </pre>
	 *
	 * <code>OutsideApp = 2;</code>
	 */
	OutsideApp(2),
	/**
	 * Stands for a number not listed above; -1 is never returned, since getNumber throws for it.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * <pre>
	 * 내부 앱 화면 이동
	 * </pre>
	 *
	 * <code>NativeApp = 0;</code>
	 */
	public static final int NativeApp_VALUE = 0;
	/**
	 * <pre>
	 * 웹애플리케이션 화면 이동
	 * </pre>
	 *
	 * <code>Webview = 1;</code>
	 */
	public static final int Webview_VALUE = 1;
	/**
	 * <pre>
	 * 타사앱 기능 이동
	 * </pre>
	 *
	 * <code>OutsideApp = 2;</code>
	 */
	public static final int OutsideApp_VALUE = 2;


	@Override
	public final int getNumber() {
		// Check for UNRECOGNIZED before asking for a number.
		if (this == UNRECOGNIZED) {
			throw new IllegalArgumentException(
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
	public static LinkType valueOf(int value) {
		return forNumber(value);
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 */
	public static LinkType forNumber(int value) {
		switch (value) {
			case 0:
				return NativeApp;
			case 1:
				return Webview;
			case 2:
				return OutsideApp;
			// Unknown numbers such as 3 or -1 give null, not UNRECOGNIZED, so callers must handle
			// null.
			default:
				return null;
		}
	}

	public static Internal.EnumLiteMap<LinkType>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
					LinkType>
			internalValueMap =
			new Internal.EnumLiteMap<LinkType>() {
				@Override
				public LinkType findValueByNumber(int number) {
					return LinkType.forNumber(number);
				}
			};

	public static Internal.EnumVerifier
			internalGetVerifier() {
		return LinkTypeVerifier.INSTANCE;
	}

	private static final class LinkTypeVerifier implements
			Internal.EnumVerifier {
		static final Internal.EnumVerifier
				INSTANCE = new LinkTypeVerifier();

		@Override
		public boolean isInRange(int number) {
			// Accepts exactly 0, 1 and 2, because forNumber returns null for every other number.
			return LinkType.forNumber(number) != null;
		}
	};

	private final int value;

	private LinkType(int value) {
		this.value = value;
	}
}
