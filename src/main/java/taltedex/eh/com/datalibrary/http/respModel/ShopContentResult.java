/*
 * Shop content response with a top bar path, an int discount and a list of products, each holding
 * a picture path, a description and a product URL. getProductsArrayContent flattens the products
 * into three parallel lists that the caller supplies.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.ArrayList;

public class ShopContentResult extends BaseModel {
	private String topbarPath;
	private ArrayList<product> products;
	private int discount;//折扣

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public ArrayList<product> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<product> products) {
		this.products = products;
	}

	public String getTopbarPath() {
		return topbarPath;
	}

	public void setTopbarPath(String topbarPath) {
		this.topbarPath = topbarPath;
	}

	public static class product {
		private String picPath;
		private String describe;
		private String productUrl;

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public String getPicPath() {
			return picPath;
		}

		public void setPicPath(String picPath) {
			this.picPath = picPath;
		}

		public String getProductUrl() {
			return productUrl;
		}

		public void setProductUrl(String productUrl) {
			this.productUrl = productUrl;
		}
	}

	/**
	 * Appends each product's picture path, URL and description in list order, so entries line up
	 * by index only if the three lists start out equally long. products and all three lists must
	 * be non-null, and nothing is cleared first.
	 */
	public void getProductsArrayContent(ArrayList<String> picPath, ArrayList<String> productsUrl, ArrayList<String> describe){
		for(int i = 0; i < products.size(); i++){
			picPath.add(products.get(i).getPicPath());
			productsUrl.add(products.get(i).getProductUrl());
			describe.add(products.get(i).getDescribe());
		}
	}
}
