/*
 * Refund response whose data field holds one Data record. The record has a float amount, a reason,
 * a long request time, response days, an int status and three string lists for order ids, product
 * types and purchase sources. Getters and setters pass values straight through.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

public class RefundInfo extends BaseModel {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {

		/**
		 * A float holds amounts only approximately, so a value such as 0.1 is not stored exactly.
		 */
		private float money;
		private String reason;
		private long requestTime;
		private int responseDays;
		private int status;
		/**
		 * Each list setter stores the reference it is given, and an unset list reads null, not
		 * empty.
		 */
		private List<String> orderIds;
		private List<String> productType;
		private List<String> purchasedFrom;

		public float getMoney() {
			return money;
		}

		public void setMoney(float money) {
			this.money = money;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public long getRequestTime() {
			return requestTime;
		}

		public void setRequestTime(long requestTime) {
			this.requestTime = requestTime;
		}

		public int getResponseDays() {
			return responseDays;
		}

		public void setResponseDays(int responseDays) {
			this.responseDays = responseDays;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public List<String> getOrderIds() {
			return orderIds;
		}

		public void setOrderIds(List<String> orderIds) {
			this.orderIds = orderIds;
		}

		public List<String> getProductType() {
			return productType;
		}

		public void setProductType(List<String> productType) {
			this.productType = productType;
		}

		public List<String> getPurchasedFrom() {
			return purchasedFrom;
		}

		public void setPurchasedFrom(List<String> purchasedFrom) {
			this.purchasedFrom = purchasedFrom;
		}
	}
}
