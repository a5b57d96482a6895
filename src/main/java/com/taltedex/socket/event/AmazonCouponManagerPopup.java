/*
 * Plain mutable holder for a coupon popup's code, product URL and thumbnail, filled through
 * setters and read back through the matching getters with no checks or defaults.
 */
package com.taltedex.socket.event;

public class AmazonCouponManagerPopup {

	private String code;
	private String productUrl;
	private String thumbnail;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
